/*
 * Three fixed map points as latitude and longitude in degrees, held as public constants for other
 * classes.
 */
package com.welrador.stefano.meteovolo.sites;

import com.google.android.gms.maps.model.LatLng;

public class AlpineSites {

    public static final LatLng ALPS_SOUTH = new LatLng(43.312851, 4.5601501);
    public static final LatLng ALPS_EAST = new LatLng(48.1443481, 13.8175659);
    public static final LatLng LOMBARDY = new LatLng(45.726949, 9.188875);
}
