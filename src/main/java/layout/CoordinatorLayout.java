package layout;

import android.content.Context;
import android.view.ViewGroup;

import insets.InsetsCompat;

/**
 * The fields of androidx's CoordinatorLayout that its window insets listener updates: lastInsets
 * is the last insets applied, drawStatusBarBackground whether the status bar background is drawn.
 */
public abstract class CoordinatorLayout extends ViewGroup {
    public InsetsCompat lastInsets;
    public boolean drawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
