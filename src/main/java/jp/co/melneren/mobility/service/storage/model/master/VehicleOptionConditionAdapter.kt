/*
 * Converts a VehicleOptionCondition to and from JSON. The nested candidate list is handed to
 * whatever adapter Moshi supplies for List<Candidate>. fromJson reads four fields by their index
 * in the options table and skips unknown keys. It throws a single JsonDataException naming every
 * missing field before constructing the object. toJson writes the same four fields in the same
 * fixed order, and a JSON null maps to a null value.
 */
package jp.co.melneren.mobility.service.storage.model.master

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class VehicleOptionConditionAdapter constructor(moshi: Moshi) :
    NamedJsonAdapter<MasterData.SearchCondition.VehicleOptionCondition>("KotshiJsonAdapter(MasterData.SearchCondition.VehicleOptionCondition)") {
  /**
   * This adapter is looked up once at construction, so each parse and write reuses it instead of
   * asking Moshi again.
   */
  private val candidateListAdapter: JsonAdapter<List<MasterData.SearchCondition.VehicleOptionCondition.Candidate>> = moshi.adapter(Types.newParameterizedType(List::class.java, MasterData.SearchCondition.VehicleOptionCondition.Candidate::class.javaObjectType))
  private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "optionId", "optionName", "candidateList")

  override fun fromJson(reader: JsonReader): MasterData.SearchCondition.VehicleOptionCondition? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _sortKey: Int = 0
    // Presence is tracked separately because 0 is both the Int default and a possible sortKey.
    var _sortKey_set: Boolean = false
    var _optionId: String? = null
    var _optionName: String? = null
    var _candidateList: List<MasterData.SearchCondition.VehicleOptionCondition.Candidate>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            val jsonToken = reader.peek()
            if (jsonToken == JsonReader.Token.NULL) {
              // A null sortKey is skipped rather than read as 0, so it is later reported as
              // missing.
              reader.skipValue()

            } else {
              _sortKey = reader.nextInt()
              _sortKey_set = true

           }
         }
        1 -> {
            val jsonToken = reader.peek()
            if (jsonToken == JsonReader.Token.NULL) {
              reader.skipValue()

            } else {
              _optionId = reader.nextString()

           }
         }
        2 -> {
            val jsonToken = reader.peek()
            if (jsonToken == JsonReader.Token.NULL) {
              reader.skipValue()

            } else {
              _optionName = reader.nextString()

           }
         }
        // The scalar fields check for null first, but this field does not: the list adapter reads
        // the token itself, and whatever it returns is stored, so a null result fails the check
        // below.
        3 -> 
            _candidateList = candidateListAdapter.fromJson(reader)

        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Both calls are needed to consume the key and its whole value, nested or not, so the
            // loop resumes at the next name.
            reader.skipValue()

         }
       }
     }
    reader.endObject()
    // For example, {"sortKey":1,"optionId":"a"} throws one message naming optionName and
    // candidateList, followed by the path.
    var _errorBuilder: StringBuilder? = null
    if (!_sortKey_set) {
      _errorBuilder = _errorBuilder.appendNullableError("sortKey")
    }
    if (_optionId == null) {
      _errorBuilder = _errorBuilder.appendNullableError("optionId")
    }
    if (_optionName == null) {
      _errorBuilder = _errorBuilder.appendNullableError("optionName")
    }
    if (_candidateList == null) {
      _errorBuilder = _errorBuilder.appendNullableError("candidateList")
    }
    if (_errorBuilder != null) {
      val _message = _errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString()
      throw JsonDataException(_message)
    }
    // These assertions cannot fail, because any null field was reported and thrown just above.
    return MasterData.SearchCondition.VehicleOptionCondition(_sortKey, _optionId!!, _optionName!!, _candidateList!!)
   }

  override fun toJson(writer: JsonWriter, value: MasterData.SearchCondition.VehicleOptionCondition?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("sortKey")
      writer.value(value.sortKey.toLong())
      writer.name("optionId")
      writer.value(value.optionId)
      writer.name("optionName")
      writer.value(value.optionName)
      writer.name("candidateList")
      // The list is written through the same adapter used for reading, so element encoding matches
      // on both paths.
      candidateListAdapter.toJson(writer, value.candidateList)
      writer.endObject()
    }
  }
}
