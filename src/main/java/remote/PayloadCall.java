package remote;

import listeners.CompletionListener;

/**
 * A play services call carrying a payload request; legacy picks the older transaction form, and
 * settings.identity names the caller.
 */
public class PayloadCall {
    public CompletionListener completion;
    public final boolean legacy;
    public final ResultStub stub = new ResultStub();
    public final Object request;
    public final Settings settings;

    public PayloadCall(boolean legacy, Object request, Settings settings) {
        this.legacy = legacy;
        this.request = request;
        this.settings = settings;
    }

    /** The call's settings. */
    public static class Settings {
        public final Identity identity;

        public Settings(Identity identity) {
            this.identity = identity;
        }
    }

    /** The caller's identity. */
    public static class Identity {
        private final String id;

        public Identity(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
