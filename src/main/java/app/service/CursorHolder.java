/*
 * Holds one public, mutable Cursor reference that callers read and replace.
 */
package app.service;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
