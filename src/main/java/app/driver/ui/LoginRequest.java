/*
 * Volley string request that POSTs the driver's login form (method 1 is POST in Volley). The
 * server's reply goes to LoginResponseListener and failures go to LoginErrorListener.
 */
package app.driver.ui;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;

import pelnevio.driver.Login;

public final class LoginRequest extends StringRequest {

    public final Login login;

    public LoginRequest(Login login, LoginResponseListener responseListener, LoginErrorListener errorListener, String identification, String password) {
        super(1, "https://backend.example/app/api/v1/driver/login.php", responseListener, errorListener);
        this.login = login;
        this.identification = identification;
        this.password = password;
    }

    public final String identification;
    public final String password;

    /**
     * Volley calls this when it sends the request, so it uses the value login.fcmToken holds at
     * that moment. A null token gives the header "Bearer null".
     */
    @Override
    public final HashMap getHeaders() {
        HashMap headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + this.login.fcmToken);
        return headers;
    }

    /**
     * Volley form-encodes these pairs as the body. Only identification and password vary; the
     * other values are fixed descriptions of this client.
     */
    @Override
    public final HashMap getParams() {
        HashMap params = new HashMap<>();
        params.put("identification", this.identification);
        params.put("application_type", "driver");
        params.put("application_name", "digitaltaximeter");
        params.put("application_platform_push", "firebase");
        params.put("password", this.password);
        params.put("code", "1.0");
        params.put("operative_system", "android");
        return params;
    }
}
