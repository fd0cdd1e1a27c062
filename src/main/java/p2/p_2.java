package p2;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A listener the remote location service calls back through its binder.
 */
public class p_2 implements IInterface {
    public final IBinder binder;

    public p_2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
