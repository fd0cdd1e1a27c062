package delegates;

/**
 * The placeholder target a dispatcher holds until it is given its own.
 */
public final class DefaultDelegate {

    public static final DefaultDelegate INSTANCE = new DefaultDelegate();
}
