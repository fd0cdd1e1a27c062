package widget.chip;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Touch-exploration helper of a view drawn with virtual children, as ExploreByTouchHelper: the
 * accessibility manager, the host view, the virtual view holding accessibility focus and the one
 * holding keyboard focus (Integer.MIN_VALUE for none).
 */
public class TouchExplorationHelper {
    public final AccessibilityManager accessibilityManager;
    public final View host;
    public int accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
    public int keyboardFocusedVirtualViewId = Integer.MIN_VALUE;

    public TouchExplorationHelper(View host) {
        this.host = host;
        this.accessibilityManager = (AccessibilityManager) host.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** A new node for the virtual view, sourced from the host, with its focus states. */
    public AccessibilityNodeInfoCompat obtainAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.obtain();
        node.setSource(this.host, virtualViewId);
        node.setParent(this.host);
        node.setPackageName(this.host.getContext().getPackageName());
        node.setAccessibilityFocused(this.accessibilityFocusedVirtualViewId == virtualViewId);
        node.setFocused(this.keyboardFocusedVirtualViewId == virtualViewId);
        return node;
    }

    /** Gives keyboard focus to the virtual view; false when it already has it. */
    public boolean requestKeyboardFocusForVirtualView(int virtualViewId) {
        if (this.keyboardFocusedVirtualViewId == virtualViewId) {
            return false;
        }
        if (this.keyboardFocusedVirtualViewId != Integer.MIN_VALUE) {
            clearKeyboardFocusForVirtualView(this.keyboardFocusedVirtualViewId);
        }
        this.keyboardFocusedVirtualViewId = virtualViewId;
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /** Takes keyboard focus from the virtual view; false when it did not have it. */
    public boolean clearKeyboardFocusForVirtualView(int virtualViewId) {
        if (this.keyboardFocusedVirtualViewId != virtualViewId) {
            return false;
        }
        this.keyboardFocusedVirtualViewId = Integer.MIN_VALUE;
        return true;
    }

    /** Sends an accessibility event of the given type for the virtual view through the host's parent. */
    public boolean sendEventForVirtualView(int virtualViewId, int eventType) {
        ViewParent parent = this.host.getParent();
        if (parent == null || !this.accessibilityManager.isEnabled()) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(this.host, virtualViewId);
        event.setPackageName(this.host.getContext().getPackageName());
        return parent.requestSendAccessibilityEvent(this.host, event);
    }
}
