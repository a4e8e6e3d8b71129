/*
 * Converts a reservable-vehicle entry of a station between JSON and the
 * ResponseReserveImpVehicleList model, with fromJson and toJson both working through Moshi. The
 * service type and the category list are handed to adapters obtained from the Moshi instance at
 * construction. fromJson reads both keys in any order, skips unknown keys, and throws a single
 * JsonDataException naming every required property that ended up null. toJson writes the two
 * properties in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseSearchCarAndStation_ResponseStationVehicleInfo_ResponseStationList_ResponseReserveImpVehicleListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList>(
	"KotshiJsonAdapter(ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList)")
		{

	private val nullableResponseServiceTypeAdapter : JsonAdapter<ResponseServiceType> = moshi.adapter(ResponseServiceType::class.java)
	private val nullableListOfNullableResponseVehicleCategoryListAdapter : JsonAdapter<List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList::class.java))
	/**
	 * The indices of these two names, 0 and 1, are what the when branches in fromJson match
	 * against.
	 */
	private val options : JsonReader.Options = JsonReader.Options.of("serviceType",
			"vehicleCategoryList")

	override fun fromJson(reader: JsonReader): ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList? {
		// A JSON null in place of the object gives a null result without raising an error.
		if (reader.peek() === JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		var missingProperties : StringBuilder? = null
		reader.beginObject()
		var serviceType : ResponseServiceType? = null
		var vehicleCategoryList : List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList>? = null
		// Unknown keys are skipped, and a repeated key is overwritten by its later value.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A null from the delegated adapter leaves serviceType unset, which the check
				// after the loop treats as missing.
				0 -> serviceType = nullableResponseServiceTypeAdapter.fromJson(reader)
				1 -> vehicleCategoryList = nullableListOfNullableResponseVehicleCategoryListAdapter.fromJson(
						reader)
				-1 -> {
					// The unknown name must be skipped before its value, because selectName does
					// not consume a name it fails to match.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		if (serviceType == null) {
			missingProperties = missingProperties.appendNullableError("serviceType")
		}
		// Only null counts as missing here, so an empty array [] is accepted as a valid empty
		// category list, while "vehicleCategoryList":null fails.
		if (vehicleCategoryList == null) {
			missingProperties = missingProperties.appendNullableError("vehicleCategoryList")
		}
		// Both missing names, if any, are joined into one message together with the JSON path of
		// this object.
		if (missingProperties != null) {
			throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(
					')').toString())
		}
		// The casts are guaranteed by the null checks above, because any null would already have
		// caused the throw.
		return ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList(
				serviceType = serviceType as ResponseServiceType,
				vehicleCategoryList = vehicleCategoryList as List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList>)
	}

	override fun toJson(writer: JsonWriter,
			value: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		// Both properties are always non-null after a successful fromJson, so this writes a
		// complete object for any value produced by that method.
		writer.beginObject()
		writer.name("serviceType")
		nullableResponseServiceTypeAdapter.toJson(writer, value.serviceType)
		writer.name("vehicleCategoryList")
		nullableListOfNullableResponseVehicleCategoryListAdapter.toJson(writer,
				value.vehicleCategoryList)
		writer.endObject()
	}
}
