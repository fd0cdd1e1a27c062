/*
 * Receives both the reply and the failure of an SOS request, reaching the MainActivity through the
 * task's activity field. A reply of type logout or update_version stops the taximeter service and
 * marks the driver busy and not present in the "Driver" preferences, while success vibrates the
 * phone.
 */
package app.driver.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import pelnevio.driver.MainActivity;
import toast.CustomToast;

/**
 * Handles the answer to the SOS alert (sos_send.php) that DriverActionTask mode 2 sends for the
 * MainActivity held in task.
 */
public final class SosResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    public final DriverActionTask task;

    public SosResponseHandler(DriverActionTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(String response) {
        // The cast requires task.activity to be a MainActivity; any other activity throws
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity) this.task.activity;
        try {
            JSONObject reply = new JSONObject(response);
            String type = reply.getString("type");
            // getString throws when the key is absent, so a reply without "message" goes to the
            // catch before any preference is written.
            reply.getString("message");
            // For either type, the service stops first and then "estado" and "isPresent" are
            // written in two separate edits.
            if (type.equals("logout") || type.equals("update_version")) {
                mainActivity.stopTaximeterService();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("estado", "ocupado").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putBoolean("isPresent", false).apply();
            }
            if (type.equals("success")) {
                // Vibrates for 1000 ms, only on a success reply.
                mainActivity.vibrator.vibrate(1000L);
            } else if (type.equals("update_version")) {
                // A missing download_link throws only after the preferences above were already
                // written.
                reply.getString("download_link");
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key ends up here, with nothing else shown to the driver.
            mainActivity.errorLogger.showDebugToast(mainActivity, e.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        DriverActionTask task = this.task;
        boolean isTimeout = volleyError instanceof TimeoutError;
        MainActivity mainActivity = (MainActivity) task.activity;
        // Timeout and network errors use a resource string, all others a fixed text. Either toast
        // appears only when environment is "debug", and otherwise failures stay silent.
        if (isTimeout || (volleyError instanceof NetworkError)) {
            if (mainActivity.environment.equals("debug")) {
                Context applicationContext = mainActivity.getApplicationContext();
                String text = mainActivity.getString(2131951818);
                Drawable drawable = applicationContext.getDrawable(2131231356);
                CustomToast.create(applicationContext, text, drawable, CustomToast.WARNING, 0).show();
                return;
            }
            return;
        }
        if (mainActivity.environment.equals("debug")) {
            Context applicationContext2 = mainActivity.getApplicationContext();
            Drawable drawable2 = applicationContext2.getDrawable(2131231356);
            CustomToast.create(applicationContext2, "Por el momento no podemos procesar tu solicitud", drawable2, CustomToast.WARNING, 0).show();
        }
    }
}
