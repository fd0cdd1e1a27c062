package layout;

import android.content.Context;
import android.view.ViewGroup;

import insets.InsetsCompat;

/**
 * The fields of androidx's CoordinatorLayout that its window insets listener updates: s is the
 * last insets applied, t whether the status bar background is drawn.
 */
public abstract class CoordinatorLayout extends ViewGroup {
    public InsetsCompat s;
    public boolean t;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
