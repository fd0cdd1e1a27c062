/*
 * SQLiteException subtype thrown when an upgrade script name cannot be parsed.
 */
package app.upgrade;

import android.database.sqlite.SQLiteException;

public final class UpgradeScriptException extends SQLiteException {
    public UpgradeScriptException(String error) {
        super(error);
    }
}
