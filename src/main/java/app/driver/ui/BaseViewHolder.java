package app.driver.ui;

import android.view.View;

import recycler.ItemViewHolder;

public abstract class BaseViewHolder extends ItemViewHolder {

    public abstract void bindData();

    /**
     * The position is ignored, and every bind goes through bindData.
     */
    public void bindPosition(final int position) {
        bindData();
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
