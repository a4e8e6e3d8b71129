/*
 * Converts the Skb settings object between JSON and the Skb model using Moshi's streaming
 * JsonReader and JsonWriter. fromJson walks the object once and matches each key against a fixed
 * option table. It stores each recognized value in a local that has a companion _isSet flag, and
 * it skips unknown keys. After the object closes, it checks all fifteen flags, gathers every unset
 * name into one message and throws, so a Skb is only built when every field was present with a
 * non-null value. toJson writes all fifteen fields in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AppConfig.Skb
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The string given to NamedJsonAdapter labels this adapter, as its toString, and has no effect on
 * the JSON that is read or written.
 */
class KotshiResponseApplicationConfig_AppConfig_SkbJsonAdapter : NamedJsonAdapter<ResponseApplicationConfig.AppConfig.Skb>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.Skb)") {
  /**
   * Key table for selectName: a key's position here is the index that fromJson dispatches on, so 0
   * is scanAdvertiseTimeout and 14 is engineStartPermissionType. Reordering or inserting a name
   * here means renumbering every branch of the when below. Building Options once per adapter lets
   * the reader match names without decoding each key into a new String.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scanAdvertiseTimeout",
      "validPeriodOfAdvertiseData",
      "rssiThresholdEngineStartPermission",
      "rssiThresholdEngineStartRejection",
      "rssiThresholdGettingOff",
      "rssiThresholdAdvertise",
      "rssiThresholdDisconnecting",
      "rssiAverageDataNumAdvertise",
      "rssiAverageDataNumConnected",
      "rssiPollingInterval",
      "notifyRssiEnabled",
      "batteryThreshold",
      "engineStartRejectionPendingTimeout",
      "minimumSoundVolume",
      "engineStartPermissionType")

  /**
   * Returns null for a JSON null; otherwise it returns a Skb in which every field came from the
   * JSON, or it throws JsonDataException.
   */
  override fun fromJson(reader: JsonReader): Skb? {
    // Consumes a top-level JSON null and returns null instead of opening an object; any other
    // non-object token makes beginObject throw.
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    // Each Int field gets a zero placeholder plus an _isSet flag, because a primitive Int has no
    // null to mark absence. The placeholder never reaches the result, since an unset flag always
    // leads to the throw below.
    var scanAdvertiseTimeout: Int = 0
    var scanAdvertiseTimeout_isSet: Boolean = false
    var validPeriodOfAdvertiseData: Int = 0
    var validPeriodOfAdvertiseData_isSet: Boolean = false
    var rssiThresholdEngineStartPermission: Int = 0
    var rssiThresholdEngineStartPermission_isSet: Boolean = false
    var rssiThresholdEngineStartRejection: Int = 0
    var rssiThresholdEngineStartRejection_isSet: Boolean = false
    var rssiThresholdGettingOff: Int = 0
    var rssiThresholdGettingOff_isSet: Boolean = false
    var rssiThresholdAdvertise: Int = 0
    var rssiThresholdAdvertise_isSet: Boolean = false
    var rssiThresholdDisconnecting: Int = 0
    var rssiThresholdDisconnecting_isSet: Boolean = false
    var rssiAverageDataNumAdvertise: Int = 0
    var rssiAverageDataNumAdvertise_isSet: Boolean = false
    var rssiAverageDataNumConnected: Int = 0
    var rssiAverageDataNumConnected_isSet: Boolean = false
    var rssiPollingInterval: Int = 0
    var rssiPollingInterval_isSet: Boolean = false
    // notifyRssiEnabled follows the same pattern, with false as its placeholder.
    var notifyRssiEnabled: Boolean = false
    var notifyRssiEnabled_isSet: Boolean = false
    var batteryThreshold: Int = 0
    var batteryThreshold_isSet: Boolean = false
    var engineStartRejectionPendingTimeout: Int = 0
    var engineStartRejectionPendingTimeout_isSet: Boolean = false
    var minimumSoundVolume: Int = 0
    var minimumSoundVolume_isSet: Boolean = false
    var engineStartPermissionType: Int = 0
    var engineStartPermissionType_isSet: Boolean = false
    // Reads key/value pairs until the object ends; if a key appears twice, the later value
    // overwrites the earlier one and the flag stays true.
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not in the table, which
      // leaves the name to be consumed in the -1 branch.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is skipped without setting the flag, so a null value is reported
          // exactly like a missing key; every branch below does the same.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws JsonDataException when the value cannot be read as an Int, for
            // example 1.5 or a number beyond Int range.
            scanAdvertiseTimeout = reader.nextInt()
            scanAdvertiseTimeout_isSet = true
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            validPeriodOfAdvertiseData = reader.nextInt()
            validPeriodOfAdvertiseData_isSet = true
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            rssiThresholdEngineStartPermission = reader.nextInt()
            rssiThresholdEngineStartPermission_isSet = true
          }
        }
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            rssiThresholdEngineStartRejection = reader.nextInt()
            rssiThresholdEngineStartRejection_isSet = true
          }
        }
        4 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            rssiThresholdGettingOff = reader.nextInt()
            rssiThresholdGettingOff_isSet = true
          }
        }
        5 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            rssiThresholdAdvertise = reader.nextInt()
            rssiThresholdAdvertise_isSet = true
          }
        }
        6 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            rssiThresholdDisconnecting = reader.nextInt()
            rssiThresholdDisconnecting_isSet = true
          }
        }
        7 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            rssiAverageDataNumAdvertise = reader.nextInt()
            rssiAverageDataNumAdvertise_isSet = true
          }
        }
        8 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            rssiAverageDataNumConnected = reader.nextInt()
            rssiAverageDataNumConnected_isSet = true
          }
        }
        9 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            rssiPollingInterval = reader.nextInt()
            rssiPollingInterval_isSet = true
          }
        }
        10 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // The only Boolean field; nextBoolean accepts only a literal true or false and throws
            // for anything else, including the quoted string "true".
            notifyRssiEnabled = reader.nextBoolean()
            notifyRssiEnabled_isSet = true
          }
        }
        11 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            batteryThreshold = reader.nextInt()
            batteryThreshold_isSet = true
          }
        }
        12 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            engineStartRejectionPendingTimeout = reader.nextInt()
            engineStartRejectionPendingTimeout_isSet = true
          }
        }
        13 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            minimumSoundVolume = reader.nextInt()
            minimumSoundVolume_isSet = true
          }
        }
        14 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            engineStartPermissionType = reader.nextInt()
            engineStartPermissionType_isSet = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value of an unknown key, including nested objects or
          // arrays, so extra fields in the payload do not break parsing.
          reader.skipValue()
        }
      }
    }
    // endObject throws if the reader is not at the closing brace. Validation starts only after the
    // whole object is consumed, so every missing name is known before anything is reported.
    reader.endObject()
    // Collects the names of unset fields; it stays null only when all fifteen were read, and that
    // is the signal that construction can proceed.
    var exception: StringBuilder? = null
    // The checks run in declaration order, not JSON order. Example: an object that omits
    // batteryThreshold and sends "rssiPollingInterval": null leaves both flags false. Both names
    // go into one message, with rssiPollingInterval listed before batteryThreshold.
    if(!scanAdvertiseTimeout_isSet) {
      exception = exception.appendNullableError("scanAdvertiseTimeout")
    }
    if(!validPeriodOfAdvertiseData_isSet) {
      exception = exception.appendNullableError("validPeriodOfAdvertiseData")
    }
    if(!rssiThresholdEngineStartPermission_isSet) {
      exception = exception.appendNullableError("rssiThresholdEngineStartPermission")
    }
    if(!rssiThresholdEngineStartRejection_isSet) {
      exception = exception.appendNullableError("rssiThresholdEngineStartRejection")
    }
    if(!rssiThresholdGettingOff_isSet) {
      exception = exception.appendNullableError("rssiThresholdGettingOff")
    }
    if(!rssiThresholdAdvertise_isSet) {
      exception = exception.appendNullableError("rssiThresholdAdvertise")
    }
    if(!rssiThresholdDisconnecting_isSet) {
      exception = exception.appendNullableError("rssiThresholdDisconnecting")
    }
    if(!rssiAverageDataNumAdvertise_isSet) {
      exception = exception.appendNullableError("rssiAverageDataNumAdvertise")
    }
    if(!rssiAverageDataNumConnected_isSet) {
      exception = exception.appendNullableError("rssiAverageDataNumConnected")
    }
    if(!rssiPollingInterval_isSet) {
      exception = exception.appendNullableError("rssiPollingInterval")
    }
    if(!notifyRssiEnabled_isSet) {
      exception = exception.appendNullableError("notifyRssiEnabled")
    }
    if(!batteryThreshold_isSet) {
      exception = exception.appendNullableError("batteryThreshold")
    }
    if(!engineStartRejectionPendingTimeout_isSet) {
      exception = exception.appendNullableError("engineStartRejectionPendingTimeout")
    }
    if(!minimumSoundVolume_isSet) {
      exception = exception.appendNullableError("minimumSoundVolume")
    }
    if(!engineStartPermissionType_isSet) {
      exception = exception.appendNullableError("engineStartPermissionType")
    }
    // One JsonDataException covers every missing field at once, with the reader's current path
    // appended in parentheses to locate the object.
    if(exception != null) {
      throw JsonDataException(exception.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // Reached only when every flag was set, so each argument holds a value actually read from the
    // JSON.
    val result = Skb(
        scanAdvertiseTimeout = scanAdvertiseTimeout, 
        validPeriodOfAdvertiseData = validPeriodOfAdvertiseData, 
        rssiThresholdEngineStartPermission = rssiThresholdEngineStartPermission, 
        rssiThresholdEngineStartRejection = rssiThresholdEngineStartRejection, 
        rssiThresholdGettingOff = rssiThresholdGettingOff, 
        rssiThresholdAdvertise = rssiThresholdAdvertise, 
        rssiThresholdDisconnecting = rssiThresholdDisconnecting, 
        rssiAverageDataNumAdvertise = rssiAverageDataNumAdvertise, 
        rssiAverageDataNumConnected = rssiAverageDataNumConnected, 
        rssiPollingInterval = rssiPollingInterval, 
        notifyRssiEnabled = notifyRssiEnabled, 
        batteryThreshold = batteryThreshold, 
        engineStartRejectionPendingTimeout = engineStartRejectionPendingTimeout, 
        minimumSoundVolume = minimumSoundVolume, 
        engineStartPermissionType = engineStartPermissionType
    )
    return result
  }

  /**
   * Writes null for a null Skb; otherwise it emits all fifteen keys in the same order as options,
   * so toJson output reads back through fromJson without a missing-field error.
   */
  override fun toJson(writer: JsonWriter, value: Skb?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("scanAdvertiseTimeout")
    // Ints are widened with toLong to use JsonWriter's long overload; widening an Int to Long
    // never changes its value.
    writer.value(value.scanAdvertiseTimeout.toLong())
    writer.name("validPeriodOfAdvertiseData")
    writer.value(value.validPeriodOfAdvertiseData.toLong())
    writer.name("rssiThresholdEngineStartPermission")
    writer.value(value.rssiThresholdEngineStartPermission.toLong())
    writer.name("rssiThresholdEngineStartRejection")
    writer.value(value.rssiThresholdEngineStartRejection.toLong())
    writer.name("rssiThresholdGettingOff")
    writer.value(value.rssiThresholdGettingOff.toLong())
    writer.name("rssiThresholdAdvertise")
    writer.value(value.rssiThresholdAdvertise.toLong())
    writer.name("rssiThresholdDisconnecting")
    writer.value(value.rssiThresholdDisconnecting.toLong())
    writer.name("rssiAverageDataNumAdvertise")
    writer.value(value.rssiAverageDataNumAdvertise.toLong())
    writer.name("rssiAverageDataNumConnected")
    writer.value(value.rssiAverageDataNumConnected.toLong())
    writer.name("rssiPollingInterval")
    writer.value(value.rssiPollingInterval.toLong())
    writer.name("notifyRssiEnabled")
    // The Boolean uses the boolean overload and is written as a bare true or false.
    writer.value(value.notifyRssiEnabled)
    writer.name("batteryThreshold")
    writer.value(value.batteryThreshold.toLong())
    writer.name("engineStartRejectionPendingTimeout")
    writer.value(value.engineStartRejectionPendingTimeout.toLong())
    writer.name("minimumSoundVolume")
    writer.value(value.minimumSoundVolume.toLong())
    writer.name("engineStartPermissionType")
    writer.value(value.engineStartPermissionType.toLong())
    writer.endObject()
  }
}
