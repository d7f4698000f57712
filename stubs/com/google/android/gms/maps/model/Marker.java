// Stand-in for Google Play services' marker handle (absent here): each call goes through
// the proxy m over a Binder to the stand-in map's delegate.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import com.google.android.gms.c.d.k;

public final class Marker {
    private final k delegate;

    public Marker(k delegate) {
        this.delegate = delegate;
    }

    public void remove() {
        try {
            delegate.a();
        } catch (RemoteException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** In degrees clockwise. */
    public void setRotation(float rotation) {
        try {
            delegate.a(rotation);
        } catch (RemoteException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            return other instanceof Marker && delegate.a(((Marker) other).delegate);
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
