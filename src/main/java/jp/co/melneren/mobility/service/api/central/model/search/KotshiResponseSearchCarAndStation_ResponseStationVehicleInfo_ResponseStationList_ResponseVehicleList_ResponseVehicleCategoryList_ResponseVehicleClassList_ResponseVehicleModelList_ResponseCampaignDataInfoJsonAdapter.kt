/*
 * Converts the campaign object to and from ResponseCampaignDataInfo using only direct reader and
 * writer calls, so unlike the other adapters here it takes no Moshi instance. fromJson reads
 * campaignName, discountRate and preDiscountBasicRate when present, ignores unknown keys, and
 * builds the result without any required-field check. toJson writes all three keys, nulls
 * included.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

/**
 * A vehicle's campaign. Every field is optional and stays null when absent.
 */
class KotshiResponseSearchCarAndStation_ResponseStationVehicleInfo_ResponseStationList_ResponseVehicleList_ResponseVehicleCategoryList_ResponseVehicleClassList_ResponseVehicleModelList_ResponseCampaignDataInfoJsonAdapter : NamedJsonAdapter<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseCampaignDataInfo>("KotshiJsonAdapter(ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseCampaignDataInfo)") {
    /**
     * selectName returns indices 0 to 2 for campaignName, discountRate and preDiscountBasicRate in
     * this order, and the when branches depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaignName", "discountRate", "preDiscountBasicRate")

    override fun fromJson(reader: JsonReader): ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseCampaignDataInfo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A null campaign object gives null rather than a campaign with empty fields.
            return reader.nextNull()
        }
        reader.beginObject()
        var campaignName: String? = null
        var discountRate: Int? = null
        var preDiscountBasicRate: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is skipped and leaves the local null, so null and absent read the
                // same. {"discountRate": 10, "discountRate": null} keeps 10.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else campaignName = reader.nextString()
                // nextInt throws on a fraction or on a number beyond the Int range, so a bad
                // discountRate fails the whole campaign.
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else discountRate = reader.nextInt()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else preDiscountBasicRate = reader.nextInt()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no checks, an empty object {} produces a campaign whose three fields are all null.
        return ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseCampaignDataInfo(
            campaignName = campaignName,
            discountRate = discountRate,
            preDiscountBasicRate = preDiscountBasicRate
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseCampaignDataInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("campaignName")
        // Null fields are written as JSON null, which may be dropped depending on the writer's
        // serializeNulls setting; either form reads back as null.
        writer.value(value.campaignName)
        writer.name("discountRate")
        writer.value(value.discountRate)
        writer.name("preDiscountBasicRate")
        writer.value(value.preDiscountBasicRate)
        writer.endObject()
    }
}
