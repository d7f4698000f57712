package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Same shape as IGroundOverlayDelegate; every method declares RemoteException for callers to handle.
 */
public interface IMarkerDelegate extends IInterface{

    void remove() throws RemoteException;

    void setRotation(float value) throws RemoteException;

    boolean equalsRemote(IMarkerDelegate other) throws RemoteException;

    int hashCodeRemote() throws RemoteException;
}
