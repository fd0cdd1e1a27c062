package e;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import j.W0;

/** The screen's action bar with k, the wrapper of the toolbar that shows its title. */
public class L_2 {
    public final ActionBar bar;
    public final Object k;

    public L_2(ActionBar bar, Activity activity) {
        this.bar = bar;
        this.k = new W0(find(activity.getWindow().getDecorView()), bar.getDisplayOptions());
    }

    /** Shows the up arrow, as setDisplayHomeAsUpEnabled. */
    public void Y(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
        ((W0) k).b = bar.getDisplayOptions();
    }

    /** Hides the action bar, as hide(). */
    public void W() {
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
