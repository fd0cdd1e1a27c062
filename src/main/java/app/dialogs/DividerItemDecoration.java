/*
 * Draws a Drawable divider between the items of a RecyclerView that uses a LinearLayoutManager.
 * getItemOffsets reserves a gap before every item except adapter position 0: on the left when
 * horizontal, on the top when vertical. onDraw then paints the divider after each visible child
 * except the last, stretched across the padded cross-axis extent. The orientation field, written
 * during layout and read while drawing, is the only state the two methods share.
 */
package app.dialogs;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Its intrinsic width, when horizontal, or intrinsic height, when vertical, sets both the
     * reserved gap and the drawn thickness.
     */
    public final Drawable divider;
    public int orientation;

    public DividerItemDecoration(Drawable drawable) {
        this.divider = drawable;
    }

    /**
     * Runs for each item. It also stores the orientation that onDraw draws with, so onDraw sees 0 until this
     * has run once.
     */
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        // Stays -1 when there is no view holder, and such a view still gets a gap.
        int position = -1;
        if (viewHolder != null) {
            position = viewHolder.getAbsoluteAdapterPosition();
        }
        // no divider space before the first item
        if (position == 0) {
            return;
        }
        // Any layout manager that is not a LinearLayoutManager throws ClassCastException here. The
        // orientation is recorded only when an item other than position 0 is measured.
        int orientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
        this.orientation = orientation;
        Drawable drawable = this.divider;
        if (orientation == RecyclerView.HORIZONTAL) {
            // A 2px-wide drawable, for example, pushes the item 2px to the right.
            rect.left = drawable.getIntrinsicWidth();
        } else if (orientation == RecyclerView.VERTICAL) {
            rect.top = drawable.getIntrinsicHeight();
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        int orientation = this.orientation;
        Drawable drawable = this.divider;
        if (orientation == RecyclerView.HORIZONTAL) {
            int paddingTop = recyclerView.getPaddingTop();
            int height = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            int childCount = recyclerView.getChildCount();
            // The loop skips the last visible child. The divider after child i fills the gap
            // reserved before child i+1. With 0 or 1 children nothing is drawn.
            for (int i = 0; i < childCount - 1; i++) {
                View childAt = recyclerView.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                // For example, child right 300, right margin 8 and drawable width 2 give bounds
                // from 308 to 310.
                int right = childAt.getRight() + layoutParams.rightMargin;
                drawable.setBounds(right, paddingTop, drawable.getIntrinsicWidth() + right, height);
                drawable.draw(canvas);
            }
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            int paddingLeft = recyclerView.getPaddingLeft();
            int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                View childAt = recyclerView.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                // The same rule applied vertically: the divider starts at the child's bottom plus
                // its bottom margin.
                int bottom = childAt.getBottom() + layoutParams.bottomMargin;
                drawable.setBounds(paddingLeft, bottom, width, drawable.getIntrinsicHeight() + bottom);
                drawable.draw(canvas);
            }
        }
    }
}
