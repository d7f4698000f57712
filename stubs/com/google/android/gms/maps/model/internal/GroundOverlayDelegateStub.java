// Stand-in for Google Play services' ground overlay delegate stub (absent here): turns the
// delegate's Binder into its proxy.
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;

public final class GroundOverlayDelegateStub {

    public static IGroundOverlayDelegate asInterface(IBinder binder) {
        return new GroundOverlayDelegateProxy(binder);
    }
}
