package ui.adapter;

import android.view.View;
import android.widget.TextView;

import l0.V_2;

/**
 * Holds six text views that CursorRecyclerAdapter.f looks up and assigns after construction.
 */
public final class ItemViewHolder extends V_2 {
    public TextView title;
    public TextView amount;
    public TextView detailOne;
    public TextView detailTwo;
    public TextView detailThree;
    public TextView detailFour;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
