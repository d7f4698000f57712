// Stand-in for Google Play services' bitmap descriptor factory interface (absent here).
package com.google.android.gms.maps.model.internal;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IBitmapDescriptorFactoryDelegate extends IInterface {

    IObjectWrapper fromResource(int resourceId) throws RemoteException;

    IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException;

    /** Turns the factory delegate's Binder into its proxy. */
    static IBitmapDescriptorFactoryDelegate asInterface(IBinder binder) {
        return new BitmapDescriptorFactoryDelegateProxy(binder);
    }
}
