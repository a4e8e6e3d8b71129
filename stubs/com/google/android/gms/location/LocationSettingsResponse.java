// Stands in for com.google.android.gms.location.LocationSettingsResponse of play-services-location: the
// answer to a settings check that passed (the project reads nothing from it).
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
