package app.driver.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import pelnevio.driver.Login;

/**
 * Action 0 watches the identification field; any other value watches the password field. Only
 * onTextChanged does anything.
 */
public final class LoginTextWatcher implements TextWatcher {
    public final int action;
    public final Login login;

    public LoginTextWatcher(Login login, int i) {
        this.action = i;
        this.login = login;
    }

    private final void afterIdentificationChanged(Editable editable) {}

    private final void afterPasswordChanged(Editable editable) {}

    private final void beforeIdentificationChanged(int i, int i2, int i3, CharSequence charSequence) {}

    private final void beforePasswordChanged(int i, int i2, int i3, CharSequence charSequence) {}

    /**
     * Does nothing for every action.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        switch (action) {
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (action) {
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (action) {
            case 0:
                Login login = this.login;
                // Any edit in either field hides the title.
                login.txtTitulo.setVisibility(8);
                // Focus jumps to the password once the field holds 10 characters, whether typed
                // one at a time or pasted.
                if (charSequence.length() == 10) {
                    login.txtpassword.requestFocus();
                    ((InputMethodManager) login.getSystemService("input_method")).showSoftInput(login.txtpassword, 1);
                    return;
                }
                return;
            default:
                this.login.txtTitulo.setVisibility(8);
                return;
        }
    }
}
