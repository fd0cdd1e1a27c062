package callbacks;

import android.util.Log;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener of a location-settings check; kind picks the screen. Kind 7 is LicencePlate's
 * requestLocationUpdates (target: the LicencePlate): the updates are registered before the check, so when the settings are
 * met the fixes simply keep coming; the usable state is logged.
 */
public final class SettingsTaskListener implements OnSuccessListener<LocationSettingsResponse> {

    public final int kind;
    public final Object target;

    public SettingsTaskListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(LocationSettingsResponse response) {
        switch (kind) {
            default:
                Log.d("LicencePlate", "Ubicación disponible: "
                        + response.getLocationSettingsStates().isLocationUsable());
        }
    }
}
