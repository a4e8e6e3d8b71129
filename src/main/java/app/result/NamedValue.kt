/*
 * Moshi JSON adapter base whose toString returns the fixed name a subclass passes in at
 * construction.
 */
package app.result

import com.squareup.moshi.JsonAdapter

abstract class NamedValue<T> protected constructor(private val toString: String) : JsonAdapter<T>() {

    final override fun toString(): String {
        return toString
    }
}
