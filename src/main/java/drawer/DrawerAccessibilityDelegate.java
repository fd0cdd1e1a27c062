package drawer;

import app.accessibility.NodeActions;
import app.accessibility.NodeInfoCompat;
import app.support.AccessibilityDelegateBase;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Accessibility delegate for a DrawerLayout host. It reports the host under the DrawerLayout class
 * name and strips focus from the host node.
 */
public final class DrawerAccessibilityDelegate extends AccessibilityDelegateBase {
	/**
	 * Scratch rect reused on every node fill, so copying bounds allocates nothing.
	 */
	public final Rect tempRect = new Rect();

	public final DrawerLayout drawerLayout;

	public DrawerAccessibilityDelegate(final DrawerLayout drawerLayout) {
		this.drawerLayout = drawerLayout;
	}

	@Override
	public boolean onRequestSendAccessibilityEvent(final ViewGroup host, final View child, final AccessibilityEvent event) {
		// When the platform cannot hide descendants, events from children excluded by
		// includeChildForAccessibility are dropped here instead of forwarded.
		if (!DrawerLayout.CAN_HIDE_DESCENDANTS && !DrawerLayout.includeChildForAccessibility(child)) {
			return false;
		}
		return this.originalDelegate.onRequestSendAccessibilityEvent(host, child, event);
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(final View host, final NodeInfoCompat info) {
		final AccessibilityNodeInfo nodeInfo = info.nodeInfo;
		if (DrawerLayout.CAN_HIDE_DESCENDANTS) {
			this.originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
		} else {
			// The platform delegate fills a copy. Only the fields below are copied back, and the
			// child list is rebuilt by filtering instead of taken from the copy.
			final AccessibilityNodeInfo superNode = AccessibilityNodeInfo.obtain(nodeInfo);
			this.originalDelegate.onInitializeAccessibilityNodeInfo(host, superNode);

			// The node refers to the host itself, not to a virtual descendant
			info.virtualDescendantId = -1;
			nodeInfo.setSource(host);
			final ViewParent parent = host.getParentForAccessibility();
			if (parent instanceof View) {
				info.parentVirtualDescendantId = -1;
				nodeInfo.setParent((View) parent);
			}

			final Rect rect = this.tempRect;

			// Copy the state filled in by the platform delegate
			superNode.getBoundsInScreen(rect);
			nodeInfo.setBoundsInScreen(rect);
			nodeInfo.setVisibleToUser(superNode.isVisibleToUser());
			nodeInfo.setPackageName(superNode.getPackageName());
			info.setClassName(superNode.getClassName());
			nodeInfo.setContentDescription(superNode.getContentDescription());
			nodeInfo.setEnabled(superNode.isEnabled());
			nodeInfo.setFocused(superNode.isFocused());
			nodeInfo.setAccessibilityFocused(superNode.isAccessibilityFocused());
			nodeInfo.setSelected(superNode.isSelected());
			info.addAction(superNode.getActions());

			// The host is cast to ViewGroup. Only children that pass includeChildForAccessibility
			// become node children, so excluded content stays out of the tree.
			final int childCount = ((ViewGroup) host).getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View childView = ((ViewGroup) host).getChildAt(i);
				if (DrawerLayout.includeChildForAccessibility(childView)) {
					nodeInfo.addChild(childView);
				}
			}
		}
		// This runs after both branches, so these overrides win over anything the platform
		// delegate set.
		info.setClassName("androidx.drawerlayout.widget.DrawerLayout");
		nodeInfo.setFocusable(false);
		nodeInfo.setFocused(false);
		nodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeActions.ACTION_FOCUS.action);
		nodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeActions.ACTION_CLEAR_FOCUS.action);
	}

	@Override
	public void onInitializeAccessibilityEvent(final View host, final AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);
		event.setClassName("androidx.drawerlayout.widget.DrawerLayout");
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(final View host, final AccessibilityEvent event) {
		// Window state changes are consumed here and never reach the platform delegate. Returning
		// true reports the event as handled.
		if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
			event.getText();
			final View visibleDrawer = this.drawerLayout.findVisibleDrawer();
			if (visibleDrawer != null) {
				final int gravity = this.drawerLayout.getDrawerViewAbsoluteGravity(visibleDrawer);
				Gravity.getAbsoluteGravity(gravity, this.drawerLayout.getLayoutDirection());
			}
			return true;
		}

		return this.originalDelegate.dispatchPopulateAccessibilityEvent(host, event);
	}
}
