/*
 * Both names must fully match pattern. If either does not, a warning is logged and
 * UpgradeScriptException aborts the sort. Matched names compare by group 1 as an int, then by
 * group 2.
 */
package app.upgrade;

import app.dialogs.NotificationDbHelper;

import android.util.Log;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Orders upgrade script file names by the two version numbers the pattern captures
public final class UpgradeScriptComparator implements Comparator {
    public static final String TAG;
    /**
     * Must hold a pattern with two numeric groups before compare runs, since every call reads it.
     */
    public Pattern pattern;

    @Override
    public final int compare(Object left, Object right) {
        String o1 = (String) left;
        String o2 = (String) right;
        Matcher m1 = this.pattern.matcher(o1);
        Matcher m2 = this.pattern.matcher(o2);
        if (!m1.matches()) {
            Log.w(TAG, "could not parse upgrade script file: " + o1);
            throw new UpgradeScriptException("Invalid upgrade script file");
        } else if (!m2.matches()) {
            Log.w(TAG, "could not parse upgrade script file: " + o2);
            throw new UpgradeScriptException("Invalid upgrade script file");
        } else {
            // Groups are parsed as ints. Captures 2 and 10 against 2 and 9 give 1 because 10 > 9,
            // where a string comparison would put 10 first.
            int major1 = Integer.valueOf(m1.group(1)).intValue();
            int major2 = Integer.valueOf(m2.group(1)).intValue();
            int minor1 = Integer.valueOf(m1.group(2)).intValue();
            int minor2 = Integer.valueOf(m2.group(2)).intValue();
            if (major1 == major2) {
                if (minor1 == minor2) {
                    return 0;
                }
                // Equal majors fall back to minors. A smaller minor falls through to the shared
                // return of -1.
                if (minor1 >= minor2) {
                    return 1;
                }
            } else if (major1 >= major2) {
                return 1;
            }
            return -1;
        }
    }

    static {
        // Log lines appear under NotificationDbHelper's tag.
        TAG = NotificationDbHelper.class.getSimpleName();
    }
}
