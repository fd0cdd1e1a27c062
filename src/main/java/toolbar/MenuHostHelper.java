package toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * androidx.core's MenuHostHelper: h is the list of menu providers asked, in order, to handle a
 * menu item click.
 */
public class MenuHostHelper {
    public final CopyOnWriteArrayList h = new CopyOnWriteArrayList();
}
