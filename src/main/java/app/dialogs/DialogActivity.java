/*
 * Builds and shows the app's alert dialogs and toasts for any caller-supplied Context, and keeps
 * the most recent AlertDialog in a public field. showStatusDialog first dismisses any dialog still
 * showing, then picks a dialog or toast from the action string. The logout cases hand this
 * instance to DialogClickListener in modes 0 and 1, and showUpdateDialog passes the download URL
 * to it for the view-intent mode. showDebugToast is static and shows its message only when the
 * Driver preferences mark the environment as debug.
 */
package app.dialogs;

import app.driver.ui.DismissDialogListener;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import pelnevio.driver.R;
import toast.CustomToast;

public final class DialogActivity extends AppCompatActivity {

    /**
     * Holds the last dialog created by showUpdateDialog or by a dialog case of showStatusDialog.
     * It is null until then and is checked on the next showStatusDialog call so that only one
     * dialog stays on screen.
     */
    public AlertDialog dialog;

    public static void showDebugToast(Context context, String msg) {
        // Reads the private Driver preferences (mode 0 is MODE_PRIVATE). When the key is unset it
        // falls back to production, so no toast appears unless debug has been stored explicitly.
        String enviroment = context.getSharedPreferences("Driver", 0).getString("enviroment", "production");
        if (!enviroment.equals("debug")) {
            return;
        }
        // Any failure to show the toast is swallowed so a debug message cannot crash the caller.
        try {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    /**
     * The download button hands url to DialogClickListener mode 2, which opens it with a view
     * intent. Any exception while building or showing the dialog is swallowed.
     */
    public final void showUpdateDialog(Context context, String message, String url) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            builder.setTitle("Existe nueva versión de RutaNova Conductor");
            builder.setCancelable(true);
            builder.setMessage(message);
            builder.setPositiveButton("Descargar", new DialogClickListener(url, context, 2));
            AlertDialog dialog = builder.create();
            this.dialog = dialog;
            dialog.show();
        } catch (Exception e) {
        }
    }

    public final void showStatusDialog(Context context, String action, String message) {
        AlertDialog alertDialog;
        // Because the old dialog is dismissed first, the locked check below passes, and each case
        // that builds a dialog replaces this.dialog.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // Actions match exactly and case-sensitively. An unknown action does nothing beyond the
        // dismissal above, and a null action makes the string switch throw NullPointerException.
        switch (action) {
            case "locked":
                if (this.dialog == null || !this.dialog.isShowing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    builder.setTitle("Tu cuenta ha sido bloqueada");
                    // The dialog is not cancelable, so the driver must press a button to leave it.
                    builder.setCancelable(false);
                    builder.setMessage(message);
                    builder.setPositiveButton("Contactar a Soporte", new SupportDialogClickListener(0, context));
                    builder.setNegativeButton("Aceptar", new DismissDialogListener(6));
                    try {
                        alertDialog = builder.create();
                        this.dialog = alertDialog;
                        alertDialog.show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;

            // Mode 1 clears the stored driver data and opens LicencePlate. The listener casts
            // context to an Activity to finish it, so context must be one.
            case "logout_vehicle":
                AlertDialog.Builder vehicleLogoutBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                vehicleLogoutBuilder.setTitle("Información");
                vehicleLogoutBuilder.setCancelable(false);
                vehicleLogoutBuilder.setMessage(message);
                vehicleLogoutBuilder.setPositiveButton("Aceptar", new DialogClickListener(this, context, 1));
                try {
                    alertDialog = vehicleLogoutBuilder.create();
                    this.dialog = alertDialog;
                    alertDialog.show();
                    return;
                } catch (Exception e) {
                    return;
                }

            // Mode 0 clears the same data as mode 1 and also the identification and token entries,
            // then returns to Login.
            case "logout":
                AlertDialog.Builder logoutBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                logoutBuilder.setTitle("Información");
                logoutBuilder.setCancelable(false);
                logoutBuilder.setMessage(message);
                logoutBuilder.setPositiveButton("Aceptar", new DialogClickListener(this, context, 0));
                try {
                    alertDialog = logoutBuilder.create();
                    this.dialog = alertDialog;
                    alertDialog.show();
                    return;
                } catch (Exception e) {
                    return;
                }

            // This case shows a toast and creates no dialog, so this.dialog still refers to the
            // dialog just dismissed.
            case "warning":
                CustomToast.create(context, message, context.getDrawable(R.drawable.ic_exclamation_mark), CustomToast.WARNING, 1).show();
                return;

            default:
                return;
        }
    }
}
