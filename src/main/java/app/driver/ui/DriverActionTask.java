/*
 * Queues one of three Volley requests from a background thread, chosen by mode. Modes 0 and 1 come
 * from LicencePlate with the vehicle id and the plate or password. Mode 2 comes from MainActivity
 * with the last saved latitude and longitude. doInBackground only builds and enqueues the request,
 * and the listeners given to each DriverRequest handle the outcome. onPreExecute and onPostExecute
 * only call super in every mode.
 */
package app.driver.ui;

import android.os.AsyncTask;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

import app.dialogs.TaxiCallbackHandler;
import appbar.ActionTarget;
import app.signature.DriverEventHandler;
import callback.RequestCallback;
import library.version.CallbackDispatcher;

import pelnevio.driver.LicencePlate;
import pelnevio.driver.MainActivity;

public final class DriverActionTask extends AsyncTask {
    /**
     * 0 and 1 select the LicencePlate requests, and any other value selects the MainActivity
     * request. The mode also decides how activity is cast.
     */
    public final int mode;
    /** Mode 0: the vehicle plate; mode 1: the password; mode 2: the longitude, a Double. */
    public final Object second;
    /**
     * Held as ActionTarget and cast per mode, so a mismatch throws ClassCastException in
     * doInBackground.
     */
    public final ActionTarget activity;
    /** Modes 0 and 1: the vehicle id; mode 2: the latitude, a Double. */
    public final Object first;

    /**
     * Meant for modes 0 and 1. Any other mode casts activity to MainActivity and would throw with
     * a LicencePlate.
     */
    public DriverActionTask(LicencePlate plate, String first, String second, int mode) {
        this.mode = mode;
        this.activity = plate;
        this.first = first;
        this.second = second;
    }

    public DriverActionTask(MainActivity activity) {
        this.mode = 2;
        this.activity = activity;
        // Coordinates are stored as strings and parsed here, on the calling thread, before
        // execute. A missing key gives "0", which parses to 0.0. A non-numeric value throws
        // NumberFormatException. Later preference changes are not seen by this task.
        this.first = Double.parseDouble(activity.getSharedPreferences("Driver", 0).getString("current_lat", "0"));
        this.second = Double.parseDouble(activity.getSharedPreferences("Driver", 0).getString("current_lon", "0"));
    }

    @Override
    public void onPreExecute() {

        // Every mode runs the same code.
        switch(this.mode) {
            case 0:
                super.onPreExecute();
                break;
            case 1:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
        }
    }

    @Override
    public Object doInBackground(Object[] parameter) {
        switch (this.mode) {
            case 0:
                // The DriverRequest gets this task along with the mode 0 listeners:
                // DriverEventHandler for replies and RequestCallback for errors.
                StringRequest accessRequest = new DriverRequest(this, new DriverEventHandler(7, this), new RequestCallback(8, this));
                // Same policy as sign-in: a timeout from the "Driver" preferences, 8000 ms by
                // default, and no retries.
                accessRequest.setRetryPolicy(new DefaultRetryPolicy(((LicencePlate)this.activity).getSharedPreferences("Driver", 0).getInt("timeout_send_location_driver", 8000), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                accessRequest.setShouldCache(false);
                // Clears the shared queue's whole cache before adding, so no stored response is
                // reused.
                TaxiCallbackHandler.getInstance(((LicencePlate)this.activity).getApplicationContext()).getRequestQueue().getCache().clear();
                TaxiCallbackHandler.getInstance(((LicencePlate)this.activity).getApplicationContext()).addRequest(accessRequest);
                // Only enqueues the request; the listeners given to DriverRequest handle the
                // reply. Always returns null, so onPostExecute always gets null.
                return null;
            case 1:
                // Mode 1 uses CallbackDispatcher for replies and a new TaxiCallbackHandler, not
                // the getInstance one, for errors.
                StringRequest leaveRequest = new DriverRequest(this, new CallbackDispatcher(8, this), new TaxiCallbackHandler(6, this));
                leaveRequest.setRetryPolicy(new DefaultRetryPolicy(((LicencePlate)this.activity).getSharedPreferences("Driver", 0).getInt("timeout_send_location_driver", 8000), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                leaveRequest.setShouldCache(false);
                TaxiCallbackHandler.getInstance(((LicencePlate)this.activity).getApplicationContext()).getRequestQueue().getCache().clear();
                TaxiCallbackHandler.getInstance(((LicencePlate)this.activity).getApplicationContext()).addRequest(leaveRequest);
                return null;
            default:
                // Two separate SosResponseHandler instances take the reply and the error.
                StringRequest sosRequest = new DriverRequest(this, new SosResponseHandler(this), new SosResponseHandler(this));
                sosRequest.setRetryPolicy(new DefaultRetryPolicy(((MainActivity)this.activity).getSharedPreferences("Driver", 0).getInt("timeout_send_location_driver", 8000), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                sosRequest.setShouldCache(false);
                TaxiCallbackHandler.getInstance(((MainActivity)this.activity).getApplicationContext()).getRequestQueue().getCache().clear();
                TaxiCallbackHandler.getInstance(((MainActivity)this.activity).getApplicationContext()).addRequest(sosRequest);
                return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // Every mode just calls super, and result is always null.
        switch (mode) {
            case 0:
                super.onPostExecute(result);
                return;
            case 1:
                super.onPostExecute(result);
                return;
            default:
                super.onPostExecute(result);
        }
    }

}
