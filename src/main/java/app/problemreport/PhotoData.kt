/*
 * Wraps raw photo bytes so they can be passed as Serializable data.
 */
package app.problemreport

import java.io.Serializable

class PhotoData(val bytes: ByteArray) : Serializable {
    val size get() = bytes.size

    override fun toString(): String {
        return bytes.hashCode().toString()
    }
}
