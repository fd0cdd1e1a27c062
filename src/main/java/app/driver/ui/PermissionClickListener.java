/*
 * Handles a button of a dialog used by MainActivity, and every action dismisses the dialog first.
 * Action 0 opens this app's details page in system settings, 1 requests location permissions if
 * one is missing, and any other value opens the system date settings through the activity's
 * permissionLauncher.
 */
package app.driver.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import pelnevio.driver.MainActivity;

public final class PermissionClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final Dialog dialog;

    public PermissionClickListener(MainActivity activity, Dialog dialog, int action) {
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
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task rather than on
                // top of MainActivity's.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Parsing "package:" plus the package name gives the same URI that Uri.fromParts
                // builds in the other listeners.
                intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                mainActivity.startActivity(intent);
                break;
            case 1:
                mainActivity.getClass();
                dialog.dismiss();
                // From API 29 the check is on background location, and below it on coarse
                // location. For example, on API 30 with only foreground location granted, the
                // request is made.
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "android.permission.ACCESS_BACKGROUND_LOCATION" : "android.permission.ACCESS_COARSE_LOCATION";
                // A missing permission triggers a request for the full
                // MainActivity.locationPermissions array, not only the permission checked, with
                // code 1001.
                if (ContextCompat.checkSelfPermission(mainActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mainActivity, MainActivity.locationPermissions, 1001);
                }
                break;
            default:
                mainActivity.getClass();
                dialog.dismiss();
                Intent dateSettings = new Intent("android.settings.DATE_SETTINGS");
                mainActivity.permissionLauncher.launch(dateSettings);
                break;
        }
    }
}
