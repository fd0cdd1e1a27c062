package platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Builds the main screen's alert notification channel (API 26 and up). */
public final class NotificationChannels {

    private NotificationChannels() {
    }

    /** A high-importance channel with the given id and user-visible name. */
    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }
}
