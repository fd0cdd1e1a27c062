package e;

import android.content.Context;

/**
 * The parts of an activity's AppCompat delegate that its drawer toggle delegate
 * (CallbackDispatcher kind 14) uses: t the window's action bar with its toolbar wrapper, A() sets
 * it up, x() the context themed for the action bar.
 */
public class B_2 {
    public final l_2 activity;
    public L_2 t;

    public B_2(l_2 activity) {
        this.activity = activity;
    }

    /** Sets up the window's action bar once, as initWindowDecorActionBar; stays null without one. */
    public void A() {
        if (this.t == null) {
            this.t = this.activity.v();
        }
    }

    /** The action bar's themed context, or the activity when it has no action bar. */
    public Context x() {
        A();
        return this.t != null ? this.t.bar.getThemedContext() : this.activity;
    }
}
