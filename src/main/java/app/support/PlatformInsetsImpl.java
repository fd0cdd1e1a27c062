package app.support;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * The platform-backed part of a window insets value, as WindowInsetsCompat's Impl20: host is the
 * compat insets it belongs to, platformInsets the platform WindowInsets it reads. Before API 29
 * the gesture and tappable insets are the system window insets.
 */
public class PlatformInsetsImpl {
    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;
    public Insets stableInsets;
    public View rootView;

    public PlatformInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public Insets getSystemWindowInsets() {
        return Insets.of(this.platformInsets.getSystemWindowInsetLeft(), this.platformInsets.getSystemWindowInsetTop(),
                this.platformInsets.getSystemWindowInsetRight(), this.platformInsets.getSystemWindowInsetBottom());
    }

    public Insets getInsets(int typeMask) {
        return getSystemWindowInsets();
    }

    public Insets getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets getTappableElementInsets() {
        return getSystemWindowInsets();
    }

    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        return WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets, this.rootView).inset(left, top, right, bottom);
    }

    public void setStableInsets(Insets insets) {
        this.stableInsets = insets;
    }

    /** Remembers the root view the insets were dispatched to. */
    public void onRootView(View view) {
        this.rootView = view;
    }
}
