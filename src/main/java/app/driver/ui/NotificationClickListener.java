/*
 * Handles a notification-permission choice in a dialog used by MainActivity. With openSettings set
 * it opens this app's details page in system settings; otherwise it asks for POST_NOTIFICATIONS
 * under request code 101. In both cases the dialog is dismissed afterwards.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pelnevio.driver.MainActivity;

public final class NotificationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final boolean openSettings;
    public final AlertDialog dialog;

    public NotificationClickListener(MainActivity activity, boolean openSettings, AlertDialog dialog) {
        this.activity = activity;
        this.openSettings = openSettings;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        if (openSettings) {
            activity.getClass();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } else {
            // Activity.requestPermissions exists from API 23; the answer reaches MainActivity
            // under code 101.
            activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 101);
        }
        dialog.dismiss();
    }
}
