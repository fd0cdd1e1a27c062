package app.driver.ui;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

import pelnevio.driver.ActiveContract;
import pelnevio.driver.OrderMovement;

/**
 * The dialog is dismissed first on every click. Type 0 requests permissions for ActiveContract and
 * any other type for OrderMovement, so activity must be that class.
 */
public final class PermissionDialogListener implements View.OnClickListener {

    public final int type;
    public final e.l_2 activity;
    public final Dialog dialog;

    public PermissionDialogListener(e.l_2 activity, Dialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        switch (this.type) {
            case 0:
                ArrayList arrayList = ActiveContract.contracts;
                ActiveContract activeContract = (ActiveContract) this.activity;
                A.f.a(activeContract, "android.permission.WRITE_EXTERNAL_STORAGE");
                A.f.a(activeContract, "android.permission.CAMERA");
                // Both branches use request code 1001. The permission arrays come from each
                // activity's static fields.
                z.c.d(activeContract, ActiveContract.permissions, 1001);
                return;
            default:
                ArrayList arrayList2 = OrderMovement.orders;
                OrderMovement orderMovement = (OrderMovement) this.activity;
                A.f.a(orderMovement, "android.permission.WRITE_EXTERNAL_STORAGE");
                A.f.a(orderMovement, "android.permission.CAMERA");
                z.c.d(orderMovement, OrderMovement.locationPermissions, 1001);
                return;
        }
    }
}
