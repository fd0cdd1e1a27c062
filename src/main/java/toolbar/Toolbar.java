package toolbar;

/**
 * The part of appcompat's Toolbar that its menu item click listener reads: menuHostHelper is the
 * menu host helper holding the registered menu providers.
 */
public class Toolbar {
    public final MenuHostHelper menuHostHelper = new MenuHostHelper();
}
