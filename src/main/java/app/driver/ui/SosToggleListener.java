/*
 * Runs when the SOS switch changes. It shows or hides the SOS panel and saves the state under
 * pref_sos_activo. When on, it asks for the microphone if it is not granted; when off, it stops
 * the voice service. Turning it on does not start the service, which is started when a phrase is
 * confirmed.
 */
package app.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import pelnevio.driver.MainActivity;
import pelnevio.services.NativeVoiceService;
import androidx.core.content.ContextCompat;

/**
 * Shows or hides the SOS panel and stores the setting; asks for the microphone when enabled
 * and stops the voice service when disabled.
 */
public final class SosToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;
    public final LinearLayout container;
    public final SharedPreferences prefs;
    public final Context context;

    public SosToggleListener(MainActivity activity, LinearLayout container,
                            SharedPreferences prefs, Context context) {
        this.activity = activity;
        this.container = container;
        this.prefs = prefs;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.container.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // The setting is saved on every change, before the permission check, so it stays on even
        // if the permission is later refused.
        this.prefs.edit().putBoolean("pref_sos_activo", isChecked).apply();

        if (isChecked) {
            int mic = ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO");
            // Without the permission the activity shows its rationale and request.
            if (mic != PackageManager.PERMISSION_GRANTED) {
                // 103 is the request code the activity receives with the permission result; the
                // label names the permission for the user.
                this.activity.showPermissionRationale(
                        "android.permission.RECORD_AUDIO", "Micrófono", 103);
            }
            // Enabling returns here, so the stop branch below runs only when the switch is turned
            // off.
            return;
        }

        // The service is stopped only when its static flag says it is running.
        if (NativeVoiceService.isRunning) {
            Intent intent = new Intent(this.context, NativeVoiceService.class);
            this.context.stopService(intent);
        }
    }
}
