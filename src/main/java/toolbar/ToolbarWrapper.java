package toolbar;

import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.Toolbar;

/** The toolbar wrapper of an action bar: the toolbar, its display options, the up icon, whether a
 * title was set, the title and the subtitle. */
public class ToolbarWrapper {
    public Toolbar toolbar;
    public int displayOptions;
    public Drawable navIcon;
    public boolean titleSet;
    public CharSequence title;
    public CharSequence subtitle;
    /** The description of the home (up) button. */
    public CharSequence homeDescription;
    /** The toolbar's own navigation icon, used when no up icon is given. */
    public Drawable defaultNavigationIcon;

    public ToolbarWrapper(Toolbar toolbar, int displayOptions) {
        this.toolbar = toolbar;
        this.displayOptions = displayOptions;
        this.defaultNavigationIcon = toolbar != null ? toolbar.getNavigationIcon() : null;
    }

    /** Gives the navigation button the home description while the up arrow shows (option bit 4). */
    public void updateHomeAccessibility() {
        if ((this.displayOptions & 4) != 0) {
            this.toolbar.setNavigationContentDescription(this.homeDescription);
        }
    }
}
