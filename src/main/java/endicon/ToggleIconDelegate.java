package endicon;

/**
 * End icon of a text field that can be made active (library internal).
 */
public interface ToggleIconDelegate {

    void setIconActive(boolean active);
}
