// Stands in for com.google.maps.android.geometry.Point of android-maps-utils (see clustering/ClusterManager.java
// for why the library is stood in).
package com.google.maps.android.geometry;

public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
