package remote;

import delegates.ResultForwarder;

import requests.InfoRequest;
import requests.RequestInfo;

/**
 * A listener registration sent to the location service: listener the listener, info the request
 * info, arguments the arguments holding the caller's token, legacy whether the legacy transaction
 * is used, resultForwarder the callback that completes the caller's task.
 */
public class RegistrationCall {
    public ResultForwarder resultForwarder;
    public boolean legacy;
    public RemoteListener listener;
    public RequestInfo info;
    public InfoRequest arguments;
}
