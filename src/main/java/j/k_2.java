package j;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * The action menu presenter seen by its popup callback: h the presenter's own menu, j the callback
 * it reports menu opening and closing to.
 */
public class k_2 {
    public MenuBuilder h;
    public MenuPresenter.Callback j;
}
