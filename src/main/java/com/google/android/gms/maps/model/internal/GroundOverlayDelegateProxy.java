/*
 * Client side of a ground overlay's Binder interface. Each method takes a request Parcel that
 * starts with the interface token and adds its arguments. It then sends the Parcel through
 * BaseProxy with a fixed transaction code and rethrows any exception the other side wrote into the
 * reply. BaseProxy recycles each request; replies that carry a result are read and then recycled
 * here.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GroundOverlayDelegateProxy extends BaseProxy implements IGroundOverlayDelegate {
    GroundOverlayDelegateProxy(IBinder iBinder) {
        // The descriptor becomes the token at the head of every request, so it must match what the
        // receiving side enforces.
        super(iBinder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
    }

    @Override
    public final void remove() throws RemoteException {
        this.transactAndReadExceptionReturnVoid(1, this.obtainAndWriteInterfaceToken());
    }

    @Override
    public final void setTransparency(float value) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        parcel.writeFloat(value);
        this.transactAndReadExceptionReturnVoid(17, parcel);
    }

    @Override
    public final boolean equalsRemote(IGroundOverlayDelegate other) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        // A null other goes as a null binder, not as a missing argument.
        Codecs.writeStrongBinder(parcel, other);
        parcel = this.transactAndReadException(19, parcel);
        boolean result = Codecs.createBoolean(parcel);
        // transactAndReadException hands the reply back open, so it is recycled only after the
        // boolean is read.
        parcel.recycle();
        return result;
    }

    @Override
    public final int hashCodeRemote() throws RemoteException {
        Parcel reply = this.transactAndReadException(20, obtainAndWriteInterfaceToken());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
