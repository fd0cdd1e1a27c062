/*
 * Turns connectivity events into changes of the activity's offline flag. onAvailable posts a
 * runnable with action 0, which clears the flag, and onLost posts one with action 1, which sets
 * it. Each event gets a fresh runnable, and the flag is only written on the UI thread.
 */
package app.driver.ui;

import android.net.ConnectivityManager;
import android.net.Network;

import pelnevio.driver.MainActivity;

/**
 * Network connectivity listener. Posts the {@link NetworkStateRunnable} reactions back onto the main thread.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final MainActivity activity;

    public NetworkStateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvailable(Network network) {
        NetworkStateRunnable runnable = new NetworkStateRunnable(this, 0);
        this.activity.runOnUiThread(runnable);
    }

    @Override
    public void onLost(Network network) {
        NetworkStateRunnable runnable = new NetworkStateRunnable(this, 1);
        this.activity.runOnUiThread(runnable);
    }
}
