package appbar;

import android.content.Context;

/**
 * The parts of an activity's AppCompat delegate that its drawer toggle delegate
 * (CallbackDispatcher kind 14) uses: actionBar the window's action bar with its toolbar wrapper,
 * initWindowDecorActionBar() sets it up, getActionBarThemedContext() the context themed for the
 * action bar.
 */
public class AppCompatDelegateImpl {
    public final ActionTarget activity;
    public ActionBarHost actionBar;

    public AppCompatDelegateImpl(ActionTarget activity) {
        this.activity = activity;
    }

    /** Sets up the window's action bar once; stays null without one. */
    public void initWindowDecorActionBar() {
        if (this.actionBar == null) {
            this.actionBar = this.activity.getActionBarHost();
        }
    }

    /** The action bar's themed context, or the activity when it has no action bar. */
    public Context getActionBarThemedContext() {
        initWindowDecorActionBar();
        return this.actionBar != null ? this.actionBar.bar.getThemedContext() : this.activity;
    }
}
