/*
 * Dismisses a dialog used by MainActivity and then asks the system for the one permission it was
 * built with, under its requestCode. The answer reaches MainActivity with that same code, so
 * separate requests can be told apart.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

import pelnevio.driver.MainActivity;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    /**
     * Any permission string is accepted; it is wrapped in a one-element array for the request.
     */
    public final String permission;
    public final int requestCode;

    public PermissionRequestClickListener(MainActivity activity, AlertDialog dialog, String permission, int requestCode) {
        this.activity = activity;
        this.dialog = dialog;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        activity.getClass();
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
