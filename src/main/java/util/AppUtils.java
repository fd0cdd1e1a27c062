package util;

import android.content.Context;
import android.widget.Toast;
import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/** Small shared helpers: the debug toast of a request error, a stored preference, string joins. */
public final class AppUtils {

    private AppUtils() {
    }

    /** Shows what went wrong with a request; the callers use it only in the debug environment. */
    public static void showError(VolleyError error, Context context, int duration) {
        String detail = error.networkResponse != null
                ? error.getClass().getSimpleName() + " " + error.networkResponse.statusCode
                : String.valueOf(error);
        Toast.makeText(context, detail, duration).show();
    }

    /**
     * The app's rule for a failed request: in the debug environment every error is shown in
     * detail; otherwise connection errors (timeout, network, no connection) stay silent and any
     * other error shows a generic toast.
     */
    public static void reportError(VolleyError error, Context context) {
        if (context.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("enviroment", "production").equals("debug")) {
            showError(error, context, Toast.LENGTH_SHORT);
        } else if (!(error instanceof TimeoutError) && !(error instanceof NetworkError)) {
            Toast.makeText(context, "Por el momento no podemos procesar tu solicitud", Toast.LENGTH_SHORT).show();
        }
    }

    /** Stores one string in the named preferences file. */
    public static void putPreferenceString(Context context, String file, int mode, String key, String value) {
        context.getSharedPreferences(file, mode).edit().putString(key, value).apply();
    }

    public static String join(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String concat(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
