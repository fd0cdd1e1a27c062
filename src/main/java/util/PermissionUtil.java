package util;

import android.content.Context;
import android.widget.Toast;
import com.android.volley.VolleyError;

/** Small shared helpers: the debug toast of a request error, a stored preference, string joins. */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    /** Shows what went wrong with a request; the callers use it only in the debug environment. */
    public static void showError(VolleyError error, Context context, int duration) {
        String detail = error.networkResponse != null
                ? error.getClass().getSimpleName() + " " + error.networkResponse.statusCode
                : String.valueOf(error);
        Toast.makeText(context, detail, duration).show();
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

    public static String k(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
