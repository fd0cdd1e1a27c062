package endicon;

/**
 * Library-internal end-icon delegate of a text field; onIconClick() is its click action.
 */
public abstract class ClickIconDelegate {

    public abstract void onIconClick();
}
