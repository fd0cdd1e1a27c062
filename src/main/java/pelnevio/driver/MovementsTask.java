package pelnevio.driver;

import L0.k_2;

import app.dialogs.TaxiCallbackHandler;
import app.driver.ui.DriverRequest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

/**
 * Queues one request for the movements of OrderMovement. The account id and session token are only
 * stored on the task.
 */
public final class MovementsTask extends AsyncTask {

    public final OrderMovement activity;
    public final String accountId;
    public final String sessionToken;

    public MovementsTask(OrderMovement movement, String accountId, String sessionToken) {
        super();
        activity = movement;
        this.accountId = accountId;
        this.sessionToken = sessionToken;
    }

    @Override
    public final Object doInBackground(Object[] aobj) {
        Void[] avoid = (Void[]) aobj;
        // Both listener slots get their own MovementListHandler bound to this task.
        k_2 driverRequest = new DriverRequest(this, new MovementListHandler(this), new MovementListHandler(this));
        Context context = ((OrderMovement) activity).getApplicationContext();
        SharedPreferences pref = ((OrderMovement) activity).getSharedPreferences("Driver", Context.MODE_PRIVATE);
        // Shares the timeout_send_location_driver key with the other tasks and defaults to 8000
        // when it is absent.
        int timeout = pref.getInt("timeout_send_location_driver", 8000);
        driverRequest.l = new K0.d_2(timeout, 0);
        driverRequest.i = false;
        TaxiCallbackHandler.getInstance(context).getRequestQueue().f.a();
        TaxiCallbackHandler.getInstance(context).addRequest(driverRequest);
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        Void avoid = (Void) obj;
        super.onPostExecute(avoid);
    }

    @Override
    public final void onPreExecute() {

        // Runs on the main thread before the background request is queued.
        activity.mRecyclerView.l0();
        super.onPreExecute();

    }
}
