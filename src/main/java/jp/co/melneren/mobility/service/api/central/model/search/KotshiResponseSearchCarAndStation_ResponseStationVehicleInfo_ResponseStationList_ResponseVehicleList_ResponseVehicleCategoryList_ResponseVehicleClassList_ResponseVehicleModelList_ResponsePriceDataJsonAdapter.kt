/*
 * Converts one price entry to and from ResponsePriceData using only direct reader and writer
 * calls, so no Moshi instance is needed. fromJson reads seven keys and uses Defined flags to
 * record whether each of the five required Int fields appeared. It throws one JsonDataException
 * naming every required key that was absent or null, unitTime included. toJson writes all seven
 * keys in the order of the options list.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * One price line of a vehicle. Only fuelPrice may be absent.
 */
class KotshiResponseSearchCarAndStation_ResponseStationVehicleInfo_ResponseStationList_ResponseVehicleList_ResponseVehicleCategoryList_ResponseVehicleClassList_ResponseVehicleModelList_ResponsePriceDataJsonAdapter : NamedJsonAdapter<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponsePriceData>("KotshiJsonAdapter(ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponsePriceData)") {
    /**
     * selectName indices are 0 sortKey, 1 priceType, 2 unitTime, 3 unitPrice, 4 fuelPrice, 5
     * disclaimerCompensationPrice and 6 safeWPlanPrice; the when branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "priceType", "unitTime", "unitPrice", "fuelPrice", "disclaimerCompensationPrice", "safeWPlanPrice")

    override fun fromJson(reader: JsonReader): ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponsePriceData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // The Int locals start at 0, but the Defined flags decide presence, so a price of 0 is
        // accepted while a missing price is not.
        var sortKey: Int = 0
        var sortKeyDefined = false
        var priceType: Int = 0
        var priceTypeDefined = false
        var unitTime: String? = null
        var unitPrice: Int = 0
        var unitPriceDefined = false
        var fuelPrice: Int? = null
        var disclaimerCompensationPrice: Int = 0
        var disclaimerCompensationPriceDefined = false
        var safeWPlanPrice: Int = 0
        var safeWPlanPriceDefined = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is skipped without setting the flag, so {"unitPrice": null} is
                // reported as missing rather than read as 0. A later null for a repeated key keeps
                // the earlier value.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { sortKey = reader.nextInt(); sortKeyDefined = true }
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { priceType = reader.nextInt(); priceTypeDefined = true }
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else unitTime = reader.nextString()
                // nextInt throws JsonDataException on values such as 1.5 or 3000000000, so
                // fractional or out-of-range prices fail the entry.
                3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { unitPrice = reader.nextInt(); unitPriceDefined = true }
                // fuelPrice is the only optional field and has no check below; a null or absent
                // key leaves it null.
                4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else fuelPrice = reader.nextInt()
                5 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { disclaimerCompensationPrice = reader.nextInt(); disclaimerCompensationPriceDefined = true }
                6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { safeWPlanPrice = reader.nextInt(); safeWPlanPriceDefined = true }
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
        // For example, {"sortKey":1,"priceType":2,"unitPrice":300} lacks three keys, so one
        // exception names unitTime, disclaimerCompensationPrice and safeWPlanPrice in check order.
        if (!sortKeyDefined) {
            missingProperties = missingProperties.appendNullableError("sortKey")
        }
        if (!priceTypeDefined) {
            missingProperties = missingProperties.appendNullableError("priceType")
        }
        if (unitTime == null) {
            missingProperties = missingProperties.appendNullableError("unitTime")
        }
        if (!unitPriceDefined) {
            missingProperties = missingProperties.appendNullableError("unitPrice")
        }
        if (!disclaimerCompensationPriceDefined) {
            missingProperties = missingProperties.appendNullableError("disclaimerCompensationPrice")
        }
        if (!safeWPlanPriceDefined) {
            missingProperties = missingProperties.appendNullableError("safeWPlanPrice")
        }
        if (missingProperties != null) {
            // The path is taken after endObject, when the reader has already left the entry.
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The !! on unitTime cannot fail here, because a null unitTime threw above.
        return ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponsePriceData(
            sortKey = sortKey,
            priceType = priceType,
            unitTime = unitTime!!,
            unitPrice = unitPrice,
            fuelPrice = fuelPrice,
            disclaimerCompensationPrice = disclaimerCompensationPrice,
            safeWPlanPrice = safeWPlanPrice
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponsePriceData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("sortKey")
        // Required Ints are always written as numbers, so fromJson on this output sets all five
        // flags.
        writer.value(value.sortKey)
        writer.name("priceType")
        writer.value(value.priceType)
        writer.name("unitTime")
        writer.value(value.unitTime)
        writer.name("unitPrice")
        writer.value(value.unitPrice)
        writer.name("fuelPrice")
        // A null fuelPrice is written as JSON null, which fromJson skips, so it reads back as
        // null.
        writer.value(value.fuelPrice)
        writer.name("disclaimerCompensationPrice")
        writer.value(value.disclaimerCompensationPrice)
        writer.name("safeWPlanPrice")
        writer.value(value.safeWPlanPrice)
        writer.endObject()
    }
}
