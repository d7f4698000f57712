// Stand-in for Google Play services' map controls (absent here): keeps the my-location button flag.
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
