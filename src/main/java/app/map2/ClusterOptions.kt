/*
 * Immutable camera and marker settings for a map of searched stations, built through a chained
 * Builder. The options carry an optional centre and zoom, a padding rate, a minimum display count,
 * the station list and an animation flag.
 */
package app.map2

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import jp.co.melneren.mobility.service.storage.model.search.StationList

/**
 * The constructor is private, so every instance comes from Builder.build().
 */
class ClusterOptions private constructor(
  val latLng: LatLng?,
  val zoom: Float?,
  val paddingRate: Float,
  val minDisplayCount: Int,
  val stations: List<StationList>,
  val animation: Boolean
) {

  /**
   * Defaults are a null position and zoom, a padding rate of 0.0f, a minimum count of 0, an empty
   * station list and animation on.
   */
  class Builder {
    private var position: LatLng? = null
    private var zoom: Float? = null
    private var paddingRate = 0.0f
    private var minDisplayCount = 0
    private var stations: List<StationList> = emptyList()
    private var animation: Boolean = true

    /**
     * Reads the current field values at call time, so one builder can be changed and built again.
     */
    fun build(): ClusterOptions {
      return ClusterOptions(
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

    /**
     * setPosition and setLocation write the same field, so whichever is called last wins.
     */
    fun setLocation(location: Location): Builder {
      this.position = LatLng(location.latitude, location.longitude)
      return this
    }

    fun setMinDisplayCount(count: Int): Builder {
      this.minDisplayCount = count
      return this
    }

    fun setPaddingRate(rate: Float): Builder {
      this.paddingRate = rate
      return this
    }

    fun setStations(stations: List<StationList>): Builder {
      this.stations = stations
      return this
    }

    fun setZoom(zoom: Float): Builder {
      this.zoom = zoom
      return this
    }
  }

}
