/*
 * Handles the positive button of the dialogs built in DialogActivity and picks one of three
 * actions from the mode fixed at construction. Modes 0 and 1 mark the account inactive, blank the
 * saved driver, vehicle and association fields in the Driver preferences, start a new screen with
 * FLAG_ACTIVITY_CLEAR_TOP and finish the calling Activity. Mode 0 also removes identification and
 * a token kept in a separate preferences file, then goes to Login; mode 1 goes to LicencePlate.
 * Any other mode treats target as a URL and opens it with ACTION_VIEW, showing a toast if that
 * fails.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import util.AppUtils;
import pelnevio.driver.LicencePlate;
import pelnevio.driver.Login;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /* 0: log out the driver, 1: log out the vehicle, otherwise: open target as a URL */
    public final int mode;

    /**
     * This is either the DialogActivity that built the dialog or a URL String. onClick casts it
     * according to mode, so a mismatched pair throws ClassCastException.
     */
    public final Object target;

    /**
     * For modes 0 and 1 this must be an Activity, because onClick casts it in order to finish the
     * screen.
     */
    public final Context context;

    /**
     * For modes 0 and 1, target must be a DialogActivity and context the screen, which is
     * finished. For any other mode, target must be a URL String.
     */
    public DialogClickListener(Object target, Context context, int mode) {
        this.mode = mode;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only mode decides the action and the which argument is ignored, so attaching this
        // listener to another button would run the same action.
        int mode = this.mode;
        if (mode == 0) {
            DialogActivity dialogActivity = (DialogActivity) this.target;
            Context context = this.context;
            dialogActivity.getClass();
            context.getSharedPreferences("Driver", 0).edit().putBoolean("isDriverAccountActive", false).apply();
            // Each field is set to an empty string through AppUtils. The key list matches mode 1
            // below, except that mode 1 writes the last key directly.
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverVehicleId", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverUserId", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverUserName", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverUserEmail", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverUserPhone", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverUserStatus", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverUserPhoto", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverVehiclePlate", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverVehicleModel", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverVehicleUnit", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverVehiclePropertyName", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverAssociationId", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverAssociationName", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverAssociationPhoto", "");
            // Passing null to putString removes the key, so later reads of identification return
            // their default.
            context.getSharedPreferences("Driver", 0).edit().putString("identification", null).apply();
            // This entry lives in a different preferences file reached through the application
            // context, and mode 0 is the only mode that clears it.
            context.getApplicationContext().getSharedPreferences("ah_firebase", 0).edit().putString("token", null).apply();
            Intent intent = new Intent(context, Login.class);
            // Activities above an existing Login in the task are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((Activity) context).finish();
        } else if (mode != 1) {
            String url = (String) this.target;
            Context context = this.context;
            try {
                // A URL that no installed app can handle makes startActivity throw
                // ActivityNotFoundException, and a null url makes Uri.parse throw. Both are caught
                // and reported with a toast.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                Toast.makeText(context, "No se puede conectar intente nuevamente...", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else {
            DialogActivity dialogActivity = (DialogActivity) this.target;
            Context context = this.context;
            dialogActivity.getClass();
            // Clears the same fields as mode 0, but identification and the token are kept.
            context.getSharedPreferences("Driver", 0).edit().putBoolean("isDriverAccountActive", false).apply();
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverVehicleId", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverUserId", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverUserName", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverUserEmail", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverUserPhone", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverUserStatus", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverUserPhoto", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverVehiclePlate", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverVehicleModel", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverVehicleUnit", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverVehiclePropertyName", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverAssociationId", "");
            AppUtils.putPreferenceString(context, "Driver", 0, "DriverAssociationName", "");
            context.getSharedPreferences("Driver", 0).edit().putString("DriverAssociationPhoto", "").apply();
            Intent intent = new Intent(context, LicencePlate.class);
            // If a LicencePlate screen already exists in the task, the activities above it are
            // cleared instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }
}
