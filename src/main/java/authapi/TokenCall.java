/*
 * Bundles one token call's state: the forwarder to its waiting task, a legacy flag, the callback
 * binder, config and request.
 */
package authapi;

import delegates.ResultForwarder;
import requests.TokenRequest;
import tokens.TokenConfig;

/**
 * Play services token call (library internal).
 */
public class TokenCall {

    public ResultForwarder resultForwarder;

    public boolean legacy;

    public CallbackStub callback;

    public TokenConfig config;

    public TokenRequest request;
}
