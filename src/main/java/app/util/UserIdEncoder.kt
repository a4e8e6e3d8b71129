package app.util

import java.security.MessageDigest

/**
 * Turns a user and device id into the key the stored sign-in is kept under.
 */
object UserIdEncoder {
    /** SHA-256 of value's UTF-8 bytes, as lower-case hex. */
    fun encode(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
