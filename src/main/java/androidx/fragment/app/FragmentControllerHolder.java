package androidx.fragment.app;

/**
 * Fragment host internals (library internal): the fragment controller of an activity.
 */
public class FragmentControllerHolder {

    public FragmentController fragments;
}
