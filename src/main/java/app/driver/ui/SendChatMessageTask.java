/*
 * Background task that posts one chat message as DriverRequest variant 3. The request reads the
 * text from the message field, which is fixed at construction, and the order and driver ids from
 * the ChatActivity. The task holds no result: the reply goes to the listener and handler passed to
 * the request.
 */
package app.driver.ui;

import android.os.AsyncTask;

import app.dialogs.TaxiCallbackHandler;
import app.signature.DriverEventHandler;
import listener.DriverRequestListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import pelnevio.driver.ChatActivity;

public final class SendChatMessageTask extends AsyncTask<Void, Void, Void> {
    public final ChatActivity activity;
    public final String message;

    public SendChatMessageTask(ChatActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        StringRequest request = new DriverRequest(this, new DriverRequestListener(4, this), new DriverEventHandler(6, this));
        // Uses the same timeout key as ScreenRequestTask, with 8000 as the default. Clearing the
        // cache means each send goes to the network.
        request.setRetryPolicy(new DefaultRetryPolicy(activity.getSharedPreferences("Driver", 0).getInt("timeout_send_location_driver", 8000), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        TaxiCallbackHandler.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().clear();
        TaxiCallbackHandler.getInstance(activity.getApplicationContext()).addRequest(request);
        // Returns straight after queuing; nothing here re-enables the button that
        // ChatButtonListener disabled.
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Only calls super; there is no UI work after sending.
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
