package h2;

import android.widget.EditText;

/**
 * Library-internal password-toggle end-icon delegate of a text field (material's): f is the
 * field's EditText, q() refreshes the icon after the masking changes.
 */
public abstract class v_2 {

    public EditText f;

    public abstract void q();
}
