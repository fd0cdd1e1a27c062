package endicon;

import android.widget.EditText;

/**
 * Library-internal end-icon delegate of a text field (material's clear-text icon): editText is the
 * field's EditText, refreshIconState() refreshes the icon after the text is cleared.
 */
public abstract class ClearTextIconDelegate {

    public EditText editText;

    public abstract void refreshIconState();
}
