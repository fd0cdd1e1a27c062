package app.driver.session;

/**
 * Vehicle id and plate pair with public fields. Either may be null, and nothing here checks for
 * duplicate ids.
 */
public final class PreferenceEntry {

    public String id;

    public String plate;
}
