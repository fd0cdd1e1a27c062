/*
 * Handles a button of a dialog used by Login. Action 0 dismisses the dialog and opens this app's
 * details page in system settings. Any other action dismisses it and calls finishAffinity, which
 * closes Login and the activities below it in the task that share its affinity.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pelnevio.driver.Login;

public final class LoginSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final Login login;
    public final AlertDialog dialog;

    public LoginSettingsClickListener(Login login, AlertDialog dialog, int action) {
        this.action = action;
        this.login = login;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Login login = this.login;
        switch (this.action) {
            case 0:
                login.getClass();
                dialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", login.getPackageName(), null));
                login.startActivity(intent);
                return;
            default:
                login.getClass();
                // Dismissing before finishAffinity keeps the dialog from outliving Login's window.
                dialog.dismiss();
                login.finishAffinity();
                return;
        }
    }
}
