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

/**
 * Drawer and menu actions for MainActivity, chosen by action. Values 0 to 7 have cases; any other
 * value opens the privacy page.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int i2) {
        this.action = i2;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = 0;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                MainActivity mainActivity2 = MainActivity.instance;
                mainActivity.closeDrawer();
                break;
            case 1:
                MainActivity mainActivity3 = MainActivity.instance;
                mainActivity.getClass();
                // The dialog is non-cancellable, so it closes only through its two buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity, 2132017517);
                builder.setTitle("Confirmación");
                builder.setCancelable(false);
                builder.setMessage("¿Desea salir del vehículo? ");
                builder.setPositiveButton("Si, salir", new DialogActionListener(3, mainActivity));
                builder.setNegativeButton("No, cancelar", new DismissDialogListener(5));
                AlertDialog dialogCreate = builder.create();
                // show() can throw IllegalStateException. The error is caught and shown through
                // showDebugToast instead of crashing. This action leaves the drawer open.
                try {
                    dialogCreate.show();
                    break;
                } catch (IllegalStateException e2) {
                    DialogActivity dialogActivity = mainActivity.errorLogger;
                    String strMessage = e2.getMessage();
                    dialogActivity.getClass();
                    DialogActivity.showDebugToast(mainActivity, strMessage);
                    break;
                }
            case 2:
                MainActivity mainActivity4 = MainActivity.instance;
                mainActivity.finish();
                break;
            case 3:
                MainActivity mainActivity5 = MainActivity.instance;
                mainActivity.getClass();
                View viewInflate = LayoutInflater.from(mainActivity).inflate(R.layout.layout_modal_view_profile_driver, (ViewGroup) null);
                AlertDialog alertDialogCreate = new AlertDialog.Builder(mainActivity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen).setView(viewInflate).create();
                ImageView imageView = (ImageView) viewInflate.findViewById(R.id.btnCerrarModal);
                TextView textView = (TextView) viewInflate.findViewById(R.id.tvNombreCompletoModal);
                TextView textView2 = (TextView) viewInflate.findViewById(R.id.tvPlacaModal);
                imageView.setOnClickListener(new DismissClickListener(alertDialogCreate, 7));
                // Each missing key yields null. The text views then show empty text, while the
                // status card shows the bullet followed by "null".
                SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("Driver", 0);
                String string = sharedPreferences.getString("identification", null);
                String string2 = mainActivity.getSharedPreferences("Driver", 0).getString("DriverUserName", null);
                String string3 = mainActivity.getSharedPreferences("Driver", 0).getString("DriverUserEmail", null);
                String string4 = mainActivity.getSharedPreferences("Driver", 0).getString("DriverUserPhone", null);
                String string5 = mainActivity.getSharedPreferences("Driver", 0).getString("DriverUserStatus", null);
                String string6 = mainActivity.getSharedPreferences("Driver", 0).getString("DriverVehiclePlate", null);
                String string7 = mainActivity.getSharedPreferences("Driver", 0).getString("DriverVehicleModel", null);
                textView.setText(string2);
                textView2.setText(string6);
                MainActivity.bindInfoCard(viewInflate.findViewById(R.id.cardCedula), R.drawable.id_card_fill, "Número de cédula", string);
                MainActivity.bindInfoCard(viewInflate.findViewById(R.id.cardTelefono), R.drawable.phone_fill, "Teléfono", string4);
                MainActivity.bindInfoCard(viewInflate.findViewById(R.id.cardCorreo), R.drawable.envelope_fill, "Correo electrónico", string3);
                MainActivity.bindInfoCard(viewInflate.findViewById(R.id.cardVehiculo), R.drawable.taxi_fill_2, "Modelo del Vehículo", string7);
                MainActivity.bindInfoCard(viewInflate.findViewById(R.id.cardEstado), R.drawable.status_fill, "Estado de la cuenta", "● " + string5);
                // The transparent background is set before show(), so the dialog first appears
                // already styled.
                if (alertDialogCreate.getWindow() != null) {
                    alertDialogCreate.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                alertDialogCreate.show();
                mainActivity.closeDrawer();
                break;
            case 4:
                MainActivity mainActivity6 = MainActivity.instance;
                mainActivity.getClass();
                View viewInflate2 = LayoutInflater.from(mainActivity).inflate(R.layout.layout_modal_configuration, (ViewGroup) null);
                // The window is styled before the view is set and before show(). No dim and no
                // elevation leave only the layout's own background visible.
                AlertDialog alertDialogCreate2 = new AlertDialog.Builder(mainActivity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen).create();
                if (alertDialogCreate2.getWindow() != null) {
                    alertDialogCreate2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alertDialogCreate2.getWindow().setDimAmount(0.0f);
                    alertDialogCreate2.getWindow().setElevation(0.0f);
                }
                alertDialogCreate2.setView(viewInflate2);
                Switch r8 = (Switch) viewInflate2.findViewById(R.id.switchAudio);
                Switch r9 = (Switch) viewInflate2.findViewById(R.id.switchBtnSos);
                LinearLayout linearLayout = (LinearLayout) viewInflate2.findViewById(R.id.layoutConfigSos);
                ImageView imageView2 = (ImageView) viewInflate2.findViewById(R.id.btnCerrarModal);
                LinearLayout linearLayout2 = (LinearLayout) viewInflate2.findViewById(R.id.layoutBtnClaveSos);
                View viewFindViewById = viewInflate2.findViewById(R.id.layoutFondosensors);
                TextView textView3 = (TextView) viewInflate2.findViewById(R.id.tvStatusSos);
                SharedPreferences sharedPreferences2 = mainActivity.getSharedPreferences("Driver", 0);
                // Defaults: audio on, SOS off, and "sinfrase" as the marker meaning no phrase has
                // been set.
                r8.setChecked(sharedPreferences2.getBoolean("pref_audio_activo", true));
                boolean z = sharedPreferences2.getBoolean("pref_sos_activo", false);
                String string8 = sharedPreferences2.getString("frase_sos", "sinfrase");
                r9.setChecked(z);
                // The SOS settings block is visible only while SOS is enabled.
                linearLayout.setVisibility(!z ? 8 : i2);
                // The text compares against the same "sinfrase" default used above. If the two
                // differ, an unset phrase would be displayed as a real one.
                textView3.setText(string8.equals("sinfrase") ? "Configura la frase clave para activar el botón de pánico" : AppUtils.join("La frase configurada es: '", string8, "'"));
                viewFindViewById.setBackgroundColor(Color.parseColor("#0D0D0D"));
                // Listeners are attached after setChecked, so loading the stored values does not
                // trigger them or write back to preferences.
                r9.setOnCheckedChangeListener(new SosToggleListener(mainActivity, linearLayout, sharedPreferences2, mainActivity));
                r8.setOnCheckedChangeListener(new SwitchListener(1, sharedPreferences2));
                imageView2.setOnClickListener(new DismissClickListener(alertDialogCreate2, 2));
                linearLayout2.setOnClickListener(new SosPasswordDialogListener(mainActivity, mainActivity, textView3));
                alertDialogCreate2.show();
                // After show(), the window is made to fill the screen in both directions.
                if (alertDialogCreate2.getWindow() != null) {
                    alertDialogCreate2.getWindow().setLayout(-1, -1);
                }
                mainActivity.closeDrawer();
                break;
            case 5:
                // Opens the trips dialog backed by transportDb, then closes the drawer.
                mainActivity.showTripsDialog(mainActivity, mainActivity.transportDb);
                mainActivity.closeDrawer();
                break;
            case 6:
                MainActivity mainActivity7 = MainActivity.instance;
                mainActivity.getClass();
                View viewInflate3 = LayoutInflater.from(mainActivity).inflate(R.layout.layout_ayuda, (ViewGroup) null);
                AlertDialog alertDialogCreate3 = new AlertDialog.Builder(mainActivity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen).setView(viewInflate3).create();
                ImageView imageView3 = (ImageView) viewInflate3.findViewById(R.id.btnCerrarModal);
                SharedPreferences sharedPreferences3 = mainActivity.getSharedPreferences("Driver", 0);
                // Either support value may be null. It is passed unchanged to
                // SupportContactListener.
                String string9 = sharedPreferences3.getString("support_phone", null);
                String string10 = sharedPreferences3.getString("support_email", null);
                imageView3.setOnClickListener(new DismissClickListener(alertDialogCreate3, 3));
                viewInflate3.findViewById(R.id.btnLlamar).setOnClickListener(new SupportContactListener(string9, alertDialogCreate3, 0));
                viewInflate3.findViewById(R.id.btnCorreo).setOnClickListener(new SupportContactListener(string10, alertDialogCreate3, 1));
                viewInflate3.findViewById(R.id.btnCerrar).setOnClickListener(new DismissClickListener(alertDialogCreate3, 4));
                if (alertDialogCreate3.getWindow() != null) {
                    alertDialogCreate3.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                alertDialogCreate3.show();
                mainActivity.closeDrawer();
                break;
            case 7:
                MainActivity mainActivity8 = MainActivity.instance;
                mainActivity.getClass();
                View viewInflate4 = LayoutInflater.from(mainActivity).inflate(R.layout.layout_terms_and_conditions, (ViewGroup) null);
                AlertDialog alertDialogCreate4 = new AlertDialog.Builder(mainActivity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen).setView(viewInflate4).create();
                WebView webView = (WebView) viewInflate4.findViewById(R.id.webView);
                // JavaScript is enabled for the bundled terms page, which is loaded from raw
                // resources.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl("file:///android_res/raw/termstd.html");
                ((ImageView) viewInflate4.findViewById(2131361981)).setOnClickListener(new DismissClickListener(alertDialogCreate4, 6));
                alertDialogCreate4.show();
                mainActivity.closeDrawer();
                break;
            default:
                MainActivity mainActivity9 = MainActivity.instance;
                mainActivity.getClass();
                View viewInflate5 = LayoutInflater.from(mainActivity).inflate(R.layout.layout_terms_and_conditions, (ViewGroup) null);
                AlertDialog alertDialogCreate5 = new AlertDialog.Builder(mainActivity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen).setView(viewInflate5).create();
                WebView webView2 = (WebView) viewInflate5.findViewById(R.id.webView);
                webView2.getSettings().setJavaScriptEnabled(true);
                // Same layout as the terms view, but with the privacy page. The dismiss action
                // value differs only to tell the two apart.
                webView2.loadUrl("file:///android_res/raw/privacytd.html");
                ((ImageView) viewInflate5.findViewById(2131361981)).setOnClickListener(new DismissClickListener(alertDialogCreate5, 5));
                alertDialogCreate5.show();
                mainActivity.closeDrawer();
                break;
        }
    }
}
