package trace;

import android.os.Build;

/**
 * The API level trace sections are written on.
 */
public final class TraceSupport {

    public static final int apiLevel = Build.VERSION.SDK_INT;
}
