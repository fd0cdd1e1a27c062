package insets;

import android.view.View;

/**
 * androidx.core's OnApplyWindowInsetsListener: returns the insets left after the view applied
 * them.
 */
public interface InsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
