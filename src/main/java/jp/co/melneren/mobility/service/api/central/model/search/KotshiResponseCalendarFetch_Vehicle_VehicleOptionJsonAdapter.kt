/*
 * Reads and writes VehicleOption objects, which have two Int properties, sortKey and
 * candidateType, and three strings. Each Int has a companion flag that records whether a value was
 * read, because an Int variable starting at 0 cannot show absence; the strings use null for that.
 * After the object closes, all absent or null properties are gathered into one JsonDataException;
 * otherwise the five values build the result. toJson emits the five keys in the same order as the
 * options table.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import jp.co.melneren.mobility.service.api.central.model.search.ResponseCalendarFetch.Vehicle.VehicleOption
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [ResponseCalendarFetch.Vehicle.VehicleOption].
 */
class KotshiResponseCalendarFetch_Vehicle_VehicleOptionJsonAdapter :
        NamedJsonAdapter<VehicleOption>("KotshiJsonAdapter(ResponseCalendarFetch.Vehicle"
                + ".VehicleOption)") {
    /**
     * Position matters: sortKey is 0 and candidateType is 3 in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "sortKey",
            "optionId",
            "optionName",
            "candidateType",
            "candidateName")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VehicleOption? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // Both Int fields start at 0 with their flag false, and only a non-null number sets the
        // flag. So {"candidateType":0} counts as present, while {"candidateType":null} counts as
        // missing.
        var sortKey_set = false
        var sortKey = 0
        var optionId: String? = null
        var optionName: String? = null
        var candidateType_set = false
        var candidateType = 0
        var candidateName: String? = null
        while (reader.hasNext()) {
            // Names absent from options give -1 and are consumed along with their values; matched
            // names leave the value for the branch to read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    sortKey = reader.nextInt()
                    sortKey_set = true
                }
                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    optionId = reader.nextString()
                }
                2 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    optionName = reader.nextString()
                }
                3 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextInt throws JsonDataException when the number has a fraction or lies
                    // outside Int range, so a candidateType such as 2.5 aborts the whole parse.
                    candidateType = reader.nextInt()
                    candidateType_set = true
                }
                4 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    candidateName = reader.nextString()
                }
            }
        }
        reader.endObject()
        // The builder remains null only when all five checks pass; otherwise one exception lists
        // all missing names followed by the reader path.
        var builder: StringBuilder? = null
        if (!sortKey_set) {
            builder = builder.appendNullableError("sortKey")
        }
        if (optionId === null) {
            builder = builder.appendNullableError("optionId")
        }
        if (optionName === null) {
            builder = builder.appendNullableError("optionName")
        }
        if (!candidateType_set) {
            builder = builder.appendNullableError("candidateType")
        }
        if (candidateName === null) {
            builder = builder.appendNullableError("candidateName")
        }
        if (builder != null) {
            throw JsonDataException(builder.append(" (at path ").append(reader.path)
                    .append(')').toString())
        }
        return VehicleOption(sortKey, optionId!!, optionName!!, candidateType, candidateName!!)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: VehicleOption?) {
        if (value === null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("sortKey")
        writer.value(value.sortKey.toLong())
        writer.name("optionId")
        writer.value(value.optionId)
        writer.name("optionName")
        writer.value(value.optionName)
        writer.name("candidateType")
        // Int values are widened to Long because JsonWriter takes long for integral numbers; 7 is
        // written as 7.
        writer.value(value.candidateType.toLong())
        writer.name("candidateName")
        writer.value(value.candidateName)
        writer.endObject()
    }
}
