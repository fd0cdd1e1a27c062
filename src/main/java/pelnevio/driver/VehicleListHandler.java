/*
 * Handles the server reply for the vehicle list of the LicencePlate screen, which it reaches
 * through a ListLoadTask. A successful reply rebuilds the static LicencePlate.items with each
 * vehicle's id and plate, refreshes the adapter, and starts a DriverActionTask for every vehicle
 * whose is_free is "no". Other types open an update or status dialog, and a parse failure shows a
 * debug toast. The shimmer is hidden at the end of the parse path and at the start of the error
 * path.
 */
package pelnevio.driver;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.driver.session.VehicleItem;
import util.AppUtils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VehicleListHandler implements Response.Listener<String>, Response.ErrorListener {

    /**
     * task.activity must be a LicencePlate, because every use casts it.
     */
    public final ListLoadTask task;

    public VehicleListHandler(ListLoadTask task) {

        this.task = task;
    }

    @Override
    public void onResponse(String resultResponse) {
                Log.e("Response", resultResponse);
        try {
            JSONObject result = new JSONObject(resultResponse);
            // Only type and message are required at top level. There is no not_Found branch, so
            // that type leaves the list untouched and shows a status dialog.
            String type = result.getString("type");
            String message = result.getString("message");
            if (type.equals("success")) {

                String jsonVehicles = result.getString("vehicles");
                JSONArray vehicles = new JSONArray(jsonVehicles);
                // The static list and the adapter items are emptied before the refill.
                LicencePlate.items.clear();
                ((LicencePlate) task.activity).adapter.items.clear();
                ((LicencePlate) task.activity).adapter.notifyDataSetChanged();
                // Each vehicle parses in its own try, so one bad entry is skipped with a debug
                // toast and the rest still load.
                for (int i = 0; i < vehicles.length(); i++) {
                    try {
                        JSONObject vehicle = vehicles.getJSONObject(i);
                        VehicleItem entry = new VehicleItem();

                        // All seven keys are required even though only id and plate are kept. A
                        // vehicle missing "unit" or "status" is dropped before it is added.
                        String id = vehicle.getString("id");
                        String plate = vehicle.getString("plate");
                        String unit = vehicle.getString("unit");
                        String isOwner = vehicle.getString("is_owner");
                        String isFree = vehicle.getString("is_free");
                        String assigned = vehicle.getString("is_assigned");
                        String status = vehicle.getString("status");
                        entry.id = id;
                        entry.plate = plate;

                        LicencePlate.items.add(entry);
                        // Each vehicle whose is_free is "no" starts its own access request (mode 0), so
                        // n such vehicles mean n extra requests. The vehicle is already in the
                        // list by then.
                        if (vehicle.getString("is_free").equals("no")) {
                            new app.driver.ui.DriverActionTask((LicencePlate) task.activity, vehicle.getString("id"), vehicle.getString("plate"), 0).execute();
                        }
                    }
                    catch (JSONException e) {
                        ((LicencePlate) task.activity).errorLogger.showDebugToast((LicencePlate) task.activity, e.getMessage());
                    }
                }
                // The adapter is notified once, after the loop.
                Log.d("ordertaxi", "3");
                Log.d("ordertaxi", "4");
                ((LicencePlate) task.activity).adapter.notifyDataSetChanged();
                Log.d("ordertaxi", "5");

            }
            else if (type.equals("update_version")) {
                String link = result.getString("download_link");
                ((LicencePlate) task.activity).errorLogger.showUpdateDialog((LicencePlate) task.activity, message, link);

            }
            else {
                ((LicencePlate) task.activity).errorLogger.showStatusDialog((LicencePlate) task.activity, type, message);
            }
        }
        catch (JSONException e) {
            ((LicencePlate) task.activity).errorLogger.showDebugToast((LicencePlate) task.activity, e.getMessage());


        }
        ((LicencePlate) task.activity).mRecyclerView.hideShimmerAdapter();
    }

    /**
     * The shimmer is hidden first, whatever the error kind.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
                ((LicencePlate) task.activity).mRecyclerView.hideShimmerAdapter();
        // For timeout, no-connection and network errors nothing is shown unless "enviroment" is "debug". The key
        // defaults to "production".
        if (error instanceof TimeoutError || error instanceof NoConnectionError || error instanceof NetworkError) {

            // The preference is read again on each error and defaults to "production".
            if (((LicencePlate) task.activity).getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("enviroment", "production").equals("debug")) {
                AppUtils.showError(error, ((LicencePlate) task.activity).getApplicationContext(), 0);
            }

        }
        else {
            if (((LicencePlate) task.activity).getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("enviroment", "production").equals("debug")) {
                AppUtils.showError(error, ((LicencePlate) task.activity).getApplicationContext(), 0);
            }
            else {
                // A generic short toast, shown only outside debug and only for errors that are not
                // network-related.
                Toast.makeText(((LicencePlate) task.activity).getApplicationContext(), "Por el momento no podemos procesar tu solicitud", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
