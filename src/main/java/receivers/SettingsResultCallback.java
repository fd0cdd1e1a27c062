package receivers;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import pelnevio.driver.MainActivity;

/**
 * Result of an activity a screen launched, chosen by kind. Kind 5 is MainActivity's return from
 * the date settings: the automatic time check runs again, and its dialog stays until automatic
 * date, time and time zone are on.
 */
public final class SettingsResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public SettingsResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 5:
                ((MainActivity) target).checkAutomaticTime();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
