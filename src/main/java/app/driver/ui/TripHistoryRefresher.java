/*
 * Reloads the trip history for the checked period filter. It queries the trips, closes the cursor
 * held by the current adapter, puts a new adapter on the fresh cursor, and sums the trip count,
 * distance and income into the three labels. With no rows it clears the list and shows zeros. The
 * new adapter owns the cursor until the next refresh closes it.
 */
package app.driver.ui;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DatabaseHelper;
import pelnevio.driver.MainActivity;
import ui.adapter.CursorRecyclerAdapter;

public final class TripHistoryRefresher implements Runnable {

    public final MainActivity activity;
    public final DatabaseHelper db;
    public final RadioGroup filterGroup;
    public final RecyclerView list;
    public final Context context;
    public final TextView countText;
    public final TextView distanceText;
    public final TextView priceText;

    public TripHistoryRefresher(MainActivity activity, DatabaseHelper helper, RadioGroup filter,
                                RecyclerView list, Context context,
                                TextView countText, TextView distanceText, TextView priceText) {
        this.activity = activity;
        this.db = helper;
        this.filterGroup = filter;
        this.list = list;
        this.context = context;
        this.countText = countText;
        this.distanceText = distanceText;
        this.priceText = priceText;
    }

    @Override
    public void run() {
        // The checked id selects the period; it is the same query the CSV export uses.
        int selectedId = this.filterGroup.getCheckedRadioButtonId();

        Cursor data = MainActivity.queryTripsByPeriod(this.db, selectedId);
        // The list's adapter is replaced below, so the cursor it holds is closed here.
        if (this.list.getAdapter() instanceof CursorRecyclerAdapter) {
            ((CursorRecyclerAdapter) this.list.getAdapter()).cursor.close();
        }

        if (data != null && data.getCount() > 0) {
            // The adapter keeps the cursor open for display, so the totals loop below shares it
            // and this method must not close it.
            CursorRecyclerAdapter adapter = new CursorRecyclerAdapter();
            adapter.context = this.context;
            adapter.cursor = data;
            this.list.setAdapter(adapter);

            int totalTrips = 0;
            double totalDistance = 0.0;
            double totalIncome = 0.0;

            // The loop moves the same cursor the adapter reads; the adapter is assumed to position
            // it again for each row it binds.
            if (data.moveToFirst()) {
                do {
                    totalTrips++;
                    // Columns 5 and 6 are read by index, so they depend on the column order of the
                    // query.
                    String distStr = data.getString(5);
                    String priceStr = data.getString(6);

                    try {
                        if (distStr != null) {
                            // Commas become dots, and then every character other than a digit or
                            // dot is removed, for example "12,5 km" becomes "12.5". "1.234,56"
                            // becomes "1.234.56", which throws, so it is logged and skipped.
                            String clean = distStr.replace(",", ".").replaceAll("[^0-9.]", "");
                            if (!clean.isEmpty()) {
                                totalDistance = totalDistance + Double.parseDouble(clean);
                            }
                        }
                    } catch (NumberFormatException ex) {
                        Log.e("Historial", "Error al convertir valores: KM=" + distStr + " Precio=" + priceStr);
                    }
                    // Parsed apart from the distance, so a distance that throws keeps the income.
                    try {
                        if (priceStr != null) {
                            String clean = priceStr.replace(",", ".").replaceAll("[^0-9.]", "");
                            if (!clean.isEmpty()) {
                                totalIncome = totalIncome + Double.parseDouble(clean);
                            }
                        }
                    } catch (NumberFormatException ex) {
                        Log.e("Historial", "Error al convertir valores: KM=" + distStr + " Precio=" + priceStr);
                    }
                } while (data.moveToNext());
            }

            // The count includes rows whose distance or price failed to parse or was null.
            this.countText.setText(String.valueOf(totalTrips));
            // Formatting uses the default locale, so the decimal separator can be a comma on some
            // devices.
            this.distanceText.setText(String.format("%.2f KM", totalDistance));
            this.priceText.setText(String.format("$ %.2f", totalIncome));
        } else {
            // A cursor with no rows is closed here, since no adapter will take it.
            if (data != null) {
                data.close();
            }
            // Removing the adapter means the next refresh finds no CursorRecyclerAdapter and has
            // no old cursor to close.
            this.list.setAdapter(null);
            this.countText.setText("0");
            this.distanceText.setText("0.00 KM");
            this.priceText.setText("$ 0.00");
        }
    }
}
