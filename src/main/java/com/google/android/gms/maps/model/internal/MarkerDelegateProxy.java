/*
 * Client side of a marker's Binder interface, built the same way as the ground overlay proxy. Each
 * request starts with the IMarkerDelegate token, and calls without a result drop the reply through
 * BaseProxy. Calls with a result read it and then recycle the reply. Only the transaction codes
 * and the interface token tell the two proxies apart, so these must match the marker's receiving
 * side.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MarkerDelegateProxy extends BaseProxy implements IMarkerDelegate {
    MarkerDelegateProxy(IBinder iBinder) {
        // The descriptor string is written as the interface token of every request from this
        // proxy.
        super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public final void remove() throws RemoteException {
        this.transactAndReadExceptionReturnVoid(1, this.obtainAndWriteInterfaceToken());
    }

    @Override
    public final void setRotation(float value) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        parcel.writeFloat(value);
        // Unlike GroundOverlayDelegateProxy, the float goes with 22, not 17.
        this.transactAndReadExceptionReturnVoid(22, parcel);
    }

    @Override
    public final boolean equalsRemote(IMarkerDelegate other) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        // The other marker travels as its Binder, or as a null binder when other is null.
        Codecs.writeStrongBinder(parcel, other);
        // The numbers differ from GroundOverlayDelegateProxy: 16 for the comparison and 17 for the int.
        parcel = this.transactAndReadException(16, parcel);
        boolean result = Codecs.createBoolean(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final int hashCodeRemote() throws RemoteException {
        // The reply holds a single int after the exception header; it is recycled here because
        // BaseProxy returns it unrecycled.
        Parcel reply = this.transactAndReadException(17, this.obtainAndWriteInterfaceToken());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
