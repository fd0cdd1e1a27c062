/*
 * Handles the Volley reply to a driver data update, on both the success and the error path, and
 * reports a status string to the ResponseCallback in the config. A parsed reply stores
 * enable_security in MainActivity.pendingAction. A "success" reply is cached under TaximetroPrefs
 * so that onErrorResponse can reload rates from it later. Both paths apply the same checks: b_2.q
 * gates a reply whose security is enabled, and b_2.M chooses between loading rates through b_2.C
 * and calling b_2.B.
 */
package app.driver.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.media.session.b_2;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import config.ApiRequestConfig;
import callback.ResponseCallback;
import pelnevio.driver.MainActivity;

public final class DriverDataResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    public final ApiRequestConfig config;

    public DriverDataResponseHandler(ApiRequestConfig apiRequestConfig) {
        this.config = apiRequestConfig;
    }

    @Override
    public void onResponse(String str) {
        ApiRequestConfig apiRequestConfig = this.config;
        // The callback may be null, and every call to it below is guarded.
        ResponseCallback responseCallback = (ResponseCallback) apiRequestConfig.callback;
        Context context = (Context) apiRequestConfig.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("Driver", 0);
        Log.d("GetDataUpdate", "API Response: " + str);

        // 1. EXTRAIGAMOS LAS VARIABLES (Ubicación y Taxi actuales)
        String lat = sharedPreferences.getString("current_lat", "0.0");
        String lon = sharedPreferences.getString("current_lon", "0.0");
        String bearing = sharedPreferences.getString("current_bearing", "0.0"); // El Heading
        // The activity in the config must be a MainActivity, or this cast throws before any JSON
        // is read.
        MainActivity mainActivity = (MainActivity) apiRequestConfig.activity;

        // Imprimimos para confirmar que tenemos los datos
        Log.d("GetDataUpdate", "Lat:" + lat + " Lon: " + lon + " bearing: " + bearing +
                " vehicle_id: " + mainActivity.vehicleId +
                ", Driverid: " + mainActivity.driverUserId + ", Identification: " + mainActivity.identification);

        try {
            JSONObject jSONObject = new JSONObject(str);
            String string = jSONObject.getString("type");
            String message = jSONObject.getString("message");

            // This is set before the type is checked, so any parsed reply overwrites
            // pendingAction, and a missing key gives "no".
            mainActivity.pendingAction = jSONObject.optString("enable_security", "no");

            if ("success".equals(string)) {
                String json = jSONObject.toString();
                // The raw reply is cached before the checks below, so it is stored even when the
                // status later becomes "error" or "no_balance".
                context.getSharedPreferences("TaximetroPrefs", 0).edit().putString("last_taximeter_json", json).apply();

                // Example: enable_security "yes" with b_2.q false turns the status into "error",
                // which then shows a status dialog with the server's message, and the callback
                // receives "error".
                if ("yes".equals(mainActivity.pendingAction) && !b_2.q(context)) {
                    string = "error";
                }
                else if (b_2.M(jSONObject)) {
                    JSONObject pricesOffline = b_2.C(context, jSONObject);
                    // A missing url_short throws JSONException after the rates were fetched but
                    // before they are applied, so the callback receives "error".
                    String urlShort = jSONObject.getString("url_short");
                    
                    if (pricesOffline != null) MainActivity.applyRateSettings(mainActivity, pricesOffline, urlShort);
                    // last_qr_url is saved even when b_2.C returns null and no rates are applied.
                    context.getSharedPreferences("Driver", 0).edit().putString("last_qr_url", urlShort).apply();
                } else {
                    b_2.B(context);
                    string = "no_balance";
                }
            }
            // A "success" reply that passes both checks keeps the type "success", which skips
            // these two branches and reaches showStatusDialog.
            if ("no_balance".equals(string)) {
                Log.e("GetDataUpdate", "Sin saldo disponible por contrato/plan expirado.");
                b_2.B(context);
            }
            else if ("not_found".equals(string)) Log.e("GetDataUpdate", "No se encontraron datos.");
            else {
                // update_version also needs download_link; if it is missing, the catch block
                // reports "error" and no dialog is shown.
                if (string.equals("update_version")) mainActivity.errorLogger.showUpdateDialog(mainActivity, message, jSONObject.getString("download_link"));
                else mainActivity.errorLogger.showStatusDialog(mainActivity, string, message);
            }
            // The callback receives the final status, which may be the server's type or a value
            // rewritten above.
            if (responseCallback != null) responseCallback.onResult(string);
        } catch (JSONException e) {
            Log.e("GetDataUpdate", "Error procesando JSON: " + e.getMessage());
            if (responseCallback != null) responseCallback.onResult("error");
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ApiRequestConfig apiRequestConfig = this.config;
        Log.e("GetDataUpdate", "Error en Volley (Modo Offline): " + volleyError.toString());

        Context context = (Context) apiRequestConfig.context;
        // Buscamos las tarifas guardadas en la última conexión
        String cachedData = context.getSharedPreferences("TaximetroPrefs", 0).getString("last_taximeter_json", null);

        MainActivity mainActivity = (MainActivity) apiRequestConfig.activity;
        String status = "error";

        // Todo lo que lea el caché va dentro del IF.
        if (cachedData != null) {
            try {
                JSONObject jSONObject = new JSONObject(cachedData);
                Log.d("GetDataUpdate", "API Response: ");

                // The same security gate as in onResponse is applied to the cached reply; when it
                // blocks, the taximeter is locked and the status stays "error".
                if ("yes".equals(jSONObject.optString("enable_security", "no")) && !b_2.q(context)) {
                    Log.e("GetDataUpdate", "Offline bloqueado: El usuario modific\u00f3 la hora manualmente.");
                    MainActivity mainActivityInstance = MainActivity.instance;
                    mainActivity.lockTaximeter();
                }
                else if (b_2.M(jSONObject)) {
                    // Aca se cargan las tarifas en modo offline
                    JSONObject pricesOffline = b_2.C(context, jSONObject);
                    // When b_2.C returns null the rates are not applied and the status stays
                    // "error", even though b_2.M accepted the cache.
                    if (pricesOffline != null) {
                        // An empty string takes the place of url_short here, because no QR URL is
                        // available offline.
                        MainActivity.applyRateSettings(mainActivity, pricesOffline, "");
                        status = "offline";
                        Log.e("GetDataUpdate", "Offline: Ingresa1");
                    }
                    Log.e("GetDataUpdate", "Offline: Ingresa.");
                } else {
                    Log.e("GetDataUpdate", "Offline: Contrato expirado seg\u00fan cach\u00e9.");
                    b_2.B(context);
                }
            } catch (JSONException e) { Log.d("GetDataUpdate", "API Response: " + e.getMessage()); }
        } else {
            // Sin tarifas guardadas y sin internet.
             mainActivity.voiceHelper.speak("No hay tarifas guardadas y no hay internet.");
        }

        ResponseCallback responseCallback = (ResponseCallback) this.config.callback;
        // Callers get "offline" once the cached rates are loaded, and "error" for a lock, an
        // expired cache and no cache.
        if (responseCallback != null) {
            responseCallback.onResult(status);
        }
    }
}
