/*
 * Handles clicks on LicencePlate buttons. Actions 0 and 1 both dismiss the input dialog. Any other
 * value asks for logout confirmation in a non-cancelable alert. "Si, cerrar" goes to
 * DialogActionListener with this listener, and "No, cancelar" goes to DismissDialogListener.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.view.View;

import pelnevio.driver.LicencePlate;
import pelnevio.driver.R;

public final class LogoutClickListener implements View.OnClickListener {
    public final int action;
    public final LicencePlate plate;


    public LogoutClickListener(LicencePlate plate, int action) {
        this.action = action;
        this.plate = plate;
    }
    @Override
    public void onClick(View v) {
        LicencePlate plate = this.plate;
        switch (action) {
            case 0:
                plate.inputDialog.dismiss();
                break;
            case 1:
                plate.inputDialog.dismiss();
                break;
            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(plate, R.style.ThemeApp_DialogAlert);
                builder.setTitle("ALERTA");
                // Back and outside touches do not close the alert, so the user must choose one of
                // the two buttons.
                builder.setCancelable(false);
                builder.setMessage("¿Desea cerrar sesión?");
                builder.setPositiveButton("Si, cerrar", new DialogActionListener(1, this));
                builder.setNegativeButton("No, cancelar", new DismissDialogListener(1));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
        }
    }
}
