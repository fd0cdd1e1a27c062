package menu;

/**
 * A shown menu of a cascading popup (library internal).
 */
public class MenuEntry {

    public MenuModel menu;
}
