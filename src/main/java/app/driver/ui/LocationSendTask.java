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

/**
 * Modes 0 and 1 cast the activity to LicencePlate, and mode 2 casts it to MainActivity. If the
 * public constructor gets mode 2 with a LicencePlate, the cast throws ClassCastException in
 * doInBackground.
 */
public final class LocationSendTask extends AsyncTask {
    public final int mode;
    public final Object longitude;
    public final ActionTarget activity;
    public final Object latitude;

    public LocationSendTask(LicencePlate plate, String lat, String lon, int mode) {
        this.mode = mode;
        this.activity = plate;
        this.latitude = lat;
        this.longitude = lon;
    }

    public LocationSendTask(MainActivity activity) {
        this.mode = 2;
        this.activity = activity;
        // Stored as Double here but as String in the other constructor, so the fields are Object.
        // A missing value parses "0" to 0.0, and a non-numeric stored string throws
        // NumberFormatException at construction.
        this.latitude = Double.parseDouble(activity.getSharedPreferences("Driver", 0).getString("current_lat", "0"));
        this.longitude = Double.parseDouble(activity.getSharedPreferences("Driver", 0).getString("current_lon", "0"));
    }

    @Override
    public void onPreExecute() {

        // All modes behave the same before execution.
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
                StringRequest req = new DriverRequest(this, new DriverEventHandler(7, this), new RequestCallback(8, this));
                // The timeout comes from preferences, default 8000, and is shared by all three
                // modes.
                req.setRetryPolicy(new DefaultRetryPolicy(((LicencePlate)this.activity).getSharedPreferences("Driver", 0).getInt("timeout_send_location_driver", 8000), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                req.setShouldCache(false);
                TaxiCallbackHandler.getInstance(((LicencePlate)this.activity).getApplicationContext()).getRequestQueue().getCache().clear();
                TaxiCallbackHandler.getInstance(((LicencePlate)this.activity).getApplicationContext()).addRequest(req);
                // Only enqueues the request; the listeners given to DriverRequest handle the
                // reply. Always returns null, so onPostExecute always gets null.
                return null;
            case 1:
                StringRequest req3 = new DriverRequest(this, new CallbackDispatcher(8, this), new TaxiCallbackHandler(6, this));
                req3.setRetryPolicy(new DefaultRetryPolicy(((LicencePlate)this.activity).getSharedPreferences("Driver", 0).getInt("timeout_send_location_driver", 8000), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                req3.setShouldCache(false);
                TaxiCallbackHandler.getInstance(((LicencePlate)this.activity).getApplicationContext()).getRequestQueue().getCache().clear();
                TaxiCallbackHandler.getInstance(((LicencePlate)this.activity).getApplicationContext()).addRequest(req3);
                return null;
            default:
                StringRequest req2 = new DriverRequest(this, new LogoutResponseHandler(this), new LogoutResponseHandler(this));
                req2.setRetryPolicy(new DefaultRetryPolicy(((MainActivity)this.activity).getSharedPreferences("Driver", 0).getInt("timeout_send_location_driver", 8000), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                req2.setShouldCache(false);
                TaxiCallbackHandler.getInstance(((MainActivity)this.activity).getApplicationContext()).getRequestQueue().getCache().clear();
                TaxiCallbackHandler.getInstance(((MainActivity)this.activity).getApplicationContext()).addRequest(req2);
                return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                // Casting to Void is always valid because the result is always null.
                super.onPostExecute((Void) result);
                return;
            case 1:
                super.onPostExecute((Void) result);
                return;
            default:
                super.onPostExecute((Void) result);
        }
    }

}
