// Stands in for com.google.android.libraries.places.api.Places of the Places SDK (a network service; the
// served 6.x has another API). The client it makes answers from the small place list below: a query
// matches a place whose English name, Japanese name or address contains it (ignoring case), in a country
// the request allows; at most 5 predictions, in list order. A place id not in the list fails with status
// NOT_FOUND (9013), as the service answers.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    /**
     * The context is not used here, where the SDK's initialize sets itself up from it.
     */
    public static void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) throw new IllegalArgumentException("API Key must not be null or empty.");
        Places.apiKey = apiKey;
    }

    public static PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        // The client uses neither the context nor the key, and no request reaches the service,
        // unlike the SDK's network client.
        return new ListClient();
    }

    /** id (made up, in the service's form), country, English name, Japanese name, address, latitude, longitude */
    private static final Object[][] PLACES = {
            {"ChIJC3Cf2PuLGGAROO00ukl8JwA", "JP", "Tokyo Station", "東京駅", "1-chōme Marunouchi, Chiyoda City, Tokyo 100-0005", 35.681236, 139.767125},
            {"ChIJ9z_v3tSMGGARrV1ZGPPwqNk", "JP", "Shinjuku Station", "新宿駅", "3-chōme Shinjuku, Shinjuku City, Tokyo 160-0022", 35.690921, 139.700258},
            {"ChIJo4Ye0Y6LGGAR_GWSWdvJ4hc", "JP", "Haneda Airport", "羽田空港", "Hanedakuko, Ota City, Tokyo 144-0041", 35.549393, 139.779839},
            {"ChIJP3YMvrFYGGARtFSWHtnxTdU", "JP", "Yokohama Station", "横浜駅", "2-chōme Takashima, Nishi Ward, Yokohama, Kanagawa 220-0011", 35.465798, 139.622314},
            {"ChIJq8gWf9V2A2ARoZXXBkLaWLw", "JP", "Nagoya Station", "名古屋駅", "1-chōme Meieki, Nakamura Ward, Nagoya, Aichi 450-0002", 35.170915, 136.881537},
            {"ChIJ4xoRqKkIAWARRYvpJ1Ymoto", "JP", "Kyoto Station", "京都駅", "Higashishiokoji Kamadonocho, Shimogyo Ward, Kyoto 600-8216", 34.985849, 135.758767},
            {"ChIJVVX0m_DmAGARi3B6mYkuIWo", "JP", "Osaka Station", "大阪駅", "3-chōme Umeda, Kita Ward, Osaka 530-0001", 34.702485, 135.495951},
            {"ChIJZ_Ov0jCRQTURq1o-LnWXWi4", "JP", "Hakata Station", "博多駅", "Hakataekichuogai, Hakata Ward, Fukuoka 812-0012", 33.589728, 130.420727},
            {"ChIJ4QmnfXkpC18RQ6sV2YI3vFU", "JP", "Sapporo Station", "札幌駅", "Kita 6 Jonishi, Kita Ward, Sapporo, Hokkaido 060-0806", 43.068661, 141.350755},
    };

    private static final class ListClient implements PlacesClient {
        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Object[] place : PLACES) {
                if (predictions.size() == 5 || query.isEmpty()) break;
                boolean country = request.getCountries().isEmpty();
                for (String allowed : request.getCountries()) country |= allowed.equalsIgnoreCase((String) place[1]);
                boolean text = false;
                for (int i = 2; i <= 4; i++) text |= ((String) place[i]).toLowerCase(Locale.ROOT).contains(query);
                if (country && text) predictions.add(AutocompletePrediction.newInstance((String) place[0], place[2] + ", " + place[4]));
            }
            // The task is already complete when returned, where the SDK's completes later with the
            // network reply.
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            for (Object[] place : PLACES) {
                if (place[0].equals(request.getPlaceId())) {
                    Place.Builder builder = Place.builder();
                    if (request.getPlaceFields().contains(Place.Field.ID)) builder.setId((String) place[0]);
                    if (request.getPlaceFields().contains(Place.Field.LAT_LNG)) {
                        builder.setLatLng(new LatLng((Double) place[5], (Double) place[6]));
                    }
                    return Tasks.forResult(FetchPlaceResponse.newInstance(builder.build()));
                }
            }
            return Tasks.forException(new ApiException(new Status(9013, "NOT_FOUND: " + request.getPlaceId())));
        }
    }
}
