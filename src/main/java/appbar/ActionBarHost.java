/*
 * Pairs a support action bar with a ToolbarWrapper around the first Toolbar found in the
 * activity's decor view. The wrapper's displayOptions are kept in step with the bar's when the up
 * arrow is toggled.
 */
package appbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import toolbar.ToolbarWrapper;

/** The screen's action bar with decorToolbar, the wrapper of the toolbar that shows its title. */
public class ActionBarHost {
    public final ActionBar bar;
    public final Object decorToolbar;

    public ActionBarHost(ActionBar bar, Activity activity) {
        this.bar = bar;
        // find searches depth-first and returns the first Toolbar, or null when the decor view
        // holds none.
        this.decorToolbar = new ToolbarWrapper(find(activity.getWindow().getDecorView()), bar.getDisplayOptions());
    }

    /** Shows the up arrow. */
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        // The bar changes first and its new options are copied after, so the wrapper never keeps
        // the stale value.
        bar.setDisplayHomeAsUpEnabled(enabled);
        ((ToolbarWrapper) decorToolbar).displayOptions = bar.getDisplayOptions();
    }

    /** Hides the action bar. */
    public void hide() {
        bar.hide();
    }

    private static Toolbar find(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
