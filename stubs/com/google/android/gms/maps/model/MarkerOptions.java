// Stands in for com.google.android.gms.maps.model.MarkerOptions of play-services-maps: what a marker
// added to the stand-in map starts with.
package com.google.android.gms.maps.model;

/**
 * Snippet and z-index are kept, but a marker made from these options copies only position, icon
 * and title, unlike the SDK.
 */
public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float zIndex;

    public MarkerOptions position(LatLng latlng) {
        position = latlng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor iconDescriptor) {
        icon = iconDescriptor;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
