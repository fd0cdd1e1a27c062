package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Local binder through which a play services service sends a call's result back.
 */
public class ResultStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
