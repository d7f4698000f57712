// Stand-in for Google Play services' location result (absent here).
package com.google.android.gms.location;

import android.location.Location;

public final class LocationResult {
    private final Location location;

    LocationResult(Location location) {
        this.location = location;
    }

    /** The newest location. */
    public Location getLastLocation() {
        return location;
    }
}
