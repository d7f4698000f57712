// Stand-in for Google Play services' ground overlay delegate stub (absent here): turns the
// delegate's Binder into the j proxy.
package com.google.android.gms.c.d;

import android.os.IBinder;

public final class i {

    public static h a(IBinder binder) {
        return new j(binder);
    }
}
