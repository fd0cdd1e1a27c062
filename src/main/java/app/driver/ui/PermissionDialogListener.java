/*
 * On click it dismisses the dialog first, then requests location permissions with request code
 * 1001. The request goes to ActiveContract for type 0 and to OrderMovement for any other type. The
 * result arrives in that activity's onRequestPermissionsResult under code 1001.
 */
package app.driver.ui;

import android.app.Dialog;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import pelnevio.driver.ActiveContract;
import pelnevio.driver.OrderMovement;

public final class PermissionDialogListener implements View.OnClickListener {

    public final int type;
    public final appbar.ActionTarget activity;
    public final Dialog dialog;

    /**
     * The activity must be an ActiveContract for type 0 and an OrderMovement otherwise, or onClick
     * throws ClassCastException.
     */
    public PermissionDialogListener(appbar.ActionTarget activity, Dialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        switch (this.type) {
            case 0:
                ActiveContract activeContract = (ActiveContract) this.activity;
                ContextCompat.checkSelfPermission(activeContract, "android.permission.WRITE_EXTERNAL_STORAGE");
                ContextCompat.checkSelfPermission(activeContract, "android.permission.CAMERA");
                // Both screens use the same request code, so a shared result handler cannot tell
                // them apart by the code alone.
                ActivityCompat.requestPermissions(activeContract, ActiveContract.LOCATION_PERMISSIONS, 1001);
                return;
            default:
                OrderMovement orderMovement = (OrderMovement) this.activity;
                ContextCompat.checkSelfPermission(orderMovement, "android.permission.WRITE_EXTERNAL_STORAGE");
                ContextCompat.checkSelfPermission(orderMovement, "android.permission.CAMERA");
                ActivityCompat.requestPermissions(orderMovement, OrderMovement.locationPermissions, 1001);
                return;
        }
    }
}
