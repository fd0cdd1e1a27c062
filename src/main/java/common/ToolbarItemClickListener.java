package common;

import toolbar.MenuItemClickListener;

/**
 * The Toolbar's own item click listener set on its ActionMenuView; target is the Toolbar.
 */
public class ToolbarItemClickListener implements MenuItemClickListener {
    public final Object target;

    public ToolbarItemClickListener(Object target) {
        this.target = target;
    }
}
