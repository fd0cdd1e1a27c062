/*
 * Shows the on-screen keyboard through the platform WindowInsetsController when one can be found,
 * and otherwise falls back to the show() of the base InsetsControl class. A controller set
 * directly in insetsController takes precedence over the one taken from the view.
 */
package app.support;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import controller.InsetsControl;

public final class ImeInsetsController extends InsetsControl {
    public WindowInsetsController insetsController;
    public View view;

    public ImeInsetsController(int kind, Object target) {
        super(kind, target);
    }

    @Override
    public final void show() {
        // Below API 33, isActive is queried on the input method manager for the view and its
        // result is discarded.
        if (this.view != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ((InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
        }
        // Lookup order: the stored controller first, then the view's own controller; with neither
        // set, the inherited show() runs.
        WindowInsetsController controller = this.insetsController;
        if (controller == null) {
            View view = this.view;
            controller = view != null ? view.getWindowInsetsController() : null;
        }
        if (controller != null) {
            controller.show(WindowInsets.Type.ime());
        } else {
            super.show();
        }
    }
}
