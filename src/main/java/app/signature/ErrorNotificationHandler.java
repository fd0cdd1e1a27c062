/*
 * Handles message 1 by asking the availability checker whether Google Play services can be used.
 * For the four user-resolvable failures, it posts an error notification carrying an immutable
 * pending intent when a resolution intent exists. Any other message is only logged. The handler
 * runs on the creating thread's looper, or on the main looper when that thread has none.
 */
package app.signature;

import internal.LooperHandler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ErrorNotificationHandler extends LooperHandler {

    public final AvailabilityChecker availability;

    public final Context appContext;

    public ErrorNotificationHandler(AvailabilityChecker checker, Context context) {

        // The fallback lets the handler be built on a thread that has no looper.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 5);

        this.availability = checker;

        // Keeps the application context, which outlives any single activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {

        int what = message.what;

        if (what == 1) {

            int code = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;

            AvailabilityChecker checker = availability;
            Context context = appContext;

            // code starts as the library's required version and is replaced by the returned
            // status.
            code = checker.isGooglePlayServicesAvailable(context, code);

            // Only these error codes can be resolved by the user, so only they get a notification.
            if (code == ConnectionResult.SERVICE_MISSING || code == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                    || code == ConnectionResult.SERVICE_DISABLED || code == ConnectionResult.SERVICE_INVALID) {

                // A null resolution intent still posts the notification, only without a pending
                // intent.
                Intent intent = checker.getErrorResolutionIntent(context, code, "n");

                // Request code 0 with FLAG_UPDATE_CURRENT means that repeated notifications reuse
                // one pending intent and refresh its extras.
                checker.showErrorNotification(
                        context,
                        code,
                        intent == null ? null : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                );
            }

            return;
        }

        Log.w("GoogleApiAvailability", new StringBuilder(50).append("Don't know how to handle this message: ").append(what).toString());
    }
}
