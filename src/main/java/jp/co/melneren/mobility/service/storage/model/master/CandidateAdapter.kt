/*
 * Converts a Candidate between JSON objects and Kotlin values using Moshi's streaming reader and
 * writer. fromJson matches each key by its position in the options table and skips unknown keys.
 * It then reports all missing fields in one exception before building the object. toJson writes
 * both fields in a fixed order, and a JSON null maps to a null Candidate in both directions.
 */
package jp.co.melneren.mobility.service.storage.model.master

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class CandidateAdapter  :
    NamedJsonAdapter<MasterData.SearchCondition.VehicleOptionCondition.Candidate>("KotshiJsonAdapter(MasterData.SearchCondition.VehicleOptionCondition.Candidate)") {
  /**
   * selectName returns an index into this list, so index 0 is candidateType and index 1 is
   * candidateName in fromJson; reordering these names changes which branch reads which value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("candidateType", "candidateName")

  override fun fromJson(reader: JsonReader): MasterData.SearchCondition.VehicleOptionCondition.Candidate? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _candidateType: Int = 0
    // A separate flag is needed because the Int default of 0 cannot tell a missing candidateType
    // from an explicit 0.
    var _candidateType_set: Boolean = false
    var _candidateName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            val jsonToken = reader.peek()
            if (jsonToken == JsonReader.Token.NULL) {
              // An explicit JSON null is skipped and the field stays unset, so
              // {"candidateType":null,"candidateName":"x"} still fails as missing candidateType.
              reader.skipValue()

            } else {
              _candidateType = reader.nextInt()
              _candidateType_set = true

           }
         }
        1 -> {
            val jsonToken = reader.peek()
            if (jsonToken == JsonReader.Token.NULL) {
              reader.skipValue()

            } else {
              _candidateName = reader.nextString()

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
    // Errors accumulate so that one exception names every absent field; an empty object {} lists
    // both candidateType and candidateName, followed by the reader path.
    var _errorBuilder: StringBuilder? = null
    if (!_candidateType_set) {
      _errorBuilder = _errorBuilder.appendNullableError("candidateType")
    }
    if (_candidateName == null) {
      _errorBuilder = _errorBuilder.appendNullableError("candidateName")
    }
    if (_errorBuilder != null) {
      val _message = _errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString()
      throw JsonDataException(_message)
    }
    // The non-null assertion holds because a null name has already thrown above.
    return MasterData.SearchCondition.VehicleOptionCondition.Candidate(_candidateType, _candidateName!!)
   }

  override fun toJson(writer: JsonWriter, value: MasterData.SearchCondition.VehicleOptionCondition.Candidate?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("candidateType")
      // JsonWriter.value takes a Long for integers, so the Int is widened.
      writer.value(value.candidateType.toLong())
      writer.name("candidateName")
      writer.value(value.candidateName)
      writer.endObject()
    }
  }
}
