package sheet;

/**
 * Settles a side sheet to its target state (library internal).
 */
public abstract class SettleTracker {

    public boolean posted;

    public Object behavior;

    public int targetState;

    public abstract void settleTo(int state);
}
