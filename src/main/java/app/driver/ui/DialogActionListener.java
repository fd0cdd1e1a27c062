/*
 * Handles a dialog button press by type, casting the stored target to the class that type expects.
 * Type 0 starts ScreenRequestTask for the contract held by a ContractClickListener. Type 1 logs
 * out from LicencePlate, and type 2 closes Login together with the activities below it in the task
 * through finishAffinity. Any other type stops the taximeter service on MainActivity and then
 * posts UiTaskRunnable type 5, carrying this listener, to the UI thread. A target of the wrong
 * class throws ClassCastException when clicked.
 */
package app.driver.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.support.UiTaskRunnable;
import pelnevio.driver.LicencePlate;
import pelnevio.driver.Login;
import pelnevio.driver.MainActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    /**
     * target must be a ContractClickListener for type 0, a LogoutClickListener for 1, a Login for
     * 2 and a MainActivity for every other type.
     */
    public DialogActionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                // Confirming the contract dialog starts ScreenRequestTask for that contract.
                new ScreenRequestTask(((ContractClickListener) this.target).contract, 0).execute(new Void[0]);
                return;
            case 1:
                LogoutClickListener logoutClickListener = (LogoutClickListener) this.target;
                // Clears the stored identification, the static list and the adapter's list before
                // notifyDataSetChanged(). Then Login replaces LicencePlate.
                logoutClickListener.plate.getSharedPreferences("Driver", 0).edit().putString("identification", null).apply();
                LicencePlate.items.clear();
                LicencePlate licencePlate = logoutClickListener.plate;
                licencePlate.adapter.items.clear();
                licencePlate.adapter.notifyDataSetChanged();
                licencePlate.startActivity(new Intent(licencePlate, Login.class));
                licencePlate.finish();
                return;
            case 2:
                ((Login) this.target).finishAffinity();
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                // The service is stopped before the runnable is posted, so UiTaskRunnable 5 runs
                // after the stop request.
                mainActivity.stopTaximeterService();
                mainActivity.runOnUiThread(new UiTaskRunnable(5, this));
                return;
        }
    }
}
