package app.signature;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import remote.Guard;

public class ErrorDialogFragment extends androidx.fragment.app.m_2 {

    public Dialog dialog;

    public DialogInterface.OnCancelListener cancelListener;

    public AlertDialog alertDialog;

    /**
     * Returns the supplied dialog when one is set. Otherwise it clears f0 and builds a blank
     * AlertDialog once, reusing it on later calls. m() must return a context.
     */
    @Override
    public final Dialog Q() {

        Dialog dialog = this.dialog;

        if (dialog == null) {

            this.f0 = false;

            if (this.alertDialog == null) {

                Context context = m();

                Guard.checkNotNull(context);

                this.alertDialog = new AlertDialog.Builder(context).create();
            }

            return this.alertDialog;
        }

        return dialog;
    }

    /**
     * Cancel is forwarded only when a listener was set.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {

        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;

        if (onCancelListener != null) {

            onCancelListener.onCancel(dialogInterface);
        }
    }
}
