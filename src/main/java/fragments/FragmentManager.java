package fragments;

import java.util.ArrayDeque;

/**
 * The FragmentManager fields its activity-result callback reads: launchedFragments is the queue
 * of launches waiting for a result (androidx.fragment.app.LaunchedFragmentRecord), fragmentStore
 * the store of active fragments.
 */
public class FragmentManager {
    public final ArrayDeque launchedFragments = new ArrayDeque();
    public final FragmentRegistry fragmentStore = new FragmentRegistry();
}
