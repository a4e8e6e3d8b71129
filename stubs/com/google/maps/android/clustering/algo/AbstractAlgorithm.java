// Stands in for com.google.maps.android.clustering.algo.AbstractAlgorithm of android-maps-utils (with the
// members of its Algorithm interface that the project's algorithm, app.map2.ClusterManager, implements).
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AbstractAlgorithm<T extends ClusterItem> {
    private final ReadWriteLock mLock = new ReentrantReadWriteLock();

    public abstract boolean addItems(Collection<T> items);

    public abstract void clearItems();

    public abstract Set<? extends Cluster<T>> getClusters(float zoom);

    public abstract Collection<T> getItems();

    public abstract int getMaxDistanceBetweenClusteredItems();

    public void lock() {
        mLock.writeLock().lock();
    }

    public void unlock() {
        mLock.writeLock().unlock();
    }
}
