// Stands in for com.google.android.libraries.places.api.model.AutocompletePrediction of the Places SDK.
package com.google.android.libraries.places.api.model;

public final class AutocompletePrediction {
    private final String placeId;

    private AutocompletePrediction(String placeId) {
        this.placeId = placeId;
    }

    public static AutocompletePrediction newInstance(String placeId) {
        return new AutocompletePrediction(placeId);
    }

    public String getPlaceId() {
        return placeId;
    }
}
