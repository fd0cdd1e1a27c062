/*
 * Static wrappers that each make one platform call: creating or looking up notification channels,
 * setting a configuration's color mode, clipping a canvas outside a rectangle, and turning on
 * StrictMode's unbuffered-I/O detection. None of them checks the API level, so callers must do
 * that before calling.
 */
package app.dialogs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.StrictMode;

public abstract class CompatHelper {
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        NotificationChannel notificationChannel;
        // Looks up the same fixed id that createAvailabilityChannel builds with, so it finds that
        // channel once it has been registered with the manager.
        notificationChannel = notificationManager.getNotificationChannel("com.google.android.gms.availability");
        return notificationChannel;
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        NotificationChannel notificationChannel;
        // The third argument is the importance level, set higher here (4) than in
        // createNotificationChannel (3).
        notificationChannel = new NotificationChannel("com.google.android.gms.availability", name, 4);
        return notificationChannel;
    }

    public static NotificationChannel createNotificationChannel(String id, String name) {
        NotificationChannel notificationChannel;
        notificationChannel = new NotificationChannel(id, name, 3);
        return notificationChannel;
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void noOp() {
    }
}
