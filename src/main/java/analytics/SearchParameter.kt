/*
 * Represents analytics search parameters as a sealed hierarchy in which each subtype supplies a
 * numeric index and a string dataSource. Private secondary constructors turn Long, Double,
 * OffsetDateTime and pair collections into strings, so subtypes can pass their raw values and
 * still get a uniform string form. The two objects take their real values from an injected
 * DataRepository each time they are read, while their dataSource holds a fixed text. Several
 * subtypes share index 999, and both reservation ID types share 18.
 */
package analytics

import app.data.DataRepository
import app.format.date.DateTimeFormatter
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.enumeration.search.RequestSearchType
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.time.toJst
import java.math.BigDecimal

sealed class SearchParameter private constructor(
    val index: Int,
    val dataSource: String?
) {

    private constructor(
        index: Int,
        value: Long?
    ) : this(index, dataSource = value?.toString())

    /**
     * BigDecimal.valueOf plus toPlainString avoids exponent notation, so 1.0E7 becomes "10000000"
     * and 35.6812 stays "35.6812"; a null Double gives a null dataSource.
     */
    private constructor(
        index: Int,
        value: Double?
    ) : this(index, dataSource = value?.let { BigDecimal.valueOf(it).toPlainString() })

    /**
     * The time is converted to JST before ISO formatting, so the same instant always yields a
     * string in that zone.
     */
    private constructor(
        index: Int,
        value: org.threeten.bp.OffsetDateTime?
    ) : this(index, dataSource = DateTimeFormatter.formatIsoDateTime(value?.toJst()))

    /**
     * Each pair becomes "item:count", and the entries are joined by joinValues; for example [("A",
     * 2), ("B", 1)] becomes "A:2;B:1".
     */
    private constructor(
        index: Int,
        value: Collection<Pair<String, Int>>
    ) : this(index, dataSource = value.map { (item, count) -> "$item:$count" }.joinValues())

    /**
     * The dataSource here is only a label, and the user ID is read through userId. The
     * Koin-injected repository is resolved lazily on first access.
     */
    internal object InternalUserId : SearchParameter(3,"DataRepositoryから値を取得"), KoinComponent {
        private val repository: DataRepository by inject()
        // Each read calls the repository again, so toString reflects the current user.
        val userId: String
            get() = repository.userId()

        override fun toString(): String {
            return "InternalUserID(id=$userId)"
        }
    }

    internal object UserStatus2 : SearchParameter(4,"DataRepositoryから値を取得"), KoinComponent {
        private val repository: DataRepository by inject()

        // Blocks the calling thread until the repository returns the status
        val statusValue: String?
            get() = runBlocking {
                // A null at any step of this chain gives a null status.
                repository.getExtendedUserStatus()?.userStatus?.value?.toString()
            }

        override fun toString(): String {
            return "UserStatus(status=$statusValue)"
        }
    }

    /**
     * Departure and arrival stations both use index 999 and differ only by type.
     */
    internal data class DepartureStationId(val stationId: String?) : SearchParameter(999, stationId) {
        override fun toString(): String {
            return "DepartureStationID(stationID=$stationId)"
        }
    }

    internal data class ArrivalStationId(val stationId: String?) : SearchParameter(999, stationId) {
        override fun toString(): String {
            return "ArrivalStationID(stationID=$stationId)"
        }
    }

    /**
     * The IDs are joined with ";", so ["C1", "C2"] becomes "C1;C2".
     */
    internal data class VehicleClassIds(val classIds: Collection<String>) : SearchParameter(13, classIds.joinValues()) {
        override fun toString(): String {
            return "VehicleClassIDs(classIDs=$classIds)"
        }
    }

    internal data class VehicleModelIds(val modelIds: Collection<String>) : SearchParameter(14, modelIds.joinValues()) {
        override fun toString(): String {
            return "VehicleModelIDs(modelIDs=$modelIds)"
        }
    }

    internal data class Latitude(val coordinate: Double?) : SearchParameter(9, coordinate) {
        override fun toString(): String {
            return "Latitude(coordinate=$coordinate)"
        }
    }

    internal data class Longitude(val coordinate: Double?) : SearchParameter(10, coordinate) {
        override fun toString(): String {
            return "Longitude(coordinate=$coordinate)"
        }
    }

    /**
     * The Long goes through the Long constructor. ExternalReservationId below passes its String
     * straight to the primary one, and both use index 18.
     */
    internal data class InternalReservationId(val id: Long) : SearchParameter(18, id) {
        override fun toString(): String {
            return "InternalReservationId(id=$id)"
        }
    }

    internal data class ExternalReservationId(val id: String) : SearchParameter(18, id) {
        override fun toString(): String {
            return "ExternalReservationId(id=$id)"
        }
    }

    internal data class StartDate(val date: org.threeten.bp.OffsetDateTime?) : SearchParameter(999, date) {
        override fun toString(): String {
            return "StartDate(date=$date)"
        }
    }

    internal data class EndDate(val date: org.threeten.bp.OffsetDateTime?) : SearchParameter(999, date) {
        override fun toString(): String {
            return "EndDate(date=$date)"
        }
    }

    /**
     * Only the numeric value of the service type is stored as the dataSource string.
     */
    internal data class ServiceType(val type: RequestServiceType) : SearchParameter(999, type.value.toString()) {
        override fun toString(): String {
            return "ServiceType(type=$type)"
        }
    }

    internal data class VehicleClassId(val classId: String?) : SearchParameter(24, classId) {
        override fun toString(): String {
            return "VehicleClassID(classID=$classId)"
        }
    }

    internal data class VehicleModelId(val modelId: String?) : SearchParameter(25, modelId) {
        override fun toString(): String {
            return "VehicleModelID(modelID=$modelId)"
        }
    }

    /**
     * This goes through the pair-collection constructor, giving "id:count" entries joined by ";".
     */
    internal data class OptionIds(val options: Collection<Pair<String, Int>>) : SearchParameter(999, options) {
        override fun toString(): String {
            return "OptionIDs(options=$options)"
        }
    }

    internal data class ClassOptionIds(val options: Collection<Pair<String, Int>>) : SearchParameter(999, options) {
        override fun toString(): String {
            return "ClassOptionIDs(options=$options)"
        }
    }

    internal data class SearchType(private val searchType: RequestSearchType?) : SearchParameter(28, searchType?.value.toString()) {
        override fun toString(): String {
            return "SearchType(searchType=$searchType)"
        }
    }

    /**
     * The safe call gives a null dataSource for a null flag, and "true" or "false" otherwise.
     */
    internal data class GmoChargeFlag(private val flag: Boolean?) : SearchParameter(17, flag?.toString()) {
        override fun toString(): String {
            return "GmoChargeFlag(flag=$flag)"
        }
    }
}

/**
 * This is shared by the String-collection subtypes and the pair-collection constructor, and it
 * keeps the element order of the collection.
 */
private fun Collection<String>.joinValues(): String = joinToString(separator = ";")
