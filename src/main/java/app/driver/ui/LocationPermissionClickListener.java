/*
 * Handles the buttons of a LicencePlate location-permission dialog. Action 0 dismisses the dialog
 * and asks again for location permission only if it is still missing. Any other value dismisses it
 * and opens this app's system settings page. Both paths dismiss before doing anything else.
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

import pelnevio.driver.LicencePlate;

public final class LocationPermissionClickListener implements View.OnClickListener {
    public final int action;
    public final LicencePlate plate;
    public final Dialog dialog;


    public LocationPermissionClickListener(LicencePlate plate, Dialog dialog, int action) {
        this.action = action;
        this.plate = plate;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        LicencePlate plate = this.plate;
        Dialog dialog = this.dialog;
        switch (action) {
            case 0:
                 {
                    dialog.dismiss();
                    // Background location exists only from API 29, so older versions check coarse
                    // location. The request is made only when it is not granted.
                    if (ContextCompat.checkSelfPermission(plate,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "android.permission.ACCESS_BACKGROUND_LOCATION"
                            : "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        // Requests the whole LicencePlate.PERMISSIONS array, not just the one
                        // permission checked. The result comes back to the activity under request
                        // code 1001.
                        ActivityCompat.requestPermissions(plate, LicencePlate.PERMISSIONS, 1001);
                    }
                    break;
                }

            default:
                dialog.dismiss();
                // The URI "package:" plus this app's package name opens its details page.
                // FLAG_ACTIVITY_NEW_TASK starts that page as a separate task.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("package:" + plate.getPackageName()));
                plate.startActivity(intent);
        }
    }
}
