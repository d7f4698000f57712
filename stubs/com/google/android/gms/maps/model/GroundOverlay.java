// Stand-in for Google Play services' ground overlay handle (absent here): each call goes through
// the app's proxy over a Binder to the stand-in map's delegate.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import com.google.android.gms.maps.model.internal.IGroundOverlayDelegate;

public final class GroundOverlay {
    private final IGroundOverlayDelegate delegate;

    public GroundOverlay(IGroundOverlayDelegate delegate) {
        this.delegate = delegate;
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** 0 opaque to 1 invisible. */
    public void setTransparency(float transparency) {
        try {
            delegate.setTransparency(transparency);
        } catch (RemoteException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            return other instanceof GroundOverlay && delegate.equalsRemote(((GroundOverlay) other).delegate);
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
