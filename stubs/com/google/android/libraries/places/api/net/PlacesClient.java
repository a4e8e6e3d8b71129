// Stands in for com.google.android.libraries.places.api.net.PlacesClient of the Places SDK; Places.createClient
// gives one that answers from a small place list (see Places.java).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
