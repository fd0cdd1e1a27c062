package remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxyBase;

/**
 * Proxy of a remote play services service: obtainData starts a request, transactOneway sends it
 * without waiting for a reply.
 */
public class RemoteService extends BinderProxyBase {
    public RemoteService(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }

    public final Parcel obtainData() {
        return obtainRequest();
    }

    public final void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
