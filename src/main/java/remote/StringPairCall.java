package remote;

import listeners.CompletionListener;

import requests.StringPairRequest;

/**
 * A play services call carrying two strings; legacy picks the older transaction form.
 */
public class StringPairCall {
    public CompletionListener completion;
    public final boolean legacy;
    public final ResultStub stub = new ResultStub();
    public final StringPairRequest request;

    public StringPairCall(boolean legacy, StringPairRequest request) {
        this.legacy = legacy;
        this.request = request;
    }
}
