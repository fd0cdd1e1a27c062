/*
 * Receives location updates and, for each result, reads the list of locations but neither keeps it
 * nor passes it on, so updates have no effect here.
 */
package app.driver.ui;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback extends LocationCallback {
    public final int action;

    public LocationUpdateCallback(int action) {
        super();
        this.action = action;
    }

    @Override // LocationCallback
    public void onLocationResult(LocationResult result) {
        // Every action value does the same thing: only result.getLocations() is called.
        switch (action) {
            case 0:
                result.getLocations();
                break;
            case 1:
                result.getLocations();
                break;
            default:
                result.getLocations();
        }
    }
}
