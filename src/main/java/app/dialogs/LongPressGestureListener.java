/*
 * Gesture callbacks for the GestureDetector that RecyclerItemTouchListener feeds. onSingleTapUp
 * decides what that detector reports as a tap. onLongPress looks up the child under the press and
 * returns early when there is none or no listener was given.
 */
package app.dialogs;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerView recyclerView;
    public final OnItemClickListener listener;

    public LongPressGestureListener(RecyclerView recyclerView, OnItemClickListener onItemClickListener) {
        this.recyclerView = recyclerView;
        this.listener = onItemClickListener;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        // The event is the one delivered to the RecyclerView, so its coordinates are already
        // relative to it.
        View child = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (child == null || this.listener == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = this.recyclerView.getChildViewHolder(child);
        if (viewHolder != null) {
            viewHolder.getAbsoluteAdapterPosition();
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
