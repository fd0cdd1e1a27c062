package toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * androidx.core's MenuHostHelper: menuProviders is the list of menu providers asked, in order,
 * to handle a menu item click.
 */
public class MenuHostHelper {
    public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
}
