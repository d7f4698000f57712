// Stand-in for Google Play services' marker options (absent here): flat, icon, anchor, position.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private boolean flat;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f, anchorV = 1f;
    private LatLng position;

    /** Flat against the map. */
    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** The anchor, as fractions of the icon's width and height. */
    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public boolean isFlat() {
        return flat;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public LatLng getPosition() {
        return position;
    }
}
