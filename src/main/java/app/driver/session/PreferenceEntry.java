package app.driver.session;

/**
 * Key and value pair with public fields. Either may be null, and nothing here checks for duplicate
 * keys.
 */
public final class PreferenceEntry {

    public String key;

    public String value;
}
