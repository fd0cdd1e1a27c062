package fragments;

import java.util.ArrayDeque;

/**
 * The FragmentManager fields its activity-result callback reads: C is the queue of launches
 * waiting for a result (androidx.fragment.app.LaunchedFragmentRecord), c_2 the store of active fragments.
 */
public class FragmentManager {
    public final ArrayDeque C = new ArrayDeque();
    public final FragmentRegistry c_2 = new FragmentRegistry();
}
