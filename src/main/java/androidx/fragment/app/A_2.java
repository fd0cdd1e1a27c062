package androidx.fragment.app;

/**
 * A menu provider registered with a menu host; a is its owner, whose o() handles a selected
 * menu item and returns true when it did.
 */
public class A_2 {
    public final Owner a;

    public A_2(Owner a) {
        this.a = a;
    }

    /** The owner that handles the selected menu item. */
    public interface Owner {
        boolean o();
    }
}
