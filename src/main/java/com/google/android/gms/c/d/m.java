package com.google.android.gms.c.d;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class m extends a implements k {
    m(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public final void a() throws RemoteException {
        this.b(1, this.c_());
    }

    @Override
    public final void a(float value) throws RemoteException {
        Parcel parcel = this.c_();
        parcel.writeFloat(value);
        // Unlike j, the float goes with 22, not 17.
        this.b(22, parcel);
    }

    @Override
    public final boolean a(k other) throws RemoteException {
        Parcel parcel = this.c_();
        c.a(parcel, other);
        // The numbers differ from j: 16 for the comparison and 17 for the int.
        parcel = this.a(16, parcel);
        boolean result = c.a(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final int b() throws RemoteException {
        Parcel reply = this.a(17, this.c_());
        // Read the int before recycle, because the parcel may be reused afterwards.
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
