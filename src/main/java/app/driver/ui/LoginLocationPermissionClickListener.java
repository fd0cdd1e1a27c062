package app.driver.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import pelnevio.driver.Login;

/**
 * The location permission dialogs of Login (LoginPermissionClickListener handles its notification
 * permission dialog). The actions are the reverse of LocationPermissionClickListener. Here 0 opens
 * this app's system settings page, and any other value requests location permission again.
 */
public final class LoginLocationPermissionClickListener implements View.OnClickListener {
    public final int action;
    public final Login login;
    public final Dialog dialog;


    public LoginLocationPermissionClickListener(Login login, Dialog dialog, int action) {
        this.action = action;
        this.login = login;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Login login = this.login;
        Dialog dialog = this.dialog;
        switch (action) {
            case 0:
                 {
                    dialog.dismiss();
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("package:" + login.getPackageName()));
                    login.startActivity(intent);
                    break;
                }

            default:
                dialog.dismiss();
                // Background location exists only from API 29, so older versions check coarse
                // location. The request is made only when it is not granted.
                if (ContextCompat.checkSelfPermission(login,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "android.permission.ACCESS_BACKGROUND_LOCATION"
                        : "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(login, Login.locationPermissions, 1001);
                }
        }
    }
}
