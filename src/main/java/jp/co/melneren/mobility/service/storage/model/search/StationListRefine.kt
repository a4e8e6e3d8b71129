/*
 * Persists one station from a car-and-station search response as an ObjectBox entity, with two
 * backlinked lists of vehicle entities and a link to a parent. fromResponse copies the response's
 * fields, replacing nulls with an empty string, zero or OffsetTime.MIN, and then fills both
 * vehicle lists from the response's nested lists. The init block must run before any relation is
 * read, because the lateinit relation fields are only set there. The text getters turn the stored
 * values into display strings using the entity's context, and validate hands the check down to
 * every child vehicle.
 */
package jp.co.melneren.mobility.service.storage.model.search

import address.formatAddress
import app.entity.BaseEntity2
import app.format.date.DateTimeFormatter
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import jp.co.melneren.mobility.service.storage.convert.OffsetTimeConverter
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter
import jp.co.melneren.toyotashare2.R
import org.threeten.bp.OffsetTime
import app.cache.Validator

@Entity
class StationListRefine(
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
    val stationImageUrl: String = "",
    val stationDescription: String = "",
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    //region Backlink property
    @Backlink(to = "parent")
    lateinit var reserveImpVehicleList: ToMany<ReserveImpVehicleListRefine>

    @Backlink(to = "parent")
    lateinit var vehicleList: ToMany<VehicleListRefine>
    //endregion

    //region Relation property
    lateinit var parent: ToOne<VehicleReservableStationInfoRefine>

    /**
     * Builds all three relations with this entity as their source; without this block, reading any
     * of the lateinit relation fields throws UninitializedPropertyAccessException.
     */
    init {
        reserveImpVehicleList = ToMany(this, StationListRefineInfo.reserveImpVehicleListRelation)
        vehicleList = ToMany(this, StationListRefineInfo.vehicleListRelation)
        parent = ToOne(this, StationListRefineInfo.parentRelation)
    }
    //endregion

    //region Custom getter property
    val sortedVehicleList: MutableList<VehicleListRefine>
        get() {
            // Sorts vehicleList in place and returns that same list, so vehicles and vehicleList
            // read afterwards show the sorted order; lists with zero or one entry are left
            // untouched.
            if (vehicleList.size > 1) {
                vehicleList.sortWith(VehicleListRefineComparator())
            }

            return vehicleList
        }

    val reserveImpVehicles: MutableList<ReserveImpVehicleListRefine>
        get() = reserveImpVehicleList

    val vehicles: MutableList<VehicleListRefine>
        get() = vehicleList

    val formattedAddress: String
        get() = formatAddress()

    val holidayText: String
        get() {
            // An empty comment, which fromResponse also stores when the response had none, falls
            // back to the empty-holiday resource text.
            if (holidayComment.isEmpty()) {
                return context.getString(R.string.station_holiday_empty)
            }

            return holidayComment
        }

    val openingTimeText: String
        get() {

            val time: String

            //営業時間が両方とも未設定(MIN)の場合はstation_opening_time_empty
            if (openingTime == OffsetTime.MIN && closingTime == OffsetTime.MIN) {
                time = context.getString(R.string.station_opening_time_empty)
            } else {

                // When openingTime.isEqual(closingTime) holds, the 24-hours text replaces the time
                // range.
                if (openingTime.isEqual(closingTime)) {
                    // isEqual compares instants, so two times with different offsets that name the
                    // same moment, such as 09:00+09:00 and 00:00Z, also take this branch.
                    time = context.getString(R.string.open_24_hours)
                } else {
                    // Otherwise both times are formatted into the two-part range text, which is
                    // then trimmed; if only one side is MIN, that side is still formatted as a
                    // time.
                    time = context.getString(
                        R.string.format_two_string_between,
                        DateTimeFormatter.formatDateTime(openingTime),
                        DateTimeFormatter.formatDateTime(closingTime)
                    ).trim()
                }

            }
            return time
        }

    //endregion

    override fun equals(other: Any?): Boolean {
        // Compares only the stored scalar columns, not the relation lists or parent, so two
        // stations with different vehicles can be equal; lat and lon use Double.compareTo, which
        // treats NaN as equal to itself and 0.0 as different from -0.0, matching Double.hashCode
        // below.
        if (this === other) return true
        if (other !is StationListRefine) return false

        if (id != other.id) return false
        if (serviceType != other.serviceType) return false
        if (stationId != other.stationId) return false
        if (stationName != other.stationName) return false
        if (openingTime != other.openingTime) return false
        if (closingTime != other.closingTime) return false
        if (holidayComment != other.holidayComment) return false
        if (lat.compareTo(other.lat) != 0) return false
        if (lon.compareTo(other.lon) != 0) return false
        if (zipCode != other.zipCode) return false
        if (prefecture != other.prefecture) return false
        if (address1 != other.address1) return false
        if (address2 != other.address2) return false
        if (address3 != other.address3) return false
        if (distance != other.distance) return false
        if (countOwnedVehicles != other.countOwnedVehicles) return false
        if (countAvailableVehicles != other.countAvailableVehicles) return false
        if (stationImageUrl != other.stationImageUrl) return false
        if (stationDescription != other.stationDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals with the 31 multiplier so equal stations hash
        // equally; because id is included, a new station with id 0 hashes differently once
        // ObjectBox assigns its id on put.
        var result = id.hashCode()
        result = 31 * result + serviceType.hashCode()
        result = 31 * result + stationId.hashCode()
        result = 31 * result + stationName.hashCode()
        result = 31 * result + openingTime.hashCode()
        result = 31 * result + closingTime.hashCode()
        result = 31 * result + holidayComment.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + lon.hashCode()
        result = 31 * result + zipCode.hashCode()
        result = 31 * result + prefecture.hashCode()
        result = 31 * result + address1.hashCode()
        result = 31 * result + address2.hashCode()
        result = 31 * result + address3.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + countOwnedVehicles.hashCode()
        result = 31 * result + countAvailableVehicles.hashCode()
        result = 31 * result + stationImageUrl.hashCode()
        result = 31 * result + stationDescription.hashCode()
        return result
    }

    override fun toString(): String {
        return "StationListRefine(id=$id, serviceType=$serviceType, stationId=$stationId, stationName=$stationName, openingTime=$openingTime, closingTime=$closingTime, holidayComment=$holidayComment, lat=$lat, lon=$lon, zipCode=$zipCode, prefecture=$prefecture, address1=$address1, address2=$address2, address3=$address3, distance=$distance, countOwnedVehicles=$countOwnedVehicles, countAvailableVehicles=$countAvailableVehicles, stationImageUrl=$stationImageUrl, stationDescription=$stationDescription)"
    }

    //region Validator
    override fun validate() {
        // Only the children are checked: each vehicle and reserve-imp vehicle validates itself,
        // and this station's own fields are not examined.
        vehicleList.forEach { it.validate() }
        reserveImpVehicleList.forEach { it.validate() }
    }
    //endregion

    private fun joinAddress(): String {
        // Joins the four parts with no separator, so prefecture "X", address1 "Y" and empty
        // address2 and address3 give "XY".
        return "$prefecture$address1$address2$address3"
    }

    fun formatAddress(): String {
        // Resolves to the imported top-level formatAddress, which takes the context, zip code and
        // joined address, not to this no-argument member.
        return formatAddress(context, zipCode, joinAddress())
    }

    class VehicleListRefineComparator : Comparator<VehicleListRefine> {
        /**
         * Orders by modelSortKey through compareValues, which places a null key before any
         * non-null one.
         */
        override fun compare(a: VehicleListRefine, b: VehicleListRefine) = compareValues(a.modelSortKey, b.modelSortKey)
    }

    // Companion Object Factory
    companion object {

        @JvmStatic
        fun fromResponse(response: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList): StationListRefine {

            // Fields the response may omit default to an empty string, 0 or OffsetTime.MIN, and
            // when both times fall back to MIN, openingTimeText shows the not-set text; id stays 0
            // so ObjectBox assigns one on the first put.
            val model = StationListRefine(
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
                stationImageUrl = response.stationImageUrl ?: "",
                stationDescription = response.stationDescription ?: "",
            )

            // Each response vehicle may map to several entities, hence addAll, and a null list
            // leaves the relation empty; the children stay in the ToMany until the station is put,
            // when they are stored with their parent link set to this station.
            response.vehicleList?.forEach {
                model.vehicleList.addAll(VehicleListRefine.fromResponse(it))
            }

            // The reserve-imp list is handled the same way and is filled after vehicleList.
            response.reserveImpVehicleList?.forEach {
                model.reserveImpVehicleList.addAll(ReserveImpVehicleListRefine.fromResponse(it))
            }

            return model
        }
    }
}
