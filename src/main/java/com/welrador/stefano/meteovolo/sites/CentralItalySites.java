/*
 * Five fixed map points as latitude and longitude in degrees, held as public static constants. The
 * class has no state or methods, only these values for other classes to read.
 */
package com.welrador.stefano.meteovolo.sites;

import com.google.android.gms.maps.model.LatLng;

public class CentralItalySites {

    public static final LatLng SARDINIA_EAST = new LatLng(39.8409195, 9.6117249);
    public static final LatLng CROATIA_EAST = new LatLng(45.0841064, 16.715332);
    public static final LatLng SARDINIA_WEST = new LatLng(40.3025055, 8.4279785);
    public static final LatLng CROATIA_WEST = new LatLng(45.9147148, 16.1967773);
    public static final LatLng CENTRAL_ITALY = new LatLng(42.462513, 13.163528);
}
