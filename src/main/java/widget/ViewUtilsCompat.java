package widget;

import java.lang.reflect.Method;

/**
 * The hidden View.computeFitSystemWindows method, looked up once by reflection below API 29.
 */
public final class ViewUtilsCompat {

    public static boolean lookupDone;

    public static Method computeFitMethod;
}
