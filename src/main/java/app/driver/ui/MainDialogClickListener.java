/*
 * Handles a button of a dialog used by MainActivity, and every action dismisses the dialog first.
 * Then 0 calls checkRequiredPermissions, 1 opens this app's details page in system settings, and
 * any other value calls finishAffinity to close MainActivity and the activities below it that
 * share its affinity.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pelnevio.driver.MainActivity;

public final class MainDialogClickListener implements View.OnClickListener {
    /**
     * 0 and 1 are the only values with their own branch; any other value exits.
     */
    public final int action;
    public final MainActivity activity;
    public final AlertDialog dialog;

    public MainDialogClickListener(MainActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                mainActivity.getClass();
                dialog.dismiss();
                mainActivity.checkRequiredPermissions();
                break;
            case 1:
                mainActivity.getClass();
                dialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts builds a package: URI naming this app, which is what the app
                // details screen is opened with.
                intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
                mainActivity.startActivity(intent);
                break;
            default:
                mainActivity.getClass();
                dialog.dismiss();
                mainActivity.finishAffinity();
                break;
        }
    }
}
