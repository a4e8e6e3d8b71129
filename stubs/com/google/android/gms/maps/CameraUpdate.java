// Stands in for com.google.android.gms.maps.CameraUpdate of play-services-maps: a camera move, worked
// out from the current camera and the map's size (in dp) when the stand-in map applies it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current, int widthDp, int heightDp);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
