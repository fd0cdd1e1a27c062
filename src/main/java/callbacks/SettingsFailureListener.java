package callbacks;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import pelnevio.services.ForegroundService;

/**
 * Failure listener of ForegroundService's location settings check (kind 7): when the failure can be
 * resolved by the user, the service asks the screen to start the resolution with a
 * "REQUEST_GPS_RESOLUTION" broadcast carrying the PendingIntent under the extra "resolution".
 */
public final class SettingsFailureListener implements OnFailureListener {
    public final int kind;
    public final ForegroundService service;

    public SettingsFailureListener(int kind, ForegroundService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        if (e instanceof ResolvableApiException) {
            Intent intent = new Intent("REQUEST_GPS_RESOLUTION");
            intent.setPackage(service.getPackageName());
            intent.putExtra("resolution", ((ResolvableApiException) e).getResolution());
            service.sendBroadcast(intent);
        }
    }
}
