/*
 * Wraps platform window insets whose getInsets answer comes straight from the platform object,
 * converted to compat form, and whose root-view hook does nothing. The static consumed field holds
 * the compat wrapper of the platform's already-consumed insets.
 */
package app.support;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class ConsumedInsetsImpl extends GestureInsetsImpl {
    public static final WindowInsetsCompat consumed = WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.CONSUMED, null);

    public ConsumedInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    @Override
    public Insets getInsets(int typeMask) {
        // The compat type mask is translated to platform type bits before the query, and the
        // platform result is converted back to a compat Insets on every call, with no caching.
        return Insets.toCompatInsets(this.platformInsets.getInsets(InsetsTypes.toPlatformTypes(typeMask)));
    }

    @Override
    public final void onRootView(View view) {
    }
}
