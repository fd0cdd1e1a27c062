/*
 * Second binder proxy that uses the same request and reply steps as ServiceProxyPrimary but has
 * its own transaction codes. openWithCallback uses code 2 and attach uses code 3.
 */
package app.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxyBase;

import parcel.ParcelUtils;

import remote.RemoteService;
import remote.RemoteServiceStub;

public final class ServiceProxySecondary extends BinderProxyBase {
    public ServiceProxySecondary(IBinder remote, String interfaceDescriptor, int version) {
        super(remote, interfaceDescriptor, version);
    }

    /**
     * Writes the same fields as the primary openWithCallback, which sends them under code 8. Codes
     * therefore belong to each interface and are not shared.
     */
    public final RemoteService openWithCallback(RemoteServiceStub callback, String databaseName, int version, RemoteServiceStub migrationCallback) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelUtils.writeStrongInterface(request, callback);
        request.writeString(databaseName);
        request.writeInt(version);
        ParcelUtils.writeStrongInterface(request, migrationCallback);
        Parcel reply = transact(request, 2);
        RemoteService business = RemoteServiceStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return business;
    }

    /**
     * Unlike the primary attach, this request has a second strong interface, rowId, after
     * expected.
     */
    public final RemoteService attach(RemoteServiceStub callback, String entityTypeId, int expected, RemoteServiceStub rowId) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelUtils.writeStrongInterface(request, callback);
        request.writeString(entityTypeId);
        request.writeInt(expected);
        ParcelUtils.writeStrongInterface(request, rowId);
        Parcel reply = transact(request, 3);
        RemoteService business = RemoteServiceStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return business;
    }
}
