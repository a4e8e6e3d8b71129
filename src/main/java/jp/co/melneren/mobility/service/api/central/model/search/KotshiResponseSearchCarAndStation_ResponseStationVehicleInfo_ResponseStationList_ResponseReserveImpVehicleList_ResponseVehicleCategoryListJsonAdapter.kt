/*
 * Converts one vehicle category of a reservable-vehicle entry between JSON and the
 * ResponseVehicleCategoryList model through Moshi. fromJson reads sortKey, the category id and
 * name directly, and passes the class list to an adapter obtained from Moshi at construction. It
 * then requires all four properties, collecting every missing name into one JsonDataException.
 * toJson writes the same four properties back in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseSearchCarAndStation_ResponseStationVehicleInfo_ResponseStationList_ResponseReserveImpVehicleList_ResponseVehicleCategoryListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList>(
	"KotshiJsonAdapter(ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList)")
		{

	/**
	 * Obtained once per adapter instance; each class-list element is converted by whatever adapter
	 * Moshi provides for ResponseVehicleClassList.
	 */
	private val nullableListOfNullableResponseVehicleClassListAdapter : JsonAdapter<List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList::class.java))
	/**
	 * The order of these names fixes the indices 0 to 3 used by the when branches below.
	 */
	private val options : JsonReader.Options = JsonReader.Options.of("sortKey", "vehicleCategoryId",
			"vehicleCategoryName", "vehicleClassList")

	override fun fromJson(reader: JsonReader): ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList? {
		if (reader.peek() === JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		var missingProperties : StringBuilder? = null
		reader.beginObject()
		// Because an Int cannot be null, sortKeyDefined tracks whether a value was read; otherwise
		// an absent sortKey would silently become 0.
		var sortKey : Int = 0
		var sortKeyDefined : Boolean = false
		var vehicleCategoryId : String? = null
		var vehicleCategoryName : String? = null
		var vehicleClassList : List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList>? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A null sortKey is skipped and leaves the flag false, so {"sortKey":null} is
				// reported as missing, while a fractional value such as 2.5 makes nextInt throw.
				0 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					sortKey = reader.nextInt()
					sortKeyDefined = true
				}

				1 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					vehicleCategoryId = reader.nextString()
				}

				2 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					vehicleCategoryName = reader.nextString()
				}

				// The delegated list adapter decides how a JSON null is handled; if it yields
				// null, the check below reports vehicleClassList as missing.
				3 -> vehicleClassList = nullableListOfNullableResponseVehicleClassListAdapter.fromJson(
						reader)
				-1 -> {
					// An unrecognised key is still pending after selectName returns -1, so both
					// the name and its value are skipped.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// All four properties are required; for example, an object with only sortKey produces one
		// error naming vehicleCategoryId, vehicleCategoryName and vehicleClassList.
		if (!sortKeyDefined) {
			missingProperties = missingProperties.appendNullableError("sortKey")
		}
		if (vehicleCategoryId == null) {
			missingProperties = missingProperties.appendNullableError("vehicleCategoryId")
		}
		if (vehicleCategoryName == null) {
			missingProperties = missingProperties.appendNullableError("vehicleCategoryName")
		}
		if (vehicleClassList == null) {
			missingProperties = missingProperties.appendNullableError("vehicleClassList")
		}
		// The message is the collected missing names followed by the path of this object, which is
		// already closed at this point.
		if (missingProperties != null) {
			throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(
					')').toString())
		}
		// Reaching this line means every required value was present, so the casts on the nullable
		// locals cannot fail.
		return ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList(
				sortKey = sortKey,
				vehicleCategoryId = vehicleCategoryId as String,
				vehicleCategoryName = vehicleCategoryName as String,
				vehicleClassList = vehicleClassList as List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList>)
	}

	override fun toJson(writer: JsonWriter,
			value: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("sortKey")
		// sortKey is a plain Int and is always written as a number, never null.
		writer.value(value.sortKey)
		writer.name("vehicleCategoryId")
		writer.value(value.vehicleCategoryId)
		writer.name("vehicleCategoryName")
		writer.value(value.vehicleCategoryName)
		writer.name("vehicleClassList")
		nullableListOfNullableResponseVehicleClassListAdapter.toJson(writer, value.vehicleClassList)
		writer.endObject()
	}
}
