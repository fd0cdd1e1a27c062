/*
 * Shapes the accessibility view of a DrawerLayout host. When DrawerLayoutAccess reports that
 * descendants cannot be hidden, events and child nodes are filtered through
 * includeChildForAccessibility, and the node is rebuilt by hand from a copy the default delegate
 * fills. In both cases the node then reports the DrawerLayout class name and has focus stripped.
 * Window-state-change events are consumed in dispatchPopulateAccessibilityEvent, while other
 * events take the default path.
 */
package drawer;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.DrawerLayoutAccess;

public final class DrawerAccessibilityDelegate extends AccessibilityDelegateCompat {
	/**
	 * Scratch rectangle shared by every call to onInitializeAccessibilityNodeInfo; its contents
	 * only mean something within a single call.
	 */
	public final Rect tempRect = new Rect();

	public final DrawerLayout drawerLayout;

	public DrawerAccessibilityDelegate(final DrawerLayout drawerLayout) {
		this.drawerLayout = drawerLayout;
	}

	@Override
	public boolean onRequestSendAccessibilityEvent(final ViewGroup host, final View child, final AccessibilityEvent event) {
		// Only when descendants can't be hidden: an event from a child that is excluded from
		// accessibility is dropped by returning false, so it never reaches the parent.
		if (!DrawerLayoutAccess.canHideDescendants() && !DrawerLayoutAccess.includeChildForAccessibility(child)) {
			return false;
		}
		return super.onRequestSendAccessibilityEvent(host, child, event);
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfoCompat info) {
		final AccessibilityNodeInfo nodeInfo = info.unwrap();
		if (DrawerLayoutAccess.canHideDescendants()) {
			super.onInitializeAccessibilityNodeInfo(host, info);
		} else {
			// The default delegate fills a copy rather than info itself, so only the fields copied
			// below and the filtered children end up on the real node.
			final AccessibilityNodeInfo superNode = AccessibilityNodeInfo.obtain(nodeInfo);
			super.onInitializeAccessibilityNodeInfo(host, AccessibilityNodeInfoCompat.wrap(superNode));

			// The node refers to the host itself, not to a virtual descendant
			info.setSource(host);
			final ViewParent parent = host.getParentForAccessibility();
			// The parent is set only when it is a View; otherwise it is left as it is.
			if (parent instanceof View) {
				info.mParentVirtualDescendantId = View.NO_ID;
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

			// The host must be a ViewGroup here. Children that fail includeChildForAccessibility
			// are left out of the node tree.
			final int childCount = ((ViewGroup) host).getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View childView = ((ViewGroup) host).getChildAt(i);
				if (DrawerLayoutAccess.includeChildForAccessibility(childView)) {
					nodeInfo.addChild(childView);
				}
			}
		}
		// These lines run in both branches, so the node is never focusable and offers neither
		// focus action.
		info.setClassName("androidx.drawerlayout.widget.DrawerLayout");
		nodeInfo.setFocusable(false);
		nodeInfo.setFocused(false);
		info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_FOCUS);
		info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLEAR_FOCUS);
	}

	@Override
	public void onInitializeAccessibilityEvent(final View host, final AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);
		event.setClassName("androidx.drawerlayout.widget.DrawerLayout");
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(final View host, final AccessibilityEvent event) {
		// A window state change returns true without calling super, so the default text population
		// is skipped for it.
		if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
			event.getText();
			final View visibleDrawer = DrawerLayoutAccess.findVisibleDrawer(this.drawerLayout);
			if (visibleDrawer != null) {
				final int gravity = DrawerLayoutAccess.getDrawerViewAbsoluteGravity(this.drawerLayout, visibleDrawer);
				Gravity.getAbsoluteGravity(gravity, this.drawerLayout.getLayoutDirection());
			}
			return true;
		}

		return super.dispatchPopulateAccessibilityEvent(host, event);
	}
}
