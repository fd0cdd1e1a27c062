/*
 * Loads a screen's list with one Volley request. onPreExecute shows the recycler view's shimmer
 * placeholder on the main thread; doInBackground then builds a DriverRequest with the mode's
 * handlers, sets its timeout and queues it. doInBackground returns null as soon as the request is
 * queued, so the reply reaches the handlers later, not onPostExecute. Both modes read the same
 * timeout key from the "Driver" preferences and clear the shared request queue's cache before
 * adding.
 */
package pelnevio.driver;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

import app.dialogs.TaxiCallbackHandler;
import app.driver.ui.DriverRequest;

import appbar.ActionTarget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

/**
 * Queues one request for ActiveContract (mode 0) or LicencePlate (any other mode). The activity
 * must match the mode, or the casts throw ClassCastException.
 */
public final class ListLoadTask extends AsyncTask {

    public final ActionTarget activity;
    public final int mode;

    public ListLoadTask(ActionTarget activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                // The two ResponseHandler instances differ only by kind, 0 and 1.
                StringRequest driverRequest = new DriverRequest(this, new ResponseHandler(this, 0), new ResponseHandler(this, 1));
                Context context = ((ActiveContract) activity).getApplicationContext();
                SharedPreferences pref = ((ActiveContract) activity).getSharedPreferences("Driver", Context.MODE_PRIVATE);
                // Defaults to 8000 when the key is absent. A non-int value stored under this key
                // makes getInt throw ClassCastException.
                int timeout = pref.getInt("timeout_send_location_driver", 8000);
                // Timeout in milliseconds with zero retries, so with the default a request fails
                // once after 8000 ms and is not resent.
                driverRequest.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Skipping the cache and clearing it below keep a stored reply from standing in
                // for the server's list.
                driverRequest.setShouldCache(false);
                TaxiCallbackHandler.getInstance(context).getRequestQueue().getCache().clear();
                TaxiCallbackHandler.getInstance(context).addRequest(driverRequest);
                return null;
            }
            default: {
                // Every other mode uses two VehicleListHandler instances instead of the two
                // ResponseHandler kinds.
                StringRequest driverRequest = new DriverRequest(this, new VehicleListHandler(this), new VehicleListHandler(this));
                Context context = ((LicencePlate) activity).getApplicationContext();
                SharedPreferences pref = ((LicencePlate) activity).getSharedPreferences("Driver", Context.MODE_PRIVATE);
                // Same key and 8000 ms default as mode 0, and the same ClassCastException on a
                // non-int value.
                int timeout = pref.getInt("timeout_send_location_driver", 8000);
                driverRequest.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                driverRequest.setShouldCache(false);
                TaxiCallbackHandler.getInstance(context).getRequestQueue().getCache().clear();
                TaxiCallbackHandler.getInstance(context).addRequest(driverRequest);
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                super.onPostExecute(result);
                return;
            }
            default: {
                super.onPostExecute(result);
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            // Runs on the main thread before doInBackground, so the activity's views can be
            // touched here.
            case 0: {
                ((ActiveContract) activity).mRecyclerView.showShimmerAdapter();
                super.onPreExecute();
                return;
            }
            default: {
                // The base onPreExecute is empty, so calling it before the shimmer, unlike mode 0,
                // changes nothing.
                super.onPreExecute();
                ((LicencePlate) activity).mRecyclerView.showShimmerAdapter();
                return;
            }
        }
    }
}
