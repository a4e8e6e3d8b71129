/*
 * Maps one station from the car-and-station search response into a storable row and ties it to its
 * two vehicle lists and its owning search result through store relations. fromResponse fills the
 * columns, replacing missing optional values with fixed defaults, and queues the converted
 * vehicles on the two ToMany lists, which the store writes when the station is put. validate walks
 * both lists so each vehicle row checks itself.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter
import org.threeten.bp.OffsetTime
import app.cache.Validator

/**
 * One station of the stored search result under VehicleReservableStationInfo. Same columns as
 * StationListRefine plus solneTorFlag; its vehicles are the backlinked VehicleList and
 * ReserveImpVehicleList rows.
 */
@Suppress("PropertyName")
@Entity
class StationList(
    @Id
    var id: Long = 0L,

    @Convert(converter = ResponseServiceTypeConverter::class, dbType = Int::class)
    val serviceType: ResponseServiceType = ResponseServiceType.ToyotaShare,
    val stationId: String = "",
    val stationName: String = "",
    @Convert(converter = OffsetTimeConverter::class, dbType = String::class)
    val openingTime: OffsetTime = OffsetTime.MIN,
    @Convert(converter = OffsetTimeConverter::class, dbType = String::class)
    val closingTime: OffsetTime = OffsetTime.MIN,
    val holidayComment: String = "",
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val zipCode: String = "",
    val prefecture: String = "",
    val address1: String = "",
    val address2: String = "",
    val address3: String = "",
    val distance: Int = 0,
    val countOwnedVehicles: Int = 0,
    val countAvailableVehicles: Int = 0,
    val solneTorFlag: Boolean = false,
    val stationImageUrl: String = "",
    val stationDescription: String = "",
) : BaseEntity2(), Validator {

    /**
     * Read back through each VehicleList's parent link; when the station is saved, rows added here
     * get their parent set to this station.
     */
    @Backlink(to = "parent")
    lateinit var vehicleList: ToMany<VehicleList>

    @Backlink(to = "parent")
    lateinit var reserveImpVehicleList: ToMany<ReserveImpVehicleList>

    lateinit var parent: ToOne<VehicleReservableStationInfo>

    /**
     * Runs on every construction, including when the store builds a row on load, so the lateinit
     * relation fields are set before any use; each holder is bound to its relation description in
     * StationListInfo.
     */
    init {
        vehicleList = ToMany(this, StationListInfo.vehicleListRelation)
        reserveImpVehicleList = ToMany(this, StationListInfo.reserveImpVehicleListRelation)
        parent = ToOne(this, StationListInfo.parentRelation)
    }

    /**
     * Not stored as a column; once the store has attached the entity, the relations above use it
     * to load their targets lazily.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Only the child vehicles are checked, not the station's own columns; reading either list may
     * load its rows from the store.
     */
    override fun validate() {
        vehicleList.forEach { it.validate() }
        reserveImpVehicleList.forEach { it.validate() }
    }

    override fun toString(): String =
        "StationList(id=$id, serviceType=$serviceType, stationId=$stationId, stationName=$stationName, solneTorFlag=$solneTorFlag)"

    companion object {
        /**
         * Missing optional fields become defaults: both times OffsetTime.MIN, strings empty,
         * distance 0, solneTorFlag false. lat, lon and both counts are copied unchanged.
         */
        @JvmStatic
        fun fromResponse(response: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList): StationList {
            // id stays 0, so the store gives the station a new id when it is put.
            val model = StationList(
                serviceType = response.serviceType,
                stationId = response.stationId,
                stationName = response.stationName,
                openingTime = response.openingTime ?: OffsetTime.MIN,
                closingTime = response.closingTime ?: OffsetTime.MIN,
                holidayComment = response.holidayComment ?: "",
                lat = response.lat,
                lon = response.lon,
                zipCode = response.zipCode ?: "",
                prefecture = response.prefecture ?: "",
                address1 = response.address1 ?: "",
                address2 = response.address2 ?: "",
                address3 = response.address3 ?: "",
                distance = response.distance ?: 0,
                countOwnedVehicles = response.countOwnedVehicles,
                countAvailableVehicles = response.countAvailableVehicles,
                solneTorFlag = response.solneTorFlag ?: false,
                stationImageUrl = response.stationImageUrl ?: "",
                stationDescription = response.stationDescription ?: "",
            )
            // A null list leaves the relation empty; addAll means each response vehicle can
            // contribute several rows, appended in order.
            response.vehicleList?.forEach {
                model.vehicleList.addAll(VehicleList.fromResponse(it))
            }
            // Reservation vehicles go to the separate list, whose rows also link back through
            // their own parent.
            response.reserveImpVehicleList?.forEach {
                model.reserveImpVehicleList.addAll(ReserveImpVehicleList.fromResponse(it))
            }
            return model
        }
    }
}
