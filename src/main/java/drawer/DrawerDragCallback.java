/*
 * Drag callback for one side of a DrawerLayout, working with the ViewDragHelper held in
 * dragHelper, which must be assigned before any drag events arrive. A drawer is captured only if
 * it is an unlocked drawer view on this callback's gravity, whether by a direct touch or by an
 * edge touch, and capturing it closes the drawer on the opposite side. While it is dragged, the
 * horizontal position is clamped to the drawer's width and turned into an open fraction for
 * DrawerLayoutAccess. On release, the drawer settles fully open or fully closed based on its
 * velocity and visible fraction.
 */
package drawer;

import android.view.Gravity;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.DrawerLayoutAccess;

import app.service.DragCallback;
import app.widget.PeekRunnable;

public final class DrawerDragCallback extends DragCallback {
    public final PeekRunnable peekRunnable;

    public final DrawerLayout drawerLayout;
    /**
     * The constructor does not set this; onViewDragStateChanged, onViewReleased and onEdgeTouched
     * all dereference it.
     */
    public ViewDragHelper dragHelper;

    /**
     * The side this callback serves, compared against each drawer's absolute gravity in
     * tryCaptureView.
     */
    public final int gravity;

    public DrawerDragCallback(final DrawerLayout drawerLayout, final int gravity) {
        this.drawerLayout = drawerLayout;
        this.peekRunnable = new PeekRunnable(11, this);
        this.gravity = gravity;
    }

    @Override
    public void onViewDragStateChanged(final int state) {
        DrawerLayoutAccess.updateDrawerState(this.drawerLayout, this.dragHelper.getCapturedView(), state);
    }

    @Override
    public void onViewPositionChanged(final View changedView, final int left, final int top) {
        final float childWidth = changedView.getWidth();
        final DrawerLayout drawerLayout = this.drawerLayout;
        // Open fraction. A left drawer uses (width + left) / width: width 300 and left -150 give
        // 0.5. A right drawer uses (parent width - left) / width: parent 1080 and left 780 give
        // 1.0.
        final float offset = (DrawerLayoutAccess.checkDrawerViewAbsoluteGravity(drawerLayout, changedView, Gravity.LEFT) ? (childWidth + left) : (drawerLayout.getWidth() - left)) / childWidth;
        DrawerLayoutAccess.setDrawerViewOffset(this.drawerLayout, changedView, offset);
        // A fully closed drawer (offset 0) is hidden, not just moved off-screen.
        changedView.setVisibility(offset == 0 ? View.INVISIBLE : View.VISIBLE);
        this.drawerLayout.invalidate();
    }

    @Override
    public void onViewCaptured(final View capturedChild, final int activePointerId) {
        DrawerLayoutAccess.setPeeking(capturedChild, false);

        // Any gravity other than LEFT leads to closing the LEFT drawer, so only the opposite side
        // is closed.
        final int childGravity = (this.gravity == Gravity.LEFT) ? Gravity.RIGHT : Gravity.LEFT;
        final View toClose = DrawerLayoutAccess.findDrawerWithGravity(this.drawerLayout, childGravity);
        if (toClose != null) {
            this.drawerLayout.closeDrawer(toClose);
        }
    }

    @Override
    public void onViewReleased(final View releasedChild, final float xVelocity, final float yVelocity) {
        final DrawerLayout drawerLayout = this.drawerLayout;
        final float onScreen = DrawerLayoutAccess.onScreen(releasedChild);
        int left;
        final int childWidth = releasedChild.getWidth();
        if (DrawerLayoutAccess.checkDrawerViewAbsoluteGravity(drawerLayout, releasedChild, Gravity.LEFT)) {
            // A left drawer opens (left 0) on a rightward fling, or on zero velocity when more
            // than half of it shows; otherwise it closes to -width. Any leftward velocity closes
            // it, even when it is mostly open.
            left = (xVelocity > 0 || (xVelocity == 0 && onScreen > 0.5f)) ? 0 : -childWidth;
        } else {
            final int width = drawerLayout.getWidth();
            // Mirror rule for a right drawer: a leftward fling, or a still release with more than
            // half showing, opens it at parent width - width; otherwise it is parked at parent
            // width.
            left = (xVelocity < 0 || (xVelocity == 0 && onScreen > 0.5f))
                    ? (width - childWidth) : width;
        }
        // The current top is kept, so settling is horizontal only; the invalidate below redraws
        // the parent.
        this.dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
        this.drawerLayout.invalidate();
    }

    @Override
    public void onEdgeTouched(final int edgeFlags, final int pointerId) {
        final DrawerLayout drawerLayout = this.drawerLayout;
        // The EDGE_LEFT bit of the edge flags marks the left edge
        final int peekingEdge = (edgeFlags & ViewDragHelper.EDGE_LEFT) == ViewDragHelper.EDGE_LEFT
                ? Gravity.LEFT : Gravity.RIGHT;
        final View toCapture = DrawerLayoutAccess.findDrawerWithGravity(drawerLayout, peekingEdge);
        // Edge capture needs an unlocked drawer, the same condition tryCaptureView checks.
        if (toCapture != null && drawerLayout.getDrawerLockMode(toCapture) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            this.dragHelper.captureChildView(toCapture, pointerId);
        }
    }

    @Override
    public boolean tryCaptureView(final View child, final int pointerId) {
        final DrawerLayout drawerLayout = this.drawerLayout;
        return (DrawerLayoutAccess.isDrawerView(drawerLayout, child) && DrawerLayoutAccess.checkDrawerViewAbsoluteGravity(drawerLayout, child, this.gravity) && drawerLayout.getDrawerLockMode(child) == DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void schedulePeek() {
        // The peek task runs after 160 ms on the DrawerLayout's message queue.
        this.drawerLayout.postDelayed(this.peekRunnable, 160L);
    }

    @Override
    public int clampLeft(final View child, final int left) {
        final DrawerLayout drawerLayout = this.drawerLayout;
        final int min;
        final int max;
        if (DrawerLayoutAccess.checkDrawerViewAbsoluteGravity(drawerLayout, child, Gravity.LEFT)) {
            min = -child.getWidth();
            max = 0;
        } else {
            min = drawerLayout.getWidth() - child.getWidth();
            max = drawerLayout.getWidth();
        }
        // Clamps into [min, max]: for a left drawer of width 300, left 50 becomes 0 and left -400
        // becomes -300.
        return Math.max(min, Math.min(left, max));
    }

    @Override
    public int clampTop(final View child, final int top) {
        // Returning the current top pins the drawer vertically.
        return child.getTop();
    }

    @Override public int getDragRange(final View child) {
        // Non-drawer children report a range of 0; drawers report their width, which matches the
        // span clampLeft allows.
        return DrawerLayoutAccess.isDrawerView(this.drawerLayout, child) ? child.getWidth() : 0;
    }
}
