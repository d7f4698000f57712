/*
 * Operations on a ground overlay reached across a Binder, each of which can fail with
 * RemoteException; GroundOverlayDelegateProxy sends each one as a transaction.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface IGroundOverlayDelegate extends IInterface{

    void remove() throws RemoteException;

    void setTransparency(float value) throws RemoteException;

    boolean equalsRemote(IGroundOverlayDelegate other) throws RemoteException;

    int hashCodeRemote() throws RemoteException;
}
