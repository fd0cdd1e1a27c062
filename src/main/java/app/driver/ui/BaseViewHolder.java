/*
 * RecyclerView view holder base whose bindPosition ignores the position and simply runs the
 * subclass's bindData.
 */
package app.driver.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public abstract void bindData();

    public void bindPosition(final int position) {
        bindData();
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
