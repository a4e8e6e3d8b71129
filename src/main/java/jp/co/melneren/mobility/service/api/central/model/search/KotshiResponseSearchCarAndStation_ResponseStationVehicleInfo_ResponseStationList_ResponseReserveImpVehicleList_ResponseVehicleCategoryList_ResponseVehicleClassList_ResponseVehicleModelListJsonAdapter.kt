/*
 * Converts between a JSON object and a ResponseVehicleModelList using Moshi's streaming reader and
 * writer; 11 of its 22 known keys must be present. fromJson reads keys in any order into locals.
 * It marks "not seen" with null for String, Int? and list values, and with a separate Defined flag
 * for each of the five primitive Int fields. It then checks the required ones together after the
 * closing brace. notes and the two condition lists go through adapters Moshi supplies at
 * construction, so those must be resolvable before this adapter is built. toJson emits all 22 keys
 * in one fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.melneren.mobility.service.service.json.adapter.En2LineFeedString
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * One vehicle that cannot be reserved now, with its status. notes goes through the
 * En2LineFeedString adapter.
 */
class KotshiResponseSearchCarAndStation_ResponseStationVehicleInfo_ResponseStationList_ResponseReserveImpVehicleList_ResponseVehicleCategoryList_ResponseVehicleClassList_ResponseVehicleModelListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList>("KotshiJsonAdapter(ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList)") {
    /**
     * Looked up with the En2LineFeedString qualifier, so notes is read and written by whatever
     * adapter is registered for String under that annotation, not the plain String adapter.
     */
    private val notesAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, En2LineFeedString::class.java)
    /**
     * Looked up once per adapter instance. fromJson and toJson hand the whole
     * vehicleOptionConditionList array to it.
     */
    private val vehicleOptionConditionListAdapter: JsonAdapter<List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleOptionConditionList>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleOptionConditionList::class.java))
    /**
     * A separate lookup keyed by the second element type, used the same way for the whole
     * vehicleClassOptionConditionList array.
     */
    private val vehicleClassOptionConditionListAdapter: JsonAdapter<List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList::class.java))
    /**
     * These positions, 0 to 21, are the indices the when in fromJson matches on. Inserting or
     * reordering a name shifts every branch after it; for example "notes" is 18 and
     * "vehicleStatus" is 21.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "vehicleModelId", "vehicleModelName", "vehicleImageUrl", "capacity", "vehicleId", "licencePlace", "licenceGroupNo", "licenceKana", "licenceSerialNo", "chargeLevel", "chargeUpdateDate", "fuelLevel", "fuelUpdateDate", "lendingPeriod", "maxReservationTime", "reservablePeriod", "reservableMinutes", "notes", "vehicleOptionConditionList", "vehicleClassOptionConditionList", "vehicleStatus")

    override fun fromJson(reader: JsonReader): ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // sortKey, capacity, lendingPeriod, reservablePeriod and vehicleStatus are primitive Ints
        // whose default 0 is also a valid value. Each one therefore pairs with a Defined flag set
        // only when a number is read.
        var sortKey: Int = 0
        var sortKeyDefined = false
        var vehicleModelId: String? = null
        var vehicleModelName: String? = null
        var vehicleImageUrl: String? = null
        var capacity: Int = 0
        var capacityDefined = false
        var vehicleId: String? = null
        var licencePlace: String? = null
        var licenceGroupNo: String? = null
        var licenceKana: String? = null
        var licenceSerialNo: String? = null
        // chargeLevel, fuelLevel, maxReservationTime and reservableMinutes are Int? and optional,
        // so null alone means not seen and no flag is needed. If absent, they reach the
        // constructor as null.
        var chargeLevel: Int? = null
        var chargeUpdateDate: String? = null
        var fuelLevel: Int? = null
        var fuelUpdateDate: String? = null
        var lendingPeriod: Int = 0
        var lendingPeriodDefined = false
        var maxReservationTime: Int? = null
        var reservablePeriod: Int = 0
        var reservablePeriodDefined = false
        var reservableMinutes: Int? = null
        var notes: String? = null
        var vehicleOptionConditionList: List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleOptionConditionList>? = null
        var vehicleClassOptionConditionList: List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList>? = null
        var vehicleStatus: Int = 0
        var vehicleStatusDefined = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This is the pattern for every flagged Int below. An explicit null is skipped and
                // leaves the flag false, so it fails validation like an absent key. A duplicate
                // key overwrites with the later number, while a later null keeps the earlier one.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { sortKey = reader.nextInt(); sortKeyDefined = true }
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vehicleModelId = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vehicleModelName = reader.nextString()
                3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vehicleImageUrl = reader.nextString()
                4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { capacity = reader.nextInt(); capacityDefined = true }
                5 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vehicleId = reader.nextString()
                // The four licence strings are optional. A null or absent key leaves them null,
                // and no check below covers them.
                6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else licencePlace = reader.nextString()
                7 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else licenceGroupNo = reader.nextString()
                8 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else licenceKana = reader.nextString()
                9 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else licenceSerialNo = reader.nextString()
                // A value that nextInt cannot read as an int makes it throw, which aborts the
                // whole parse instead of leaving chargeLevel null.
                10 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else chargeLevel = reader.nextInt()
                11 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else chargeUpdateDate = reader.nextString()
                12 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else fuelLevel = reader.nextInt()
                13 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else fuelUpdateDate = reader.nextString()
                14 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { lendingPeriod = reader.nextInt(); lendingPeriodDefined = true }
                15 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else maxReservationTime = reader.nextInt()
                16 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { reservablePeriod = reader.nextInt(); reservablePeriodDefined = true }
                17 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else reservableMinutes = reader.nextInt()
                // Unlike the other branches there is no peek for null. notes goes to notesAdapter
                // even for a JSON null, and whatever it returns, null included, is stored and
                // accepted because nothing below checks notes.
                18 -> notes = notesAdapter.fromJson(reader)
                // The returned list is stored unchecked. If the adapter turns a JSON null into
                // null, validation below reports vehicleOptionConditionList as missing, and a
                // later null overwrites an earlier list.
                19 -> vehicleOptionConditionList = vehicleOptionConditionListAdapter.fromJson(reader)
                20 -> vehicleClassOptionConditionList = vehicleClassOptionConditionListAdapter.fromJson(reader)
                // vehicleStatus has no fallback, so a JSON null or an absent key ends in the
                // exception below.
                21 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { vehicleStatus = reader.nextInt(); vehicleStatusDefined = true }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every missing required field is named in one error, not just the first.
        var missingProperties: StringBuilder? = null
        // Only the 11 required values are checked, so absent optional keys such as licencePlace or
        // notes never add to the message. For example, an object holding only sortKey and
        // vehicleId produces one exception naming the other nine required keys.
        if (!sortKeyDefined) {
            missingProperties = missingProperties.appendNullableError("sortKey")
        }
        if (vehicleModelId == null) {
            missingProperties = missingProperties.appendNullableError("vehicleModelId")
        }
        if (vehicleModelName == null) {
            missingProperties = missingProperties.appendNullableError("vehicleModelName")
        }
        if (vehicleImageUrl == null) {
            missingProperties = missingProperties.appendNullableError("vehicleImageUrl")
        }
        if (!capacityDefined) {
            missingProperties = missingProperties.appendNullableError("capacity")
        }
        if (vehicleId == null) {
            missingProperties = missingProperties.appendNullableError("vehicleId")
        }
        if (!lendingPeriodDefined) {
            missingProperties = missingProperties.appendNullableError("lendingPeriod")
        }
        if (!reservablePeriodDefined) {
            missingProperties = missingProperties.appendNullableError("reservablePeriod")
        }
        if (vehicleOptionConditionList == null) {
            missingProperties = missingProperties.appendNullableError("vehicleOptionConditionList")
        }
        if (vehicleClassOptionConditionList == null) {
            missingProperties = missingProperties.appendNullableError("vehicleClassOptionConditionList")
        }
        if (!vehicleStatusDefined) {
            missingProperties = missingProperties.appendNullableError("vehicleStatus")
        }
        if (missingProperties != null) {
            // reader.path is read after endObject, so the message locates this object within the
            // response.
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // Each !! below follows a null check that would have thrown, so none can fail. Each
        // primitive Int holds a value actually read, because its flag was checked above.
        return ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList(
            sortKey = sortKey,
            vehicleModelId = vehicleModelId!!,
            vehicleModelName = vehicleModelName!!,
            vehicleImageUrl = vehicleImageUrl!!,
            capacity = capacity,
            vehicleId = vehicleId!!,
            licencePlace = licencePlace,
            licenceGroupNo = licenceGroupNo,
            licenceKana = licenceKana,
            licenceSerialNo = licenceSerialNo,
            chargeLevel = chargeLevel,
            chargeUpdateDate = chargeUpdateDate,
            fuelLevel = fuelLevel,
            fuelUpdateDate = fuelUpdateDate,
            lendingPeriod = lendingPeriod,
            maxReservationTime = maxReservationTime,
            reservablePeriod = reservablePeriod,
            reservableMinutes = reservableMinutes,
            notes = notes,
            vehicleOptionConditionList = vehicleOptionConditionList!!,
            vehicleClassOptionConditionList = vehicleClassOptionConditionList!!,
            vehicleStatus = vehicleStatus
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Output order is fixed by these calls, not by the input, so a round trip can reorder
        // keys. Values of skipped unknown keys are not written back.
        writer.beginObject()
        writer.name("sortKey")
        writer.value(value.sortKey)
        writer.name("vehicleModelId")
        writer.value(value.vehicleModelId)
        writer.name("vehicleModelName")
        writer.value(value.vehicleModelName)
        writer.name("vehicleImageUrl")
        writer.value(value.vehicleImageUrl)
        writer.name("capacity")
        writer.value(value.capacity)
        writer.name("vehicleId")
        writer.value(value.vehicleId)
        writer.name("licencePlace")
        // For a null optional String, writer.value writes a JSON null. Whether the licencePlace
        // key appears at all then depends on the writer's serializeNulls setting.
        writer.value(value.licencePlace)
        writer.name("licenceGroupNo")
        writer.value(value.licenceGroupNo)
        writer.name("licenceKana")
        writer.value(value.licenceKana)
        writer.name("licenceSerialNo")
        writer.value(value.licenceSerialNo)
        writer.name("chargeLevel")
        // chargeLevel is Int?, so this resolves to the Number? overload, which likewise writes a
        // JSON null when the value is absent.
        writer.value(value.chargeLevel)
        writer.name("chargeUpdateDate")
        writer.value(value.chargeUpdateDate)
        writer.name("fuelLevel")
        writer.value(value.fuelLevel)
        writer.name("fuelUpdateDate")
        writer.value(value.fuelUpdateDate)
        writer.name("lendingPeriod")
        writer.value(value.lendingPeriod)
        writer.name("maxReservationTime")
        writer.value(value.maxReservationTime)
        writer.name("reservablePeriod")
        writer.value(value.reservablePeriod)
        writer.name("reservableMinutes")
        writer.value(value.reservableMinutes)
        writer.name("notes")
        // notesAdapter is called even when notes is null, so that adapter decides how a null notes
        // is written.
        notesAdapter.toJson(writer, value.notes)
        writer.name("vehicleOptionConditionList")
        // Each condition list is written whole by its own adapter, which emits the array including
        // its elements.
        vehicleOptionConditionListAdapter.toJson(writer, value.vehicleOptionConditionList)
        writer.name("vehicleClassOptionConditionList")
        vehicleClassOptionConditionListAdapter.toJson(writer, value.vehicleClassOptionConditionList)
        writer.name("vehicleStatus")
        writer.value(value.vehicleStatus)
        writer.endObject()
    }
}
