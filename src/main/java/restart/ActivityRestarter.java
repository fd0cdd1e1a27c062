package restart;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective handles used to recreate an activity on old releases (ActivityRecreator), looked up
 * once.
 */
public final class ActivityRestarter {

    public static Class threadClass;

    public static Field mainThreadField;

    public static Field tokenField;

    public static Method stopMethod;

    public static Method legacyStopMethod;

    public static Method relaunchMethod;

    public static Handler mainHandler;
}
