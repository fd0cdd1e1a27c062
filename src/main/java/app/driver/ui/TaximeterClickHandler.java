package app.driver.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.dialogs.TaxiCallbackHandler;
import callback.FinishTripCallback;
import callback.ResponseCallback;
import config.ApiRequestConfig;
import images.QrCodeLoader;
import pelnevio.driver.MainActivity;
import pelnevio.driver.R;
import pelnevio.services.ForegroundService;

/**
 * The taximeter buttons of the main screen, chosen by action: 0 the rate text shows the rates in
 * force, 1 the taximeter panel opens the drawer, 2 starts (or resumes) and pauses the trip, 3
 * finishes it, 4 shares the trip link over WhatsApp, 5 clears the last trip's totals. A start goes
 * through get_taximeter_rate.php, whose plan checks decide whether the trip runs; the reply comes
 * back to onResult.
 */
public final class TaximeterClickHandler implements View.OnClickListener, ResponseCallback, FinishTripCallback {
    public final MainActivity activity;
    public final int action;

    public TaximeterClickHandler(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = this.activity;
        SharedPreferences prefs = activity.getSharedPreferences("Driver", 0);
        switch (action) {
            case 0:
                new AlertDialog.Builder(activity)
                        .setTitle("Tarifa " + activity.rateNumber)
                        .setMessage("Arranque: $ " + activity.startAmount
                                + "\nPor kil\u00f3metro: $ " + activity.byKmAmount
                                + "\nEspera por minuto: $ " + activity.waitTimeAmount
                                + "\nCarrera m\u00ednima: $ " + activity.minimumAmount)
                        .setPositiveButton("Aceptar", null)
                        .show();
                return;
            case 1:
                activity.drawerLayout.openDrawer(Gravity.START);
                return;
            case 2:
                if (prefs.getBoolean("TaximeterOn", false)) {
                    // Pause: the counters keep their values until the trip is resumed.
                    prefs.edit().putBoolean("TaximeterOn", false).apply();
                    showStartButton();
                    return;
                }
                // Start or resume: the rates come from the server, and its plan checks decide.
                ApiRequestConfig config = new ApiRequestConfig(activity, activity, this);
                DriverDataResponseHandler handler = new DriverDataResponseHandler(config);
                send(new DriverRequest(config, handler, handler));
                return;
            case 3:
                finishTrip(prefs);
                return;
            case 4: {
                String link = prefs.getString("last_qr_url", "");
                if (link.isEmpty() || link.equals("null")) {
                    Toast.makeText(activity, "Inicie una carrera para compartir el comprobante", Toast.LENGTH_SHORT).show();
                    return;
                }
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_share_receipt, null);
                QrCodeLoader.load(dialogView.findViewById(R.id.imgShareQr), link);
                EditText numberInput = dialogView.findViewById(R.id.txtSharePhone);
                Button sendButton = dialogView.findViewById(R.id.btnShareSend);
                AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
                sendButton.setOnClickListener(new ExportAndShareListener(numberInput, link, activity, dialog));
                dialog.show();
                return;
            }
            default:
                if (prefs.getBoolean("TaximeterStatus", false)) {
                    Toast.makeText(activity, "Finalice la carrera para limpiar el tax\u00edmetro", Toast.LENGTH_SHORT).show();
                    return;
                }
                prefs.edit().putFloat("totalPriceGeneral", 0.0F).putString("totalDistance2", "0.0")
                        .putInt("totalTimeMin", 0).putInt("totalTimeSeg", 0)
                        .putInt("espTimeMin", 0).putInt("espTimeSeg", 0).apply();
                activity.totalPriceText.setText(String.format(Locale.getDefault(), "$ %.2f", 0.0F));
                activity.totalTimeText.setText("00:00");
                activity.espTimeText.setText("00:00");
                activity.distanceText.setText(String.format(Locale.getDefault(), "%.2f", 0.0F));
                return;
        }
    }

    /**
     * Ends the running trip: the service stops (the fare shown is raised to the minimum), the
     * trip is written to the local history and reported to finish_taximeter.php.
     */
    private void finishTrip(SharedPreferences prefs) {
        MainActivity activity = this.activity;
        if (!prefs.getBoolean("TaximeterStatus", false)) {
            Toast.makeText(activity, "No hay una carrera en curso", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.stopTaximeterService();
        float price = prefs.getFloat("totalPriceGeneral", 0.0F);
        try {
            price = Math.max(price, Float.parseFloat(activity.minimumAmount));
        } catch (NumberFormatException | NullPointerException e) {
            // Without a readable minimum the fare stays as counted.
        }
        float distance;
        try {
            distance = Float.parseFloat(prefs.getString("totalDistance2", "0.0"));
        } catch (NumberFormatException e) {
            distance = 0.0F;
        }
        Date now = new Date();
        String plate = activity.vehiclePlate != null ? activity.vehiclePlate : prefs.getString("DriverVehiclePlate", "");
        activity.transportDb.getWritableDatabase().execSQL(
                "INSERT INTO viajes (fecha, placa, hora, horafinal, distancia, precio) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(now), plate,
                        prefs.getString("hour_start", ""), new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now),
                        String.format(Locale.US, "%.2f", distance), String.format(Locale.US, "%.2f", price)});
        prefs.edit().putFloat("totalPriceGeneral", price).putBoolean("TaximeterStatus", false)
                .putBoolean("TaximeterOn", false).putBoolean("sShowTaximeter", false).apply();
        activity.totalPriceText.setText(String.format(Locale.getDefault(), "$ %.2f", price));
        activity.isTaximeterIdle = true;
        showStartButton();
        ApiRequestConfig config = new ApiRequestConfig(activity, activity, this);
        SimpleDataResponseHandler handler = new SimpleDataResponseHandler(config);
        send(new DriverRequest(config, handler, handler));
    }

    /** Sends a request the way every driver call goes: no cache, the stored timeout, no retry. */
    private void send(DriverRequest request) {
        int timeout = activity.getSharedPreferences("Driver", 0).getInt("timeout_send_location_driver", 8000);
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        TaxiCallbackHandler queue = TaxiCallbackHandler.getInstance(activity);
        queue.getRequestQueue().getCache().clear();
        queue.addRequest(request);
    }

    private void showStartButton() {
        activity.actionButton.setText("INICIAR");
        activity.actionLabel.setText("Iniciar la Carrera");
        activity.toggleIcon.setImageResource(R.drawable.ic_taximeter_play);
    }

    /** The outcome of the rate request (action 2) or of the finish request (action 3). */
    @Override
    public void onResult(String status) {
        MainActivity activity = this.activity;
        if (action == 3) {
            if ("success".equals(status)) {
                activity.voiceHelper.speak("Carrera finalizada");
            }
            return;
        }
        if ("success".equals(status) || "offline".equals(status)) {
            // The reply's rates (offline: the cached reply's) were just stored; the screen read its
            // copies in onStart, before.
            SharedPreferences prefs = activity.getSharedPreferences("Driver", 0);
            activity.startAmount = prefs.getString("start_amount", "0.00");
            activity.byKmAmount = prefs.getString("by_km_amount", "0.00");
            activity.waitTimeAmount = prefs.getString("wait_time_amount", "0.00");
            activity.minimumAmount = prefs.getString("minimum_amount", "0.00");
            activity.rateNumber = prefs.getString("rate_number", "0");
            activity.rateText.setText("Tarifa " + activity.rateNumber);
            MainActivity.startTaximeterCounters(activity);
            activity.isTaximeterIdle = false;
            activity.actionButton.setText("PAUSAR");
            activity.actionLabel.setText("Pausar la Carrera");
            activity.toggleIcon.setImageResource(R.drawable.ic_taximeter_pause);
            // The service counts the fare; it is stopped when a trip finishes.
            if (!ForegroundService.isRunning) {
                Intent serviceIntent = new Intent(activity, ForegroundService.class);
                serviceIntent.putExtra("inputExtra2", "Foreground Service Example in Android2");
                ContextCompat.startForegroundService(activity, serviceIntent);
            }
        } else if ("no_balance".equals(status)) {
            Toast.makeText(activity, "Sin saldo disponible. Contrata un plan para usar el tax\u00edmetro", Toast.LENGTH_LONG).show();
        }
    }
}
