// Stand-in for Google Play services' location request (absent here): priority and intervals.
package com.google.android.gms.location;

public final class LocationRequest {
    int priority = 102;
    long intervalMs = 3600000;
    long fastestIntervalMs = 600000;

    /** 100 is high accuracy. */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /** The wanted interval between updates. */
    public LocationRequest setInterval(long intervalMs) {
        this.intervalMs = intervalMs;
        return this;
    }

    /** The shortest interval between updates. */
    public LocationRequest setFastestInterval(long fastestIntervalMs) {
        this.fastestIntervalMs = fastestIntervalMs;
        return this;
    }
}
