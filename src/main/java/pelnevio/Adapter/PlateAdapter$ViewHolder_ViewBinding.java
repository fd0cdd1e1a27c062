package pelnevio.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ViewBinder;

import butterknife.Unbinder;

public class PlateAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PlateAdapter$ViewHolder_ViewBinding(PlateAdapter$ViewHolder target, View source) {
        // Besides the plate text, cnewsMain is bound as a LinearLayout. The source layout must
        // hold both under these ids.
        target.cnewsPlate = (TextView) ViewBinder.findRequiredView(source, 2131362052, "field 'cnewsPlate'", TextView.class);
        target.cnewsMain = (LinearLayout) ViewBinder.findRequiredView(source, 2131362339, "field 'cnewsMain'", LinearLayout.class);
    }
}
