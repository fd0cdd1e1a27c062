package app.support;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Reads the root window insets of a view, or null while it has none.
 */
public final class DismissClickListener {

    public static WindowInsetsWrapper getRootInsets(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        return insets == null ? null : new WindowInsetsWrapper(insets);
    }
}
