/*
 * Binds the shared cluster map to one-way return stations. Each ArrivalStationInfo becomes a
 * ReturnStationClusterItem that carries the departure and return station ids and the reservation
 * mode, and StationClusterRenderer draws the items. Map events from ClusterMap go one for one to
 * the Listener, with a tapped item reduced to its station.
 */
package app.map2

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfo

/**
 * The one-way return-station map: returnable stations, the route's own stations set apart.
 */
class ArrivalClusterMap(
    private val listener: Listener,
    context: Context,
    stationClustering: ResponseApplicationConfig.AppConfig.StationClustering,
    private val reservationMode: ReservationMode,
) : ClusterMap<ReturnStationClusterItem>(context, stationClustering) {

    /**
     * onClusterReady comes only after the map and clusterer are stored, so markers can be shown
     * from inside it.
     */
    interface Listener {
        fun onClusterReady()
        fun onAction(action: Int)
        fun onCameraChanged(latLng: LatLng, zoom: Float)
        fun onStationSelected(station: ArrivalStationInfo)
    }

    /** What a screen's presenter implements; handed to the map as its Listener. */
    interface Callback : Listener

    override fun createRenderer(map: GoogleMap, manager: ClusterManager<ReturnStationClusterItem>) =
        StationClusterRenderer(context, map, manager)

    override fun onReady() = listener.onClusterReady()
    /**
     * reason is GoogleMap's camera-move reason constant, passed on unchanged as the action.
     */
    override fun onMoveStarted(reason: Int) = listener.onAction(reason)
    override fun onIdle(latLng: LatLng, zoom: Float) = listener.onCameraChanged(latLng, zoom)
    override fun onItemSelected(item: ReturnStationClusterItem) = listener.onStationSelected(item.station)

    /**
     * The same two ids go to every item. Markers set before onClusterReady are dropped, because
     * the clusterer does not exist yet.
     */
    fun showStationMarkers(stations: List<ArrivalStationInfo>, departureStationId: String, returnStationId: String) =
        showItems(stations.map { ReturnStationClusterItem(LatLng(it.lat, it.lon), it, departureStationId, returnStationId, reservationMode) })

    /**
     * Only the coordinates are passed; adjustZoom frames the centre and the nearest of them.
     */
    fun adjustZoomLevel(stations: List<ArrivalStationInfo>, minDisplayCount: Int, paddingRate: Float) =
        adjustZoom(stations.map { LatLng(it.lat, it.lon) }, minDisplayCount, paddingRate)
}
