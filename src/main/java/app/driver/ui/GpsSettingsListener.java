package app.driver.ui;

import android.view.View;

public final class GpsSettingsListener implements View.OnClickListener {
    public final int action;
    public final GpsSettingsDialog fragment;

    public GpsSettingsListener(GpsSettingsDialog fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Action 0 stores the three fields and leaves the dialog open; an empty or non-numeric field
     * stores none. Every other action closes the dialog without saving.
     */
    public final void onClick(View v) {
        switch (action) {
            default:
                fragment.dismiss();
                break;
            case 0:
                // parseInt throws on empty or non-numeric input. The three keys go in one edit,
                // applied only after every field parsed, so a bad field saves none of them.
                try {
                    fragment.requireActivity().getSharedPreferences("Driver", 0).edit().putInt("GPS_Dist", Integer.parseInt(fragment.distanceInput.getText().toString()))
                            .putInt("GPS_Preci", Integer.parseInt(fragment.precisionInput.getText().toString()))
                            .putInt("GPS_Inter", Integer.parseInt(fragment.intervalInput.getText().toString())).apply();
                } catch (NumberFormatException e) {
                    // Nothing is saved and the dialog stays open with the fields as typed.
                }
                break;
        }

    }
}
