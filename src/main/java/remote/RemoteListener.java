package remote;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A listener the remote location service calls back through its binder.
 */
public class RemoteListener implements IInterface {
    public final IBinder binder;

    public RemoteListener(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
