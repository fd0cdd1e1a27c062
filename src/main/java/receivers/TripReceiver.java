package receivers;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import app.dialogs.DialogActivity;
import pelnevio.driver.MainActivity;

/**
 * Broadcast receiver of a screen, chosen by kind. Kind 2 serves MainActivity: the local
 * "message_to_customer" broadcasts of the location service and the push service (extras action,
 * message1, message2) and the service's "REQUEST_GPS_RESOLUTION" (extra resolution).
 */
public final class TripReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public TripReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 2: {
                MainActivity activity = (MainActivity) target;
                if ("REQUEST_GPS_RESOLUTION".equals(intent.getAction())) {
                    // The location settings dialog; its result comes back to onActivityResult
                    // under request code 1.
                    PendingIntent resolution = intent.getParcelableExtra("resolution");
                    if (resolution != null) {
                        try {
                            activity.startIntentSenderForResult(resolution.getIntentSender(), 1, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            DialogActivity.showDebugToast(activity, e.getMessage());
                        }
                    }
                    return;
                }
                String action = intent.getStringExtra("action");
                String message1 = intent.getStringExtra("message1");
                String message2 = intent.getStringExtra("message2");
                if ("stopService".equals(action)) {
                    activity.stopTaximeterService();
                } else if ("update_version".equals(action)) {
                    activity.errorLogger.showUpdateDialog(activity, message1, message2);
                } else if ("validation".equals(action)) {
                    activity.errorLogger.showStatusDialog(activity, message1, message2);
                } else if ("DialogMap".equals(action)) {
                    // message1 is the count of new orders pushed since the driver last saw them.
                    new AlertDialog.Builder(activity)
                            .setTitle("Nueva carrera")
                            .setMessage("Tienes carreras nuevas: " + message1)
                            .setPositiveButton("Aceptar", (dialog, which) -> activity.getSharedPreferences("Driver", Context.MODE_PRIVATE)
                                    .edit().putInt("NumberOrder", 0).apply())
                            .show();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
