package appbar;

import androidx.appcompat.app.AppCompatActivity;

/** The activity base of the screens: an AppCompatActivity that hands out its action bar host. */
public class ActionTarget extends AppCompatActivity {

    /** The decor action bar with its toolbar wrapper, or null when the theme has none. */
    public ActionBarHost getActionBarHost() {
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        return bar == null ? null : new ActionBarHost(bar, this);
    }
}
