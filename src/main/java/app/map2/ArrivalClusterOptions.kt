/*
 * Immutable camera and marker settings for a map of arrival stations. Instances are made only
 * through a chained Builder whose setters each return the same builder.
 */
package app.map2

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfo

/**
 * The constructor is private, so the Builder is the only way to get an instance.
 */
class ArrivalClusterOptions private constructor(
  val latLng: LatLng?,
  val zoom: Float?,
  val paddingRate: Float,
  val minDisplayCount: Int,
  val stations: List<ArrivalStationInfo>,
  val animation: Boolean
) {

  /**
   * Values that are never set keep their defaults: null position and zoom, with animation on.
   */
  class Builder {
    private var position: LatLng? = null
    private var zoom: Float? = null
    private var paddingRate = 0.0f
    private var minDisplayCount = 0
    private var stations: List<ArrivalStationInfo> = emptyList()
    private var animation: Boolean = true

    fun build(): ArrivalClusterOptions {
      return ArrivalClusterOptions(
        latLng = position,
        zoom = zoom,
        paddingRate = paddingRate,
        minDisplayCount = minDisplayCount,
        stations = stations,
        animation = animation
      )
    }

    fun setAnimation(animation: Boolean): Builder {
      this.animation = animation
      return this
    }

    fun setPosition(latLng: LatLng): Builder {
      this.position = latLng
      return this
    }

    fun setLocation(location: Location): Builder {
      // Only the latitude and longitude are kept. Other Location data such as accuracy is dropped.
      this.position = LatLng(location.latitude, location.longitude)
      return this
    }

    fun setZoom(zoom: Float): Builder {
      this.zoom = zoom
      return this
    }
  }

}
