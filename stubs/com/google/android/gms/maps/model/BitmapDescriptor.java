// Stand-in for Google Play services' image handle (absent here): wraps what the bitmap descriptor
// factory delegate answered, a Bitmap or a drawable resource id.
package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptor {
    private final IObjectWrapper wrapper;

    BitmapDescriptor(IObjectWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /** The Bitmap or the resource id (Integer) behind this handle. */
    public Object getObject() {
        return ObjectWrapper.unwrap(wrapper);
    }
}
