/*
 * Handles each fused location result. The latest fix is stored in the static
 * ForegroundService.lastLocation and mirrored as strings into the "Driver" preferences. A fix from
 * a mock provider switches the service's locationMode to "mock". The fix is passed to sendLocation
 * at most once per five whole seconds, measured against the service's lastSendTime.
 */
package tracking;

import app.dialogs.DialogActivity;
import com.google.android.gms.location.LocationCallback;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.location.LocationResult;

import java.util.Calendar;
import java.util.Date;

import pelnevio.services.ForegroundService;

public class LocationUpdateCallback extends LocationCallback {
    public final ForegroundService service;

    public LocationUpdateCallback(final ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onLocationResult(final LocationResult locationResult) {
        String TAG = "CurrentLocation";
        locationResult.getLastLocation();
        ForegroundService.lastLocation = locationResult.getLastLocation();
        Log.d(TAG, ForegroundService.lastLocation.getLatitude() + "/" + ForegroundService.lastLocation.getLongitude()+"/"+ForegroundService.lastLocation.getSpeed());
        // Each key is written with its own editor and an asynchronous apply; values are stored as
        // decimal strings.
        this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).edit().putString("current_lat", "" + ForegroundService.lastLocation.getLatitude()).apply();
        this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).edit().putString("current_lon", "" + ForegroundService.lastLocation.getLongitude()).apply();
        this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).edit().putString("current_bearing", "" + ForegroundService.lastLocation.getBearing()).apply();
        this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).edit().putString("current_speed", "" + ForegroundService.lastLocation.getSpeed()).apply();

        // Nothing here sets the mode back, so it stays "mock" after a single mocked fix.
        if (ForegroundService.lastLocation.isFromMockProvider()) {
            this.service.locationMode = "mock";
        }
        Date startTime;
        startTime = this.service.lastSendTime;
        // Whole seconds since the last send, truncated: 4.9 s gives 4 and skips this fix, while
        // 5.2 s gives 5 and sends it. lastSendTime must be non-null, because this line runs
        // outside the try.
        long diff = (Calendar.getInstance().getTime().getTime() - startTime.getTime()) / 1000;

        if (diff >= 5) {
            try {
                Log.d("pruebaa", "true");
                // The timestamp moves forward before sendLocation runs, so a NullPointerException
                // from the send still delays the next attempt by five seconds.
                this.service.lastSendTime = Calendar.getInstance().getTime();
                this.service.sendLocation(String.valueOf(ForegroundService.lastLocation.getLatitude()), String.valueOf(ForegroundService.lastLocation.getLongitude()), String.valueOf(ForegroundService.lastLocation.getBearing()), String.valueOf(ForegroundService.lastLocation.getSpeed()));
            } catch (final NullPointerException error) {
                Log.d("pruebaa", error.getMessage());
                DialogActivity.showDebugToast(this.service.getApplication(), error.getMessage());
            }
        } else {
            Log.d("pruebaa", "true_" + (Calendar.getInstance().getTime().getTime() - this.service.lastSendTime.getTime()) / 1000);

        }

    }
}
