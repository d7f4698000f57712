package com.welrador.stefano.meteovolo.util;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public class GeoUtils {

    /** The initial bearing from one point to another, in degrees east of true north. */
    public static float bearingBetween(LatLng from, LatLng to) {
        float[] results = new float[2];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[1];
    }
}
