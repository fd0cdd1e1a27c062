// Stand-in (stubs/): the members of media3-ui's TrackSelectionView that MultiClickListener touches.
package androidx.media3.ui;

import android.content.Context;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * Stand-in for androidx.media3.ui.TrackSelectionView (media3-ui is not served), with the members
 * MultiClickListener uses: the "none" and "default" views, the track overrides, whether
 * tracks are disabled, and updateViewStates() which redraws the checked states.
 */
public class TrackSelectionView extends LinearLayout {
    public CheckedTextView disableView;
    public CheckedTextView defaultView;
    public final HashMap overrides = new HashMap();
    public boolean isDisabled;

    public TrackSelectionView(Context context) {
        super(context);
    }

    /** The "none" view is checked while disabled, "default" while no override is set. */
    public void updateViewStates() {
        if (disableView != null) {
            disableView.setChecked(isDisabled);
        }
        if (defaultView != null) {
            defaultView.setChecked(!isDisabled && overrides.isEmpty());
        }
    }
}
