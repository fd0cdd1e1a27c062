package work;

/**
 * A result that is completed later (library internal).
 */
public class PendingResult {

    public volatile Object value;
}
