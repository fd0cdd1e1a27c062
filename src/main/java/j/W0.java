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

    public W0(Toolbar toolbar, int displayOptions) {
        this.a = toolbar;
        this.b = displayOptions;
    }
}
