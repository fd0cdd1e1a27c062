package app.widget;

import android.view.Gravity;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.DrawerLayoutAccess;

import drawer.DrawerDragCallback;

/**
 * Posted task of a drawer drag callback (kind 11, target the DrawerDragCallback): after an edge
 * touch, slides the closed drawer of that edge in by the edge size so it peeks onto the screen.
 */
public final class PeekRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PeekRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        DrawerDragCallback callback = (DrawerDragCallback) this.target;
        DrawerLayout drawerLayout = callback.drawerLayout;
        ViewDragHelper dragHelper = callback.dragHelper;
        int peekDistance = dragHelper.getEdgeSize();
        boolean leftEdge = callback.gravity == Gravity.LEFT;
        View toCapture = DrawerLayoutAccess.findDrawerWithGravity(drawerLayout, leftEdge ? Gravity.LEFT : Gravity.RIGHT);
        int childLeft = leftEdge
                ? (toCapture != null ? -toCapture.getWidth() : 0) + peekDistance
                : drawerLayout.getWidth() - peekDistance;
        // Only a drawer still further out than the peek position, and not locked, is moved.
        if (toCapture != null
                && (leftEdge ? toCapture.getLeft() < childLeft : toCapture.getLeft() > childLeft)
                && drawerLayout.getDrawerLockMode(toCapture) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            DrawerLayoutAccess.setPeeking(toCapture, true);
            dragHelper.smoothSlideViewTo(toCapture, childLeft, toCapture.getTop());
            drawerLayout.invalidate();
        }
    }
}
