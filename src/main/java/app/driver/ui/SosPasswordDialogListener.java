/*
 * Builds and shows the password dialog that gates SOS voice setup. It inflates the layout, fills
 * the text of each view it finds, connects the confirm button to a mode 0 SosConfirmListener, and
 * then sizes the window after showing it.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import pelnevio.driver.MainActivity;

/** Opens the password dialog gating SOS voice setup. */
public final class SosPasswordDialogListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Context context;
    public final TextView statusView;

    public SosPasswordDialogListener(MainActivity activity, Context context, TextView statusView) {
        this.activity = activity;
        this.context = context;
        this.statusView = statusView;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // The layout is inflated with no parent; the dialog supplies the container through
        // setView.
        View dialogView = inflater.inflate(app.R.layout.dialog_password, null);

        TextView title = dialogView.findViewById(app.R.id.txtTitle);
        TextView message = dialogView.findViewById(app.R.id.txtMessage);
        EditText passwordInput = dialogView.findViewById(app.R.id.txtPassword);
        TextView errorLabel = dialogView.findViewById(app.R.id.txtError);
        Button confirmButton = dialogView.findViewById(app.R.id.btnDialogConfirm);
        Button cancelButton = dialogView.findViewById(app.R.id.btnDialogCancel);

        // Every view lookup is null-checked, so a layout without one of these ids still opens the
        // dialog, only without that part.
        if (title != null) {
            title.setText("Seguridad");
        }
        if (message != null) {
            message.setText("Ingrese la contraseña para configurar el SOS:");
        }
        if (passwordInput != null) {
            passwordInput.setVisibility(View.VISIBLE);
        }

        // Non-cancelable, so Back and outside taps do not close it; only the two buttons can.
        AlertDialog dialog = new AlertDialog.Builder(this.context)
                .setView(dialogView)
                .setCancelable(false)
                .create();

        if (confirmButton != null) {
            confirmButton.setText("VALIDAR");
            // Confirm checks the password on each press; a wrong entry keeps the dialog open.
            confirmButton.setOnClickListener(new SosConfirmListener(
                    this.activity, passwordInput, dialog, this.context, this.statusView, errorLabel));
        }
        if (cancelButton != null) {
            cancelButton.setText("CANCELAR");
            // Cancel gets a DismissClickListener built with the dialog and 8.
            cancelButton.setOnClickListener(new DismissClickListener(dialog, 8));
        }

        // The window attributes are changed after show, when the dialog's window carries its final
        // attributes to copy.
        dialog.show();
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own background and shape show.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            // The width is 95% of the screen, for example 1080 px wide gives (int) 1026.0 = 1026
            // px.
            params.width = (int) (this.context.getResources().getDisplayMetrics().widthPixels * 0.95d);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }
}
