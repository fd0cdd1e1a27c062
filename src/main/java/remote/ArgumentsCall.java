package remote;

import delegates.ResultForwarder;

import requests.InfoRequest;

/**
 * A request sent to the location service with its arguments: listener the listener, arguments the
 * arguments, legacy whether the legacy transaction is used, resultForwarder the callback that
 * completes the caller's task.
 */
public class ArgumentsCall {
    public ResultForwarder resultForwarder;
    public boolean legacy;
    public RemoteListener listener;
    public InfoRequest arguments;
}
