package app.support;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets as DriverEventHandler reads them: the system window insets of a WindowInsetsCompat.
 */
public class WindowInsetsWrapper {

    public final WindowInsetsCompat insets;

    public WindowInsetsWrapper(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public static WindowInsetsWrapper fromWindowInsets(View view, WindowInsets windowInsets) {
        return new WindowInsetsWrapper(WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view));
    }

    public int getLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return insets.getSystemWindowInsetTop();
    }

    public int getRight() {
        return insets.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return insets.getSystemWindowInsetBottom();
    }

    public WindowInsets toWindowInsets() {
        return insets.toWindowInsets();
    }
}
