// Stands in for com.google.maps.android.clustering.view.DefaultClusterRenderer of android-maps-utils (see
// ../ClusterManager.java for why). Each clustering puts one marker per cluster (when shouldRenderAsCluster)
// or per item on the map, through the same hooks as the library; a marker whose cluster or item is still
// shown is kept and handed to onClusterUpdated / onClusterItemUpdated, and the rest are removed. No
// animation. Where the library draws a numbered icon for a cluster, this one sets the count as the title.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final GoogleMap mMap;
    private int mMinClusterSize = 4;
    private Map<T, Marker> mItemMarkers = new HashMap<>();
    private Map<Cluster<T>, Marker> mClusterMarkers = new HashMap<>();

    /**
     * The context and manager are not used, where the library builds cluster icons from the
     * context and keeps markers in the manager's collections.
     */
    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        mMap = map;
    }

    public int getMinClusterSize() {
        return mMinClusterSize;
    }

    public void setMinClusterSize(int minClusterSize) {
        mMinClusterSize = minClusterSize;
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= mMinClusterSize;
    }

    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        Map<T, Marker> oldItems = mItemMarkers;
        Map<Cluster<T>, Marker> oldClusters = mClusterMarkers;
        mItemMarkers = new HashMap<>();
        mClusterMarkers = new HashMap<>();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                Marker marker = oldClusters.remove(cluster);
                if (marker != null) {
                    onClusterUpdated(cluster, marker);
                } else {
                    MarkerOptions markerOptions = new MarkerOptions().position(cluster.getPosition());
                    onBeforeClusterRendered(cluster, markerOptions);
                    marker = mMap.addMarker(markerOptions);
                }
                mClusterMarkers.put(cluster, marker);
                continue;
            }
            for (T item : cluster.getItems()) {
                Marker marker = oldItems.remove(item);
                if (marker != null) {
                    onClusterItemUpdated(item, marker);
                } else {
                    MarkerOptions markerOptions = new MarkerOptions().position(item.getPosition());
                    if (item.getZIndex() != null) {
                        markerOptions.zIndex(item.getZIndex());
                    }
                    onBeforeClusterItemRendered(item, markerOptions);
                    marker = mMap.addMarker(markerOptions);
                }
                mItemMarkers.put(item, marker);
            }
        }
        for (Marker marker : oldItems.values()) {
            marker.remove();
        }
        for (Marker marker : oldClusters.values()) {
            marker.remove();
        }
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        if (item.getTitle() != null && item.getSnippet() != null) {
            markerOptions.title(item.getTitle());
            markerOptions.snippet(item.getSnippet());
        } else if (item.getTitle() != null) {
            markerOptions.title(item.getTitle());
        } else if (item.getSnippet() != null) {
            markerOptions.title(item.getSnippet());
        }
    }

    /**
     * Only the title and position are refreshed here; the snippet is not updated, while the
     * library updates it too.
     */
    protected void onClusterItemUpdated(T item, Marker marker) {
        String title = item.getTitle() != null ? item.getTitle() : item.getSnippet();
        if (title != null && !title.equals(marker.getTitle())) {
            marker.setTitle(title);
        }
        if (!marker.getPosition().equals(item.getPosition())) {
            marker.setPosition(item.getPosition());
        }
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        markerOptions.title(String.valueOf(cluster.getSize()));
    }

    protected void onClusterUpdated(Cluster<T> cluster, Marker marker) {
        marker.setTitle(String.valueOf(cluster.getSize()));
    }

    public T getClusterItem(Marker marker) {
        for (Map.Entry<T, Marker> entry : mItemMarkers.entrySet()) {
            if (entry.getValue() == marker) return entry.getKey();
        }
        return null;
    }

    public Cluster<T> getCluster(Marker marker) {
        for (Map.Entry<Cluster<T>, Marker> entry : mClusterMarkers.entrySet()) {
            if (entry.getValue() == marker) return entry.getKey();
        }
        return null;
    }
}
