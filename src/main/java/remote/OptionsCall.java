package remote;

import listeners.CompletionListener;

import requests.OptionsRequest;

/**
 * A play services call carrying call options; legacy picks the older transaction form.
 */
public class OptionsCall {
    public CompletionListener completion;
    public final boolean legacy;
    public final ResultStub stub = new ResultStub();
    public final OptionsRequest request;

    public OptionsCall(boolean legacy, OptionsRequest request) {
        this.legacy = legacy;
        this.request = request;
    }
}
