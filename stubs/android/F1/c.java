// Stand-in (stubs/): Play services' LocationServices entry point, handing out the LocationManager-backed client.
package F1;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationServices;

/**
 * Stands for Play services' LocationServices (obfuscated F1.c): {@link #a} is the location API and
 * {@link #a(Context)} hands out the fused location client, here the LocationManager-backed {@link a_2}.
 */
public final class c {
    public static final Api<Api.ApiOptions.NoOptions> a = LocationServices.API;

    private c() {
    }

    /** getFusedLocationProviderClient. */
    public static a_2 a(Context context) {
        return new a_2(context, a, Api.ApiOptions.NO_OPTIONS, new com.google.android.gms.common.api.internal.ApiExceptionMapper());
    }
}
