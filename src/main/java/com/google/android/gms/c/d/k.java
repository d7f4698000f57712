package com.google.android.gms.c.d;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Same shape as h; every method declares RemoteException for callers to handle.
 */
public interface k extends IInterface{

    void a() throws RemoteException;

    void a(float value) throws RemoteException;

    boolean a(k other) throws RemoteException;

    int b() throws RemoteException;
}
