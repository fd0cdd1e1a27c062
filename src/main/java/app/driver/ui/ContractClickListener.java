/*
 * Handles a click on the ActiveContract screen, choosing its behavior by the type given at
 * construction. Type 0 opens a confirmation dialog that cannot be dismissed by back or an outside
 * touch. Its "yes" button passes this listener to DialogActionListener type 0, and its "no" button
 * goes to DismissOrCancelDialogListener type 0. Every other type restarts MainActivity in a fresh
 * task and finishes the contract screen.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import pelnevio.driver.ActiveContract;
import pelnevio.driver.MainActivity;

public final class ContractClickListener implements View.OnClickListener {

    public final int type;
    public final ActiveContract contract;

    public ContractClickListener(ActiveContract activeContract, int type) {
        this.type = type;
        this.contract = activeContract;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ActiveContract currentContract = this.contract;
                AlertDialog.Builder builder = new AlertDialog.Builder(currentContract, 2132017517);
                // The question reuses the action button's label with line breaks removed, so a
                // label "Activar\nplan" gives the message "¿Desea Activarplan?".
                AlertDialog.Builder message = builder

                        .setTitle("ALERTA")
                        .setCancelable(false)
                        .setMessage("\u00bfDesea " + currentContract.actionButton.getText().toString().replace("\n", "") + "?");
                // DialogActionListener reads the contract back from this listener's contract
                // field, so the same instance must be passed here.
                message.setPositiveButton("Si, contratar", new DialogActionListener(0, this))


                        .setNegativeButton("No, cancelar", new DismissOrCancelDialogListener(0));
                message.create().show();
                return;
            default:
                ActiveContract activeContract = this.contract;
                Intent intent = new Intent(activeContract, MainActivity.class);
                // These flags clear the existing task so MainActivity starts as its only activity,
                // and finish() closes this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activeContract.startActivity(intent);
                activeContract.finish();
                return;
        }
    }
}
