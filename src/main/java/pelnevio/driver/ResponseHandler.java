/*
 * Both screens follow the same pattern. The JSON reply is parsed, its type picks between refilling
 * a static list with its adapter, an update dialog or a status dialog, and a parse failure shows a
 * debug toast. The contracts path also fills the balance, title and purchase button and hides the
 * shimmer. The chat path stores "0" under msjpending and scrolls to the newest message. Error
 * replies always go to the contracts screen, whatever the mode.
 */
package pelnevio.driver;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.driver.session.ContractItem;
import app.driver.session.ChatMessage;
import app.driver.ui.ScreenRequestTask;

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
 * ListLoadTask. Any other mode serves ChatActivity through a ScreenRequestTask. Task type and
 * mode must match, or the casts throw ClassCastException.
 */
public final class ResponseHandler implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Held as a plain AsyncTask and cast to the concrete task type inside each mode branch.
     */
    public final AsyncTask task;
    /**
     * 0 selects contracts. Every other value selects chat.
     */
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
                ListLoadTask loadTask = (ListLoadTask) task;
                Log.e("Response", resultResponse);
                try {
                    // Seven top-level keys are read before the type is checked: type, message,
                    // total_account, contract_type, charge, quantity_equivalence_text and
                    // duration_period_text. A reply lacking any of them, even an update_version
                    // one, ends in the debug toast.
                    JSONObject result = new JSONObject(resultResponse);
                    String type = result.getString("type");
                    String message = result.getString("message");
                    String totalAccount = result.getString("total_account");
                    activity = (ActiveContract) loadTask.activity;
                    activity.contractType = result.getString("contract_type");
                    activity.amount = result.getString("charge");

                    // For example, with quantity_equivalence_text "10 carreras",
                    // duration_period_text "30 días" and charge "50", the text is "Contratar 10
                    // carreras\n para 30 días por $50".
                    String continueText = "Contratar " + result.getString("quantity_equivalence_text") + "\n para " + result.getString("duration_period_text") + " por $" + result.getString("charge");
                    activity.subtitleView.setText("Saldo: $" + totalAccount);
                    // The purchase button is shown for every reply that gets this far, whatever
                    // its type.
                    activity.actionButton.setVisibility(View.VISIBLE);
                    activity.actionButton.setText(continueText);
                    // Not chained to the checks below, so "not_Found" also falls to the final else
                    // and shows a status dialog after the screen is reset.
                    if (type.equals("not_Found")) {
                        activity.statusView.setVisibility(View.VISIBLE);
                        ActiveContract.contracts.clear();
                        activity.adapter.items.clear();
                        activity.adapter.notifyDataSetChanged();
                        activity.titleView.setText("Contrata un plan");
                    }


                    if (type.equals("success")) {
                        activity.statusView.setVisibility(View.GONE);

                        String jsonContracts = result.getString("contracts");
                        JSONArray contracts = new JSONArray(jsonContracts);
                        ActiveContract.contracts.clear();
                        activity.adapter.items.clear();
                        activity.adapter.notifyDataSetChanged();
                        // Each contract parses in its own try, so one bad entry is skipped with a
                        // debug toast while the title still counts every array element.
                        for (int i = 0; i < contracts.length(); i++) {
                            try {
                                JSONObject contractJson = contracts.getJSONObject(i);

                                ContractItem contract = new ContractItem();
                                activity.titleView.setText("Planes activos: " + contracts.length());
                                // id, amount and status are not stored, but each is still
                                // required: a contract missing one is dropped.
                                String id = contractJson.getString("id");
                                String amount = contractJson.getString("amount");
                                String payStatus = contractJson.getString("status");
                                contract.month = contractJson.getString("month_date");
                                contract.day = contractJson.getString("day_date");
                                contract.expireAt = contractJson.getString("expire_at");
                                contract.balanceText = contractJson.getString("text_balance");
                                contract.planName = contractJson.getString("contract_type_text");


                                ActiveContract.contracts.add(contract);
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
                    // Assigned again because the assignment inside the try may not have run when
                    // the exception arrived, and Java needs the variable definitely assigned here.
                    activity = (ActiveContract) loadTask.activity;
                    activity.helper.showDebugToast(activity, e.getMessage());
                }
                activity = (ActiveContract) loadTask.activity;
                // Hides the shimmer after both the parsed and the failed outcome.
                activity.mRecyclerView.hideShimmerAdapter();
                return;
            }
            default: {
                ChatActivity activity;
                // The chat path never hides a shimmer.
                ScreenRequestTask sendTask = (ScreenRequestTask) task;
                Log.e("Response", resultResponse);
                try {
                    JSONObject result = new JSONObject(resultResponse);
                    String type = result.getString("type");
                    String message = result.getString("message");
                    // Only type and message are required at top level here.
                    if (type.equals("success")) {
                        activity = (ChatActivity) sendTask.activity;
                        SharedPreferences preferences = activity.getSharedPreferences("Driver", Context.MODE_PRIVATE);


                        SharedPreferences.Editor editor = preferences.edit();
                        // Saved before "chat" is read, so the pending flag is reset even when that
                        // key is missing.
                        editor.putString("msjpending", "0");
                        editor.apply();
                        JSONArray chat = result.getJSONArray("chat");
                        Log.d("prueba", "" + chat.length());
                        // The static list is always emptied. The adapter's own items are cleared
                        // only when the adapter already exists.
                        ChatActivity.messages.clear();
                        if (activity.messageAdapter != null) {
                            activity.messageAdapter.items.clear();
                            activity.messageAdapter.notifyDataSetChanged();
                        }
                        // With an empty chat array the list stays empty and no scroll happens.
                        if (chat.length() > 0) {
                            if (activity.messageAdapter != null) {
                                activity.messageAdapter.items.clear();
                                activity.messageAdapter.notifyDataSetChanged();
                            }

                            // Each message parses in its own try. id and type are read but not
                            // stored, so a message missing either is skipped.
                            for (int i = 0; i < chat.length(); i++) {
                                ChatMessage chatMessage = new ChatMessage();
                                try {
                                    JSONObject messageJson = chat.getJSONObject(i);

                                    int id = messageJson.getInt("id");
                                    String messageType = messageJson.getString("type");
                                    chatMessage.sender = messageJson.getString("sender");
                                    chatMessage.message = messageJson.getString("message");
                                    chatMessage.timestamp = messageJson.getLong("created_at");
                                    ChatActivity.messages.add(chatMessage);
                                    Log.d("prueba22", ChatActivity.messages.toString());
                                }
                                catch (JSONException e) {
                                    activity.helper.showDebugToast(activity, e.getMessage());

                                    e.printStackTrace();
                                }
                            }
                            // One notify after all messages are added.
                            activity.messageAdapter.notifyDataSetChanged();

                            // Scroll to the last message.
                            RecyclerView recyclerView = activity.mRecyclerView;
                            // Index of the last item, taken from the RecyclerView's adapter: 12
                            // messages give 11.
                            int remaining = recyclerView.getAdapter().getItemCount() - 1;
                            // Scrolling is skipped while layout is suppressed. Without a
                            // LayoutManager the code only logs.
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
                        activity = (ChatActivity) sendTask.activity;
                        // For types other than success and update_version, the list view is set up
                        // again before the status dialog is shown.
                        activity.setupRecyclerView();
                        activity = (ChatActivity) sendTask.activity;
                        activity.helper.showStatusDialog(activity, type, message);
                    }
                }
                catch (JSONException e) {
                    // The activity is fetched here because the try may have thrown before
                    // assigning it.
                    activity = (ChatActivity) sendTask.activity;
                    activity.helper.showDebugToast(activity, e.getMessage());
                }

                return;
            }
        }
    }

    /**
     * Ignores mode: it always casts to ListLoadTask and ActiveContract, so the task and
     * activity must be of those types.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ListLoadTask loadTask = (ListLoadTask) task;
        ((ActiveContract) loadTask.activity).mRecyclerView.hideShimmerAdapter();
        // Logged whatever the error kind.
        Log.d("Error.Response", error.toString());
        // For timeout, no-connection and network errors nothing is shown outside debug. Other errors show a generic
        // message unless environment is "debug".
        if (error instanceof TimeoutError || error instanceof NoConnectionError || error instanceof NetworkError) {
            // Uses the activity's environment field, not a preference read.
            if (((ActiveContract) loadTask.activity).environment.equals("debug")) {
                AppUtils.showError(error, ((ActiveContract) loadTask.activity).getApplicationContext(), 0);
            }
            // Network-type errors stop here, so the generic toast below is never shown for them.
            return;
        }

        if (((ActiveContract) loadTask.activity).environment.equals("debug")) {
            AppUtils.showError(error, ((ActiveContract) loadTask.activity).getApplicationContext(), 0);
        }
        else {
            // Shown in production for every error that is not network-related.
            Toast.makeText(((ActiveContract) loadTask.activity).getApplicationContext(), "Por el momento no podemos procesar tu solicitud", Toast.LENGTH_SHORT).show();
        }

    }
}
