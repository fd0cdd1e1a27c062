/*
 * Tracks one activity during its recreation and forgets it once that same instance is destroyed;
 * the other lifecycle callbacks do nothing.
 */
package restart;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Lifecycle callbacks registered while one activity is recreated (library internal).
 */
public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Non-null until the tracked instance is destroyed, after which it is null.
     */
    public Object activity;

    public RecreateCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares by identity, so the destruction of any other activity leaves the reference in
        // place.
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
