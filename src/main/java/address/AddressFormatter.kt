/*
 * Builds display strings for postal codes, addresses and masked phone numbers, and generates
 * random alphanumeric strings. Zip codes are shown in a 3-4 hyphenated form, and formatFullAddress
 * reuses formatZipCode and lineSeparator.
 */
package address

import android.content.Context
import jp.co.melneren.toyotashare2.R
import kotlin.random.Random

fun formatAddress(
    context: Context,
    zipCode: String?,
    address: String?
): String {
    val sb = StringBuilder()
    if (!zipCode.isNullOrEmpty()) {
        sb.append(context.getString(R.string.zipcode_mark))
        // Assumes at least seven characters: for "1234567" this appends "123-4567" plus a
        // full-width space, and any characters after the seventh are dropped.
        val first = zipCode.substring(0, 3)
        val last = zipCode.substring(3, 7)
        sb.append("$first-$last" + "\u3000")
    }
    if (!address.isNullOrEmpty()) {
        sb.append(address)
    } else {
        sb.append("")
    }

    return sb.toString()
}

/**
 * 郵便番号、住所情報の表示フォーマットを生成する
 */
fun formatFullAddress(
    ctx: Context,
    zipCode: String,
    state: String,
    address1: String,
    address2: String
): String {
    return ctx.getString(R.string.zipcode_mark) +
            formatZipCode(zipCode) +
            lineSeparator() +
            state +
            address1 +
            address2
}

/**
 * 郵便番号を表示フォーマットに変換する
 */
fun formatZipCode(zipCode: String): String {
    var ret = zipCode
    try {
        val first = zipCode.substring(0, 3)
        val last = zipCode.substring(3, 7)
        // Any failure, such as a code shorter than seven characters, returns the input unchanged.
        ret = "$first-$last"
    } catch (_: Throwable) { }

    return ret
}

/**
 * Masks the first 7 characters of the phone number
 */
fun maskPhoneNumber(phoneNumber: String): String {
    // Replaces exactly the first seven characters with seven mask characters, so an 11-character
    // number keeps its last four; input shorter than seven characters throws.
    return phoneNumber.replaceRange(0, 7, "\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf")
}

/**
 * Get Line Separator
 */
fun lineSeparator(): String {
    return System.getProperty("line.separator") ?: "\n"
}

// Random string of upper/lower case letters and digits with the given length
fun randomAlphanumeric(length: Int): String {
    // 62 symbols, each picked uniformly; a length of zero or less gives an empty string.
    val charset = (('A'..'Z') + ('a'..'z') + ('0'..'9')).toList()
    return (1..length)
        .map { charset[Random.nextInt(charset.size)] }
        .joinToString("")
}
