/*
 * Converts the StationClustering settings object between JSON and its model with Moshi's streaming
 * reader and writer. fromJson reads up to three known keys into Delegates.notNull locals and
 * tracks each with an _isSet flag. It then builds the result by copying a default
 * StationClustering() and overriding only the fields that were read. toJson always writes all
 * three fields.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonAdapter
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AppConfig.StationClustering
import kotlin.properties.Delegates
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseApplicationConfig_AppConfig_StationClusteringJsonAdapter : NamedJsonAdapter<ResponseApplicationConfig.AppConfig.StationClustering>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.StationClustering)") {
  private val options: JsonReader.Options = JsonReader.Options.of("distance",
      "minScale",
      "unclusterPaddingRate")

  override fun fromJson(reader: JsonReader): StationClustering? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    // Delegates.notNull throws IllegalStateException when read before assignment; every read below
    // sits behind the matching _isSet flag, so that cannot happen.
    var distance: Int by Delegates.notNull()
    var distance_isSet: Boolean = false
    var minScale: Double by Delegates.notNull()
    var minScale_isSet: Boolean = false
    var unclusterPaddingRate: Double by Delegates.notNull()
    var unclusterPaddingRate_isSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is skipped and leaves the flag false, so a JSON null falls back to the
          // default exactly as a missing key does.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            distance = reader.nextInt()
            distance_isSet = true
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextDouble also accepts integer JSON numbers, so a value of 2 is read as 2.0.
            minScale = reader.nextDouble()
            minScale_isSet = true
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            unclusterPaddingRate = reader.nextDouble()
            unclusterPaddingRate_isSet = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields missing from the JSON keep the data class defaults.
    val result = StationClustering().let {
      // Example: {"distance": 40} yields a copy with distance 40, while minScale and
      // unclusterPaddingRate keep the values from StationClustering().
      it.copy(
        distance = if(distance_isSet) distance else it.distance,
        minScale = if(minScale_isSet) minScale else it.minScale,
        unclusterPaddingRate = if(unclusterPaddingRate_isSet) unclusterPaddingRate else it.unclusterPaddingRate
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: StationClustering?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("distance")
    writer.value(value.distance.toLong())
    writer.name("minScale")
    // JsonWriter's double overload throws for NaN or infinite values unless the writer is lenient.
    writer.value(value.minScale)
    writer.name("unclusterPaddingRate")
    writer.value(value.unclusterPaddingRate)
    writer.endObject()
  }
}
