package pelnevio.driver;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.driver.session.PreferenceEntry;
import util.AppUtils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the vehicle list response. The task's activity must be a LicencePlate.
 */
public final class VehicleListHandler implements Response.Listener<String>, Response.ErrorListener {

    public final LocationSendTask task;

    public VehicleListHandler(LocationSendTask task) {

        this.task = task;
    }

    @Override
    public void onResponse(String resultResponse) {
        LocationSendTask sendTask = task;
        Log.e("Response", resultResponse);
        try {
            JSONObject result = new JSONObject(resultResponse);
            String type = result.getString("type");
            String message = result.getString("message");
            if (type.equals("success")) {

                String jsonOrders = result.getString("vehicles");
                JSONArray orders = new JSONArray(jsonOrders);
                // LicencePlate.items is static, so it outlives activity instances and is emptied
                // before each reload.
                LicencePlate.items.clear();
                ((LicencePlate) sendTask.activity).adapter.items.clear();
                ((LicencePlate) sendTask.activity).adapter.notifyDataSetChanged();
                for (int i = 0; i < orders.length(); i++) {
                    try {
                        JSONObject order = orders.getJSONObject(i);
                        PreferenceEntry newOrder = new PreferenceEntry();

                        // unit, is_owner, is_free, is_assigned and status must all be present,
                        // though only id and plate are stored. A missing key skips the vehicle
                        // after any earlier reads.
                        String id = order.getString("id");
                        String plate = order.getString("plate");
                        String unit = order.getString("unit");
                        String isOwner = order.getString("is_owner");
                        String isFree = order.getString("is_free");
                        String assigned = order.getString("is_assigned");
                        String status = order.getString("status");
                        newOrder.id = id;
                        newOrder.plate = plate;

                        LicencePlate.items.add(newOrder);
                        // Each vehicle whose is_free is "no" starts its own access request (mode 0), so
                        // n such vehicles mean n extra requests. The vehicle is already in the
                        // list by then.
                        if (order.getString("is_free").equals("no")) {
                            new app.driver.ui.LocationSendTask((LicencePlate) sendTask.activity, order.getString("id"), order.getString("plate"), 0).execute();
                        }
                    }
                    catch (JSONException e) {
                        ((LicencePlate) sendTask.activity).errorLogger.showDebugToast((LicencePlate) sendTask.activity, e.getMessage());
                    }
                }
                Log.d("ordertaxi", "3");
                Log.d("ordertaxi", "4");
                ((LicencePlate) sendTask.activity).adapter.notifyDataSetChanged();
                Log.d("ordertaxi", "5");

            }
            else if (type.equals("update_version")) {
                String link = result.getString("download_link");
                ((LicencePlate) sendTask.activity).errorLogger.showUpdateDialog((LicencePlate) sendTask.activity, message, link);

            }
            else {
                ((LicencePlate) sendTask.activity).errorLogger.showStatusDialog((LicencePlate) sendTask.activity, type, message);
            }
        }
        catch (JSONException e) {
            ((LicencePlate) sendTask.activity).errorLogger.showDebugToast((LicencePlate) sendTask.activity, e.getMessage());


        }
        ((LicencePlate) sendTask.activity).mRecyclerView.hideShimmerAdapter();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LocationSendTask sendTask = task;
        ((LicencePlate) sendTask.activity).mRecyclerView.hideShimmerAdapter();
        // For timeout, no-connection and network errors nothing is shown unless "enviroment" is "debug". The key
        // defaults to "production".
        if (error instanceof TimeoutError || error instanceof NoConnectionError || error instanceof NetworkError) {

            if (((LicencePlate) sendTask.activity).getSharedPreferences(("Driver"), Context.MODE_PRIVATE).getString("enviroment", "production").equals("debug")) {
                AppUtils.showError(error, ((LicencePlate) sendTask.activity).getApplicationContext(), 0);
            }

        }
        else {
            // Other errors show a generic toast outside debug.
            if (((LicencePlate) sendTask.activity).getSharedPreferences(("Driver"), Context.MODE_PRIVATE).getString("enviroment", "production").equals("debug")) {
                AppUtils.showError(error, ((LicencePlate) sendTask.activity).getApplicationContext(), 0);
            }
            else {
                Toast.makeText(((LicencePlate) sendTask.activity).getApplicationContext(), "Por el momento no podemos procesar tu solicitud", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
