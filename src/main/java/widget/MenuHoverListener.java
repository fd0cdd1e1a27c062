package widget;

import menu.MenuItemHandle;
import menu.MenuModel;

/**
 * Told when the pointer enters a menu item (MenuItemHoverListener).
 */
public interface MenuHoverListener {

    void scheduleMenuItem(MenuModel menu, MenuItemHandle item);
}
