package ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds six text views that CursorRecyclerAdapter.onCreateViewHolder looks up and assigns after
 * construction.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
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
