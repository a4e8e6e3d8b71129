/*
 * Adds extension checks on Validator. They pair its min and max checks into ranges, compare two
 * values for equality, test a number against a minimum by its runtime type, and turn a null into a
 * StateException.
 */
package app.cache

fun Validator.validateEquals(actual: Any?, expected: Any?) {
    // Uses structural equality, so two null arguments pass.
    if (actual != expected) {
        throw IllegalArgumentException("$actual is not equals.($expected)")
    }
}

fun Validator.checkLengthRange(value: String, min: Int, max: Int) {
    validateLengthMinString(value, min)
    validateLengthMaxString(value, max)
}

/**
 * min is converted to the value's type before comparing, so a value of 5 against a min of 4.9
 * compares 5 < 4 and passes. Number types outside the six listed throw RuntimeException.
 */
fun Validator.checkNumberMin(value: Number, min: Number) {
    // true when value lies below min
    val belowMin =
        if (value is Long) value < min.toLong()
        else if (value is Int) value < min.toInt()
        else if (value is Short) value < min.toShort()
        else if (value is Byte) value < min.toByte()
        else if (value is Double) value < min.toDouble()
        else if (value is Float) value < min.toFloat()
        else throw RuntimeException("Unknown numeric type")
    if (belowMin) {
        throw NotFoundException("$value is out of range.($min)")
    }
}

fun <T : Any> Validator.requireNotNull(o: T?): T {
    if (o == null) {
        throw StateException("object not found.")
    }
    // Returns the argument typed as non-null so callers can use it directly.
    return o
}

// SIZE -----------------------------------------------------------------------

fun <T> Validator.checkSizeRange(collection: Collection<T>, min: Int, max: Int) {
    // Both checks log, so a passing range check writes two log lines.
    validateSizeMin(collection, min)
    validateSizeMax(collection, max)
}
