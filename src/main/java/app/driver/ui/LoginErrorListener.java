package app.driver.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import pelnevio.driver.Login;

import util.AppUtils;

/**
 * Error listener of a request, chosen by kind. Kind 6 handles a failed login.php call for Login:
 * the loading dialog is closed; timeouts and network errors are shown only in the debug
 * environment, other errors show the generic toast.
 */
public final class LoginErrorListener implements Response.ErrorListener {

    public final int kind;
    public final Object target;

    public LoginErrorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 6: {
                Login login = (Login) target;
                login.loadingDialog.dismiss();
                AppUtils.reportError(error, login.getApplicationContext());
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
