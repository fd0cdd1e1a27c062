package layout;

import android.view.ViewGroup;

/**
 * CoordinatorLayout's child layout parameters; behavior is the child's attached behavior, or null.
 */
public class CoordinatorParams extends ViewGroup.MarginLayoutParams {
    public Object behavior;

    public CoordinatorParams(int width, int height) {
        super(width, height);
    }
}
