/*
 * Serves two unrelated buttons, with the constructor used fixing the mode. In mode 0 it reads the
 * checked history filter, queries the trips for that period and writes them as a CSV file in the
 * app's external files directory. In mode 1 it turns the typed phone number into a WhatsApp send
 * link that carries a receipt link, then opens it. The fields are untyped and are cast back in
 * onClick according to the mode.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;

import pelnevio.driver.MainActivity;
import app.dialogs.DatabaseHelper;
import util.PhoneNumberFormatter;

/** Button actions: trip history CSV export (mode 0) or sharing a receipt link over WhatsApp (mode 1). */
public final class ExportAndShareListener implements View.OnClickListener {

    /** 0 = CSV export, 1 = WhatsApp share. */
    public final int mode;
    /**
     * Mode 0 holds the activity here and mode 1 holds the number input.
     */
    public final KeyEvent.Callback target;
    /**
     * Mode 0 holds the database helper here and mode 1 holds the receipt link string.
     */
    public final Object data;
    public final Context context;
    /**
     * Mode 0 holds the filter radio group here and mode 1 holds the dialog that is dismissed after
     * sharing.
     */
    public final KeyEvent.Callback control;

    /**
     * Export constructor: the filter group is read on each click, so the export always follows the
     * current selection.
     */
    public ExportAndShareListener(MainActivity activity, DatabaseHelper helper, RadioGroup filter, Context context) {
        this.mode = 0;
        this.target = activity;
        this.data = helper;
        this.control = filter;
        this.context = context;
    }

    /**
     * Share constructor used by the receipt dialog; the number is read from the input at click
     * time, not here.
     */
    public ExportAndShareListener(EditText numberInput, String link, Context context, AlertDialog dialog) {
        this.mode = 1;
        this.target = numberInput;
        this.data = link;
        this.context = context;
        this.control = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // The cast is valid only because the mode 0 constructor stored a RadioGroup in
                // control.
                RadioGroup filterGroup = (RadioGroup) this.control;

                int selectedId = filterGroup.getCheckedRadioButtonId();
                // The checked radio id selects the period, the same query the history list uses,
                // so the export matches the rows on screen.
                Cursor cursor = MainActivity.queryTripsByPeriod((DatabaseHelper) this.data, selectedId);

                if (cursor != null && cursor.getCount() > 0) {
                    // Each export writes to the same file name, so it replaces the previous
                    // export.
                    File csvFile = new File(this.context.getExternalFilesDir(null), "historial_viajes.csv");
                    // The writer is closed on every path, also when a row fails.
                    try (FileWriter out = new FileWriter(csvFile)) {

                        // The header names four columns, and each row below writes the same four
                        // cursor columns in that order.
                        out.append("Fecha,Placa,Distancia,Precio\n");
                        cursor.moveToFirst();

                        // A do-while fits here because moveToFirst has already placed the cursor
                        // on the first row and getCount is above zero.
                        do {
                            out.append(cursor.getString(cursor.getColumnIndexOrThrow("fecha"))).append(",");
                            out.append(cursor.getString(cursor.getColumnIndexOrThrow("placa"))).append(",");
                            out.append(cursor.getString(cursor.getColumnIndexOrThrow("distancia"))).append(",");
                            out.append(cursor.getString(cursor.getColumnIndexOrThrow("precio"))).append("\n");
                        } while (cursor.moveToNext());

                        out.flush();
                        out.close();

                        Toast.makeText(this.context, "CSV Guardado en: " + csvFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(this.context, "Error al exportar: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this.context, "No hay datos para exportar", Toast.LENGTH_SHORT).show();
                }
                // The cursor is closed whether the export succeeded, failed or found no rows.
                if (cursor != null) {
                    cursor.close();
                }
                return;
            }
            default: {
                AlertDialog dialog = (AlertDialog) this.control;
                EditText numberInput = (EditText) this.target;
                // The input is trimmed, so a number of only spaces counts as empty.
                String number = numberInput.getText().toString().trim();

                if (!number.isEmpty()) {
                    // Local numbers drop their leading zero before the country code is added.
                    String phone = PhoneNumberFormatter.format("593", number.startsWith("0") ? number.substring(1) : number);
                    String message = "Hola, aquí tienes el enlace para ver tu comprobante digital de taxi:\n\n"
                            + (String) this.data;
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The message is URL-encoded so that its line breaks and accented letters
                        // survive inside the text parameter.
                        intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + phone + "&text="
                                + Uri.encode(message)));
                        // The new-task flag lets startActivity work from a Context that is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.context.startActivity(intent);
                        // The dialog is dismissed only after startActivity returns without
                        // throwing.
                        dialog.dismiss();
                    } catch (Exception e) {
                        // Every failure to start the intent is reported as WhatsApp not being
                        // installed, and the dialog stays open.
                        Toast.makeText(this.context, "WhatsApp no está instalado en este dispositivo", Toast.LENGTH_LONG).show();
                        Log.e("QRCodeDialog", "Error al abrir WhatsApp: " + e.getMessage());
                    }
                } else {
                    // With an empty number nothing is sent, and the error is shown on the field
                    // itself.
                    numberInput.setError("Ingresa un número");
                }
                return;
            }
        }
    }
}
