/*
 * Runnable that interprets one backend reply to a location post on a background thread. The JSON
 * must carry the string fields "message" and "type". A missing field or a malformed body raises
 * JSONException, which ends the run with a debug toast. The value of type decides which messages
 * go to the service through broadcastMessage.
 */
package tracking;

import app.dialogs.DialogActivity;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import pelnevio.services.ForegroundService;

public final class ResponseParser implements Runnable {
    public final ForegroundService service;
    public final String latitude;
    public final String bearing;
    public final String longitude;
    public final String speed;
    public final String response;

    public ResponseParser(final ForegroundService service, final String response, final String lastLatitude, final String lastBearing, final String lastLongitude, final String lastSpeed) {
        this.service = service;
        this.response = response;
        this.latitude = lastLatitude;
        this.bearing = lastBearing;
        this.longitude = lastLongitude;
        this.speed = lastSpeed;
    }

    @Override
    public void run() {
        try {
            Log.d("responses", response);

            Log.d("response", this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("DriverUserId", "") + '_' + this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("DriverVehicleId", "") + "_" + this.service.locationMode + "_" + this.service.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("identification", "") + "_" + latitude + "_" + bearing + "_" + longitude + "_digitaltaximeter_" + speed + "_1.0_android");

            final JSONObject jsonObject = new JSONObject(response);
            final String message = jsonObject.getString("message");
            final String type = jsonObject.getString("type");

            // logout and update_version first stop the service. The branch below still runs
            // afterwards, so logout also sends a "validation" broadcast.
            if (type.equals("logout") || type.equals("update_version")) {
                this.service.broadcastMessage("stopService", "", "");
            }
            // success only logs. Any type other than success and update_version is broadcast as
            // "validation", with type first and message second.
            if (type.equals("success")) {
                Log.d("update", "Ubicación actualizada correctamente");
            } else if (type.equals("update_version")) {
                // update_version also requires download_link. If it is missing, the stopService
                // broadcast has already gone out but the update broadcast is never sent.
                final String downloadLink = jsonObject.getString("download_link");
                this.service.broadcastMessage("update_version", message, downloadLink);
            } else {
                this.service.broadcastMessage("validation", type, message);
            }
        } catch (final JSONException e) {
            DialogActivity.showDebugToast(this.service.getApplication(), e.getMessage());
        }
    }
}
