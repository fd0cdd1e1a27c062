package widget.chip;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import T.b_2;

import T1.d_2;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

/**
 * Routes accessibility node requests to the host b_2. createAccessibilityNodeInfo builds node info
 * for a virtual view, findFocus returns the focused one, and performAction performs actions. Integer.MIN_VALUE means no virtual view.
 */
public final class ChipAccessibilityHelper extends AccessibilityNodeProviderCompat {
    public final b_2 host;

    public ChipAccessibilityHelper(final b_2 host) {
        super();
        this.host = host;
    }

    /* ===================================================================================== *
     *  Accessibility logic
     * ===================================================================================== */

    @Override
    public final AccessibilityNodeInfoCompat createAccessibilityNodeInfo(final int viewId) {
        // obtain hands back a copy, so the caller may recycle it without touching the host's node.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host.n(viewId).unwrap());
        return AccessibilityNodeInfoCompat.wrap(info);
    }

    @Override
    public final AccessibilityNodeInfoCompat findFocus(int action) {
        int focus;

        // FOCUS_ACCESSIBILITY reads k, and every other focus kind, such as FOCUS_INPUT, reads l.
        if (action == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY) {
            focus = host.k;
        } else {
            focus = host.l;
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
        // -1 stands for the host view itself.
        if (viewId == -1) {
            return host.i.performAccessibilityAction(action, args);
        }

        boolean handled = false;

        switch (action) {
            case AccessibilityNodeInfo.ACTION_FOCUS:
                handled = host.p(viewId);
                break;
            case AccessibilityNodeInfo.ACTION_CLEAR_FOCUS:
                handled = host.j(viewId);
                break;
            // Only takes effect when accessibility and touch exploration are both on. Focusing the
            // id already held in k returns false.
            case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                final AccessibilityManager mgr = host.h;
                final boolean enabled = mgr.isEnabled();
                if (enabled && mgr.isTouchExplorationEnabled()) {
                    final int focusedId = host.k;
                    if (focusedId != viewId) {
                        // The old id's cleared event is sent before the new id's focused event,
                        // and each change redraws the host first.
                        if (focusedId != Integer.MIN_VALUE) {
                            // This event clears the current focus.
                            host.k = Integer.MIN_VALUE;
                            host.i.invalidate();
                            host.q(
                                    focusedId,
                                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED
                            );
                        }
                        // This event sets the accessibility focus.
                        host.k = viewId;
                        host.i.invalidate();
                        host.q(
                                viewId,
                                AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
                        );
                        handled = true;
                    }
                }
                break;
            case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                // Only the id stored in k can be cleared, and any other id returns false.
                if (host.k == viewId) {
                    // This event clears the current focus.
                    host.k = Integer.MIN_VALUE;
                    host.i.invalidate();
                    host.q(
                            viewId,
                            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED
                    );
                    handled = true;
                }
                break;
            default:
                // Virtual view 0 is the chip itself, virtual view 1 its close icon.
                d_2 chipHelper = (d_2) host;
                // Only clicks are handled here. Other actions return false, as do clicks on ids
                // other than 0 and 1.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    Chip chip = chipHelper.q;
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
