package appbar;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * The action menu presenter seen by its popup callback: menu the presenter's own menu, callback the
 * callback it reports menu opening and closing to.
 */
public class ActionMenuPresenter {
    public MenuBuilder menu;
    public MenuPresenter.Callback callback;
}
