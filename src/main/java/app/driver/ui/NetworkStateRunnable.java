package app.driver.ui;

import pelnevio.driver.MainActivity;

/**
 * Runnable posted via {@link MainActivity#runOnUiThread(Runnable)} from {@link NetworkStateCallback}
 * on a connectivity change. {@link #action} 0 clears the activity's pending flag, any other value sets it.
 */
public final class NetworkStateRunnable implements Runnable {

    public final NetworkStateCallback owner;
    public final int action;

    public NetworkStateRunnable(NetworkStateCallback owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        MainActivity activity;
        switch (this.action) {
            case 0:
                // Network came back: reset the pending flag.
                activity = owner.activity;
                // Clears the flag only when set. The end state is false either way.
                if (activity.pendingFlag) {
                    activity.pendingFlag = false;
                    return;
                }
                return;
            default:
                // Network lost: set the pending flag.
                this.owner.activity.pendingFlag = true;
                return;
        }
    }
}
