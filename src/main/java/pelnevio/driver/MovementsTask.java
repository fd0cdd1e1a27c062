/*
 * Shows the movement list's shimmer placeholder on the UI thread, then from the background thread
 * builds a DriverRequest whose callbacks go to MovementListHandler, and queues it on the shared
 * TaxiCallbackHandler queue. The task ends as soon as the request is queued. The reply arrives
 * later through the handler, which hides the shimmer.
 */
package pelnevio.driver;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

import app.dialogs.TaxiCallbackHandler;
import app.driver.ui.DriverRequest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

/**
 * Queues one request for the movements of OrderMovement in the month and year stored on the task
 * ("1" to "12", and e.g. "2024").
 */
public final class MovementsTask extends AsyncTask {

    public final OrderMovement activity;
    public final String month;
    public final String year;

    public MovementsTask(OrderMovement activity, String month, String year) {
        super();
        this.activity = activity;
        this.month = month;
        this.year = year;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Two separate handler instances serve as success and error listener, and both point back
        // to this task.
        StringRequest driverRequest = new DriverRequest(this, new MovementListHandler(this), new MovementListHandler(this));
        Context context = activity.getApplicationContext();
        SharedPreferences pref = activity.getSharedPreferences("Driver", Context.MODE_PRIVATE);
        int timeout = pref.getInt("timeout_send_location_driver", 8000);
        // The timeout comes from preferences, defaulting to 8000 ms. With 0 retries, one timeout
        // goes straight to onErrorResponse.
        driverRequest.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        driverRequest.setShouldCache(false);
        // The whole queue cache is cleared and this request is not cached, so a stored reply
        // cannot be served instead of a fresh one.
        TaxiCallbackHandler.getInstance(context).getRequestQueue().getCache().clear();
        TaxiCallbackHandler.getInstance(context).addRequest(driverRequest);
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
    }

    @Override
    public final void onPreExecute() {

        // Runs on the UI thread before doInBackground.
        activity.mRecyclerView.showShimmerAdapter();
        super.onPreExecute();

    }
}
