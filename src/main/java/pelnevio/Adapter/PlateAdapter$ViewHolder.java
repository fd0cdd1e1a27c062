/*
 * Fills a vehicle row with the plate of the VehicleItem at the bound position. bindData blanks the
 * plate first, so a recycled row shows nothing when plate is null.
 */
package pelnevio.Adapter;

import ui.adapter.ModeAdapter;

import app.driver.session.VehicleItem;

import app.driver.ui.BaseViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PlateAdapter$ViewHolder extends BaseViewHolder {
    public final ModeAdapter adapter;

    @BindView(2131362339)
    LinearLayout cnewsMain;

    @BindView(2131362052)
    TextView cnewsPlate;

    public PlateAdapter$ViewHolder(ModeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Both annotated views are looked up from itemView here, before any bind call uses them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bindData() {
        this.cnewsPlate.setText("");
    }

    @Override
    public final void bindPosition(int position) {
        bindData();
        // items must hold a VehicleItem at every position bound here, or the cast throws.
        VehicleItem item = (VehicleItem) this.adapter.items.get(position);
        if (item.plate != null) {
            this.cnewsPlate.setText(item.plate);
        }
    }
}
