package com.google.android.gms.c.d;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class g extends a implements e {

    g(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final com.google.android.gms.b.b a(int value) throws RemoteException {
        // The reply replaces the request in parcel, so only the reply is recycled, after its
        // binder is read.
        Parcel parcel = this.c_();
        parcel.writeInt(value);
        parcel = this.a(1, parcel);
        com.google.android.gms.b.b result = com.google.android.gms.b.b.a.a(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    @Override
    public final com.google.android.gms.b.b a(Bitmap bitmap) throws RemoteException {
        Parcel parcel = this.c_();
        c.a(parcel, bitmap);
        parcel = this.a(6, parcel);
        com.google.android.gms.b.b result = com.google.android.gms.b.b.a.a(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }
}
