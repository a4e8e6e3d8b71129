/*
 * Reads and writes the ImpInfo object, which holds three string properties: infoType,
 * reserveImpStartDate and reserveImpEndDate. fromJson accepts the keys in any order, ignores
 * unknown ones, and throws one JsonDataException listing whichever of the three were absent or
 * null. toJson writes all three in a fixed order. It needs no other adapters, so it takes no Moshi
 * argument.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import jp.co.melneren.mobility.service.api.central.model.search.ResponseCalendarFetch.Vehicle.ImpInfo
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [ResponseCalendarFetch.Vehicle.ImpInfo].
 */
class KotshiResponseCalendarFetch_Vehicle_ImpInfoJsonAdapter :
        NamedJsonAdapter<ImpInfo>("KotshiJsonAdapter(ResponseCalendarFetch.Vehicle.ImpInfo)") {
    /**
     * Indices 0 to 2 here correspond to the when branches in fromJson; reordering the names
     * changes which variable receives each value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "infoType",
            "reserveImpStartDate",
            "reserveImpEndDate")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ImpInfo? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var infoType: String? = null
        var reserveImpStartDate: String? = null
        var reserveImpEndDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null is skipped and leaves the variable null, so it is rejected below
                // just like a missing key; the dates are kept as raw strings with no format check.
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    infoType = reader.nextString()
                }
                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    reserveImpStartDate = reader.nextString()
                }
                2 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    reserveImpEndDate = reader.nextString()
                }
            }
        }
        reader.endObject()
        // Example: {"infoType":"A"} leaves both dates null, so the single exception names
        // reserveImpStartDate and reserveImpEndDate together rather than stopping at the first.
        var builder: StringBuilder? = null
        if (infoType === null) {
            builder = builder.appendNullableError("infoType")
        }
        if (reserveImpStartDate === null) {
            builder = builder.appendNullableError("reserveImpStartDate")
        }
        if (reserveImpEndDate === null) {
            builder = builder.appendNullableError("reserveImpEndDate")
        }
        if (builder != null) {
            throw JsonDataException(builder.append(" (at path ").append(reader.path)
                    .append(')').toString())
        }
        return ImpInfo(infoType!!, reserveImpStartDate!!, reserveImpEndDate!!)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ImpInfo?) {
        // A null ImpInfo is written as JSON null, mirroring fromJson's handling of a null token.
        if (value === null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("infoType")
        writer.value(value.infoType)
        writer.name("reserveImpStartDate")
        writer.value(value.reserveImpStartDate)
        writer.name("reserveImpEndDate")
        writer.value(value.reserveImpEndDate)
        writer.endObject()
    }
}
