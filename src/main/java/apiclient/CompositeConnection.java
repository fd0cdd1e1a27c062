package apiclient;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Play services' connection over a primary and a secondary client. Each client's result is
 * stored under lock; evaluate tells the listener once both are known.
 */
public class CompositeConnection {
    public final Lock lock = new ReentrantLock();
    public final Listener listener;
    public Bundle hints;
    public ConnectionResult primaryResult;
    public ConnectionResult secondaryResult;
    public boolean suspendHandled;

    public CompositeConnection(Listener listener) {
        this.listener = listener;
    }

    /** Reports connected when both clients succeeded, or the first failure once both answered. */
    public static void evaluate(CompositeConnection connection) {
        ConnectionResult primary = connection.primaryResult;
        ConnectionResult secondary = connection.secondaryResult;
        if (primary == null || secondary == null) {
            return;
        }
        if (primary.isSuccess() && secondary.isSuccess()) {
            connection.listener.onConnected(connection.hints);
        } else {
            connection.listener.onFailed(primary.isSuccess() ? secondary : primary);
        }
    }

    public static void notifySuspended(CompositeConnection connection, int cause, boolean closing) {
        connection.listener.onSuspended(cause);
    }

    /** Hears the combined state. */
    public interface Listener {
        void onConnected(Bundle hints);

        void onSuspended(int cause);

        void onFailed(ConnectionResult result);
    }
}
