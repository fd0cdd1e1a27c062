package callback;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialogs.DialogActivity;
import app.driver.ui.DriverActionTask;
import app.driver.ui.ScreenRequestTask;
import pelnevio.driver.ActiveContract;
import util.AppUtils;

/**
 * Listener of a driver request; kind picks the request. Kind 6 is the reply to create_contract.php
 * (ScreenRequestTask action 0): on success the plans list of ActiveContract is loaded again, any
 * other answer of the server is shown. Kind 8 is the error listener of
 * access_assing_vehicle_driver.php (app.driver.ui.DriverActionTask mode 0, on LicencePlate).
 */
public final class RequestCallback implements Response.Listener<String>, Response.ErrorListener {

    public final int kind;
    public final Object target;

    public RequestCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResponse(String response) {
        switch (kind) {
            default:
                ActiveContract activity = (ActiveContract) ((ScreenRequestTask) target).activity;
                Log.e("Response", response);
                try {
                    JSONObject result = new JSONObject(response);
                    String type = result.getString("type");
                    String message = result.getString("message");
                    if (type.equals("success")) {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        new pelnevio.driver.ListLoadTask(activity, 0).execute();
                    } else if (type.equals("update_version")) {
                        activity.helper.showUpdateDialog(activity, message, result.getString("download_link"));
                    } else {
                        // no_balance and the other refusals: the server's answer is the message.
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        activity.helper.showStatusDialog(activity, type, message);
                    }
                } catch (JSONException e) {
                    DialogActivity.showDebugToast(activity, e.getMessage());
                }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            default:
                Log.d("Error.Response", error.toString());
                AppUtils.reportError(error, ((DriverActionTask) target).activity.getApplicationContext());
        }
    }
}
