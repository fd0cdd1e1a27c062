package android.support.v4.media.session;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The taximeter's plan gate, static helpers merged under this name: q (trusted clock), M (plan
 * in force), C (rates of the reply) and B (block), used by DriverDataResponseHandler on live and
 * cached rate replies.
 */
public final class b_2 {

    private b_2() {
    }

    /**
     * Whether the device clock can be trusted: automatic date/time and automatic time zone are
     * both on, so the plan's expiry date cannot be dodged by setting the clock back.
     */
    public static boolean q(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1
                && Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    /**
     * Whether the reply shows a plan in force: its expire_at (dd/MM/yyyy) is today or later. A
     * reply without a readable expiry date has no plan.
     */
    public static boolean M(JSONObject reply) {
        String expireAt = reply.optString("expire_at", "");
        if (expireAt.isEmpty()) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            format.setLenient(false);
            Date expire = format.parse(expireAt);
            Calendar lastDay = Calendar.getInstance();
            lastDay.setTime(expire);
            lastDay.add(Calendar.DAY_OF_MONTH, 1);
            return new Date().before(lastDay.getTime());
        } catch (ParseException e) {
            return false;
        }
    }

    /** The rate object of the reply (start_amount, by_km_amount, ...), or null when it has none. */
    public static JSONObject C(Context context, JSONObject reply) {
        return reply.optJSONObject("rate");
    }

    /**
     * Blocks the taximeter for a driver without a plan in force: the running trip is paused and
     * the cached rate reply is dropped, so it cannot be replayed offline.
     */
    public static void B(Context context) {
        context.getSharedPreferences("Driver", 0).edit().putBoolean("TaximeterOn", false).apply();
        context.getSharedPreferences("TaximetroPrefs", 0).edit().remove("last_taximeter_json").apply();
    }
}
