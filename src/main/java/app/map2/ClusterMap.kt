/*
 * Owns a Google map and its marker clusterer once the map is ready, and translates between them
 * and a subclass. onMapReady builds the clusterer with a configured algorithm and the subclass's
 * renderer, then wires taps and camera listeners. It stores both objects and only then calls
 * onReady. Until then map and clusterManager are null, and every instruction method returns
 * without effect. Subclasses turn their station lists into items or positions, pass them to
 * showItems and adjustZoom, and receive events through the abstract hooks.
 */
package app.map2

import android.content.Context
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig
import com.google.maps.android.clustering.ClusterManager as MapClusterManager

/**
 * A map of clustered station markers: handed to SupportMapFragment.getMapAsync, it reports
 * camera moves and item taps, and takes position and marker instructions.
 */
abstract class ClusterMap<T : ClusterItem>(
    protected val context: Context,
    private val stationClustering: ResponseApplicationConfig.AppConfig.StationClustering,
) : OnMapReadyCallback {

    /**
     * Null until onMapReady; the instruction methods check it before doing anything.
     */
    private var map: GoogleMap? = null
    private var clusterManager: MapClusterManager<T>? = null

    protected abstract fun createRenderer(map: GoogleMap, manager: MapClusterManager<T>): DefaultClusterRenderer<T>
    protected abstract fun onReady()
    protected abstract fun onMoveStarted(reason: Int)
    protected abstract fun onIdle(latLng: LatLng, zoom: Float)
    protected abstract fun onItemSelected(item: T)

    override fun onMapReady(googleMap: GoogleMap) {
        val manager = MapClusterManager<T>(context, googleMap)
        // The algorithm is built from the config's distance and minScale values.
        manager.setAlgorithm(ClusterManager(stationClustering.distance, stationClustering.minScale))
        manager.setRenderer(createRenderer(googleMap, manager))
        // Returning true marks the tap as handled, so the map's own marker-tap behaviour does not
        // run.
        manager.setOnClusterItemClickListener { item ->
            onItemSelected(item)
            true
        }
        // A tapped cluster is opened by framing its members.
        manager.setOnClusterClickListener { cluster ->
            val bounds = LatLngBounds.builder().apply { cluster.items.forEach { include(it.position) } }.build()
            // The padding is a share of the screen width. For example, a rate of 0.1 on a
            // 1080-pixel-wide screen gives 108 pixels.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding(stationClustering.unclusterPaddingRate.toFloat())))
            true
        }
        googleMap.setOnCameraMoveStartedListener { reason -> onMoveStarted(reason) }
        googleMap.setOnCameraIdleListener {
            // The clusterer recomputes clusters for the new camera before the subclass hears the
            // position.
            manager.onCameraIdle()
            googleMap.cameraPosition.let { onIdle(it.target, it.zoom) }
        }
        // Marker taps must go through the clusterer for the item and cluster listeners above to
        // fire.
        googleMap.setOnMarkerClickListener(manager)
        map = googleMap
        clusterManager = manager
        // Called last, so a handler that shows markers or moves the camera finds map and
        // clusterManager already set.
        onReady()
    }

    /**
     * The product is truncated to whole pixels.
     */
    private fun padding(rate: Float) = (context.resources.displayMetrics.widthPixels * rate).toInt()

    /** Moves the camera; a null position or zoom keeps the current one. */
    fun movePosition(latLng: LatLng?, zoom: Float?, animation: Boolean) {
        val googleMap = map ?: return
        val current = googleMap.cameraPosition
        val update = CameraUpdateFactory.newLatLngZoom(latLng ?: current.target, zoom ?: current.zoom)
        if (animation) googleMap.animateCamera(update) else googleMap.moveCamera(update)
    }

    /**
     * Replaces all items rather than adding to them, then reclusters so the change is drawn.
     */
    protected fun showItems(items: List<T>) {
        val manager = clusterManager ?: return
        manager.clearItems()
        manager.addItems(items)
        manager.cluster()
    }

    fun clearStationMarkers() {
        clusterManager?.let {
            it.clearItems()
            // Reclustering with no items removes the markers already drawn.
            it.cluster()
        }
    }

    /** Frames the camera centre and the nearest minDisplayCount stations. */
    protected fun adjustZoom(positions: List<LatLng>, minDisplayCount: Int, paddingRate: Float) {
        val googleMap = map ?: return
        // With nothing to frame, the camera stays as it is. If minDisplayCount exceeds the list
        // size, take keeps every position.
        if (positions.isEmpty() || minDisplayCount <= 0) return
        val center = googleMap.cameraPosition.target
        // Ties keep their list order, because sortedBy is stable.
        val nearest = positions.sortedBy { distance(center, it) }.take(minDisplayCount)
        val bounds = LatLngBounds.builder().apply {
            include(center)
            nearest.forEach { include(it) }
            // Mirrored around the centre so the centre stays where it is.
            nearest.forEach { include(LatLng(2 * center.latitude - it.latitude, 2 * center.longitude - it.longitude)) }
        }.build()
        // Mirroring example: centre (35.0, 139.0) and station (35.2, 139.1) also add (34.8,
        // 138.9), so the box stays centred on (35.0, 139.0).
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding(paddingRate)))
    }

    /**
     * This is a squared difference in degrees, used only to rank positions. For example, offsets
     * of 0.3 and 0.4 give 0.25.
     */
    private fun distance(a: LatLng, b: LatLng): Double {
        val dLat = a.latitude - b.latitude
        val dLng = a.longitude - b.longitude
        return dLat * dLat + dLng * dLng
    }
}
