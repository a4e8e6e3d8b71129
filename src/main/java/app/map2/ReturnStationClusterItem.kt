package app.map2

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfo

/**
 * Map cluster item for one arrival station in a reservation. It carries the departure and return
 * station ids and the reservation mode, and reports whether the station is one of the two ends of
 * the route.
 */
open class ReturnStationClusterItem(
  private val latLng: LatLng,
  val station: ArrivalStationInfo,
  val departureStationId: String,
  val returnStationId: String,
  val mode: ReservationMode
) : ClusterItem {

  override fun getZIndex(): Float? = null

  override fun getSnippet(): String? = null

  /**
   * True when this station is the departure or the return station.
   */
  val isRouteStation: Boolean
    get() {
      val stationId = station.stationId
      // For example, with departure A and return B, a station with id A or B gives true and any
      // other id gives false.
      return stationId == departureStationId || stationId == returnStationId
    }

  override fun getPosition(): LatLng = latLng

  /**
   * Always empty, so this item supplies no title text.
   */
  override fun getTitle(): String = ""

  override fun toString(): String {
    return "MarkerClusterItemReturnStation(latLng=$latLng, title='${getTitle()}', station=$station, departureStationId='$departureStationId', returnStationId='$returnStationId')"
  }


}
