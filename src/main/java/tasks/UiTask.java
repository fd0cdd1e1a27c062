package tasks;

import android.view.WindowManager;

import app.driver.ui.ScreenRequestTask;
import pelnevio.driver.ActiveContract;
import pelnevio.driver.ChatActivity;

/**
 * Runnable a screen hands to runOnUiThread; kind picks the screen. Kind 5 (ActiveContract, end of
 * onCreate) keeps the soft keyboard closed when the plans screen opens, as the other screens do.
 * Kind 6 (ChatActivity, onStart) loads the conversation of the order.
 */
public final class UiTask implements Runnable {

    public final int kind;
    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                ((ActiveContract) target).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                return;
            default:
                new ScreenRequestTask((ChatActivity) target, 1).execute();
                return;
        }
    }
}
