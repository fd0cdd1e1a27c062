/*
 * Parses the reply's type and message and passes the type to the FinishTripCallback in the config.
 * It passes "error" instead for bad JSON or a Volley failure. A dialog is raised only for types
 * other than success, no_balance and not_found: update_version shows the update dialog, and every
 * other type shows a status dialog. The location values read from the "Driver" preferences are
 * only logged.
 */
package app.driver.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import config.ApiRequestConfig;
import callback.FinishTripCallback;
import pelnevio.driver.MainActivity;

/**
 * A lighter variant of DriverDataResponseHandler with no caching, security check or rate loading.
 * The callback here is a FinishTripCallback.
 */
public final class SimpleDataResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    public final ApiRequestConfig config;

    public SimpleDataResponseHandler(ApiRequestConfig apiRequestConfig) {
        this.config = apiRequestConfig;
    }

    @Override
    public void onResponse(String response) {
        String type;
        ApiRequestConfig apiRequestConfig = this.config;
        // The callback may be null, and each call to it below is guarded.
        FinishTripCallback clickCallback = (FinishTripCallback) apiRequestConfig.callback;
        SharedPreferences sharedPreferences = ((Context) apiRequestConfig.context).getSharedPreferences("Driver", 0);
        Log.d("GetDataUpdate", "API Response: " + response);

        // 1. EXTRAIGAMOS LAS VARIABLES (Ubicación y Taxi actuales)
        String lat = sharedPreferences.getString("current_lat", "0.0");
        String lon = sharedPreferences.getString("current_lon", "0.0");
        String bearing = sharedPreferences.getString("current_bearing", "0.0"); // El Heading
        // The activity must be a MainActivity, or this cast throws before the reply is parsed.
        MainActivity mainActivity = (MainActivity) apiRequestConfig.activity;
        
        // Imprimimos para confirmar que tenemos los datos
        Log.d("GetDataUpdate", "Lat:" + lat + " Lon: " + lon + " bearing: " + bearing +
                " vehicle_id: " + mainActivity.vehicleId +
                ", Driverid: " + mainActivity.driverUserId + ", Identification: " + mainActivity.identification);

        try {
            JSONObject reply = new JSONObject(response);
            // Both keys are required, so a missing type or message throws JSONException and the
            // callback receives "error".
            type = reply.getString("type");
            String message = reply.getString("message");
            // Example: "success" goes straight to the callback, "no_balance" is logged and then
            // reported, and "expired" shows a status dialog before the callback receives
            // "expired".
            if (!"success".equals(type)) {
                if ("no_balance".equals(type)) {
                    Log.e("GetDataUpdate", "Sin saldo disponible.");
                } else if ("not_found".equals(type)) {
                    Log.e("GetDataUpdate", "No se encontraron datos.");
                } else {
                    if (type.equals("update_version")) {
                        // A missing download_link throws before the dialog opens, and the catch
                        // block reports "error".
                        mainActivity.errorLogger.showUpdateDialog(mainActivity, message, reply.getString("download_link"));
                    } else {
                        mainActivity.errorLogger.showStatusDialog(mainActivity, type, message);
                    }
                    if (clickCallback != null) {
                        clickCallback.onResult(type);
                        return;
                    }
                    return;
                }
            }
            if (clickCallback != null) {
                clickCallback.onResult(type);
                return;
            }
            return;
        } catch (JSONException e) {
            Log.e("GetDataUpdate", "Error procesando JSON: " + e.getMessage());
            if (clickCallback != null) {
                clickCallback.onResult("error");
                return;
            }
            return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ApiRequestConfig apiRequestConfig = this.config;
        // Network failures open no dialog and use no cache; the callback simply receives "error".
        Log.e("GetDataUpdate", "Error en Volley: " + volleyError.toString());

        FinishTripCallback clickCallback = (FinishTripCallback) apiRequestConfig.callback;
        if (clickCallback != null) {
            clickCallback.onResult("error");
        }
    }
}
