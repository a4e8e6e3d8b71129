/*
 * Binds the shared cluster map to search results. Each StationList becomes a StationClusterItem
 * with its position, name and the station itself, and CountClusterRenderer draws the items.
 * ClusterMap's events go one for one to the Callback, with a tapped item reduced to its station.
 */
package app.map2

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig
import jp.co.melneren.mobility.service.storage.model.search.StationList

/**
 * The search map: stations with their available-vehicle counts.
 */
class StationClusterMap(
    private val callback: Callback,
    context: Context,
    stationClustering: ResponseApplicationConfig.AppConfig.StationClustering,
) : ClusterMap<StationClusterItem>(context, stationClustering) {

    /**
     * onClusterReady arrives once the clusterer exists. From then on showStationMarkers takes
     * effect; earlier calls are dropped.
     */
    interface Callback {
        fun onClusterReady()
        fun onAction(action: Int)
        fun onCameraChanged(latLng: LatLng, zoom: Float)
        fun onStationSelected(station: StationList)
    }

    override fun createRenderer(map: GoogleMap, manager: ClusterManager<StationClusterItem>) =
        CountClusterRenderer(context, map, manager)

    override fun onReady() = callback.onClusterReady()
    /**
     * reason is GoogleMap's camera-move reason constant, passed on unchanged.
     */
    override fun onMoveStarted(reason: Int) = callback.onAction(reason)
    override fun onIdle(latLng: LatLng, zoom: Float) = callback.onCameraChanged(latLng, zoom)
    override fun onItemSelected(item: StationClusterItem) = callback.onStationSelected(item.station)

    /**
     * Each call replaces every marker shown before.
     */
    fun showStationMarkers(stations: List<StationList>) =
        showItems(stations.map { StationClusterItem(LatLng(it.lat, it.lon), it.stationName, it) })

    fun adjustZoomLevel(stations: List<StationList>, minDisplayCount: Int, paddingRate: Float) =
        adjustZoom(stations.map { LatLng(it.lat, it.lon) }, minDisplayCount, paddingRate)
}
