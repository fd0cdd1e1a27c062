package menu;

import android.os.Handler;

import java.util.List;

/**
 * Cascading menu popup state (library internal): the shown menus and the hover handler.
 */
public class CascadingPopup {

    public Handler handler;

    public List shownMenus;
}
