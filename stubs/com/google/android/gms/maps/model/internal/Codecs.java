// Stand-in for Google Play services' Parcel helpers (absent here), used by the map proxies.
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class Codecs {

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeStrongBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static boolean createBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
