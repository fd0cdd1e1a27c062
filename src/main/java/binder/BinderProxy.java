package binder;

import android.os.IBinder;

import service.ServiceProxy;

/**
 * A service proxy over a remote binder, as handed out by a service client.
 */
public class BinderProxy extends BinderProxyBase implements ServiceProxy {
    public BinderProxy(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }
}
