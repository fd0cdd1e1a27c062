// Stand-in (stubs/): Play services' fused location and settings client, on the platform LocationManager.
package location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands for Play services' fused location client and settings client. Play services are not on
 * the device this app is built for here, so both hand on to the platform's LocationManager:
 * {@link #requestLocationUpdates} registers a LocationListener and delivers each fix to the
 * LocationCallback as a LocationResult, {@link #removeLocationUpdates} removes it, and
 * {@link #checkLocationSettings} succeeds when a location provider is enabled and otherwise fails
 * with a resolution that opens the system location settings.
 */
public class LocationClient {
    public final Context context;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    /** The fused location client form. */
    public LocationClient(Context context, Api<?> api, Api.ApiOptions options, ApiExceptionMapper mapper) {
        this.context = context.getApplicationContext();
    }

    /** The settings client form. */
    public LocationClient(Context context, Activity activity, Api<?> api, Api.ApiOptions options, GoogleApi.Settings settings) {
        this.context = context.getApplicationContext();
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** High accuracy asks the GPS provider, any other priority the network one. */
    @SuppressWarnings("MissingPermission")
    public final Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationManager manager = manager();
        String provider = request.getPriority() == Priority.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (!manager.getAllProviders().contains(provider)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onProviderEnabled(String name) {
            }

            @Override
            public void onProviderDisabled(String name) {
            }
        };
        listeners.put(callback, listener);
        manager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(),
                listener, looper);
        return Tasks.forResult(null);
    }

    /** Forgets the listener registered for this callback. */
    public final Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            manager().removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    /** Succeeds when the GPS or network provider is enabled. */
    public final Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = manager();
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            LocationSettingsStates states = new LocationSettingsStates(gps, network, false, true, true, false);
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
        }
        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        PendingIntent resolution = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE);
        Status status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Ubicación desactivada", resolution);
        return Tasks.forException(new ResolvableApiException(status));
    }
}
