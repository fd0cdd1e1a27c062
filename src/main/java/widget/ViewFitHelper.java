package widget;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

/**
 * Fits system window insets to a view on API 29 and later (the public form of
 * computeFitSystemWindows): inset is updated, local receives the part the view keeps.
 */
public final class ViewFitHelper {

    public static void computeFit(View view, Rect inset, Rect local) {
        WindowInsets in = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(inset)).build();
        Insets out = view.computeSystemWindowInsets(in, local).getSystemWindowInsets();
        inset.set(out.left, out.top, out.right, out.bottom);
    }
}
