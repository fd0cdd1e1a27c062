package widget.chip;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

/**
 * Routes accessibility node requests to the TouchExplorationHelper. createAccessibilityNodeInfo
 * builds node info for a virtual view, findFocus returns the focused one, and performAction performs
 * actions. Integer.MIN_VALUE means no virtual view.
 */
public final class ChipAccessibilityHelper extends AccessibilityNodeProviderCompat {
    public final TouchExplorationHelper touchHelper;

    public ChipAccessibilityHelper(final TouchExplorationHelper touchHelper) {
        super();
        this.touchHelper = touchHelper;
    }

    /* ===================================================================================== *
     *  Accessibility logic
     * ===================================================================================== */

    @Override
    public final AccessibilityNodeInfoCompat createAccessibilityNodeInfo(final int viewId) {
        // obtain hands back a copy, so the caller may recycle it without touching the helper's node.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(touchHelper.obtainAccessibilityNodeInfo(viewId).unwrap());
        return AccessibilityNodeInfoCompat.wrap(info);
    }

    @Override
    public final AccessibilityNodeInfoCompat findFocus(int action) {
        int focus;

        // FOCUS_ACCESSIBILITY reads the accessibility focus, and every other focus kind, such as
        // FOCUS_INPUT, the keyboard focus.
        if (action == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY) {
            focus = touchHelper.accessibilityFocusedVirtualViewId;
        } else {
            focus = touchHelper.keyboardFocusedVirtualViewId;
        }

        // Integer.MIN_VALUE marks "no focused virtual view".
        if (focus == Integer.MIN_VALUE) {
            return null;
        }

        return createAccessibilityNodeInfo(focus);
    }

    @Override
    public final boolean performAction(final int viewId,
                           final int action,
                           Bundle args) {
        // HOST_VIEW_ID stands for the host view itself.
        if (viewId == HOST_VIEW_ID) {
            return touchHelper.host.performAccessibilityAction(action, args);
        }

        boolean handled = false;

        switch (action) {
            case AccessibilityNodeInfo.ACTION_FOCUS:
                handled = touchHelper.requestKeyboardFocusForVirtualView(viewId);
                break;
            case AccessibilityNodeInfo.ACTION_CLEAR_FOCUS:
                handled = touchHelper.clearKeyboardFocusForVirtualView(viewId);
                break;
            // Only takes effect when accessibility and touch exploration are both on. Focusing the
            // id already holding accessibility focus returns false.
            case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                final AccessibilityManager mgr = touchHelper.accessibilityManager;
                final boolean enabled = mgr.isEnabled();
                if (enabled && mgr.isTouchExplorationEnabled()) {
                    final int focusedId = touchHelper.accessibilityFocusedVirtualViewId;
                    if (focusedId != viewId) {
                        // The old id's cleared event is sent before the new id's focused event,
                        // and each change redraws the host first.
                        if (focusedId != Integer.MIN_VALUE) {
                            // This event clears the current focus.
                            touchHelper.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                            touchHelper.host.invalidate();
                            touchHelper.sendEventForVirtualView(
                                    focusedId,
                                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED
                            );
                        }
                        // This event sets the accessibility focus.
                        touchHelper.accessibilityFocusedVirtualViewId = viewId;
                        touchHelper.host.invalidate();
                        touchHelper.sendEventForVirtualView(
                                viewId,
                                AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
                        );
                        handled = true;
                    }
                }
                break;
            case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                // Only the id holding accessibility focus can be cleared, and any other id returns false.
                if (touchHelper.accessibilityFocusedVirtualViewId == viewId) {
                    // This event clears the current focus.
                    touchHelper.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                    touchHelper.host.invalidate();
                    touchHelper.sendEventForVirtualView(
                            viewId,
                            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED
                    );
                    handled = true;
                }
                break;
            default:
                // Virtual view 0 is the chip itself, virtual view 1 its close icon.
                ChipTouchHelper chipHelper = (ChipTouchHelper) touchHelper;
                // Only clicks are handled here. Other actions return false, as do clicks on ids
                // other than 0 and 1.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    Chip chip = chipHelper.chip;
                    if (viewId == 0) {
                        return chip.performClick();
                    }
                    if (viewId == 1) {
                        // The close-icon click reports handled only when a listener is set.
                        return chip.performCloseIconClick();
                    }
                }
        }

        return handled;
    }
}
