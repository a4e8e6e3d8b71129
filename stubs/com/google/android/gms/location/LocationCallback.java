// Stands in for com.google.android.gms.location.LocationCallback of play-services-location.
package com.google.android.gms.location;

public abstract class LocationCallback {
    /** Called with each new position; as in the SDK, the base does nothing with it. */
    public void onLocationResult(LocationResult result) {
    }
}
