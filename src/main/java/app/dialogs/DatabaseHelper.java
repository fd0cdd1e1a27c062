/*
 * Opens a SQLite database through SQLiteOpenHelper and creates one of two tables, chosen once by
 * tableKind. The first is "viajes", with an autoincrement integer key and six TEXT columns. The
 * second is "videos", keyed by a TEXT video_id with four required TEXT columns. SQLiteOpenHelper
 * calls onCreate or onUpgrade when the database is first opened. A version change drops and
 * rebuilds only the chosen table.
 */
package app.dialogs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    // 0 selects the "viajes" table, any other value the "videos" table
    public final int tableKind;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version, int tableKind) {
        super(context, name, cursorFactory, version);
        this.tableKind = tableKind;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Any value other than 0 falls to default, so for example 1 or -1 both create "videos".
        switch (this.tableKind) {
            case 0:
                db.execSQL("CREATE TABLE viajes (id INTEGER PRIMARY KEY AUTOINCREMENT,fecha TEXT,placa TEXT,hora TEXT,horafinal TEXT,distancia TEXT,precio TEXT)");
                return;
            default:
                db.execSQL("CREATE TABLE videos (video_id TEXT PRIMARY KEY, video_url TEXT NOT NULL, video_path TEXT NOT NULL,start_at TEXT NOT NULL,end_at TEXT NOT NULL)");
                return;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (this.tableKind) {
            case 0:
                // The drop has to come first because CREATE TABLE has no IF NOT EXISTS and would
                // fail on an existing table. oldVersion and newVersion are ignored, so every
                // upgrade discards all rows.
                db.execSQL("DROP TABLE IF EXISTS viajes");
                db.execSQL("CREATE TABLE viajes (id INTEGER PRIMARY KEY AUTOINCREMENT,fecha TEXT,placa TEXT,hora TEXT,horafinal TEXT,distancia TEXT,precio TEXT)");
                return;
            default:
                db.execSQL("DROP TABLE IF EXISTS videos");
                db.execSQL("CREATE TABLE videos (video_id TEXT PRIMARY KEY, video_url TEXT NOT NULL, video_path TEXT NOT NULL,start_at TEXT NOT NULL,end_at TEXT NOT NULL)");
                return;
        }
    }
}
