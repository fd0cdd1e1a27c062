package h2;

import android.widget.EditText;

/**
 * Library-internal end-icon delegate of a text field (material's clear-text icon): i is the
 * field's EditText, q() refreshes the icon after the text is cleared.
 */
public abstract class d_2 {

    public EditText i;

    public abstract void q();
}
