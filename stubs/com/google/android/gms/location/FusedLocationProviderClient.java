// Stand-in for Google Play services' fused location client (absent here): hands on to Android's
// LocationManager, GPS provider. Without the location permission the returned Task fails.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderClient {
    private final Context context;
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<LocationCallback, LocationListener>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean permitted() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static <T> Task<T> denied() {
        return Tasks.forException(new SecurityException("ACCESS_FINE_LOCATION not granted"));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        if (!permitted())
            return denied();
        LocationListener listener = new LocationListener() {
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(location));
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };
        removeLocationUpdates(callback);
        listeners.put(callback, listener);
        // Listens to the GPS provider alone, using the request's interval and no minimum distance;
        // priority and fastest interval are ignored, unlike the fused client, which picks its
        // sources by priority.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.intervalMs, 0, listener, looper);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null)
            manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    /** The last known location, null when there is none. */
    public Task<Location> getLastLocation() {
        if (!permitted())
            return denied();
        // Only the GPS provider's last fix, not a fused one.
        return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }
}
