package controller;

import android.view.View;

import app.support.UiTaskRunnable;

/**
 * Soft keyboard control of a view before API 30 (kind 3, target the view), as
 * SoftwareKeyboardControllerCompat's Impl20: show() focuses the view, or the focused view of its
 * window, and asks the input method to show the keyboard for it once the window has focus.
 */
public class InsetsControl {
    public final int kind;
    public final Object target;

    public InsetsControl(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void show() {
        View view = (View) this.target;
        if (view == null) {
            return;
        }
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
        } else {
            view = view.getRootView().findFocus();
        }
        if (view == null) {
            view = ((View) this.target).getRootView().findViewById(android.R.id.content);
        }
        if (view != null && view.hasWindowFocus()) {
            view.post(new UiTaskRunnable(0, view));
        }
    }
}
