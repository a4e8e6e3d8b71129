/*
 * Wraps one Places autocomplete call: requestPredictions builds a request from the typed text,
 * hands it to the injected PlacesClient, and routes the returned Task's success to onResponse and
 * its failure to onFailure, which by default only logs.
 */
package app.registration

import app.logging.Logger
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

/**
 * 住所入力のためのPlaces自動補完（日本国内の候補のみ）
 */
class AddressAutocomplete(private val placesClient: PlacesClient) {

    /**
     * 入力中の住所に応じた住所候補を要求する
     * @param query 入力中の住所
     * @param onFailure 要求が失敗したときのコールバック（省略時はログのみ）
     * @param onResponse 住所候補を受け取るコールバック
     */
    fun requestPredictions(
        query: String,
        onFailure: (Exception) -> Unit = { Logger.warn(it) },
        onResponse: (FindAutocompletePredictionsResponse) -> Unit
    ) {
        // The country filter is fixed here, so callers cannot widen it, and the query is passed on
        // as typed, partial or empty.
        val request = FindAutocompletePredictionsRequest.builder().setCountries("jp").setQuery(query).build()
        // Listeners are attached per call and nothing cancels an earlier request, so responses for
        // older queries may still arrive after newer ones.
        placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener { onResponse(it) }
            .addOnFailureListener { onFailure(it) }
    }
}
