/*
 * Handles the server reply to the movements request that MovementsTask queues, acting as both the
 * Volley success listener and the error listener. A reply that parses is read for its type: the
 * balance label is always set, and then the static OrderMovement.movements list is rebuilt and the
 * adapter refreshed, or an update or status dialog is shown. Every screen change goes through
 * task.activity, so the task must hold a live OrderMovement. Both the parse path and the error
 * path hide the shimmer placeholder that MovementsTask.onPreExecute showed.
 */
package pelnevio.driver;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.driver.session.MovementItem;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MovementListHandler implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Gives access to the OrderMovement screen whose labels, adapter and helper this handler
     * drives.
     */
    public final MovementsTask task;

    public MovementListHandler(MovementsTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(String resultResponse) {
        Log.e("Response", resultResponse);
        try {
            // The keys type, message and total_account are read before any branch, so a reply
            // missing one of them jumps to the outer catch, shows only a debug toast and leaves
            // the list as it was.
            JSONObject result = new JSONObject(resultResponse);
            String type = result.getString("type");
            String message = result.getString("message");
            String totalAccount = result.getString("total_account");
            task.activity.amountLabel.setText("Saldo: $" + totalAccount);

            // This check is separate from the chain below, so "not_Found" also reaches the final
            // else and shows a status dialog after the list is emptied.
            if (type.equals("not_Found")) {
                OrderMovement.movements.clear();
                task.activity.adapter.items.clear();
                task.activity.adapter.notifyDataSetChanged();

                task.activity.dayCountLabel.setText("Carreras realizados: 0");
            }


            if (type.equals("success")) {

                String jsonMovements = result.getString("movements");
                JSONArray movements = new JSONArray(jsonMovements);
                // OrderMovement.movements is static, so it is emptied before each reload.
                OrderMovement.movements.clear();
                task.activity.adapter.items.clear();
                task.activity.adapter.notifyDataSetChanged();
                // Each entry is parsed in its own try, so a bad entry is skipped with a debug
                // toast and the rest still load.
                for (int i = 0; i < movements.length(); i++) {
                    try {
                        JSONObject movementJson = movements.getJSONObject(i);

                        MovementItem movement = new MovementItem();
                        // The label takes the array length, not the number of entries parsed: with
                        // 5 entries and one missing "balance", it reads 5 while 4 are added. An
                        // empty array never enters the loop and leaves the label unchanged.
                        task.activity.dayCountLabel.setText("Movimientos realizados: " + movements.length());
                        String id = movementJson.getString("id");
                        String amount = movementJson.getString("amount");
                        movement.id = id;
                        movement.amount = amount;
                        String payStatus = movementJson.getString("status");
                        movement.month = movementJson.getString("month_date");
                        movement.day = movementJson.getString("day_date");

                        movement.type = movementJson.getString("type");
                        movement.balance = movementJson.getString("balance");
                        movement.description = movementJson.getString("quantity_equivalence_text");



                        OrderMovement.movements.add(movement);
                    }
                    catch (JSONException e) {

                        task.activity.utils.showDebugToast(task.activity, e.getMessage());
                    }
                }
                Log.d("ordertaxi", "3");
                Log.d("ordertaxi", "4");
                // The adapter is notified once, after the whole list has been rebuilt.
                task.activity.adapter.notifyDataSetChanged();
                Log.d("ordertaxi", "5");

            }
            else if (type.equals("update_version")) {
                String link = result.getString("download_link");
                task.activity.utils.showUpdateDialog(task.activity, message, link);

            }
            else {
                task.activity.utils.showStatusDialog(task.activity, type, message);
            }
        }
        catch (JSONException e) {

            task.activity.utils.showDebugToast(task.activity, e.getMessage());
        }
        // Reached after a parsed reply and after a parse failure alike.
        task.activity.mRecyclerView.hideShimmerAdapter();
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        task.activity.mRecyclerView.hideShimmerAdapter();
        // For timeout, no-connection and network errors nothing is shown unless "enviroment" is "debug". Other
        // errors fall back to a generic toast outside debug.
        if (error instanceof TimeoutError || error instanceof NoConnectionError || error instanceof NetworkError) {

            // The preference is read again on each error.
            if (task.activity.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("enviroment", "production").equals("debug")) {
                AppUtils.showError(error, task.activity.getApplicationContext(), 0);
            }

        }
        else {
            if (task.activity.getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("enviroment", "production").equals("debug")) {
                AppUtils.showError(error, task.activity.getApplicationContext(), 0);
            }
            else {
                Toast.makeText(task.activity.getApplicationContext(), "Por el momento no podemos procesar tu solicitud", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
