// Stands in for com.google.android.libraries.places.api.model.AutocompletePrediction of the Places SDK.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String fullText;

    private AutocompletePrediction(String placeId, String fullText) {
        this.placeId = placeId;
        this.fullText = fullText;
    }

    public static AutocompletePrediction newInstance(String placeId) {
        return new AutocompletePrediction(placeId, "");
    }

    /** The list client's form: the place's name and address, as the service's full text. */
    public static AutocompletePrediction newInstance(String placeId, String fullText) {
        return new AutocompletePrediction(placeId, fullText);
    }

    /** The full text; a given style is not applied. */
    public SpannableString getFullText(CharacterStyle characterStyle) {
        return new SpannableString(fullText);
    }

    public String getPlaceId() {
        return placeId;
    }
}
