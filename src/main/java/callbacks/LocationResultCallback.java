/*
 * Runs when the location settings check succeeds and restarts the service's location updates with
 * the request that was checked, but only if fine or coarse location permission is granted.
 */
package callbacks;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import pelnevio.services.ForegroundService;

/**
 * Success listener of ForegroundService's location settings check (kind 4): the settings allow
 * locating, so the service (re)requests its location updates with the request it checked.
 */
public final class LocationResultCallback implements OnSuccessListener<LocationSettingsResponse> {
    public final ForegroundService service;
    public final int kind;
    public final LocationRequest request;

    public LocationResultCallback(ForegroundService service, int kind, LocationRequest request) {
        this.service = service;
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        // Either permission is enough; with neither granted, the success is ignored and no updates
        // are requested.
        if (ContextCompat.checkSelfPermission(service, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(service, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Looper.myLooper() is the looper of the thread running this listener, so location
            // fixes reach service.locationCallback on that same thread.
            service.locationClient.requestLocationUpdates(request, service.locationCallback, Looper.myLooper());
        }
    }
}
