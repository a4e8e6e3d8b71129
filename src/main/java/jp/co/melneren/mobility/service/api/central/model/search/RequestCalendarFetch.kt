/*
 * Holds the request body for fetching calendar data for a list of vehicles between two offset
 * date-times.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import app.common.callbacks.AppConstants
import com.squareup.moshi.Json
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import org.threeten.bp.OffsetDateTime

/**
 * serviceType defaults to AppConstants.REQUEST_SERVICE_TYPE, so callers can omit it.
 */
data class RequestCalendarFetch(
  public val serviceType: RequestServiceType = AppConstants.REQUEST_SERVICE_TYPE,
  public val vehicleList: List<VehicleList>,
  public val fetchStartDate: OffsetDateTime,
  public val fetchEndDate: OffsetDateTime
) {

  data class VehicleList(@Json(name = "vehicleId") val id: String?) {

    companion object {
      fun from(vehicleId: String) = VehicleList(
          id = vehicleId
      )
    }
  }

  companion object {
    /**
     * This factory never passes serviceType, so every request it builds uses the constructor
     * default.
     */
    fun from(
      vehicleList: List<VehicleList>,
      fetchStartDate: OffsetDateTime,
      fetchEndDate: OffsetDateTime
    ) = RequestCalendarFetch(
        vehicleList = vehicleList,
        fetchStartDate = fetchStartDate,
        fetchEndDate = fetchEndDate
    )
  }
}
