package androidx.fragment.app;

/**
 * FragmentManager's record of a launch for result: b is the who-id of the fragment that
 * launched, c its request code.
 */
public class E_2 {
    public final String b;
    public final int c;

    public E_2(String b, int c) {
        this.b = b;
        this.c = c;
    }
}
