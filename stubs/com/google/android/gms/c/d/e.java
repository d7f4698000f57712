// Stand-in for Google Play services' bitmap descriptor factory interface (absent here); g is its
// proxy.
package com.google.android.gms.c.d;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface e extends IInterface {

    com.google.android.gms.b.b a(int resourceId) throws RemoteException;

    com.google.android.gms.b.b a(Bitmap bitmap) throws RemoteException;

    /** Turns the factory delegate's Binder into its proxy. */
    static e a(IBinder binder) {
        return new g(binder);
    }
}
