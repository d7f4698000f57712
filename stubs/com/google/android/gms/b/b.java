// Stand-in for Google Play services' object wrapper (absent here): carries an object across the
// Binder between the app and the stand-in map.
package com.google.android.gms.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface b extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    class a extends Binder implements b {
        public final Object value;

        public a(Object value) {
            this.value = value;
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static b a(IBinder binder) {
            return binder == null ? null : (b) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
