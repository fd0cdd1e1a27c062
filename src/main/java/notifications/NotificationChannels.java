package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channels of the two foreground services (Android O and later). The channel ids
 * must match the ids their notifications are built with: "ForegroundServiceChannel" and
 * "VoiceServiceChannel".
 */
public final class NotificationChannels {
    private NotificationChannels() {
    }

    /** Channel of ForegroundService's ongoing "service active" notification. */
    public static NotificationChannel create() {
        return new NotificationChannel("ForegroundServiceChannel", "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** The ongoing service notification needs no launcher badge. */
    public static void configure(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /** Channel of NativeVoiceService's "Seguridad Activa" notification. */
    public static NotificationChannel createVoiceChannel() {
        return new NotificationChannel("VoiceServiceChannel", "Seguridad por voz",
                NotificationManager.IMPORTANCE_HIGH);
    }
}
