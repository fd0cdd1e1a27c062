package menu;

/**
 * A hovered menu item (library internal).
 */
public interface MenuItemHandle {
}
