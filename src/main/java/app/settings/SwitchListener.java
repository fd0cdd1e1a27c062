package app.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Saves a settings switch of the configuration modal as soon as it changes. Kind 1 is the audio
 * switch, stored under "pref_audio_activo".
 */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SharedPreferences preferences;

    public SwitchListener(int kind, SharedPreferences preferences) {
        this.kind = kind;
        this.preferences = preferences;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        preferences.edit().putBoolean("pref_audio_activo", isChecked).apply();
    }
}
