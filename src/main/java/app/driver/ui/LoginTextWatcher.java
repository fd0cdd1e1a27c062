/*
 * Watches Login's text fields: every edit hides txtTitulo. For action 0, an edit that leaves
 * exactly 10 characters also moves focus to txtpassword and asks for the soft keyboard. The before
 * and after callbacks and the four private helpers do nothing.
 */
package app.driver.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import pelnevio.driver.Login;

public final class LoginTextWatcher implements TextWatcher {
    /**
     * 0 selects the focus-jump behaviour; every other value only hides txtTitulo.
     */
    public final int action;
    public final Login login;

    public LoginTextWatcher(Login login, int action) {
        this.action = action;
        this.login = login;
    }

    private final void afterIdentificationChanged(Editable editable) {}

    private final void afterPasswordChanged(Editable editable) {}

    private final void beforeIdentificationChanged(int start, int count, int after, CharSequence s) {}

    private final void beforePasswordChanged(int start, int count, int after, CharSequence s) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (action) {
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (action) {
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (action) {
            case 0:
                Login login = this.login;
                login.txtTitulo.setVisibility(View.GONE);
                // Focus jumps to the password once the field holds 10 characters, whether typed
                // one at a time or pasted.
                if (s.length() == 10) {
                    login.txtpassword.requestFocus();
                    ((InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(login.txtpassword, InputMethodManager.SHOW_IMPLICIT);
                    return;
                }
                // Any other length, such as 9 or 11, leaves focus where it is. Because the test is
                // for equality, deleting from 11 back to 10 characters jumps again.
                return;
            default:
                this.login.txtTitulo.setVisibility(View.GONE);
                return;
        }
    }
}
