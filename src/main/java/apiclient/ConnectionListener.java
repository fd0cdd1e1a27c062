package apiclient;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Play services' connection callbacks for one of the two clients of a CompositeConnection.
 */
public interface ConnectionListener {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause, boolean closing);

    void onConnectionFailed(ConnectionResult result);
}
