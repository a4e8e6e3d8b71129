// Stands in for com.google.maps.android.quadtree.PointQuadTree of android-maps-utils: a point quadtree
// that splits a node into four once it holds more than 50 items (down to depth 40).
package com.google.maps.android.quadtree;

import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.geometry.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * There is no remove(item) as in the library's tree, so single items cannot be taken out; clear()
 * is the only way to empty it.
 */
public class PointQuadTree<T extends PointQuadTree.Item> {
    public interface Item {
        Point getPoint();
    }

    private static final int MAX_ELEMENTS = 50;
    private static final int MAX_DEPTH = 40;

    private final Bounds mBounds;
    private final int mDepth;
    private Set<T> mItems;
    private List<PointQuadTree<T>> mChildren = null;

    public PointQuadTree(double minX, double maxX, double minY, double maxY) {
        this(new Bounds(minX, maxX, minY, maxY), 0);
    }

    private PointQuadTree(Bounds bounds, int depth) {
        mBounds = bounds;
        mDepth = depth;
    }

    public void add(T item) {
        Point point = item.getPoint();
        if (mBounds.contains(point.x, point.y)) {
            insert(point.x, point.y, item);
        }
    }

    private void insert(double x, double y, T item) {
        if (mChildren != null) {
            if (y < mBounds.midY) {
                (x < mBounds.midX ? mChildren.get(0) : mChildren.get(1)).insert(x, y, item);
            } else {
                (x < mBounds.midX ? mChildren.get(2) : mChildren.get(3)).insert(x, y, item);
            }
            return;
        }
        if (mItems == null) {
            mItems = new LinkedHashSet<>();
        }
        mItems.add(item);
        if (mItems.size() > MAX_ELEMENTS && mDepth < MAX_DEPTH) {
            split();
        }
    }

    private void split() {
        mChildren = new ArrayList<>(4);
        mChildren.add(new PointQuadTree<T>(new Bounds(mBounds.minX, mBounds.midX, mBounds.minY, mBounds.midY), mDepth + 1));
        mChildren.add(new PointQuadTree<T>(new Bounds(mBounds.midX, mBounds.maxX, mBounds.minY, mBounds.midY), mDepth + 1));
        mChildren.add(new PointQuadTree<T>(new Bounds(mBounds.minX, mBounds.midX, mBounds.midY, mBounds.maxY), mDepth + 1));
        mChildren.add(new PointQuadTree<T>(new Bounds(mBounds.midX, mBounds.maxX, mBounds.midY, mBounds.maxY), mDepth + 1));
        Set<T> items = mItems;
        mItems = null;
        for (T item : items) {
            insert(item.getPoint().x, item.getPoint().y, item);
        }
    }

    public void clear() {
        mChildren = null;
        if (mItems != null) {
            mItems.clear();
        }
    }

    public Collection<T> search(Bounds searchBounds) {
        final List<T> results = new ArrayList<>();
        search(searchBounds, results);
        return results;
    }

    private void search(Bounds searchBounds, Collection<T> results) {
        if (!mBounds.intersects(searchBounds)) {
            return;
        }
        if (mChildren != null) {
            for (PointQuadTree<T> quad : mChildren) {
                quad.search(searchBounds, results);
            }
        } else if (mItems != null) {
            if (searchBounds.contains(mBounds)) {
                results.addAll(mItems);
            } else {
                for (T item : mItems) {
                    if (searchBounds.contains(item.getPoint())) {
                        results.add(item);
                    }
                }
            }
        }
    }
}
