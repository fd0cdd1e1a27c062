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
     * Action 0 stores the three fields and leaves the dialog open. Every other action closes the
     * dialog without saving.
     */
    public final void onClick(View v) {
        switch (action) {
            default:
                fragment.dismiss();
                break;
            case 0:
                GpsSettingsDialog fragment = this.fragment;
                // parseInt throws on empty or non-numeric input. Each key is applied separately,
                // so values written before the failing field stay saved.
                fragment.requireActivity().getSharedPreferences("Driver", 0).edit().putInt("GPS_Dist", Integer.parseInt(fragment.distanceInput.getText().toString())).apply();
                fragment.requireActivity().getSharedPreferences("Driver", 0).edit().putInt("GPS_Preci", Integer.parseInt(fragment.precisionInput.getText().toString())).apply();
                fragment.requireActivity().getSharedPreferences("Driver", 0).edit().putInt("GPS_Inter", Integer.parseInt(fragment.intervalInput.getText().toString())).apply();
                break;
        }

    }
}
