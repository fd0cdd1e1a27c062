package fragments;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * FragmentManager's store of active fragments, keyed by their who-id.
 */
public class FragmentRegistry {
    public final HashMap<String, Fragment> active = new HashMap<>();

    public Fragment findByWho(String who) {
        return active.get(who);
    }
}
