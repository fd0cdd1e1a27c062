// Stand-in (stubs/): the members of media3-ui's TrackSelectionView that first-commit library code touches.
package androidx.media3.ui;

import android.content.Context;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * Stand-in for androidx.media3.ui.TrackSelectionView (media3-ui is not served), with the members
 * its merged click listener uses: f the "none" view, g the "default" view, i the track overrides,
 * m whether tracks are disabled, and a() which redraws the checked states.
 */
public class TrackSelectionView extends LinearLayout {
    public CheckedTextView f;
    public CheckedTextView g;
    public final HashMap i = new HashMap();
    public boolean m;

    public TrackSelectionView(Context context) {
        super(context);
    }

    /** updateViewStates: the "none" view is checked while disabled, "default" while no override is set. */
    public void a() {
        if (f != null) {
            f.setChecked(m);
        }
        if (g != null) {
            g.setChecked(!m && i.isEmpty());
        }
    }
}
