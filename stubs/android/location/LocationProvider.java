// Stand-in (stubs/): Play services' LocationServices entry point, handing out the LocationManager-backed client.
package location;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationServices;

/**
 * Stands for Play services' LocationServices: {@link #API} is the location API and
 * {@link #getFusedLocationProviderClient} hands out the fused location client, here the
 * LocationManager-backed {@link LocationClient}.
 */
public final class LocationProvider {
    public static final Api<Api.ApiOptions.NoOptions> API = LocationServices.API;

    private LocationProvider() {
    }

    /** The fused location client. */
    public static LocationClient getFusedLocationProviderClient(Context context) {
        return new LocationClient(context, API, Api.ApiOptions.NO_OPTIONS, new com.google.android.gms.common.api.internal.ApiExceptionMapper());
    }
}
