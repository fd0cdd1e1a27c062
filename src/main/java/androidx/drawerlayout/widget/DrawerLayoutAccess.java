package androidx.drawerlayout.widget;

import android.view.View;

/**
 * Opens DrawerLayout's package-private members to the drawer/ classes, which are copies of
 * DrawerLayout's own accessibility delegate and drag callback living outside its package.
 */
public final class DrawerLayoutAccess {
    private DrawerLayoutAccess() {
    }

    /** Whether the platform can hide a subtree from accessibility. */
    public static boolean canHideDescendants() {
        return DrawerLayout.CAN_HIDE_DESCENDANTS;
    }

    public static boolean includeChildForAccessibility(View child) {
        return DrawerLayout.includeChildForAccessibility(child);
    }

    public static boolean isDrawerView(DrawerLayout layout, View child) {
        return layout.isDrawerView(child);
    }

    public static View findVisibleDrawer(DrawerLayout layout) {
        return layout.findVisibleDrawer();
    }

    public static View findDrawerWithGravity(DrawerLayout layout, int gravity) {
        return layout.findDrawerWithGravity(gravity);
    }

    public static int getDrawerViewAbsoluteGravity(DrawerLayout layout, View drawer) {
        return layout.getDrawerViewAbsoluteGravity(drawer);
    }

    public static boolean checkDrawerViewAbsoluteGravity(DrawerLayout layout, View drawer, int gravity) {
        return layout.checkDrawerViewAbsoluteGravity(drawer, gravity);
    }

    public static void setDrawerViewOffset(DrawerLayout layout, View drawer, float offset) {
        layout.setDrawerViewOffset(drawer, offset);
    }

    public static void updateDrawerState(DrawerLayout layout, View activeDrawer, int state) {
        layout.updateDrawerState(state, activeDrawer);
    }

    /** The fraction of the drawer shown on screen, from its layout params. */
    public static float onScreen(View drawer) {
        return ((DrawerLayout.LayoutParams) drawer.getLayoutParams()).onScreen;
    }

    public static void setPeeking(View drawer, boolean peeking) {
        ((DrawerLayout.LayoutParams) drawer.getLayoutParams()).isPeeking = peeking;
    }
}
