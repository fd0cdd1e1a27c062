/*
 * Client-side binder proxy that opens or attaches RemoteService objects. Each method obtains a
 * request parcel from BinderProxyBase and writes the callback binder first, then its other
 * arguments. It sends the parcel with its own transaction code through transact, wraps the
 * returned strong binder with RemoteServiceStub.asInterface and recycles the reply. The write
 * order and types must match what the remote side reads for that code, so reordering or retyping
 * an argument breaks the call.
 */
package app.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxyBase;

import parcel.ParcelUtils;

import remote.RemoteService;
import remote.RemoteServiceStub;

public final class ServiceProxyPrimary extends BinderProxyBase {
    public ServiceProxyPrimary(IBinder remote, String interfaceDescriptor, int version) {
        super(remote, interfaceDescriptor, version);
    }

    /**
     * Sends code 2 with callback, entityTypeId and expected, in that order.
     */
    public final RemoteService open(RemoteServiceStub callback, String entityTypeId, int expected) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelUtils.writeStrongInterface(request, callback);
        request.writeString(entityTypeId);
        request.writeInt(expected);
        Parcel reply = transact(request, 2);
        // The binder is read before recycle because the reply parcel must not be used after it is
        // recycled.
        RemoteService business = RemoteServiceStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return business;
    }

    /**
     * Sends code 8; migrationCallback follows the version as a second strong interface.
     */
    public final RemoteService openWithCallback(RemoteServiceStub callback, String databaseName, int version, RemoteServiceStub migrationCallback) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelUtils.writeStrongInterface(request, callback);
        request.writeString(databaseName);
        request.writeInt(version);
        ParcelUtils.writeStrongInterface(request, migrationCallback);
        Parcel reply = transact(request, 8);
        RemoteService business = RemoteServiceStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return business;
    }

    /**
     * Uses the same request layout as open, but sends it with code 4.
     */
    public final RemoteService attach(RemoteServiceStub callback, String entityTypeId, int expected) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelUtils.writeStrongInterface(request, callback);
        request.writeString(entityTypeId);
        request.writeInt(expected);
        Parcel reply = transact(request, 4);
        RemoteService business = RemoteServiceStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return business;
    }

    /**
     * Sends code 7; errorFlag goes as an int, 1 for true and 0 for false, followed by baseVersion
     * as a long.
     */
    public final RemoteService openWithFlag(RemoteServiceStub callback, String databaseName, boolean errorFlag, long baseVersion) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelUtils.writeStrongInterface(request, callback);
        request.writeString(databaseName);
        request.writeInt(errorFlag ? 1 : 0);
        request.writeLong(baseVersion);
        Parcel reply = transact(request, 7);
        RemoteService business = RemoteServiceStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return business;
    }
}
