// Stand-in for Google Play services' location entry point (absent here).
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    /** The settings client. */
    public static SettingsClient a(Context context) {
        return new SettingsClient(context);
    }

    /** The fused location client. */
    public static FusedLocationProviderClient b(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
