/*
 * Turns taps on RecyclerView items into onItemClick calls. Intercepted touch events go to a
 * GestureDetector driven by LongPressGestureListener. When that detector reports a tap over a
 * child, the child's adapter position is passed to the listener. Because interception always
 * returns false, scrolling and child click handling carry on unchanged.
 */
package app.dialogs;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    public final OnItemClickListener clickListener;
    public final GestureDetector gestureDetector;

    public RecyclerItemTouchListener(Context context, RecyclerView recyclerView, OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
        this.gestureDetector = new GestureDetector(context, new LongPressGestureListener(recyclerView, onItemClickListener));
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Thanks to short-circuiting, events over empty space, or arriving with no listener, never
        // reach the detector. A gesture that starts off an item therefore never reaches it.
        boolean tapped = child != null && this.clickListener != null && this.gestureDetector.onTouchEvent(motionEvent);
        if (tapped) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
            // -1 when the item is not attached to a RecyclerView
            int position = -1;
            if (viewHolder != null) {
                position = viewHolder.getAbsoluteAdapterPosition();
            }
            this.clickListener.onItemClick(position);
        }
        return false;
    }

    /**
     * onInterceptTouchEvent never returns true, so RecyclerView never routes events here.
     */
    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
