// Stand-in for Google Play services' marker delegate stub (absent here): turns the delegate's
// Binder into the m proxy.
package com.google.android.gms.c.d;

import android.os.IBinder;

public final class l {

    public static k a(IBinder binder) {
        return new m(binder);
    }
}
