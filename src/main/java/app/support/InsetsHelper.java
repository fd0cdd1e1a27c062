package app.support;

import android.view.View;
import android.view.WindowInsets;

/**
 * Hands window insets to a view's own handling and returns what it gives back.
 */
public final class InsetsHelper {

    public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }
}
