// Stands in for com.google.android.gms.location.FusedLocationProviderClient of play-services-location,
// which needs the Play services runtime. The position comes from the run:
//     FusedLocationProviderClient.setPosition(35.681236, 139.767125);
// Every callback registered with requestLocationUpdates gets the position then and at each later
// setPosition, on the looper it was registered with, until removeLocationUpdates. Before the first
// setPosition there is no position and nothing is reported. The request's interval is not kept to.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final Map<LocationCallback, Looper> callbacks = new LinkedHashMap<>();
    private static Location position;

    FusedLocationProviderClient() {
    }

    public static synchronized void setPosition(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        position = location;
        for (Map.Entry<LocationCallback, Looper> entry : callbacks.entrySet()) {
            deliver(entry.getKey(), entry.getValue(), location);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        synchronized (FusedLocationProviderClient.class) {
            callbacks.put(callback, looper);
            if (position != null) deliver(callback, looper, position);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (FusedLocationProviderClient.class) {
            callbacks.remove(callback);
        }
        return Tasks.forResult(null);
    }

    private static void deliver(LocationCallback callback, Looper looper, Location location) {
        new Handler(looper).post(() -> {
            synchronized (FusedLocationProviderClient.class) {
                if (!callbacks.containsKey(callback)) return;
            }
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        });
    }
}
