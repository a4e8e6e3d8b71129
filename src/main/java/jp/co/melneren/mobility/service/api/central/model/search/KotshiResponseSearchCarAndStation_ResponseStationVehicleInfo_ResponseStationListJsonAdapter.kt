/*
 * Converts a station entry of the car-and-station search response between JSON and the
 * ResponseStationList model in both directions through Moshi. fromJson reads the object's keys in
 * any order into local variables, skips unknown keys, and then checks the required properties all
 * at once, so one exception lists every missing name. Service type, opening and closing times and
 * the two vehicle lists are handed to adapters taken from the Moshi instance at construction,
 * while strings, numbers and the flag are read directly. toJson writes all twenty-one properties
 * in a fixed order, delegating the same nested types to the same adapters.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import org.threeten.bp.OffsetTime
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseSearchCarAndStation_ResponseStationVehicleInfo_ResponseStationListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList>(
	"KotshiJsonAdapter(ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList)") {

	/**
	 * Looked up once when this adapter is constructed and shared by fromJson and toJson, so how
	 * service types and OffsetTime values are encoded depends entirely on what the supplied Moshi
	 * instance provides for those types.
	 */
	private val nullableResponseServiceTypeAdapter : JsonAdapter<ResponseServiceType> = moshi.adapter(ResponseServiceType::class.java)
	private val nullableOffsetTimeAdapter : JsonAdapter<OffsetTime> = moshi.adapter(OffsetTime::class.java)
	/**
	 * Element objects inside the list are converted by whatever adapter Moshi supplies for the
	 * element type; this field only handles the surrounding JSON array.
	 */
	private val nullableListOfNullableResponseVehicleListAdapter : JsonAdapter<List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList::class.java))
	private val nullableListOfNullableResponseReserveImpVehicleListAdapter : JsonAdapter<List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList::class.java))
	/**
	 * The position of each name here is the index that selectName returns and that the when
	 * branches in fromJson match on, so inserting or reordering a name means renumbering those
	 * branches too.
	 */
	private val options : JsonReader.Options = JsonReader.Options.of("serviceType", "stationId", "stationName",
			"openingTime", "closingTime", "holidayComment", "lat", "lon", "zipCode", "prefecture", "address1",
			"address2", "address3", "distance", "countOwnedVehicles", "countAvailableVehicles", "solneTorFlag",
			"stationImageUrl", "stationDescription", "vehicleList", "reserveImpVehicleList")

	override fun fromJson(reader: JsonReader): ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList? {
		// A JSON null in place of the object yields a null result instead of an error; the null
		// token is consumed so the reader moves on.
		if (reader.peek() === JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		// Stays null while every required property is present, and is created only when the first
		// missing name is appended.
		var missingProperties : StringBuilder? = null
		reader.beginObject()
		var serviceType : ResponseServiceType? = null
		var stationId : String? = null
		var stationName : String? = null
		var openingTime : OffsetTime? = null
		var closingTime : OffsetTime? = null
		var holidayComment : String? = null
		// Primitive Double has no null to mark absence, so the separate Defined flag records
		// whether a real value arrived; without it a missing lat would silently become 0.0.
		var lat : Double = 0.0
		var latDefined : Boolean = false
		var lon : Double = 0.0
		var lonDefined : Boolean = false
		var zipCode : String? = null
		var prefecture : String? = null
		var address1 : String? = null
		var address2 : String? = null
		var address3 : String? = null
		var distance : Int? = null
		// Same flag pattern as lat and lon, so that an absent count is not confused with a genuine
		// count of 0.
		var countOwnedVehicles : Int = 0
		var countOwnedVehiclesDefined : Boolean = false
		var countAvailableVehicles : Int = 0
		var countAvailableVehiclesDefined : Boolean = false
		var solneTorFlag : Boolean? = null
		var stationImageUrl : String? = null
		var stationDescription : String? = null
		var vehicleList : List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList>? = null
		var reserveImpVehicleList : List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList>? = null
		// Keys can come in any order; if a key appears twice, the later non-null value overwrites
		// the earlier one.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// If the delegated adapter returns null, for example on a JSON null, serviceType
				// stays null and is reported as missing after the loop.
				0 -> serviceType = nullableResponseServiceTypeAdapter.fromJson(reader)
				// An explicit null is skipped rather than stored, so it leaves the variable as it
				// was: {"stationId":"A","stationId":null} still ends with "A", while a lone null
				// leaves it null and it is later reported missing.
				1 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					stationId = reader.nextString()
				}

				2 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					stationName = reader.nextString()
				}

				3 -> openingTime = nullableOffsetTimeAdapter.fromJson(reader)
				4 -> closingTime = nullableOffsetTimeAdapter.fromJson(reader)
				5 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					holidayComment = reader.nextString()
				}

				// A null lat leaves latDefined false, so {"lat":null} fails with the same
				// missing-property error as an absent lat.
				6 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					lat = reader.nextDouble()
					latDefined = true
				}

				7 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					lon = reader.nextDouble()
					lonDefined = true
				}

				8 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					// nextString also accepts a JSON number and returns its text, so a zip code
					// sent as 1234567 is read as the string "1234567".
					zipCode = reader.nextString()
				}

				9 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					prefecture = reader.nextString()
				}

				10 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					address1 = reader.nextString()
				}

				11 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					address2 = reader.nextString()
				}

				12 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					address3 = reader.nextString()
				}

				// distance is optional and may stay null, but nextInt rejects a value that cannot
				// be read exactly as an Int, so 1.5 throws a JsonDataException.
				13 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					distance = reader.nextInt()
				}

				14 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					countOwnedVehicles = reader.nextInt()
					countOwnedVehiclesDefined = true
				}

				15 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					countAvailableVehicles = reader.nextInt()
					countAvailableVehiclesDefined = true
				}

				16 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					solneTorFlag = reader.nextBoolean()
				}

				17 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					stationImageUrl = reader.nextString()
				}

				18 -> if (reader.peek() === JsonReader.Token.NULL) {
					reader.skipValue()
				} else {
					stationDescription = reader.nextString()
				}

				// A JSON null or an absent key leaves vehicleList null, and neither list is
				// checked after the loop, so both may be null in the result.
				19 -> vehicleList = nullableListOfNullableResponseVehicleListAdapter.fromJson(reader)
				20 -> reserveImpVehicleList = nullableListOfNullableResponseReserveImpVehicleListAdapter.fromJson(reader)
				-1 -> {
					// selectName returns -1 without consuming an unknown name, so the name and
					// then its whole value, including any nested object or array, must be skipped
					// to keep the reader aligned.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		// Closing the object before the checks means reader.path in the error message refers to
		// this object's position rather than to one of its fields.
		reader.endObject()
		// Only serviceType, stationId, stationName, lat, lon and both counts are enforced; all the
		// other properties may be left unset.
		if (serviceType == null) {
			missingProperties = missingProperties.appendNullableError("serviceType")
		}
		if (stationId == null) {
			missingProperties = missingProperties.appendNullableError("stationId")
		}
		if (stationName == null) {
			missingProperties = missingProperties.appendNullableError("stationName")
		}
		if (!latDefined) {
			missingProperties = missingProperties.appendNullableError("lat")
		}
		if (!lonDefined) {
			missingProperties = missingProperties.appendNullableError("lon")
		}
		if (!countOwnedVehiclesDefined) {
			missingProperties = missingProperties.appendNullableError("countOwnedVehicles")
		}
		if (!countAvailableVehiclesDefined) {
			missingProperties = missingProperties.appendNullableError("countAvailableVehicles")
		}
		// All the missing names gathered above are reported together, followed by the JSON path,
		// so a payload lacking both stationId and lat fails once and names both.
		if (missingProperties != null) {
			throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(
					')').toString())
		}
		// The casts cannot fail here, because every required reference was checked for null above
		// and would already have caused the throw.
		return ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList(
				serviceType = serviceType as ResponseServiceType,
				stationId = stationId as String,
				stationName = stationName as String,
				openingTime = openingTime,
				closingTime = closingTime,
				holidayComment = holidayComment,
				lat = lat,
				lon = lon,
				zipCode = zipCode,
				prefecture = prefecture,
				address1 = address1,
				address2 = address2,
				address3 = address3,
				distance = distance,
				countOwnedVehicles = countOwnedVehicles,
				countAvailableVehicles = countAvailableVehicles,
				solneTorFlag = solneTorFlag,
				stationImageUrl = stationImageUrl,
				stationDescription = stationDescription,
				vehicleList = vehicleList,
				reserveImpVehicleList = reserveImpVehicleList)
	}

	override fun toJson(writer: JsonWriter,
			value: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList?) {
		// A null model is written as a JSON null value rather than an empty object.
		if (value == null) {
			writer.nullValue()
			return
		}
		// Every property is written, even the null ones; Moshi drops a name whose value is null
		// when the writer's serializeNulls setting is off.
		writer.beginObject()
		writer.name("serviceType")
		nullableResponseServiceTypeAdapter.toJson(writer, value.serviceType)
		writer.name("stationId")
		writer.value(value.stationId)
		writer.name("stationName")
		writer.value(value.stationName)
		writer.name("openingTime")
		nullableOffsetTimeAdapter.toJson(writer, value.openingTime)
		writer.name("closingTime")
		nullableOffsetTimeAdapter.toJson(writer, value.closingTime)
		writer.name("holidayComment")
		writer.value(value.holidayComment)
		writer.name("lat")
		// JsonWriter rejects NaN and infinite doubles unless it is lenient, so a non-finite lat or
		// lon makes serialization throw.
		writer.value(value.lat)
		writer.name("lon")
		writer.value(value.lon)
		writer.name("zipCode")
		writer.value(value.zipCode)
		writer.name("prefecture")
		writer.value(value.prefecture)
		writer.name("address1")
		writer.value(value.address1)
		writer.name("address2")
		writer.value(value.address2)
		writer.name("address3")
		writer.value(value.address3)
		writer.name("distance")
		// distance and solneTorFlag are nullable, so they may come out as JSON null or, with
		// serializeNulls off, be left out.
		writer.value(value.distance)
		writer.name("countOwnedVehicles")
		writer.value(value.countOwnedVehicles)
		writer.name("countAvailableVehicles")
		writer.value(value.countAvailableVehicles)
		writer.name("solneTorFlag")
		writer.value(value.solneTorFlag)
		writer.name("stationImageUrl")
		writer.value(value.stationImageUrl)
		writer.name("stationDescription")
		writer.value(value.stationDescription)
		writer.name("vehicleList")
		nullableListOfNullableResponseVehicleListAdapter.toJson(writer, value.vehicleList)
		writer.name("reserveImpVehicleList")
		nullableListOfNullableResponseReserveImpVehicleListAdapter.toJson(writer,
				value.reserveImpVehicleList)
		writer.endObject()
	}
}
