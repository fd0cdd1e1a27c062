package listener;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialogs.DialogActivity;
import app.driver.ui.SendChatMessageTask;
import app.driver.ui.ScreenRequestTask;
import pelnevio.driver.ChatActivity;
import pelnevio.driver.MainActivity;
import util.AppUtils;

/**
 * Listener of a driver request; kind picks the request. Kind 4 is the reply to
 * send_message_driver_to_customer.php (SendChatMessageTask): a sent message clears the input, and
 * the conversation is read again, which also turns the chat buttons back on. Kind 7 is the error
 * listener of logout_driver_vehicle.php (ScreenRequestTask's default action, on MainActivity).
 */
public final class DriverRequestListener implements Response.Listener<String>, Response.ErrorListener {

    public final int kind;
    public final Object target;

    public DriverRequestListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResponse(String response) {
        switch (kind) {
            default:
                ChatActivity activity = ((SendChatMessageTask) target).activity;
                Log.e("Response", response);
                try {
                    JSONObject result = new JSONObject(response);
                    String type = result.getString("type");
                    String message = result.getString("message");
                    if (type.equals("success")) {
                        activity.messageInput.setText("");
                    } else if (type.equals("update_version")) {
                        activity.helper.showUpdateDialog(activity, message, result.getString("download_link"));
                    } else {
                        activity.helper.showStatusDialog(activity, type, message);
                    }
                } catch (JSONException e) {
                    DialogActivity.showDebugToast(activity, e.getMessage());
                }
                new ScreenRequestTask(activity, 1).execute();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            default:
                MainActivity activity = (MainActivity) ((ScreenRequestTask) target).activity;
                Log.d("Error.Response", error.toString());
                AppUtils.reportError(error, activity.getApplicationContext());
        }
    }
}
