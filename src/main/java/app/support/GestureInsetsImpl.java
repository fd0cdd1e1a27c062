/*
 * Compat insets backed by a platform WindowInsets object, adding the gesture and tappable-element
 * getters. Each of those three values is fetched from the platform object on first request and
 * kept in a field for later calls.
 */
package app.support;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class GestureInsetsImpl extends PlatformInsetsImpl {
    /**
     * These three caches start null, and null means "not fetched yet", so a getter fills its field
     * only on first use.
     */
    public Insets mandatorySystemGestureInsets;
    public Insets systemGestureInsets;
    public Insets tappableElementInsets;

    public GestureInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
        this.systemGestureInsets = null;
        this.mandatorySystemGestureInsets = null;
        this.tappableElementInsets = null;
    }

    @Override
    public Insets getMandatorySystemGestureInsets() {
        if (this.mandatorySystemGestureInsets == null) {
            // Converted once, then reused: later calls return the same Insets object without
            // asking the platform again.
            this.mandatorySystemGestureInsets = Insets.toCompatInsets(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatorySystemGestureInsets;
    }

    @Override
    public Insets getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = Insets.toCompatInsets(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public Insets getTappableElementInsets() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = Insets.toCompatInsets(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableElementInsets;
    }

    @Override
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        // Insetting builds a fresh compat object from the platform's inset result with a null
        // view, so the caches above are not carried over to it.
        return WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets.inset(left, top, right, bottom), null);
    }

    @Override
    public void setStableInsets(Insets insets) {
    }
}
