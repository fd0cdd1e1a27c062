package listeners;

/**
 * Holds the object a listener reports to (library internal).
 */
public class ListenerHolder {

    public Object target;
}
