package toolbar;

/**
 * Listener an ActionMenuView hands its item clicks to (appcompat's
 * ActionMenuView.OnMenuItemClickListener); the Toolbar installs one.
 */
public interface MenuItemClickListener {
}
