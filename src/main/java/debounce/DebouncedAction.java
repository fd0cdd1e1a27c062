package debounce;

/**
 * Work run once after a burst of requests (library internal).
 */
public abstract class DebouncedAction {

    public boolean pending;

    public abstract void flush();
}
