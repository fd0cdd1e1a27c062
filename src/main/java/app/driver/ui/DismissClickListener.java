package app.driver.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import pelnevio.driver.MainActivity;

/**
 * Every action value, including unknown ones, just dismisses the dialog. The number only
 * distinguishes call sites, so any int is accepted.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog alertDialog, int i2) {
        this.action = i2;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The same dialog is dismissed in every branch. Adding behaviour for one action needs its
        // own case; otherwise the call falls to the default.
        Dialog dialog = this.dialog;
        switch (action) {
            case 0:
                MainActivity mainActivity = MainActivity.instance;
                dialog.dismiss();
                break;
            case 1:
                MainActivity mainActivity2 = MainActivity.instance;
                dialog.dismiss();
                break;
            case 2:
                MainActivity mainActivity3 = MainActivity.instance;
                dialog.dismiss();
                break;
            case 3:
                MainActivity mainActivity4 = MainActivity.instance;
                dialog.dismiss();
                break;
            case 4:
                MainActivity mainActivity5 = MainActivity.instance;
                dialog.dismiss();
                break;
            case 5:
                MainActivity mainActivity6 = MainActivity.instance;
                dialog.dismiss();
                break;
            case 6:
                MainActivity mainActivity7 = MainActivity.instance;
                dialog.dismiss();
                break;
            case 7:
                MainActivity mainActivity8 = MainActivity.instance;
                dialog.dismiss();
                break;
            case 8:
                MainActivity mainActivity9 = MainActivity.instance;
                dialog.dismiss();
                break;
            case 9:
                MainActivity mainActivity10 = MainActivity.instance;
                dialog.dismiss();
                break;
            case 10:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
