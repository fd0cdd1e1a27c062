/*
 * Binds the plate TextView and the row's LinearLayout by id from source into the holder, and each
 * lookup fails if the view is missing or of another type. unbind clears both and throws
 * IllegalStateException if the bindings were already cleared.
 */
package pelnevio.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class PlateAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PlateAdapter$ViewHolder target;

    public PlateAdapter$ViewHolder_ViewBinding(PlateAdapter$ViewHolder target, View source) {
        this.target = target;
        target.cnewsPlate = Utils.findRequiredViewAsType(source, 2131362052, "field 'cnewsPlate'", TextView.class);
        target.cnewsMain = Utils.findRequiredViewAsType(source, 2131362339, "field 'cnewsMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PlateAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.cnewsPlate = null;
        target.cnewsMain = null;
    }
}
