package androidx.emoji2.text;

import android.content.Context;

import core.FontResult;
import loader.LoadCallback;

/**
 * Emoji font metadata loader internals (library internal): context, lock, callback, font lookup
 * and clean-up.
 */
public abstract class r_2 {

    public Context a;

    public final Object d = new Object();

    public LoadCallback h;

    public abstract FontResult d();

    public abstract void b();
}
