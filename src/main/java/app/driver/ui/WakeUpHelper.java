/*
 * Static helpers that let MainActivity or ChatActivity show over the lock screen and turn the
 * screen on. They also build a DelegateLastClassLoader for a dex path and provide a no-op.
 */
package app.driver.ui;

import dalvik.system.DelegateLastClassLoader;

import pelnevio.driver.ChatActivity;
import pelnevio.driver.MainActivity;

public abstract class WakeUpHelper {

    /**
     * The returned loader looks in dexPath before it asks the given parent.
     */
    public static DelegateLastClassLoader createClassLoader(ClassLoader classLoader, String dexPath) {
        return new DelegateLastClassLoader(dexPath, classLoader);
    }

    public static void noOp() {}

    public static void showWhenLocked(MainActivity activity){activity.setShowWhenLocked(true);}

    public static void turnScreenOn(MainActivity activity) {
        activity.setTurnScreenOn(true);
    }

    public static void showWhenLocked(ChatActivity activity){activity.setShowWhenLocked(true);}

    public static void turnScreenOn(ChatActivity activity) {
        activity.setTurnScreenOn(true);
    }
}
