package app.driver.ui;

import android.app.AlertDialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

import pelnevio.driver.MainActivity;

/**
 * Dismisses the dialog, then requests the single permission it was given, using the caller's
 * request code.
 */
public final class PermissionRequestClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final String permission;
    public final int requestCode;

    public PermissionRequestClickListener(MainActivity mainActivity, AlertDialog alertDialog, String str, int i2) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
        this.permission = str;
        this.requestCode = i2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = MainActivity.instance;
        MainActivity mainActivity2 = this.activity;
        mainActivity2.getClass();
        dialog.dismiss();
        // The result arrives under requestCode, so callers must pass a code their result handler
        // recognizes.
        ActivityCompat.requestPermissions(mainActivity2, new String[]{permission}, requestCode);
    }
}
