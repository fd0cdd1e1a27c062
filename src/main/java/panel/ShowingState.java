package panel;

/**
 * Tells whether a popup is showing.
 */
public interface ShowingState {

    boolean isActive();
}
