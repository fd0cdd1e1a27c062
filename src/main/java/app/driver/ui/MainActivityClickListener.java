/*
 * Handles MainActivity clicks by action number. 0 closes the drawer, 1 asks to confirm leaving the
 * vehicle and 2 finishes the activity. 3 to 7 open the profile, settings, trips, help and terms
 * screens, and any other value opens the privacy screen. The full-screen dialogs are built here
 * from layouts and the "Driver" preferences file and get DismissClickListener close controls.
 * Every case from 3 on closes the drawer after showing its screen, while 1 and 2 leave the drawer
 * alone.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.dialogs.DialogActivity;
import app.settings.SwitchListener;
import pelnevio.driver.MainActivity;
import pelnevio.driver.R;
import util.AppUtils;

public final class MainActivityClickListener implements View.OnClickListener {
    /**
     * Set by the caller at construction; values above 7, and negative ones, all fall through to
     * the privacy screen.
     */
    public final int action;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                mainActivity.closeDrawer();
                break;
            case 1:
                mainActivity.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity, R.style.AlertDialogTheme);
                builder.setTitle("Confirmación");
                // Not cancelable, so back presses and outside taps leave it open and only its two
                // buttons can close it.
                builder.setCancelable(false);
                builder.setMessage("¿Desea salir del vehículo? ");
                builder.setPositiveButton("Si, salir", new DialogActionListener(3, mainActivity));
                builder.setNegativeButton("No, cancelar", new DismissDialogListener(5));
                AlertDialog exitDialog = builder.create();
                // show() can throw IllegalStateException. It is caught and its message is passed
                // to DialogActivity.showDebugToast, so the click does not crash.
                try {
                    exitDialog.show();
                    break;
                } catch (IllegalStateException e) {
                    DialogActivity errorLogger = mainActivity.errorLogger;
                    String message = e.getMessage();
                    errorLogger.getClass();
                    DialogActivity.showDebugToast(mainActivity, message);
                    break;
                }
            case 2:
                // Action 2 finishes MainActivity directly, with none of the confirmation that
                // action 1 asks for.
                mainActivity.finish();
                break;
            case 3:
                mainActivity.getClass();
                View profileView = LayoutInflater.from(mainActivity).inflate(R.layout.layout_modal_view_profile_driver, null);
                // Uses a full-screen light theme; the transparent window background set below lets
                // the layout's own background show through.
                AlertDialog profileDialog = new AlertDialog.Builder(mainActivity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen).setView(profileView).create();
                ImageView profileClose = profileView.findViewById(R.id.btnCerrarModal);
                TextView nameText = profileView.findViewById(R.id.tvNombreCompletoModal);
                TextView plateText = profileView.findViewById(R.id.tvPlacaModal);
                // The profile values are read fresh from preferences on each click, so reopening
                // the dialog shows the current stored data.
                profileClose.setOnClickListener(new DismissClickListener(profileDialog, 7));
                // Every value comes from the "Driver" preferences with a null default, so a
                // missing key shows as empty text or reaches bindInfoCard as null.
                SharedPreferences profilePrefs = mainActivity.getSharedPreferences("Driver", 0);
                String identification = profilePrefs.getString("identification", null);
                String name = mainActivity.getSharedPreferences("Driver", 0).getString("DriverUserName", null);
                String email = mainActivity.getSharedPreferences("Driver", 0).getString("DriverUserEmail", null);
                String phone = mainActivity.getSharedPreferences("Driver", 0).getString("DriverUserPhone", null);
                String status = mainActivity.getSharedPreferences("Driver", 0).getString("DriverUserStatus", null);
                String plate = mainActivity.getSharedPreferences("Driver", 0).getString("DriverVehiclePlate", null);
                String model = mainActivity.getSharedPreferences("Driver", 0).getString("DriverVehicleModel", null);
                nameText.setText(name);
                plateText.setText(plate);
                MainActivity.bindInfoCard(profileView.findViewById(R.id.cardCedula), R.drawable.id_card_fill, "Número de cédula", identification);
                MainActivity.bindInfoCard(profileView.findViewById(R.id.cardTelefono), R.drawable.phone_fill, "Teléfono", phone);
                MainActivity.bindInfoCard(profileView.findViewById(R.id.cardCorreo), R.drawable.envelope_fill, "Correo electrónico", email);
                MainActivity.bindInfoCard(profileView.findViewById(R.id.cardVehiculo), R.drawable.taxi_fill_2, "Modelo del Vehículo", model);
                // Status is prefixed with a bullet by string concatenation, so a missing
                // DriverUserStatus is passed on as "● null".
                MainActivity.bindInfoCard(profileView.findViewById(R.id.cardEstado), R.drawable.status_fill, "Estado de la cuenta", "● " + status);
                if (profileDialog.getWindow() != null) {
                    profileDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                profileDialog.show();
                mainActivity.closeDrawer();
                break;
            case 4:
                mainActivity.getClass();
                View settingsView = LayoutInflater.from(mainActivity).inflate(R.layout.layout_modal_configuration, null);
                // The window is styled before any content is set: no background, no dimming behind
                // the dialog and no elevation shadow.
                AlertDialog settingsDialog = new AlertDialog.Builder(mainActivity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen).create();
                if (settingsDialog.getWindow() != null) {
                    settingsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    settingsDialog.getWindow().setDimAmount(0.0f);
                    settingsDialog.getWindow().setElevation(0.0f);
                }
                // setView is called before show(), which AlertDialog needs for the content to
                // appear.
                settingsDialog.setView(settingsView);
                Switch audioSwitch = settingsView.findViewById(R.id.switchAudio);
                Switch sosSwitch = settingsView.findViewById(R.id.switchBtnSos);
                LinearLayout sosSettings = settingsView.findViewById(R.id.layoutConfigSos);
                ImageView settingsClose = settingsView.findViewById(R.id.btnCerrarModal);
                LinearLayout sosPasswordButton = settingsView.findViewById(R.id.layoutBtnClaveSos);
                View sensorsBackground = settingsView.findViewById(R.id.layoutFondosensors);
                TextView sosStatusText = settingsView.findViewById(R.id.tvStatusSos);
                SharedPreferences settingsPrefs = mainActivity.getSharedPreferences("Driver", 0);
                // pref_audio_activo defaults to on and pref_sos_activo to off, so with no stored
                // values audio is checked and the SOS section is hidden.
                audioSwitch.setChecked(settingsPrefs.getBoolean("pref_audio_activo", true));
                boolean sosEnabled = settingsPrefs.getBoolean("pref_sos_activo", false);
                // "sinfrase" marks that no SOS phrase is saved. In that case the status text asks
                // the user to set one; otherwise the saved phrase is joined between the two
                // literal pieces.
                String sosPhrase = settingsPrefs.getString("frase_sos", "sinfrase");
                sosSwitch.setChecked(sosEnabled);
                // The SOS settings block is visible only while the stored switch state is on.
                sosSettings.setVisibility(!sosEnabled ? View.GONE : View.VISIBLE);
                sosStatusText.setText(sosPhrase.equals("sinfrase") ? "Configura la frase clave para activar el botón de pánico" : AppUtils.join("La frase configurada es: '", sosPhrase, "'"));
                sensorsBackground.setBackgroundColor(Color.parseColor("#0D0D0D"));
                sosSwitch.setOnCheckedChangeListener(new SosToggleListener(mainActivity, sosSettings, settingsPrefs, mainActivity));
                audioSwitch.setOnCheckedChangeListener(new SwitchListener(1, settingsPrefs));
                settingsClose.setOnClickListener(new DismissClickListener(settingsDialog, 2));
                sosPasswordButton.setOnClickListener(new SosPasswordDialogListener(mainActivity, mainActivity, sosStatusText));
                settingsDialog.show();
                if (settingsDialog.getWindow() != null) {
                    // Set after show(), because AlertDialog applies its own window size when it is
                    // shown.
                    settingsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mainActivity.closeDrawer();
                break;
            case 5:
                mainActivity.showTripsDialog(mainActivity, mainActivity.transportDb);
                mainActivity.closeDrawer();
                break;
            case 6:
                mainActivity.getClass();
                View helpView = LayoutInflater.from(mainActivity).inflate(R.layout.layout_ayuda, null);
                AlertDialog helpDialog = new AlertDialog.Builder(mainActivity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen).setView(helpView).create();
                ImageView helpClose = helpView.findViewById(R.id.btnCerrarModal);
                SharedPreferences helpPrefs = mainActivity.getSharedPreferences("Driver", 0);
                // Phone and email are null when absent. They are passed as they are to
                // SupportContactListener, with mode 0 for the call button and mode 1 for the email
                // button.
                String supportPhone = helpPrefs.getString("support_phone", null);
                String supportEmail = helpPrefs.getString("support_email", null);
                helpClose.setOnClickListener(new DismissClickListener(helpDialog, 3));
                helpView.findViewById(R.id.btnLlamar).setOnClickListener(new SupportContactListener(supportPhone, helpDialog, 0));
                helpView.findViewById(R.id.btnCorreo).setOnClickListener(new SupportContactListener(supportEmail, helpDialog, 1));
                // Both the close icon and the btnCerrar button dismiss the help dialog.
                helpView.findViewById(R.id.btnCerrar).setOnClickListener(new DismissClickListener(helpDialog, 4));
                if (helpDialog.getWindow() != null) {
                    helpDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                helpDialog.show();
                mainActivity.closeDrawer();
                break;
            case 7:
                mainActivity.getClass();
                View termsView = LayoutInflater.from(mainActivity).inflate(R.layout.layout_terms_and_conditions, null);
                AlertDialog termsDialog = new AlertDialog.Builder(mainActivity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen).setView(termsView).create();
                WebView termsWebView = termsView.findViewById(R.id.webView);
                termsWebView.getSettings().setJavaScriptEnabled(true);
                termsWebView.loadUrl("file:///android_res/raw/termstd.html");
                // The close control is looked up by a numeric id. If the inflated layout had no
                // view with that id, findViewById would return null and this call would throw
                // NullPointerException.
                termsView.findViewById(2131361981).setOnClickListener(new DismissClickListener(termsDialog, 6));
                termsDialog.show();
                mainActivity.closeDrawer();
                break;
            default:
                mainActivity.getClass();
                // Uses the same layout and wiring as the terms screen; only the loaded page and
                // the DismissClickListener number differ.
                View privacyView = LayoutInflater.from(mainActivity).inflate(R.layout.layout_terms_and_conditions, null);
                AlertDialog privacyDialog = new AlertDialog.Builder(mainActivity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen).setView(privacyView).create();
                WebView privacyWebView = privacyView.findViewById(R.id.webView);
                privacyWebView.getSettings().setJavaScriptEnabled(true);
                privacyWebView.loadUrl("file:///android_res/raw/privacytd.html");
                privacyView.findViewById(2131361981).setOnClickListener(new DismissClickListener(privacyDialog, 5));
                privacyDialog.show();
                mainActivity.closeDrawer();
                break;
        }
    }
}
