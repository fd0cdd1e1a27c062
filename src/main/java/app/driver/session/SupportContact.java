package app.driver.session;

/**
 * Support contact entry. Every field may be null, including the boxed timestamp, so unboxing it
 * can throw.
 */
public final class SupportContact {

    public String label;

    public Long timestamp;

    public String value;
}
