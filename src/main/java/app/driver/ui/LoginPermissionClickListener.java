/*
 * Handles a button of a dialog used by Login. It always dismisses the dialog first. It then either
 * opens this app's details page in system settings and runs the optional onDone, or records
 * notificacion_solicitada as true in the AppPrefs file and asks for POST_NOTIFICATIONS under
 * request code 101.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.support.UiTaskRunnable;
import pelnevio.driver.Login;

public final class LoginPermissionClickListener implements View.OnClickListener {
    public final Login login;
    public final AlertDialog dialog;
    /**
     * True picks the settings-page path; false picks the preference-and-request path.
     */
    public final boolean openSettings;
    public final Runnable onDone;

    public LoginPermissionClickListener(Login login, AlertDialog dialog, boolean openSettings, UiTaskRunnable onDone) {
        this.login = login;
        this.dialog = dialog;
        this.openSettings = openSettings;
        this.onDone = onDone;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Login login = this.login;
        login.getClass();
        dialog.dismiss();
        if (openSettings) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", login.getPackageName(), null));
            login.startActivity(intent);
            Runnable runnable = onDone;
            // onDone may be null, in which case nothing runs after the settings screen is opened.
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        // The flag is written with apply() before the request, so it is saved even if the user
        // never answers the system prompt.
        login.getSharedPreferences("AppPrefs", 0).edit().putBoolean("notificacion_solicitada", true).apply();
        // The platform reports the user's answer to Login under request code 101.
        login.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 101);
    }
}
