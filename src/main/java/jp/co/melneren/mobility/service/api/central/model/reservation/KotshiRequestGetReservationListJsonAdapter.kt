/*
 * Converts RequestGetReservationList between its Kotlin form and a JSON object with the keys
 * serviceType, searchTarget, resSortType and searchLost. The enum-like and list fields are
 * delegated to adapters taken from the Moshi instance, so their element and value formats are
 * defined there. searchLost is read directly as a nullable boolean. searchTarget and resSortType
 * are required, searchLost may stay null, and a missing serviceType is filled from the class's own
 * default.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// ktlint-disable filename
internal class KotshiRequestGetReservationListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestGetReservationList>("KotshiJsonAdapter(RequestGetReservationList)") {

    private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> =
        moshi.adapter(RequestServiceType::class.javaObjectType)

    /**
     * The list adapter is requested with a parameterized List<SearchTarget> type, so each element
     * is decoded by whatever adapter Moshi holds for SearchTarget.
     */
    private val requestGetReservationListSearchTargetListAdapter: JsonAdapter<List<RequestGetReservationList.SearchTarget>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RequestGetReservationList.SearchTarget::class.javaObjectType))

    private val requestGetReservationListSortAdapter: JsonAdapter<RequestGetReservationList.Sort> =
        moshi.adapter(RequestGetReservationList.Sort::class.javaObjectType)

    /**
     * Indexes 0 to 3 follow this order. The JSON key is searchTarget even though the property is
     * named searchTargetList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceType", "searchTarget", "resSortType", "searchLost")

    override fun fromJson(reader: JsonReader): RequestGetReservationList? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var serviceType: RequestServiceType? = null
        var searchTargetList: List<RequestGetReservationList.SearchTarget>? = null
        var resSortType: RequestGetReservationList.Sort? = null
        // Unlike the required fields, searchLost has no set flag. Null here means the key was
        // absent or held a JSON null, and that null is passed on unchanged.
        var searchLost: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceType = requestServiceTypeAdapter.fromJson(reader)
                1 -> searchTargetList = requestGetReservationListSearchTargetListAdapter.fromJson(reader)
                2 -> resSortType = requestGetReservationListSortAdapter.fromJson(reader)
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        searchLost = reader.nextBoolean()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var missingProperty: StringBuilder? = null
        if (searchTargetList == null) {
            // The property name is passed together with the JSON key it is read from, because the
            // two differ for this field.
            missingProperty = missingProperty.appendNullableError("searchTargetList", "searchTarget")
        }
        if (resSortType == null) {
            missingProperty = missingProperty.appendNullableError("resSortType")
        }
        if (missingProperty != null) {
            throw JsonDataException("$missingProperty (at path ${reader.path})")
        }

        // serviceType falls back to the constructor's default when absent
        val requestGetReservationList = RequestGetReservationList(
            searchTargetList = searchTargetList!!,
            resSortType = resSortType!!,
            searchLost = searchLost
        )
        // The object is built first without serviceType so that the constructor's default is
        // known, and is then copied. A serviceType that ends null therefore becomes that default
        // rather than null.
        return requestGetReservationList.copy(
            serviceType = serviceType ?: requestGetReservationList.serviceType
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestGetReservationList?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("serviceType")
        requestServiceTypeAdapter.toJson(writer, value.serviceType)
        writer.name("searchTarget")
        requestGetReservationListSearchTargetListAdapter.toJson(writer, value.searchTargetList)
        writer.name("resSortType")
        requestGetReservationListSortAdapter.toJson(writer, value.resSortType)
        writer.name("searchLost")
        // A null searchLost goes through JsonWriter.value(Boolean?), which writes a JSON null.
        // Moshi drops both the name and the null unless serializeNulls is set.
        writer.value(value.searchLost)
        writer.endObject()
    }
}
