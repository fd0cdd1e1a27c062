package menu;

/**
 * A menu shown in a cascading popup (library internal).
 */
public interface MenuModel {

    void close(boolean allMenus);
}
