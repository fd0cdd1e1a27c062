package insets;

import java.util.WeakHashMap;

/**
 * androidx.core's ViewCompat statics: viewMap maps views to their property animators.
 */
public final class ViewCompatUtil {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewCompatUtil() {
    }
}
