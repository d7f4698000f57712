// Stand-in for Google Play services' marker delegate stub (absent here): turns the delegate's
// Binder into its proxy.
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;

public final class MarkerDelegateStub {

    public static IMarkerDelegate asInterface(IBinder binder) {
        return new MarkerDelegateProxy(binder);
    }
}
