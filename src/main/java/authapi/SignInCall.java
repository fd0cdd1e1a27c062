package authapi;

import delegates.ResultForwarder;
import internal.SignInRequest;

/**
 * Play services sign-in call (library internal).
 */
public class SignInCall {

    public ResultForwarder resultForwarder;

    public boolean legacy;

    public CallbackStub callback;

    public SignInRequest request;
}
