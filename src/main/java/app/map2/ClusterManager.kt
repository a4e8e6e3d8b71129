package app.map2

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.algo.AbstractAlgorithm
import com.google.maps.android.clustering.algo.StaticCluster
import com.google.maps.android.geometry.Bounds
import com.google.maps.android.geometry.Point
import com.google.maps.android.projection.SphericalMercatorProjection
import com.google.maps.android.quadtree.PointQuadTree
import java.util.Collections
import kotlin.math.pow

/**
 * [AbstractAlgorithm] with [PointQuadTree] implementation.
 *
 * 1. Init with mConfigMaxDistance and mMinConfigZoom.
 * 2. [addItems] / [addItem] to add clustering candidates
 * 3. [getClusters] to get clustering result
 *
 * @property mConfigMaxDistance cluster radius in pixels.
 * @property mMinConfigZoom lowest zoom used when computing the cluster radius
 */
internal class ClusterManager<T : ClusterItem>(
  private val mConfigMaxDistance: Int,
  private val mMinConfigZoom: Double,
) : AbstractAlgorithm<T>() {

  /**
   * Multiplies the cluster radius used by getClusters.
   */
  private val gridSize = 4

  /**
   * Dedupes via SingleItemCluster equality on the wrapped item, so the same item is never added
   * twice.
   */
  private val items: MutableCollection<SingleItemCluster<T>> = HashSet() // keeps the single item
  /**
   * Bounds 0..1 match the projection below, whose world width is 1.0.
   */
  private val quadTree: PointQuadTree<SingleItemCluster<T>> = PointQuadTree(0.0, 1.0, 0.0, 1.0) // make easy to access near items

  /**
   * Creates bound for searching in quadtree.
   */
  private fun createSearchBounds(point: Point, radiusX: Double): Bounds {
    // radiusX is the full side length, half on each side. For radiusX 0.002 around x 0.5, the box
    // spans 0.499 to 0.501.
    return Bounds(point.x - radiusX / 2, point.x + radiusX / 2, point.y - radiusX / 2, point.y + radiusX / 2)
  }

  /**
   * Calculates distance between two points.
   */
  private fun distanceSquared(a: Point, b: Point): Double {
    return (a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y)
  }

  private fun getClusteringItems(): Collection<SingleItemCluster<T>> = items

  // region AbstractAlgorithm

  /**
   * Gets the items that have been put into the Cluster Manager.
   *
   * @return all item previously added
   */
  override fun getItems(): Collection<T> {
    // Preserves the iteration order of items.
    val result = LinkedHashSet<T>()
    // Every access to items and quadTree locks on quadTree.
    synchronized(quadTree) {
      for (b in items) {
        result.add(b.mClusterItem)
      }
    }
    return result
  }

  /**
   * Gets the clusters in the Cluster Manager.
   *
   * @param zoom the zoom level
   * @return the clusters
   */
  override fun getClusters(zoom: Float): Set<Cluster<T>> {
    // Zooms below mMinConfigZoom are clamped, so the radius stops growing at that zoom.
    val zoomSpecific = maxOf(mMinConfigZoom, zoom.toDouble())
    // Converted to world units. For mConfigMaxDistance 100 at zoom 10, 100 * 4 / 1024 / 256 ≈
    // 0.00153.
    val maxDistance: Double = (mConfigMaxDistance * gridSize / 2.0.pow(zoomSpecific)) / 256 // TILE_SIZE = 256

    val visitedCandidates: MutableSet<SingleItemCluster<T>> = HashSet()
    val results: MutableSet<Cluster<T>> = HashSet()
    val distanceToCluster: MutableMap<SingleItemCluster<T>, Double> = HashMap()
    val itemToCluster: MutableMap<SingleItemCluster<T>, StaticCluster<T>> = HashMap()

    synchronized(quadTree) {
      for (candidate in getClusteringItems()) {
        if (visitedCandidates.contains(candidate)) {
          continue
        }
        val searchBounds = createSearchBounds(candidate.getPoint(), maxDistance)
        val clusterItems: Collection<SingleItemCluster<T>> = quadTree.search(searchBounds)
        // The search always finds the candidate itself, so size 1 means nothing else is within
        // range.
        if (clusterItems.size == 1) {
          // Only the current marker is in range. Just add the single item to the results.
          results.add(candidate)
          visitedCandidates.add(candidate)
          distanceToCluster[candidate] = 0.0
          continue
        }
        // The cluster is placed at the candidate's position, not the centre of its members.
        val cluster = StaticCluster<T>(candidate.mClusterItem.position)
        results.add(cluster)
        for (clusterItem in clusterItems) {
          val existingDistance = distanceToCluster[clusterItem]
          val distance = distanceSquared(clusterItem.getPoint(), candidate.getPoint())
          if (existingDistance != null) {
            // Item already belongs to another cluster. Check if it's closer to this cluster.
            if (existingDistance < distance) {
              continue
            }
            // Move item to the closer cluster.
            val oldCluster = itemToCluster[clusterItem]!!
            // Removed from the earlier cluster so an item is never counted in two clusters.
            oldCluster.remove(clusterItem.mClusterItem)
          }
          distanceToCluster[clusterItem] = distance
          cluster.add(clusterItem.mClusterItem)
          itemToCluster[clusterItem] = cluster
        }
        // All found items are marked visited, even ones kept by a closer cluster, so none starts
        // its own cluster.
        visitedCandidates.addAll(clusterItems)
      }
    }
    return results
  }

  /**
   * Add items to clusterManager, if any of the items has been already added, this method will
   * ignore those items.
   *
   * @param items items the markers to add
   * @return return true if any of the items is added.
   */
  override fun addItems(items: Collection<T>): Boolean {
    // True if at least one item was new. Duplicates are skipped and an empty collection returns
    // false.
    var result = false
    for (item: T in items) {
      if (addItem(item)) {
        result = true
      }
    }
    return result
  }

  /**
   * Remove all items from clusterManager.
   */
  override fun clearItems() {
    synchronized(quadTree) {
      items.clear()
      quadTree.clear()
    }
  }

  /**
   * Returns the configured max distance.
   *
   * @return max distance
   */
  override fun getMaxDistanceBetweenClusteredItems(): Int {
    return mConfigMaxDistance
  }

  // endregion

  /**
   * Add a single item to clusterManager
   *
   * @param item item the marker to add
   * @return return true if the item is added.
   */
  fun addItem(item: T): Boolean {
    val single = SingleItemCluster(item)
    synchronized(quadTree) {
      // The quadtree is only updated when the set accepted the item, keeping both in step.
      val result: Boolean = items.add(single)
      if (result) {
        quadTree.add(single)
      }
      return result
    }
  }

  /** Wrap one item object to be compatible with [Cluster] interface. */
  class SingleItemCluster<T : ClusterItem?>(
    val mClusterItem: T
  ) : PointQuadTree.Item, Cluster<T> {

    /**
     * The type bound allows null, but a null item fails here.
     */
    private val position: LatLng = mClusterItem!!.position
    /**
     * Projection with world width 1.0 gives points inside the quadtree's 0..1 bounds.
     */
    private val point: Point = projection.toPoint(position)
    private val items: Set<T> = Collections.singleton(mClusterItem)

    override fun getSize(): Int = 1
    override fun getPoint(): Point = point
    override fun getItems(): Set<T> = items
    override fun getPosition(): LatLng = position

    /**
     * Equality and hash follow the wrapped item, so wrapping the same item twice yields equal
     * keys.
     */
    override fun equals(other: Any?): Boolean {
      if (other !is SingleItemCluster<*>) return false
      return other.mClusterItem == mClusterItem
    }

    override fun hashCode(): Int {
      return mClusterItem.hashCode()
    }

  }

  companion object {
    private val projection: SphericalMercatorProjection = SphericalMercatorProjection(1.0)
  }

}
