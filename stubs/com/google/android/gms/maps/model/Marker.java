// Stand-in for Google Play services' marker handle (absent here): each call goes through
// the app's proxy over a Binder to the stand-in map's delegate.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import com.google.android.gms.maps.model.internal.IMarkerDelegate;

public final class Marker {
    private final IMarkerDelegate delegate;

    public Marker(IMarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** In degrees clockwise. */
    public void setRotation(float rotation) {
        try {
            delegate.setRotation(rotation);
        } catch (RemoteException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            return other instanceof Marker && delegate.equalsRemote(((Marker) other).delegate);
        } catch (RemoteException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public int hashCode() {
        try {
            return delegate.hashCodeRemote();
        } catch (RemoteException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
