// Stands in for com.google.maps.android.projection.Point of android-maps-utils: a projected point.
package com.google.maps.android.projection;

public class Point extends com.google.maps.android.geometry.Point {
    public Point(double x, double y) {
        super(x, y);
    }
}
