package com.google.android.gms.c.d;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class j extends a implements h {
    j(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
    }

    @Override
    public final void a() throws RemoteException {
        // Sends 1 and reads nothing back.
        this.b(1, this.c_());
    }

    @Override
    public final void a(float value) throws RemoteException {
        Parcel parcel = this.c_();
        parcel.writeFloat(value);
        this.b(17, parcel);
    }

    @Override
    public final boolean a(h other) throws RemoteException {
        Parcel parcel = this.c_();
        c.a(parcel, other);
        // The reply replaces the request in parcel, and only the reply is recycled.
        parcel = this.a(19, parcel);
        boolean result = c.a(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final int b() throws RemoteException {
        // The int must be read before recycle, since a recycled parcel may be reused.
        Parcel reply = this.a(20, c_());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
