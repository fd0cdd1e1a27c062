package androidx.fragment.app;

/**
 * A menu provider registered with a menu host; owner handles a selected menu item and returns
 * true when it did.
 */
public class FragmentMenuProvider {
    public final Owner owner;

    public FragmentMenuProvider(Owner owner) {
        this.owner = owner;
    }

    /** The owner that handles the selected menu item. */
    public interface Owner {
        boolean dispatchOptionsItemSelected();
    }
}
