package actions;

import android.view.WindowManager;

import pelnevio.driver.Login;
import pelnevio.driver.OrderMovement;

/**
 * Runnable posted to a screen's UI thread at the end of its set-up; kind picks the screen. Kind 8
 * (Login) keeps the soft keyboard closed when the screen opens, so the form is seen whole until
 * the driver taps a field. Kind 9 (OrderMovement) does the same for the movements screen.
 */
public final class DelayedAction implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                Login login = (Login) target;
                login.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                return;
            case 9:
                ((OrderMovement) target).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
