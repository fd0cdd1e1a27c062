/*
 * Closes a dialog from any of its buttons, choosing between dismiss and cancel by the value fixed
 * at construction. The button index the dialog passes to onClick is ignored, so one instance acts
 * the same on every button it is attached to.
 */
package app.driver.ui;

import android.content.DialogInterface;

/**
 * Generic {@link android.app.AlertDialog} button listener. {@link #which} 0 to 5 dismiss
 * the dialog, any other value cancels it.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int which;

    public DismissDialogListener(int which) {
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Only the stored which decides the outcome. For example, 3 dismisses the dialog and 6
        // cancels it, which also runs any cancel listener set on the dialog before it closes.
        switch (which) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            default:
                dialog.cancel();
                return;
        }
    }
}
