package app.driver.ui;

import android.content.DialogInterface;

/**
 * Every type dismisses the dialog except 3 (the "no" of Login's exit question), which cancels it;
 * DismissDialogListener cancels for every type past 5 instead. cancel also fires the dialog's
 * OnCancelListener, and dismiss does not.
 */
public final class DismissOrCancelDialogListener implements DialogInterface.OnClickListener {

    public final int type;

    public DismissOrCancelDialogListener(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.cancel();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
