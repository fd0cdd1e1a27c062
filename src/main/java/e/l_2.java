package e;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/** The activity base of the screens: AppCompatActivity under its short name. */
public class l_2 extends AppCompatActivity {

    /** The activity's AppCompat delegate. */
    public AppCompatDelegate u() {
        return getDelegate();
    }

    /** The decor action bar with its toolbar wrapper, or null when the theme has none. */
    public L_2 v() {
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        return bar == null ? null : new L_2(bar, this);
    }
}
