package widget;

import menu.MenuItemHandle;
import menu.MenuModel;

/**
 * Told when the pointer leaves a menu item (MenuItemHoverListener).
 */
public interface MenuCallback {

    void cancelMenuItem(MenuModel menu, MenuItemHandle item);
}
