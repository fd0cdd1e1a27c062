package app.signature;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.internal.Preconditions;

public class ErrorDialogFragment extends DialogFragment {

    public Dialog dialog;

    public DialogInterface.OnCancelListener cancelListener;

    public AlertDialog alertDialog;

    /**
     * Returns the supplied dialog when one is set. Otherwise it turns showsDialog off and builds a
     * blank AlertDialog once, reusing it on later calls. getContext() must return a context.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = this.dialog;

        if (dialog == null) {

            setShowsDialog(false);

            if (this.alertDialog == null) {

                Context context = getContext();

                Preconditions.checkNotNull(context);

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
