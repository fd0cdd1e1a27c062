package locationsettings;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import pelnevio.driver.MainActivity;

/**
 * Success listener of a location settings check, chosen by kind. Kind 9 is MainActivity's check:
 * the settings allow locating, so the screen refreshes its GPS position.
 */
public final class SettingsSuccessHandler implements OnSuccessListener<LocationSettingsResponse> {
    public final int kind;
    public final Object target;

    public SettingsSuccessHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        switch (kind) {
            case 9:
                ((MainActivity) target).updateGpsLocation();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
