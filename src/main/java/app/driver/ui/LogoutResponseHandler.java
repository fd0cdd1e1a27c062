package app.driver.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.json.JSONException;
import org.json.JSONObject;

import pelnevio.driver.MainActivity;

/**
 * Handles the logout response for the MainActivity held in ref.
 */
public final class LogoutResponseHandler implements K0.m_2, K0.l_2 {
    public final ActivityRef ref;

    public LogoutResponseHandler(ActivityRef activityRef) {
        this.ref = activityRef;
    }

    @Override
    public void D(String str) {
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
    public void r(K0.p_2 volleyError) {
        ActivityRef activityRef = this.ref;
        boolean isTimeout = volleyError instanceof K0.o_2;
        MainActivity mainActivity = (MainActivity) activityRef.activity;
        // o_2 and h_2 errors use a resource string, and all others use a fixed text. Either toast
        // appears only when environment is "debug", and otherwise failures stay silent.
        if (isTimeout || (volleyError instanceof K0.h_2)) {
            if (mainActivity.environment.equals("debug")) {
                Context applicationContext = mainActivity.getApplicationContext();
                String string = mainActivity.getString(2131951818);
                Drawable drawable = applicationContext.getDrawable(2131231356);
                v3.a_2.a(applicationContext, string, drawable, v3.a_2.b, 0).show();
                return;
            }
            return;
        }
        if (mainActivity.environment.equals("debug")) {
            Context applicationContext2 = mainActivity.getApplicationContext();
            Drawable drawable2 = applicationContext2.getDrawable(2131231356);
            v3.a_2.a(applicationContext2, "Por el momento no podemos procesar tu solicitud", drawable2, v3.a_2.b, 0).show();
        }
    }
}
