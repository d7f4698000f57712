// Stand-in for Google Play services' location request (absent here): priority and intervals.
package com.google.android.gms.location;

public final class LocationRequest {
    int priority = 102;
    long intervalMs = 3600000;
    long fastestIntervalMs = 600000;

    /** Sets the priority; 100 is high accuracy. */
    public LocationRequest a(int priority) {
        this.priority = priority;
        return this;
    }

    /** Sets the wanted interval between updates. */
    public LocationRequest a(long intervalMs) {
        this.intervalMs = intervalMs;
        return this;
    }

    /** Sets the shortest interval between updates. */
    public LocationRequest b(long fastestIntervalMs) {
        this.fastestIntervalMs = fastestIntervalMs;
        return this;
    }
}
