package endicon;

import android.widget.AutoCompleteTextView;

/**
 * Dropdown end icon of a text field (library internal).
 */
public abstract class DropdownIconDelegate {

    public AutoCompleteTextView autoCompleteView;

    public boolean dropdownShown;

    public abstract void setIconChecked(boolean checked);
}
