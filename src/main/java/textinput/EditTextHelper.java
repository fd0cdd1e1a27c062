package textinput;

import android.widget.EditText;

/**
 * Input support bound to one EditText (library internal).
 */
public final class EditTextHelper {

    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
