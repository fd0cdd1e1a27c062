package T;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Touch-exploration helper of a view drawn with virtual children, as ExploreByTouchHelper: h the
 * accessibility manager, i the host view, k the virtual view holding accessibility focus and l the
 * one holding keyboard focus (Integer.MIN_VALUE for none).
 */
public class b_2 {
    public final AccessibilityManager h;
    public final View i;
    public int k = Integer.MIN_VALUE;
    public int l = Integer.MIN_VALUE;

    public b_2(View host) {
        this.i = host;
        this.h = (AccessibilityManager) host.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** A new node for the virtual view, sourced from the host, with its focus states. */
    public AccessibilityNodeInfoCompat n(int virtualViewId) {
        AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.obtain();
        node.setSource(this.i, virtualViewId);
        node.setParent(this.i);
        node.setPackageName(this.i.getContext().getPackageName());
        node.setAccessibilityFocused(this.k == virtualViewId);
        node.setFocused(this.l == virtualViewId);
        return node;
    }

    /** Gives keyboard focus to the virtual view; false when it already has it. */
    public boolean p(int virtualViewId) {
        if (this.l == virtualViewId) {
            return false;
        }
        if (this.l != Integer.MIN_VALUE) {
            j(this.l);
        }
        this.l = virtualViewId;
        q(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /** Takes keyboard focus from the virtual view; false when it did not have it. */
    public boolean j(int virtualViewId) {
        if (this.l != virtualViewId) {
            return false;
        }
        this.l = Integer.MIN_VALUE;
        return true;
    }

    /** Sends an accessibility event of the given type for the virtual view through the host's parent. */
    public boolean q(int virtualViewId, int eventType) {
        ViewParent parent = this.i.getParent();
        if (parent == null || !this.h.isEnabled()) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(this.i, virtualViewId);
        event.setPackageName(this.i.getContext().getPackageName());
        return parent.requestSendAccessibilityEvent(this.i, event);
    }
}
