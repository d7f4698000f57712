package com.google.android.gms.c.d;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Every method declares RemoteException, so callers must handle it.
 */
public interface h extends IInterface{

    void a() throws RemoteException;

    void a(float value) throws RemoteException;

    boolean a(h other) throws RemoteException;

    int b() throws RemoteException;
}
