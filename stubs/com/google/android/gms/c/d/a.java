// Stand-in for Google Play services' base Binder proxy (absent here): the map proxies g, j and m
// send their calls through it to the stand-in map's delegates.
package com.google.android.gms.c.d;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected a(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /** A request parcel that starts with the interface token. */
    protected final Parcel c_() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request and returns the reply, after any exception the other side wrote. */
    protected final Parcel a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /** Sends the request and drops the reply. */
    protected final void b(int code, Parcel data) throws RemoteException {
        a(code, data).recycle();
    }
}
