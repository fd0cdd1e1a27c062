/*
 * A posted runnable whose action depends on kind: with kind 17 it unregisters second, an activity
 * lifecycle callbacks object, from first, an Application.
 */
package core;

/**
 * Posted work holding two objects and a kind (library internal).
 */
public final class PairTask implements Runnable {

    public final Object first;

    public final int kind;

    public final Object second;

    public PairTask(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        // Any other kind does nothing when run.
        if (kind == 17) {
            ((android.app.Application) first).unregisterActivityLifecycleCallbacks(
                    (android.app.Application.ActivityLifecycleCallbacks) second);
        }
    }
}
