/*
 * Sends bitmap-descriptor requests across a Binder. Each method starts a request parcel through
 * BaseProxy, writes its one argument, and transacts under a fixed code. It then wraps the strong
 * binder in the reply as the IObjectWrapper it returns.
 */
package com.google.android.gms.maps.model.internal;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptorFactoryDelegateProxy extends BaseProxy implements IBitmapDescriptorFactoryDelegate {

    /**
     * Package-private, so only code in this package builds the proxy around a binder it holds.
     */
    BitmapDescriptorFactoryDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final IObjectWrapper fromResource(int value) throws RemoteException {
        // The reply replaces the request in parcel, so only the reply is recycled, after its
        // binder is read.
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        parcel.writeInt(value);
        parcel = this.transactAndReadException(1, parcel);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        // Codecs writes the Bitmap, and code 6 rather than 1 tells the remote side which argument
        // follows.
        Codecs.writeParcelable(parcel, bitmap);
        parcel = this.transactAndReadException(6, parcel);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }
}
