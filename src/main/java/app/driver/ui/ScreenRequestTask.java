/*
 * Background task that queues one of three DriverRequest calls on the shared Volley queue, chosen
 * by the action fixed at construction. Action 0 sends variant 0, action 1 sends variant 2, and any
 * other action sends variant 9. doInBackground only builds and enqueues the request, so the
 * response arrives later through the handlers passed in, not through this task. For action 1,
 * onPostExecute re-enables the chat's quick-reply buttons and send control that ChatButtonListener
 * disables; this happens once the request is queued, not when its reply arrives.
 */
package app.driver.ui;

import android.os.AsyncTask;
import android.util.Log;

import app.dialogs.TaxiCallbackHandler;
import appbar.ActionTarget;
import callback.RequestCallback;
import library.version.CallbackDispatcher;
import listener.DriverRequestListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import pelnevio.driver.ChatActivity;
import pelnevio.driver.MainActivity;
import pelnevio.driver.ResponseHandler;

public final class ScreenRequestTask extends AsyncTask<Void, Void, Void> {
    public final int action;
    /**
     * The required type depends on the action: ActiveContract for 0 (cast in DriverRequest),
     * ChatActivity for 1, and MainActivity otherwise.
     */
    public final ActionTarget activity;

    public ScreenRequestTask(ActionTarget activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        switch (action) {
            case 0:
                // DriverRequest createContract

                StringRequest request = new DriverRequest(this, new RequestCallback(6, this), new CallbackDispatcher(6, this));
                // The timeout in milliseconds comes from the "Driver" preferences, with 8000 if
                // unset. With 0 retries there is a single attempt, so the backoff multiplier has
                // no effect.
                request.setRetryPolicy(new DefaultRetryPolicy(activity.getSharedPreferences("Driver", 0).getInt("timeout_send_location_driver", 8000), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                request.setShouldCache(false);
                // Clears the whole shared queue cache before each enqueue. Together with
                // setShouldCache(false), this keeps any stored response from being reused.
                TaxiCallbackHandler.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().clear();
                TaxiCallbackHandler.getInstance(activity.getApplicationContext()).addRequest(request);
                break;
            case 1:
                // DriverRequest readMessageDriver

                StringRequest chatRequest = new DriverRequest(this, new ResponseHandler(this, 2), new TaxiCallbackHandler(4, this));
                // Same single-attempt timeout policy as action 0.
                chatRequest.setRetryPolicy(new DefaultRetryPolicy(activity.getSharedPreferences("Driver", 0).getInt("timeout_send_location_driver", 8000), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                chatRequest.setShouldCache(false);
                TaxiCallbackHandler.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().clear();
                TaxiCallbackHandler.getInstance(activity.getApplicationContext()).addRequest(chatRequest);
                break;
            default:
                // DriverRequest logoutDriverVehicle

                Log.d("hola", ((MainActivity)activity).driverUserId + "+" + ((MainActivity)activity).vehicleId);
                StringRequest logoutRequest = new DriverRequest(this, new TaxiCallbackHandler(7, this), new DriverRequestListener(7, this));
                logoutRequest.setRetryPolicy(new DefaultRetryPolicy(activity.getSharedPreferences("Driver", 0).getInt("timeout_send_location_driver", 8000), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                logoutRequest.setShouldCache(false);
                // The cache is cleared here too, and caching is off, so this request is not
                // answered from a stored entry.
                TaxiCallbackHandler.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().clear();
                TaxiCallbackHandler.getInstance(activity.getApplicationContext()).addRequest(logoutRequest);
                break;
        }
        // There is no result to return, so onPostExecute receives null.
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        switch (action) {
            case 1:
                // The buttons are restored right after enqueuing, before the read's response
                // arrives, so a quick reply disabled earlier can be tapped again once this runs.
                super.onPostExecute(result);
                ((ChatActivity)activity).almostThereReplyButton.setEnabled(true);
                ((ChatActivity)activity).almostThereReplyButton.setBackgroundResource(2131231596);
                ((ChatActivity)activity).okReplyButton.setEnabled(true);
                ((ChatActivity)activity).okReplyButton.setBackgroundResource(2131231593);
                ((ChatActivity)activity).arrivedReplyButton.setEnabled(true);
                ((ChatActivity)activity).arrivedReplyButton.setBackgroundResource(2131231593);
                ((ChatActivity)activity).thanksReplyButton.setEnabled(true);
                ((ChatActivity)activity).thanksReplyButton.setBackgroundResource(2131231593);
                ((ChatActivity)activity).onMyWayReplyButton.setEnabled(true);
                ((ChatActivity)activity).onMyWayReplyButton.setBackgroundResource(2131231597);
                ((ChatActivity)activity).backgroundView.setEnabled(true);
                ((ChatActivity)activity).backgroundView.setBackgroundResource(2131231610);
                break;
            case 0:
                // Action 0 and the default action only call super and make no UI changes.
                super.onPostExecute(result);
                break;
            default:
                super.onPostExecute(result);
                break;
        }

    }

    @Override
    protected final void onPreExecute() {
        switch (action) {
            case 0:
                // Every action only calls super here.
                super.onPreExecute();
                break;
            case 1:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }

    }

}
