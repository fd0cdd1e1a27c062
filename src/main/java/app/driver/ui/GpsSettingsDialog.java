/*
 * Shows a full-screen dialog with three GPS settings fields and Save and Close controls.
 * onCreateView inflates the layout, fills the distance, precision and interval fields from the
 * "Driver" preferences, and gives Save and Close a GpsSettingsListener holding this fragment, with
 * codes 0 and 1. onStart runs after the view exists and stretches the window to the screen.
 */
package app.driver.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import pelnevio.driver.R;

public class GpsSettingsDialog extends DialogFragment {

    public Button saveButton;
    public EditText distanceInput, intervalInput, precisionInput;
    public View rootView;

    @Override
    public void onStart() {
        // DialogFragment shows its dialog in super.onStart(), so the size is set on the window
        // that is showing.
        super.onStart();
        // The dialog window fills the screen.
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background, so only the layout's own background is drawn.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            // An inflation failure is logged, then rethrown, so the fragment still fails to create
            // its view.
            rootView = inflater.inflate(R.layout.fragment_gps_settings, container, false);
        } catch (Exception e) {
            Log.e("TAG", "onCreateView", e);
            throw e;
        }

        // If any id is missing from the layout, its field is null, and the setText or
        // setOnClickListener calls below throw.
        ImageView closeButton = rootView.findViewById(R.id.dialog_gps_settings_close);
        distanceInput = rootView.findViewById(R.id.txt_dialog_gps_distance_input);
        precisionInput = rootView.findViewById(R.id.txt_dialog_gps_precision_input);
        intervalInput = rootView.findViewById(R.id.txt_dialog_gps_interval_input);
        saveButton = rootView.findViewById(R.id.btn_dialog_gps_save);

        // The values are read as ints and shown as text. With no saved values, the fields show
        // "0", "10" and "1000".
        distanceInput.setText(String.valueOf(requireActivity().getSharedPreferences("Driver", 0).getInt("GPS_Dist", 0)));
        precisionInput.setText(String.valueOf(requireActivity().getSharedPreferences("Driver", 0).getInt("GPS_Preci", 10)));
        intervalInput.setText(String.valueOf(requireActivity().getSharedPreferences("Driver", 0).getInt("GPS_Inter", 1000)));
        saveButton.setOnClickListener(new GpsSettingsListener(this, 0));
        closeButton.setOnClickListener(new GpsSettingsListener(this, 1));
        return rootView;
    }
}
