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
 * Handles the logout response for the MainActivity held in ref.
 */
public final class LogoutResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    public final DriverActionTask ref;

    public LogoutResponseHandler(DriverActionTask activityRef) {
        this.ref = activityRef;
    }

    @Override
    public void onResponse(String str) {
        MainActivity mainActivity = (MainActivity) this.ref.activity;
        try {
            JSONObject jSONObject = new JSONObject(str);
            String string = jSONObject.getString("type");
            // message is read only to require it. A missing key goes to the catch and shows a
            // debug toast.
            jSONObject.getString("message");
            // For logout and update_version the taximeter service stops first. Then "ocupado" and
            // isPresent=false are written in two separate apply calls.
            if (string.equals("logout") || string.equals("update_version")) {
                mainActivity.stopTaximeterService();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("estado", "ocupado").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putBoolean("isPresent", false).apply();
            }
            if (string.equals("success")) {
                // Vibrates for one second, and only on success.
                mainActivity.vibrator.vibrate(1000L);
            } else if (string.equals("update_version")) {
                // A missing download_link throws and shows the debug toast.
                jSONObject.getString("download_link");
                MainActivity mainActivityInstance = MainActivity.instance;
            }
        } catch (JSONException e) {
            mainActivity.errorLogger.showDebugToast(mainActivity, e.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        DriverActionTask activityRef = this.ref;
        boolean isTimeout = volleyError instanceof TimeoutError;
        MainActivity mainActivity = (MainActivity) activityRef.activity;
        // o_2 and h_2 errors use a resource string, and all others use a fixed text. Either toast
        // appears only when environment is "debug", and otherwise failures stay silent.
        if (isTimeout || (volleyError instanceof NetworkError)) {
            if (mainActivity.environment.equals("debug")) {
                Context applicationContext = mainActivity.getApplicationContext();
                String string = mainActivity.getString(2131951818);
                Drawable drawable = applicationContext.getDrawable(2131231356);
                CustomToast.create(applicationContext, string, drawable, CustomToast.WARNING, 0).show();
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
