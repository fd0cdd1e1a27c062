package remote;

import android.os.IInterface;

/**
 * A connected play services client; getService returns its service proxy.
 */
public class RemoteClientImpl implements RemoteClient {
    private final IInterface service;

    public RemoteClientImpl(IInterface service) {
        this.service = service;
    }

    public IInterface getService() {
        return service;
    }
}
