package androidx.emoji2.text;

import android.content.Context;

import core.FontResult;
import loader.LoadCallback;

/**
 * Emoji font metadata loader internals (library internal): context, lock, callback, font lookup
 * and clean-up.
 */
public abstract class FontMetadataLoader {

    public Context context;

    public final Object lock = new Object();

    public LoadCallback callback;

    public abstract FontResult retrieveFontInfo();

    public abstract void cleanUp();
}
