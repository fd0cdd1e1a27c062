package app.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pelnevio.driver.LicencePlate;
import pelnevio.driver.Login;

/**
 * Reply listener of a request, chosen by kind. Kind 6 handles login.php for Login: on "success"
 * it stores the driver session in the "Driver" preferences and opens LicencePlate; any other
 * answer shows the server's message and the screen stays.
 */
public final class LoginResponseListener implements Response.Listener<String> {

    public Login login;
    public String identification;
    public String password;
    public int kind;

    public LoginResponseListener(Login login, String identification, String password, int kind) {
        this.login = login;
        this.identification = identification;
        this.password = password;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        switch (kind) {
            case 6: {
                Login login = this.login;
                login.loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String type = jsonObject.getString("type");
                    String message = jsonObject.getString("message");
                    if (type.equals("success")) {
                        // The session the other screens read: identification and password for
                        // every driver call, support contacts, and the server's settings.
                        SharedPreferences.Editor editor = login.getSharedPreferences("Driver", Context.MODE_PRIVATE).edit();
                        editor.putString("identification", identification);
                        editor.putString("password", password);
                        editor.putString("support_phone", jsonObject.getString("support_phone"));
                        editor.putString("support_email", jsonObject.getString("support_email"));
                        editor.putString("enviroment", jsonObject.getString("enviroment"));
                        editor.putInt("timeout_send_location_driver", jsonObject.getInt("timeout_send_location_driver"));
                        editor.apply();
                        login.startActivity(new Intent(login, LicencePlate.class));
                        login.finish();
                    } else if (type.equals("update_version")) {
                        login.utils.showUpdateDialog(login, message, jsonObject.getString("download_link"));
                    } else {
                        Toast.makeText(login, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    login.utils.showDebugToast(login, e.getMessage());
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
