// Stand-in for Google Play services' location entry point (absent here).
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
