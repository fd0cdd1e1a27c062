package app.signature;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Play services availability check as ErrorNotificationHandler calls it: the library's
 * GoogleApiAvailability with its members in the order the handler passes them.
 */
public class AvailabilityChecker extends GoogleApiAvailability {

    public int checkAvailability(Context context, int minVersion) {
        return isGooglePlayServicesAvailable(context, minVersion);
    }

    public Intent getErrorResolutionIntent(int errorCode, Context context, String tag) {
        return getErrorResolutionIntent(context, errorCode, tag);
    }

    /**
     * The library's form taking a ready PendingIntent is internal; the public form posts the same
     * notification and builds the resolution intent itself.
     */
    public void showErrorNotification(Context context, int errorCode, PendingIntent resolution) {
        showErrorNotification(context, errorCode);
    }
}
