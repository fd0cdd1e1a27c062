package menu;

/**
 * Runs after a hover delay: closes the menu shown after the hovered one (library internal).
 */
public final class HoverSubmenuRunnable implements Runnable {

    public final Object owner;

    public final MenuEntry nextEntry;

    public final MenuItemHandle item;

    public final MenuModel menu;

    public HoverSubmenuRunnable(Object owner, MenuEntry nextEntry, MenuItemHandle item, MenuModel menu) {
        this.owner = owner;
        this.nextEntry = nextEntry;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextEntry != null) {
            nextEntry.menu.close(false);
        }
    }
}
