/*
 * Converts ResponseApplicationConfig.AppConfig.Campaign to and from a JSON object with six
 * optional fields. Four of them are strings that are read directly: id, bannerImageLarge,
 * bannerImageSmall and siteUrl. The two timestamps, startDatetime and endDatetime, go through the
 * single OffsetDateTime adapter that Moshi supplies in the constructor. So the format of the
 * timestamps, and their handling of null, are decided by whichever adapter is registered for that
 * type. Reading skips unknown names and never fails on a missing field. Writing emits all six
 * names in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AppConfig
import org.threeten.bp.OffsetDateTime
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
    "DEPRECATION",
    "UNUSED_ANONYMOUS_PARAMETER",
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "NAME_SHADOWING",
    "UnusedImport"
)
public class KotshiResponseApplicationConfig_AppConfig_CampaignJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AppConfig.Campaign>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.Campaign)") {
    /**
     * One adapter instance serves both timestamp fields, so both are read and written in the same
     * format.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.javaObjectType)

    /**
     * The indexes returned by selectName follow this order: 0 id, 1 startDatetime, 2 endDatetime,
     * 3 bannerImageLarge, 4 bannerImageSmall, 5 siteUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "startDatetime", "endDatetime", "bannerImageLarge", "bannerImageSmall", "siteUrl")

    override fun fromJson(reader: JsonReader): AppConfig.Campaign? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull() as AppConfig.Campaign?
        }
        reader.beginObject()
        var id: String? = null
        var startDatetime: OffsetDateTime? = null
        var endDatetime: OffsetDateTime? = null
        var bannerImageLarge: String? = null
        var bannerImageSmall: String? = null
        var siteUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // String fields check for a null token first, because nextString throws on
                    // JSON null. The timestamp branches below leave that case to the delegate
                    // adapter.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextString()
                    }
                }
                // Whatever the delegate returns is stored as it is. If the delegate reads a JSON
                // null as null, the field stays null.
                1 -> startDatetime = offsetDateTimeAdapter.fromJson(reader)
                2 -> endDatetime = offsetDateTimeAdapter.fromJson(reader)
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bannerImageLarge = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bannerImageSmall = reader.nextString()
                    }
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        siteUrl = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every argument may be null. For example, an object that holds only id yields a Campaign
        // with the other five fields null.
        val result = AppConfig.Campaign(id = id, startDatetime = startDatetime, endDatetime = endDatetime, bannerImageLarge = bannerImageLarge, bannerImageSmall = bannerImageSmall, siteUrl = siteUrl)
        return result
    }

    override fun toJson(writer: JsonWriter, value: AppConfig.Campaign?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("startDatetime")
        // The nullable timestamp is passed to the delegate, which decides what it writes when the
        // value is null.
        offsetDateTimeAdapter.toJson(writer, value.startDatetime)
        writer.name("endDatetime")
        offsetDateTimeAdapter.toJson(writer, value.endDatetime)
        writer.name("bannerImageLarge")
        writer.value(value.bannerImageLarge)
        writer.name("bannerImageSmall")
        writer.value(value.bannerImageSmall)
        writer.name("siteUrl")
        writer.value(value.siteUrl)
        writer.endObject()
    }
}
