package debounce;

/**
 * Posted handle of a debounced action (library internal).
 */
public class DebounceHandle {

    public DebouncedAction action;
}
