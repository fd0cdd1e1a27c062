package androidx.fragment.app;

/**
 * FragmentManager's record of a launch for result: who is the who-id of the fragment that
 * launched, requestCode its request code.
 */
public class LaunchedFragmentRecord {
    public final String who;
    public final int requestCode;

    public LaunchedFragmentRecord(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
