package app.dialogs;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * The push-notification store: an SQLiteAssetHelper database shipped as
 * assets/databases/notificaciones.db with the table notification(id, title, message, bool).
 * Later versions add assets/databases/notificaciones.db_upgrade_&lt;from&gt;-&lt;to&gt;.sql scripts.
 */
public final class NotificationDbHelper extends SQLiteAssetHelper {
    public static final String DATABASE_NAME = "notificaciones.db";
    public static final int DATABASE_VERSION = 1;

    public NotificationDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
