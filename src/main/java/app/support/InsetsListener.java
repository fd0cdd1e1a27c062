package app.support;

import android.view.View;

/**
 * Listener for window insets applied to a view (OnApplyWindowInsetsListener).
 */
public interface InsetsListener {

    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
