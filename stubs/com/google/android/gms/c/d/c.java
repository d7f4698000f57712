// Stand-in for Google Play services' Parcel helpers (absent here), used by the proxies g, j, m.
package com.google.android.gms.c.d;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class c {

    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void a(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static boolean a(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
