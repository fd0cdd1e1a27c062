package common;

import toolbar.MenuItemClickListener;

/**
 * The Toolbar's own item click listener set on its ActionMenuView; target is the Toolbar.
 */
public class MultiCallback implements MenuItemClickListener {
    public final Object target;

    public MultiCallback(Object target) {
        this.target = target;
    }
}
