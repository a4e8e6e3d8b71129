/*
 * Converts the charge summary between JSON and
 * ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo. The integer fields are read
 * directly from the reader, and chargeList goes through a list adapter obtained from Moshi. After
 * the object is closed, basicRate and total are required: if either is missing, both names are
 * reported together in one JsonDataException. chargeList and taxInclusive may stay null. Writing
 * emits the four names in table order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseCreatePreReservation_ReservationCheckInfo_ChargeInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo>("KotshiJsonAdapter(ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo)") {
    /**
     * The parameterized List type makes Moshi return a collection adapter, which reads each
     * element with the adapter registered for ChargeList.
     */
    private val responseCreatePreReservationReservationCheckInfoChargeInfoChargeListListAdapter: JsonAdapter<List<ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo.ChargeList>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo.ChargeList::class.javaObjectType))

    /**
     * The position in this table is the branch number below: "basicRate" is 0 and "taxInclusive"
     * is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("basicRate", "chargeList", "total", "taxInclusive")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()

        var basicRate: Int? = null
        var chargeList: List<ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo.ChargeList>? = null
        var total: Int? = null
        var taxInclusive: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null is skipped, so {"basicRate":null} leaves basicRate null. It
                    // then fails the required check below just as a missing key would.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Moshi's nextInt takes an integer number or a string that parses as one
                        // ("500" gives 500). A value such as 1.5, or one outside the Int range,
                        // throws.
                        basicRate = reader.nextInt()
                    }
                }

                1 -> {
                    // Nulls are passed to the list adapter rather than skipped, so a null here
                    // leaves chargeList null.
                    chargeList = responseCreatePreReservationReservationCheckInfoChargeInfoChargeListListAdapter.fromJson(reader)
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        total = reader.nextInt()
                    }
                }

                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        taxInclusive = reader.nextInt()
                    }
                }

            }
        }

        reader.endObject()

        // Collect every missing required property before failing
        var missingProperty: StringBuilder? = null
        // Only basicRate and total are required. For example, {"total":500} fails with an error
        // naming basicRate alone.
        if (basicRate == null) {
            missingProperty = missingProperty.appendNullableError("basicRate")
        }

        if (total == null) {
            missingProperty = missingProperty.appendNullableError("total")
        }

        if (missingProperty != null) {
            // The path is taken after endObject, so it points to this object's position in the
            // enclosing document.
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }

        // Arguments are positional and follow the constructor's parameter order. Both !! operators
        // are reached only after the required check has passed.
        return ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo(
            basicRate!!,
            chargeList,
            total!!,
            taxInclusive
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("basicRate")
        // writer.value writes a JSON null for a null Int. Whether the name is kept depends on the
        // writer's serializeNulls setting.
        writer.value(value.basicRate)
        writer.name("chargeList")
        responseCreatePreReservationReservationCheckInfoChargeInfoChargeListListAdapter.toJson(writer, value.chargeList)
        writer.name("total")
        writer.value(value.total)
        writer.name("taxInclusive")
        writer.value(value.taxInclusive)
        writer.endObject()
    }
}
