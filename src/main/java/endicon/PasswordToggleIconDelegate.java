package endicon;

import android.widget.EditText;

/**
 * Library-internal password-toggle end-icon delegate of a text field (material's): editText is the
 * field's EditText, refreshIconState() refreshes the icon after the masking changes.
 */
public abstract class PasswordToggleIconDelegate {

    public EditText editText;

    public abstract void refreshIconState();
}
