package app.driver.ui;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;

import pelnevio.driver.Login;

/**
 * Login request that carries the identification and password captured at construction.
 */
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

    @Override
    public final HashMap getHeaders() {
        HashMap hashMap = new HashMap<>();
        // If fcmToken is null, concatenation yields the literal text "Bearer null".
        hashMap.put("Authorization", "Bearer " + this.login.fcmToken);
        return hashMap;
    }

    @Override
    public final HashMap getParams() {
        // A new map is built on each call. Only identification and password vary; every other
        // field is a fixed value.
        HashMap hashMap = new HashMap<>();
        hashMap.put("identification", this.identification);
        hashMap.put("application_type", "driver");
        hashMap.put("application_name", "digitaltaximeter");
        hashMap.put("application_platform_push", "firebase");
        hashMap.put("password", this.password);
        hashMap.put("code", "1.0");
        hashMap.put("operative_system", "android");
        return hashMap;
    }
}
