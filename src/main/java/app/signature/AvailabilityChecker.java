package app.signature;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Play services availability check as ErrorNotificationHandler calls it: the library's
 * GoogleApiAvailability with the notification form the handler passes a ready PendingIntent to.
 */
public class AvailabilityChecker extends GoogleApiAvailability {

    /**
     * The library's form taking a ready PendingIntent is internal; the public form posts the same
     * notification and builds the resolution intent itself.
     */
    public void showErrorNotification(Context context, int errorCode, PendingIntent resolution) {
        showErrorNotification(context, errorCode);
    }
}
