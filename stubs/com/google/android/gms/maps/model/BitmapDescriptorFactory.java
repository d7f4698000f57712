// Stand-in for Google Play services' image handle factory (absent here). It reaches its delegate
// over a Binder through the app's proxy, as the app would reach the Play services process.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate;

public final class BitmapDescriptorFactory {
    private static final IBitmapDescriptorFactoryDelegate factory = IBitmapDescriptorFactoryDelegate.asInterface(new Delegate());

    public static BitmapDescriptor fromResource(int resourceId) {
        try {
            return new BitmapDescriptor(factory.fromResource(resourceId));
        } catch (RemoteException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        try {
            return new BitmapDescriptor(factory.fromBitmap(image));
        } catch (RemoteException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The factory's side of the Binder: 1 wraps a resource id, 6 a Bitmap. */
    static final class Delegate extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1 && code != 6)
                return super.onTransact(code, data, reply, flags);
            data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
            Object value = code == 1 ? (Object) data.readInt()
                    : (data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            reply.writeStrongBinder(ObjectWrapper.wrap(value).asBinder());
            return true;
        }
    }
}
