package h2;

/**
 * Library-internal end-icon delegate of a text field; u() is its click action.
 */
public abstract class j_2 {

    public abstract void u();
}
