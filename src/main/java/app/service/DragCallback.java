package app.service;

import android.view.View;

/**
 * The callback a view drag helper reports to, as ViewDragHelper.Callback: which child may be
 * captured, where a dragged child may go, and what happens when it moves, is released or an edge
 * is touched.
 */
public abstract class DragCallback {
    public abstract void onViewDragStateChanged(int state);

    public abstract void onViewPositionChanged(View changedView, int left, int top);

    public abstract void onViewCaptured(View capturedChild, int activePointerId);

    public abstract void onViewReleased(View releasedChild, float xVelocity, float yVelocity);

    public abstract void onEdgeTouched(int edgeFlags, int pointerId);

    public abstract boolean tryCaptureView(View child, int pointerId);

    /** Called when an edge is first touched, before any drag starts. */
    public abstract void schedulePeek();

    public abstract int clampLeft(View child, int left);

    public abstract int clampTop(View child, int top);

    public abstract int getDragRange(View child);
}
