// Stands in for com.google.maps.android.clustering.ClusterManager of android-maps-utils. The served
// library (3.8.2) is not used: its Algorithm interface asks members the project's algorithm
// (app.map2.ClusterManager) does not have, and its renderer needs much more of the real maps SDK
// (projection, visible region, info windows, marker collections, animations) than the maps stand-in holds.
// This one keeps the library's flow: items go to the algorithm, cluster() asks it for the clusters at
// the camera's zoom and has the renderer put them on the map (at once, on the caller's thread, where the
// library uses a background task), the camera going idle at a new zoom re-clusters, and a tap on a marker
// goes to the cluster or item click listener. The project sets its own algorithm before clustering.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.algo.AbstractAlgorithm;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final GoogleMap mMap;
    private AbstractAlgorithm<T> mAlgorithm;
    private DefaultClusterRenderer<T> mRenderer;
    private CameraPosition mPreviousCameraPosition;
    private OnClusterClickListener<T> mOnClusterClickListener;
    private OnClusterItemClickListener<T> mOnClusterItemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        mMap = map;
        mRenderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setAlgorithm(AbstractAlgorithm<T> algorithm) {
        mAlgorithm = algorithm;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        mRenderer = renderer;
    }

    public boolean addItems(Collection<T> items) {
        mAlgorithm.lock();
        try {
            return mAlgorithm.addItems(items);
        } finally {
            mAlgorithm.unlock();
        }
    }

    public boolean addItem(T item) {
        return addItems(Collections.singletonList(item));
    }

    public void clearItems() {
        mAlgorithm.lock();
        try {
            mAlgorithm.clearItems();
        } finally {
            mAlgorithm.unlock();
        }
    }

    public void cluster() {
        Set<? extends Cluster<T>> clusters;
        mAlgorithm.lock();
        try {
            clusters = mAlgorithm.getClusters(mMap.getCameraPosition().zoom);
        } finally {
            mAlgorithm.unlock();
        }
        mRenderer.onClustersChanged(clusters);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mOnClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mOnClusterItemClickListener = listener;
    }

    @Override
    public void onCameraIdle() {
        CameraPosition position = mMap.getCameraPosition();
        if (mPreviousCameraPosition == null || mPreviousCameraPosition.zoom != position.zoom) {
            mPreviousCameraPosition = position;
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = mRenderer.getClusterItem(marker);
        if (item != null) {
            return mOnClusterItemClickListener != null && mOnClusterItemClickListener.onClusterItemClick(item);
        }
        Cluster<T> cluster = mRenderer.getCluster(marker);
        return cluster != null && mOnClusterClickListener != null && mOnClusterClickListener.onClusterClick(cluster);
    }
}
