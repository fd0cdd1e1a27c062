package menu;

import androidx.appcompat.view.menu.MenuBuilder;

import toolbar.MenuItemClickListener;

/**
 * The two listener fields of appcompat's ActionMenuView that TaxiCallbackHandler's menu callbacks
 * read: menuBuilderCallback and onMenuItemClickListener.
 */
public class ActionMenuView {
    public MenuBuilder.Callback menuBuilderCallback;
    public MenuItemClickListener onMenuItemClickListener;
}
