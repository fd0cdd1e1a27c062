package callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.TaskExecutors;

import pelnevio.services.ForegroundService;

/**
 * ForegroundService's receiver for android.location.PROVIDERS_CHANGED (kind 3): when the driver turns
 * location providers on or off, the settings check runs again, and a failure goes to the same
 * listener as the first check, which asks the screen to resolve it.
 */
public final class ProvidersChangedReceiver extends BroadcastReceiver {
    public final int kind;
    public final ForegroundService service;

    public ProvidersChangedReceiver(int kind, ForegroundService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (service.locationClient != null) {
            service.locationClient.checkLocationSettings(new LocationSettingsRequest.Builder().build())
                    .addOnFailureListener(TaskExecutors.MAIN_THREAD, new SettingsFailureListener(7, service));
        }
    }
}
