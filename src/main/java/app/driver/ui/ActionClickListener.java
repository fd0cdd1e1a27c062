/*
 * Handles a click in one of several ways, chosen by the action code fixed at construction. Action
 * 0 is the sign-in path. It checks permissions, validates the email and password fields, shows the
 * loading dialog and fetches the FCM token. It then queues a single-attempt Volley login request
 * on the shared request queue, and its listeners handle the reply. The other actions dismiss a
 * dialog, run a date picker's click action, clear a text field, forward an icon click, or switch
 * password masking on and off, refreshing the end icon where there is one.
 */
package app.driver.ui;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

import app.dialogs.TaxiCallbackHandler;

import pelnevio.driver.Login;
import pelnevio.driver.R;

/**
 * The target's type depends on the action: 0 Login, 1 Dialog, 2 DatePickerClickTarget, 3
 * ClearTextIconDelegate, 4 ClickIconDelegate, and anything else PasswordToggleIconDelegate. A
 * mismatch throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and never changes, so one listener always serves one kind of
     * target.
     */
    public final int action;
    public final Object target;


    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
    @Override
    public void onClick(View v) {
        Object target = this.target;
        switch (action) {
            case 0:
                Login login = (Login)target;
                // Notification permission exists only from API 33, so older versions count it as
                // granted. Login goes ahead only when both are granted; otherwise the missing
                // permissions are requested.
                boolean notificationsGranted = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && ContextCompat.checkSelfPermission(login, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED);
                boolean backgroundLocationGranted = ContextCompat.checkSelfPermission(login, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED;
                if (notificationsGranted && backgroundLocationGranted) {
                    String emailInput = login.txtEmail.getText().toString().trim();
                    if (emailInput.isEmpty() || emailInput.length() <= 6) {
                        // The password is not checked until the email passes, so at most one field
                        // shows an error per click.
                        login.txtEmailWrapper.setError(login.getString(R.string.title_field_email_error));
                        if (login.txtEmail.requestFocus()) {
                            // The keyboard opens on the field that failed validation.
                            login.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    } else {
                        // Clears any earlier email error, so only the field that fails now shows
                        // one.
                        login.txtEmailWrapper.setErrorEnabled(false);
                        String passwordText = login.txtpassword.getText().toString().trim();
                        // Only non-emptiness after trimming is required, so a password of spaces,
                        // such as "   ", fails.
                        if (passwordText.isEmpty()) {
                            login.txtpasswordWrapper.setError(login.getString(R.string.title_field_password_error));
                            if (login.txtpassword.requestFocus()) {
                                login.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        } else {
                            login.txtpasswordWrapper.setErrorEnabled(false);
                            String email = login.txtEmail.getText().toString();
                            String password = login.txtpassword.getText().toString();
                            // With no loading dialog, the request still goes out, just without the
                            // dialog being shown.
                            Dialog dialog = login.loadingDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                            login.fetchFcmToken();
                            // The LoginRequest carries the email and password. Replies go to
                            // LoginResponseListener and failures to LoginErrorListener, and both
                            // get the same code 6.
                            StringRequest request = new LoginRequest(login,
                                    new LoginResponseListener(login, email, password, 6),
                                    new LoginErrorListener(6, login),
                                    email,
                                    password);
                            // The timeout in milliseconds comes from the "Driver" preferences,
                            // defaulting to 8000. Zero retries means one attempt, so the backoff
                            // multiplier has no effect.
                            request.setRetryPolicy(new DefaultRetryPolicy(login.getSharedPreferences("Driver", 0).getInt("timeout_send_location_driver", 8000), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            request.setShouldCache(false);
                            // Clears the cache of the whole shared queue, not just this request's
                            // entry. Together with setShouldCache(false), no cached response can
                            // answer the login.
                            TaxiCallbackHandler.getInstance(login.getApplicationContext()).getRequestQueue().getCache().clear();
                            TaxiCallbackHandler.getInstance(login.getApplicationContext()).addRequest(request);
                        }
                    }
                } else {
                    // Nothing is validated or sent on this path, so the user must click again
                    // after granting.
                    login.requestMissingPermissions();
                }
                break;
            case 1:
                Dialog dialog = (Dialog)target;
                dialog.dismiss();
                break;
            case 2:
                com.google.android.material.datepicker.DatePickerClickTarget picker = (com.google.android.material.datepicker.DatePickerClickTarget)target;
                picker.runClickAction();
                // runClickAction() does not return normally
                throw null;
            case 3:
                endicon.ClearTextIconDelegate clearTextDelegate = (endicon.ClearTextIconDelegate)target;
                EditText editText = clearTextDelegate.editText;
                // Runs only with an attached EditText. A null Editable skips the clear, but
                // refreshIconState() still runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshIconState();
                }
                break;
            case 4:
                ((endicon.ClickIconDelegate)target).onIconClick();
                break;
            default:
                // Reached by every action other than 0 to 4, such as 5 or -1.
                endicon.PasswordToggleIconDelegate passwordToggleDelegate = (endicon.PasswordToggleIconDelegate)target;
                TextView textView = passwordToggleDelegate.editText;
                if (textView != null) {
                    // The caret is saved before the masking is swapped, so it can be put back
                    // afterwards. A value of -1, meaning no selection, skips the restore.
                    int selectionEnd = textView.getSelectionEnd();
                    // Unmasked text becomes masked, and masked text becomes plain.
                    if (!(textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggleDelegate.editText.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.refreshIconState();
                }
        }
    }
}
