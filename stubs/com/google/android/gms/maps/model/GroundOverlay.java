// Stand-in for Google Play services' ground overlay handle (absent here): each call goes through
// the proxy j over a Binder to the stand-in map's delegate.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import com.google.android.gms.c.d.h;

public final class GroundOverlay {
    private final h delegate;

    public GroundOverlay(h delegate) {
        this.delegate = delegate;
    }

    public void remove() {
        try {
            delegate.a();
        } catch (RemoteException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** 0 opaque to 1 invisible. */
    public void setTransparency(float transparency) {
        try {
            delegate.a(transparency);
        } catch (RemoteException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            return other instanceof GroundOverlay && delegate.a(((GroundOverlay) other).delegate);
        } catch (RemoteException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public int hashCode() {
        try {
            return delegate.b();
        } catch (RemoteException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
