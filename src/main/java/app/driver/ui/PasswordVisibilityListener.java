/*
 * Shows or masks the text of Login's txtpassword as its toggle is checked or unchecked.
 */
package app.driver.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputEditText;

import pelnevio.driver.Login;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final Login login;

    public PasswordVisibilityListener(Login login) {
        this.login = login;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Login login = this.login;
        // Checked uses HideReturnsTransformationMethod, which shows the characters; unchecked uses
        // PasswordTransformationMethod, which masks them.
        login.txtpassword.setTransformationMethod(!checked ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        TextInputEditText password = login.txtpassword;
        // Changing the transformation moves the cursor, so it is put back at the end of the text,
        // for example at position 8 for an 8-character password.
        password.setSelection(password.getText().length());
    }
}
