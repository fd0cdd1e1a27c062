package app.driver.ui;

import pelnevio.driver.MainActivity;

/**
 * Runnable posted via {@link MainActivity#runOnUiThread(Runnable)} from {@link NetworkStateCallback}
 * on a connectivity change. {@link #action} 0 clears the activity's offline flag, any other value sets it.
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
                // Network came back: clear the offline flag.
                activity = owner.activity;
                // Clears the flag only when set. The end state is false either way.
                if (activity.offline) {
                    activity.offline = false;
                    return;
                }
                return;
            default:
                // Network lost: set the offline flag.
                this.owner.activity.offline = true;
                return;
        }
    }
}
