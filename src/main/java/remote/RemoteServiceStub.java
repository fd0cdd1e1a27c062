package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Local binder of a play services callback; asInterface wraps a remote binder in a proxy.
 */
public class RemoteServiceStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    public static RemoteService asInterface(IBinder binder) throws RemoteException {
        if (binder == null) {
            return null;
        }
        return new RemoteService(binder, binder.getInterfaceDescriptor());
    }
}
