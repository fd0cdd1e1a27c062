package app.dialogs;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import l0.B_2;
import l0.E_2;
import l0.Q_2;
import l0.V_2;

public final class DividerItemDecoration extends B_2 {
    public final Drawable divider;
    public int orientation;

    public DividerItemDecoration(Drawable drawable) {
        this.divider = drawable;
    }

    /**
     * Runs for each item. It also stores the orientation that d draws with, so d sees 0 until this
     * has run once.
     */
    @Override // l0.B_2
    public final void c(Rect rect, View view, RecyclerView recyclerView, Q_2 state) {
        super.c(rect, view, recyclerView, state);
        V_2 viewHolder = RecyclerView.K(view);
        int position = -1;
        if (viewHolder != null) {
            RecyclerView owner = viewHolder.r;
            if (owner != null) {
                position = owner.H(viewHolder);
            }
        }
        // no divider space before the first item
        if (position == 0) {
            return;
        }
        // The cast throws if the RecyclerView uses a layout manager other than
        // LinearLayoutManager.
        int i = ((LinearLayoutManager) recyclerView.getLayoutManager()).p;
        this.orientation = i;
        Drawable drawable = this.divider;
        // Space is reserved before every item but the first. For example, a divider 2 px wide sets
        // rect.left = 2. Values other than 0 and 1 reserve nothing.
        if (i == 0) {
            rect.left = drawable.getIntrinsicWidth();
        } else if (i == 1) {
            rect.top = drawable.getIntrinsicHeight();
        }
    }

    @Override // l0.B_2
    public final void d(Canvas canvas, RecyclerView recyclerView) {
        int i = this.orientation;
        Drawable drawable = this.divider;
        if (i == 0) {
            int paddingTop = recyclerView.getPaddingTop();
            int height = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            int childCount = recyclerView.getChildCount();
            // The loop stops before the last attached child, so zero or one child draws nothing.
            // Example: right 100 plus margin 8 with a divider width of 2 gives bounds 108 to 110.
            for (int i2 = 0; i2 < childCount - 1; i2++) {
                View childAt = recyclerView.getChildAt(i2);
                E_2 layoutParams = (E_2) childAt.getLayoutParams();
                int right = childAt.getRight() + layoutParams.rightMargin;
                drawable.setBounds(right, paddingTop, drawable.getIntrinsicWidth() + right, height);
                drawable.draw(canvas);
            }
            return;
        }
        if (i == 1) {
            int paddingLeft = recyclerView.getPaddingLeft();
            int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
            int childCount2 = recyclerView.getChildCount();
            for (int i3 = 0; i3 < childCount2 - 1; i3++) {
                View childAt2 = recyclerView.getChildAt(i3);
                E_2 layoutParams2 = (E_2) childAt2.getLayoutParams();
                int bottom = childAt2.getBottom() + layoutParams2.bottomMargin;
                drawable.setBounds(paddingLeft, bottom, width, drawable.getIntrinsicHeight() + bottom);
                drawable.draw(canvas);
            }
        }
    }
}
