package L;

import android.view.View;

/**
 * An accessibility action on a view, as AccessibilityViewCommand: f performs it and returns
 * whether it was handled.
 */
public interface v_2 {
    boolean f(View view);
}
