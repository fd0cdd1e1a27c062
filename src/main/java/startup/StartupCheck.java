package startup;

import android.os.Handler;

import pelnevio.driver.MainActivity;

/**
 * Runnable posted once the main screen's layout is in place, chosen by kind. Kind 11 starts the
 * screen's location updates together with the location settings check. ran records that the
 * check has been made, so a second run of the same object does nothing.
 */
public final class StartupCheck implements Runnable {
    public final MainActivity activity;
    public final Handler handler;
    public final int kind;
    public boolean ran;

    public StartupCheck(MainActivity activity, Handler handler, int kind, boolean ran) {
        this.activity = activity;
        this.handler = handler;
        this.kind = kind;
        this.ran = ran;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                if (ran || activity.isFinishing()) {
                    return;
                }
                ran = true;
                activity.startLocationUpdates();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
