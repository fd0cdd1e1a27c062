package pelnevio.driver;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.driver.session.DriverSession;
import app.driver.session.SupportContact;
import app.driver.ui.SendLocationTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import util.AppUtils;

import androidx.recyclerview.widget.RecyclerView;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON responses for two screens, chosen by mode. Mode 0 serves ActiveContract through a
 * LocationSendTask. Any other mode serves ChatActivity through a SendLocationTask. Task type and
 * mode must match, or the casts throw ClassCastException.
 */
public final class ResponseHandler implements Response.Listener<String>, Response.ErrorListener {

    public final AsyncTask task;
    public final int mode;

    public ResponseHandler(AsyncTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public void onResponse(String resultResponse) {
        // Mode 0 handles the active contracts response, any other mode the chat messages.
        switch (mode) {
            case 0: {
                ActiveContract activity;
                LocationSendTask sendTask = (LocationSendTask) task;
                Log.e("Response", resultResponse);
                try {
                    // type, message, total_account, contract_type, charge and both text keys are
                    // all required. A missing one throws JSONException, skips the rest of the
                    // update and lands in the outer catch.
                    JSONObject result = new JSONObject(resultResponse);
                    String type = result.getString("type");
                    String message = result.getString("message");
                    String totalAccount = result.getString("total_account");
                    activity = (ActiveContract) sendTask.activity;
                    activity.contractType = result.getString("contract_type");
                    activity.amount = result.getString("charge");

                    // Example: quantity "30", duration "1 mes" and charge "5.00" give "Contratar
                    // 30\n para 1 mes por $5.00".
                    String continueText = "Contratar " + result.getString("quantity_equivalence_text") + "\n para " + result.getString("duration_period_text") + " por $" + result.getString("charge");
                    activity.subtitleView.setText("Saldo: $" + totalAccount);
                    activity.actionButton.setVisibility(View.VISIBLE);
                    activity.actionButton.setText(continueText);
                    // This if has no else, so not_Found also reaches the final else below and
                    // shows the status dialog with its message.
                    if (type.equals("not_Found")) {
                        activity.statusView.setVisibility(View.VISIBLE);
                        activity.contracts.clear();
                        activity.adapter.items.clear();
                        activity.adapter.notifyDataSetChanged();
                        activity.titleView.setText("Contrata un plan");
                    }


                    if (type.equals("success")) {
                        activity.statusView.setVisibility(View.GONE);

                        // getString coerces a nested array to its JSON text, so "contracts" parses
                        // whether it is sent as an array or as a string holding one.
                        String jsonOrders = result.getString("contracts");
                        JSONArray orders = new JSONArray(jsonOrders);
                        activity.contracts.clear();
                        activity.adapter.items.clear();
                        activity.adapter.notifyDataSetChanged();
                        // A malformed entry is reported and skipped while the rest still load. The
                        // title counts every array element, including skipped ones. An empty array
                        // leaves the title unchanged.
                        for (int i = 0; i < orders.length(); i++) {
                            try {
                                JSONObject order = orders.getJSONObject(i);

                                DriverSession newOrder = new DriverSession();
                                activity.titleView.setText("Planes activos: " + orders.length());
                                // id, amount and status are not stored but must be present. A
                                // missing one skips the entry.
                                String id = order.getString("id");
                                String amount = order.getString("amount");
                                String payStatus = order.getString("status");
                                newOrder.userName = order.getString("month_date");
                                newOrder.userEmail = order.getString("day_date");
                                newOrder.identification = order.getString("expire_at");
                                newOrder.userPhone = order.getString("text_balance");
                                newOrder.vehiclePlate = order.getString("contract_type_text");


                                activity.contracts.add(newOrder);
                            }
                            catch (JSONException e) {
                                activity.helper.showDebugToast(activity, e.getMessage());
                            }
                        }
                        Log.d("ordertaxi", "3");
                        Log.d("ordertaxi", "4");
                        activity.adapter.notifyDataSetChanged();
                        Log.d("ordertaxi", "5");
                    }
                    else if (type.equals("update_version")) {
                        String link = result.getString("download_link");
                        activity.helper.showUpdateDialog(activity, message, link);

                    }
                    else {
                        activity.helper.showStatusDialog(activity, type, message);
                    }
                }
                catch (JSONException e) {
                    // Reassigned because an exception can be thrown before the assignment above,
                    // leaving activity unassigned here.
                    activity = (ActiveContract) sendTask.activity;
                    activity.helper.showDebugToast(activity, e.getMessage());
                }
                // Reached after every parsed response and after parse failures alike.
                activity = (ActiveContract) sendTask.activity;
                activity.mRecyclerView.hideShimmerAdapter();
                return;
            }
            default: {
                ChatActivity activity;
                SendLocationTask sendTask = (SendLocationTask) task;
                Log.e("Response", resultResponse);
                try {
                    JSONObject result = new JSONObject(resultResponse);
                    String type = result.getString("type");
                    String message = result.getString("message");
                    if (type.equals("success")) {
                        activity = (ChatActivity) sendTask.activity;
                        // A successful chat load resets "msjpending" to "0" in the "Driver"
                        // preferences.
                        SharedPreferences preferences = activity.getSharedPreferences("Driver", Context.MODE_PRIVATE);


                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("msjpending", "0");
                        editor.apply();
                        // Unlike "contracts", "chat" must be a real JSON array. A string value
                        // throws JSONException.
                        JSONArray orders = result.getJSONArray("chat");
                        Log.d("prueba", "" + orders.length());
                        // Cleared before the length check, so an empty chat array leaves an empty
                        // list.
                        activity.messages.clear();
                        if (activity.messageAdapter != null) {
                            activity.messageAdapter.items.clear();
                            activity.messageAdapter.notifyDataSetChanged();
                        }
                        if (orders.length() > 0) {
                            if (activity.messageAdapter != null) {
                                activity.messageAdapter.items.clear();
                                activity.messageAdapter.notifyDataSetChanged();
                            }

                            for (int i = 0; i < orders.length(); i++) {
                                SupportContact newOrder = new SupportContact();
                                try {
                                    JSONObject order = orders.getJSONObject(i);

                                    // id and type are read only for their presence. A missing one
                                    // skips that message.
                                    int id = order.getInt("id");
                                    String type_message = order.getString("type");
                                    newOrder.label = order.getString("sender");
                                    newOrder.value = order.getString("message");
                                    newOrder.timestamp = order.getLong("created_at");
                                    activity.messages.add(newOrder);
                                    Log.d("prueba22", activity.messages.toString());
                                }
                                catch (JSONException e) {
                                    activity.helper.showDebugToast(activity, e.getMessage());

                                    e.printStackTrace();
                                }
                            }
                            activity.messageAdapter.notifyDataSetChanged();

                            // Scroll to the last message.
                            RecyclerView recyclerView = activity.mRecyclerView;
                            int remaining = recyclerView.getAdapter().getItemCount() - 1;
                            if (!recyclerView.isLayoutSuppressed()) {
                                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                if (layoutManager == null) {
                                    Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                                }
                                else {
                                    layoutManager.smoothScrollToPosition(recyclerView, null, remaining);
                                }
                            }
                        }
                    }
                    else if (type.equals("update_version")) {
                        String link = result.getString("download_link");
                        activity = (ChatActivity) sendTask.activity;
                        activity.helper.showUpdateDialog(activity, message, link);

                    }
                    else {
                        // For any other type, the list is set up again before the status dialog
                        // shows the type and message.
                        activity = (ChatActivity) sendTask.activity;
                        activity.setupRecyclerView();
                        activity = (ChatActivity) sendTask.activity;
                        activity.helper.showStatusDialog(activity, type, message);
                    }
                }
                catch (JSONException e) {
                    activity = (ChatActivity) sendTask.activity;
                    activity.helper.showDebugToast(activity, e.getMessage());
                }

                return;
            }
        }
    }

    /**
     * Ignores mode: it always casts to LocationSendTask and ActiveContract, so the task and
     * activity must be of those types.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        LocationSendTask sendTask = (LocationSendTask) task;
        ((ActiveContract) sendTask.activity).mRecyclerView.hideShimmerAdapter();
        Log.d("Error.Response", error.toString());
        // For timeout, no-connection and network errors nothing is shown outside debug. Other errors show a generic
        // message unless environment is "debug".
        if (error instanceof TimeoutError || error instanceof NoConnectionError || error instanceof NetworkError) {
            if (((ActiveContract) sendTask.activity).environment.equals("debug")) {
                AppUtils.showError(error, ((ActiveContract) sendTask.activity).getApplicationContext(), 0);
            }
            return;
        }

        if (((ActiveContract) sendTask.activity).environment.equals("debug")) {
            AppUtils.showError(error, ((ActiveContract) sendTask.activity).getApplicationContext(), 0);
        }
        else {
            Toast.makeText(((ActiveContract) sendTask.activity).getApplicationContext(), "Por el momento no podemos procesar tu solicitud", Toast.LENGTH_SHORT).show();
        }

    }
}
