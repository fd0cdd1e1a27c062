/*
 * Volley string request that posts one location sample to the backend. The four location strings
 * arrive already formatted and are sent as they are. The driver, identification and vehicle ids
 * are read from the "Driver" shared preferences each time getParams runs, and are empty strings
 * when missing. The Authorization header carries the service's token as a Bearer credential.
 */
package tracking;

import com.android.volley.toolbox.StringRequest;

import android.content.Context;

import java.util.HashMap;

import pelnevio.services.ForegroundService;

public class LastLocationRequest extends StringRequest {
    public final ForegroundService service;

    public final String latitude;
    public final String bearing;
    public final String longitude;
    public final String speed;


    public LastLocationRequest(final ForegroundService service, final ResponseErrorHandler successListener, final ResponseErrorHandler errorHandler, final String lastLatitude, final String lastBearing, final String lastLongitude, final String lastSpeed) {
        // 1 selects the POST method
        super(1, "https://backend.example/app/api/v1/driver/update_last_location.php", successListener, errorHandler);
        this.service = service;
        this.latitude = lastLatitude;
        this.bearing = lastBearing;
        this.longitude = lastLongitude;
        this.speed = lastSpeed;
    }

    @Override
    public HashMap getParams() {
        final HashMap params = new HashMap();
        // Each value re-reads the preferences, so a change made between sends is picked up by the
        // next request.
        params.put("id", this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("DriverUserId", ""));
        params.put("identification", this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("identification", ""));
        params.put("vehicle_id", this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("DriverVehicleId", ""));
        params.put("last_latitude", this.latitude);
        params.put("last_bearing", this.bearing);
        params.put("last_longitude", this.longitude);
        params.put("application_name", "digitaltaximeter");
        params.put("last_speed", this.speed);
        params.put("code", "1.0");
        params.put("operative_system", "android");

        return params;
    }

    @Override
    public HashMap getHeaders() {
        final HashMap headers = new HashMap();
        // The token is read when Volley asks for headers, not when the request is built.
        headers.put("Authorization", "Bearer " + this.service.token);
        return headers;

    }

}
