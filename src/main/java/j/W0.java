package j;

import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.Toolbar;

/** The toolbar wrapper of an action bar: a the toolbar, b its display options, f the up icon,
 * g whether a title was set, h the title, i the subtitle. */
public class W0 {
    public Toolbar a;
    public int b;
    public Drawable f;
    public boolean g;
    public CharSequence h;
    public CharSequence i;
    /** The description of the home (up) button. */
    public CharSequence j;
    /** The toolbar's own navigation icon, used when no up icon is given. */
    public Drawable o;

    public W0(Toolbar toolbar, int displayOptions) {
        this.a = toolbar;
        this.b = displayOptions;
        this.o = toolbar != null ? toolbar.getNavigationIcon() : null;
    }

    /** Gives the navigation button the home description while the up arrow shows (option bit 4). */
    public void b() {
        if ((this.b & 4) != 0) {
            this.a.setNavigationContentDescription(this.j);
        }
    }
}
