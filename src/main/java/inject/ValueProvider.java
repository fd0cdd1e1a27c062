package inject;

/**
 * Supplies a value (an injection provider).
 */
public interface ValueProvider {

    Object get();
}
