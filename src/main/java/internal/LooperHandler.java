package internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Play services handler base on a given looper (library internal). The int is the library's
 * handler kind.
 */
public class LooperHandler extends Handler {

    public final int kind;

    public LooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
