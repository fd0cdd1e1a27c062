/*
 * Serves as both the success and the error listener for a location request, keeping the
 * coordinates that were sent so they can be logged or passed on. Each successful body is parsed by
 * ResponseParser on a new thread. Errors are logged with the request fields and then reported by a
 * toast whose detail depends on the "enviroment" preference, which defaults to production.
 * Timeouts and missing connections also advance the service's connectionFailures counter.
 */
package tracking;

import app.dialogs.DialogActivity;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import util.AppUtils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import pelnevio.services.ForegroundService;

public class ResponseErrorHandler implements Response.Listener<String>, Response.ErrorListener {
    public final ForegroundService service;

    public final String lastLatitude;
    public final String lastBearing;
    public final String lastLongitude;
    public final String lastSpeed;

    public ResponseErrorHandler(final ForegroundService service, final String lastLatitude, final String lastBearing, final String lastLongitude, final String lastSpeed) {
        this.service = service;
        this.lastLatitude = lastLatitude;
        this.lastBearing = lastBearing;
        this.lastLongitude = lastLongitude;
        this.lastSpeed = lastSpeed;
    }

    @Override
    public void onResponse(final String response) {
        // Parsing, and the broadcasts that follow it, leave the Volley response thread; every
        // response starts its own thread.
        ResponseParser responseParser = new ResponseParser(this.service, response, this.lastLatitude, this.lastBearing, this.lastLongitude, this.lastSpeed);
        Thread parsePost = new Thread(responseParser);
        parsePost.start();
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // This log line rebuilds the posted fields, including locationMode, so a failure can be
        // matched to its request.
        Log.d("responseerr", "id_" + this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("DriverUserId", "") + "vehicle_id_" + this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("DriverVehicleId", "") + "driver_type_location_" + this.service.locationMode + "identification_" + this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("identification", "") + "last_latitude_" + this.lastLatitude + "last_bearing_" + this.lastBearing + "last_longitude_" + this.lastLongitude + "application_name_digitaltaximeter" + "last_speed_" + this.lastSpeed + "code_1.0" + "operative_system_android");
        DialogActivity.showDebugToast(this.service.getApplication(), error.getMessage());

        Log.d("Error.Response", error.toString());

        // Timeouts and lost connections only advance connectionFailures. It wraps to 0 after passing 4, so
        // it stays within 0..4, and no toast is shown outside debug.
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            ResponseErrorHandler.this.service.connectionFailures++;
            if (ResponseErrorHandler.this.service.connectionFailures > 4)
                ResponseErrorHandler.this.service.connectionFailures = 0;
            if (this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("enviroment", "production").equals("debug")) {
                AppUtils.showError(error, ResponseErrorHandler.this.service.getApplicationContext(), Toast.LENGTH_SHORT);
            }
            return;
        }
        // Other errors: in debug the error details are shown, and in any other environment a
        // generic Spanish message.
        if (this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("enviroment", "production").equals("debug")) {
            AppUtils.showError(error, ResponseErrorHandler.this.service.getApplicationContext(), Toast.LENGTH_SHORT);
        } else {
            Toast.makeText(this.service.getApplicationContext(), "Por el momento no podemos procesar tu solicitud", Toast.LENGTH_SHORT).show();
        }
    }
}
