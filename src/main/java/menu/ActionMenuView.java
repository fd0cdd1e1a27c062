package menu;

import androidx.appcompat.view.menu.MenuBuilder;

import toolbar.MenuItemClickListener;

/**
 * The two listener fields of appcompat's ActionMenuView that TaxiCallbackHandler's menu callbacks
 * read: A is the menu builder callback, F the menu item click listener.
 */
public class ActionMenuView {
    public MenuBuilder.Callback A;
    public MenuItemClickListener F;
}
