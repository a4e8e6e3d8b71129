package io.bytes

import okio.Buffer
import okio.ByteString

/**
 * Returns the number of UTF-16 chars needed for the first `codePointCount` code points of this
 * UTF-8 array, or -1 if they are invalid. See [utf8SizeOfPrefix].
 */
@JvmName(name = "utf8Size")
fun ByteArray.utf8Size(codePointCount: Int): Int = utf8SizeOfPrefix(this, codePointCount)

fun Char.hexDigitValue(): Int = parseHexDigit(this)

val HEX_DIGITS: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/** Writes `byteCount` bytes of this byte string, starting at `offset`, to [buffer]. */
fun ByteString.commonWrite(buffer: Buffer, offset: Int, byteCount: Int) {
    buffer.write(j(), offset, byteCount)
}

/**
 * Returns the number of UTF-16 chars needed for the first `codePointCount` code points of the
 * UTF-8 `bytes`, or for all of them if there are fewer.
 *
 * @param bytes UTF-8 encoded bytes
 * @param codePointCount The number of code points to measure in `bytes`.
 * @return the char count, or -1 if a code point before that limit is malformed, U+FFFD, or an
 *     ISO control character other than '\n' and '\r'.
 */
private fun utf8SizeOfPrefix(bytes: ByteArray, codePointCount: Int): Int {
    var byteCount = 0  // UTF-16 chars counted so far
    var i = 0
    var cps = 0
    val len = bytes.size
    while (i < len) {
        val b = bytes[i].toInt()
        // Assume ascii and be fast until we hit a multi-byte sequence
        if (b >= 0) {
            // The limit is checked before the code point is validated. A code point at or past the
            // limit is never inspected. For example, codePointCount 0 returns 0 for any input.
            if (cps++ == codePointCount) return byteCount
            // Tab and the other C0 controls are rejected, as is DEL. Only LF and CR pass.
            if (b != 0x0A && b != 0x0D && (b in 0x00..0x1F || b in 0x7F..0x9F)) {
                return -1
            }
            if (b == 0xFFFD) {
                return -1
            }
            byteCount += if (b < 0x10000) 1 else 2
            i++
            while (i < len && bytes[i] >= 0) {
                val c = bytes[i].toInt()
                i++
                if (cps++ == codePointCount) return byteCount
                if (c != 0x0A && c != 0x0D && (c in 0x00..0x1F || c in 0x7F..0x9F)) {
                    return -1
                }
                if (c == 0xFFFD) {
                    return -1
                }
                byteCount += if (c < 0x10000) 1 else 2
            }
            continue
        }
        when {
            // Bytes are signed, so a 110xxxxx lead byte (-64..-33) shifts right by 5 to -2.
            // Likewise 1110xxxx shifts by 4 to -2, and 11110xxx shifts by 3 to -2.
            b shr 5 == -2 -> {
                // Two-byte sequence.
                if (i + 1 >= len) return if (cps == codePointCount) byteCount else -1
                val b1 = bytes[i + 1].toInt()
                if ((b1 and 0xC0) != 0x80) return if (cps == codePointCount) byteCount else -1
                // The xor constant cancels the lead and continuation marker bits. For C3 A9: b1
                // xor (b shl 6) is 0xF69, and xor 0xF80 gives 0xE9.
                val c = b1 xor 0xF80 xor (b shl 6)
                if (c < 0x80) {
                    // Reject overlong sequences.
                    return if (cps == codePointCount) byteCount else -1
                }
                if (cps++ == codePointCount) return byteCount
                if (c != 0x0A && c != 0x0D && (c in 0x00..0x1F || c in 0x7F..0x9F)) {
                    return -1
                }
                if (c == 0xFFFD) {
                    return -1
                }
                byteCount += if (c < 0x10000) 1 else 2
                i += 2
            }

            b shr 4 == -2 -> {
                // Three-byte sequence.
                if (i + 2 >= len) return if (cps == codePointCount) byteCount else -1
                val b1 = bytes[i + 1].toInt()
                if ((b1 and 0xC0) != 0x80) return if (cps == codePointCount) byteCount else -1
                val b2 = bytes[i + 2].toInt()
                if ((b2 and 0xC0) != 0x80) return if (cps == codePointCount) byteCount else -1
                // This uses the same cancel-by-xor scheme as the two-byte case, with the constant
                // covering three bytes of marker bits.
                val c = b2 xor -0x1e080 xor (b1 shl 6) xor (b shl 12)
                if (c < 0x800) {
                    // Reject overlong sequences.
                    return if (cps == codePointCount) byteCount else -1
                }
                if (c in 0xD800..0xDFFF) {
                    // Reject encoded surrogates.
                    return if (cps == codePointCount) byteCount else -1
                }
                if (cps++ == codePointCount) return byteCount
                if (c != 0x0A && c != 0x0D && (c in 0x00..0x1F || c in 0x7F..0x9F)) {
                    return -1
                }
                if (c == 0xFFFD) {
                    return -1
                }
                byteCount += if (c < 0x10000) 1 else 2
                i += 3
            }

            b shr 3 == -2 -> {
                // Four-byte sequence.
                if (i + 3 >= len) return if (cps == codePointCount) byteCount else -1
                val b1 = bytes[i + 1].toInt()
                if ((b1 and 0xC0) != 0x80) return if (cps == codePointCount) byteCount else -1
                val b2 = bytes[i + 2].toInt()
                if ((b2 and 0xC0) != 0x80) return if (cps == codePointCount) byteCount else -1
                val b3 = bytes[i + 3].toInt()
                if ((b3 and 0xC0) != 0x80) return if (cps == codePointCount) byteCount else -1
                val c = b3 xor 0x381F80 xor (b2 shl 6) xor (b1 shl 12) xor (b shl 18)
                if (c > 0x10FFFF) {
                    // Beyond the Unicode range.
                    return if (cps == codePointCount) byteCount else -1
                }
                if (c in 0xD800..0xDFFF) {
                    // Reject encoded surrogates.
                    return if (cps == codePointCount) byteCount else -1
                }
                // Anything that fits in three bytes is overlong here. Every accepted four-byte
                // code point is therefore at least 0x10000 and adds 2 (a surrogate pair).
                if (c < 0x10000) {
                    // Reject overlong sequences.
                    return if (cps == codePointCount) byteCount else -1
                }
                if (cps++ == codePointCount) return byteCount
                if (c != 0x0A && c != 0x0D && (c in 0x00..0x1F || c in 0x7F..0x9F)) {
                    return -1
                }
                if (c == 0xFFFD) {
                    return -1
                }
                byteCount += if (c < 0x10000) 1 else 2
                i += 4
            }

            else -> {
                // Illegal values.  Reject them.
                return if (cps == codePointCount) byteCount else -1
            }
        }
    }
    // If the input ends before codePointCount code points, the count for all of them is returned.
    return byteCount
}

/**
 * Upper- and lower-case digits are both accepted, although HEX_DIGITS emits only lower case.
 */
private fun parseHexDigit(c: Char): Int =
    when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
