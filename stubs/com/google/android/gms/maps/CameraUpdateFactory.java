// Stands in for com.google.android.gms.maps.CameraUpdateFactory of play-services-maps. Zoom z shows
// a world 256 * 2^z dp wide in Web Mercator, as the SDK's maps do.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, w, h) -> new CameraPosition.Builder(current).target(latLng).build());
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition.Builder(current).target(latLng).zoom(zoom).build());
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, w, h) -> {
            if (w == 0 || h == 0) {
                throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
            }
            double north = mercatorY(bounds.northeast.latitude);
            double south = mercatorY(bounds.southwest.latitude);
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            if (lngSpan < 0) lngSpan += 360.0;
            // Padding is taken in dp here, like the map's size, where the SDK takes it in pixels.
            double zoomX = log2((w - 2.0 * padding) / 256.0 / (lngSpan / 360.0));
            double zoomY = log2((h - 2.0 * padding) / 256.0 / (south - north));
            float zoom = (float) Math.min(zoomX, zoomY);
            double midY = (north + south) / 2.0;
            double lat = Math.toDegrees(2.0 * Math.atan(Math.exp((0.5 - midY) * 2.0 * Math.PI)) - Math.PI / 2.0);
            LatLng target = new LatLng(lat, bounds.getCenter().longitude);
            // Tilt and bearing carry over from the current camera, where the SDK's bounds update
            // sets both to 0.
            return new CameraPosition.Builder(current).target(target).zoom(zoom).build();
        });
    }

    /** Web Mercator y of a latitude, 0 at the top of the world and 1 at the bottom. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
