// Stands in for com.google.android.gms.maps.model.BitmapDescriptor of play-services-maps: the marker
// image, kept as the bitmap it was made from so a run can look at what a marker shows.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
