package app.dialogs;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import l0.G_2;
import l0.V_2;

public final class RecyclerItemTouchListener implements G_2 {
    public final OnItemClickListener clickListener;
    public final GestureDetector gestureDetector;

    public RecyclerItemTouchListener(Context context, RecyclerView recyclerView, OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
        this.gestureDetector = new GestureDetector(context, new LongPressGestureListener(recyclerView, onItemClickListener));
    }

    @Override // l0.G_2
    public final boolean a(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.B(motionEvent.getX(), motionEvent.getY());
        // Because of the short-circuit order, the detector only receives events that land on a
        // child while a listener is set. A gesture that starts between items is never seen by it.
        boolean tapped = child != null && this.clickListener != null && this.gestureDetector.onTouchEvent(motionEvent);
        if (tapped) {
            V_2 viewHolder = RecyclerView.K(child);
            // -1 when the item is not attached to a RecyclerView
            int position = -1;
            if (viewHolder != null) {
                RecyclerView owner = viewHolder.r;
                if (owner != null) {
                    position = owner.H(viewHolder);
                }
            }
            this.clickListener.onItemClick(position);
        }
        // Always false, whether or not a click was reported.
        return false;
    }

    @Override // l0.G_2
    public final void b(MotionEvent motionEvent) {
    }
}
