package notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import pelnevio.driver.R;

/**
 * Push-message helper of MyFirebaseMessagingService: plays the app's own notification sound
 * (raw/notification) and posts the text-only notification used when a push has no picture.
 */
public final class NotificationHelper {
    private static final String TAG = "NotificationHelper";
    /** Channel of the text-only push notifications (Android O and later). */
    public static final String CHANNEL_ID = "push_messages";
    /** Id of the text-only push notification; the picture notification uses 101. */
    public static final int NOTIFICATION_ID = 100;

    public final Context context;

    /** Also makes sure the push channel exists, so notifications built on it are shown. */
    public NotificationHelper(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Mensajes", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** Plays raw/notification; failures to play are only logged. */
    public final void playNotificationSound() {
        try {
            Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
            Ringtone ringtone = RingtoneManager.getRingtone(context, sound);
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            Log.e(TAG, "playNotificationSound: " + e.getMessage());
        }
    }

    /**
     * Posts title and message as one notification with the launcher icon, the given sound and tap
     * action; the time is the timestamp ("yyyy-MM-dd HH:mm:ss") when it parses.
     */
    public final void showSmallNotification(NotificationCompat.Builder builder, String title, String message,
                                            String timestamp, PendingIntent pendingIntent, Uri sound) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.addLine(message);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setSound(sound)
                .setStyle(style)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        try {
            builder.setWhen(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(timestamp).getTime());
        } catch (ParseException | NullPointerException e) {
            builder.setWhen(System.currentTimeMillis());
        }
        Notification notification = builder.build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
