package authapi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Play services auth service proxy (library internal): writes calls for the remote binder.
 */
public class ServiceProxy {

    public final IBinder remote;

    public final String descriptor;

    public ServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Sends the call one way and recycles the parcel.
     */
    public void transact(Parcel data, int code) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
