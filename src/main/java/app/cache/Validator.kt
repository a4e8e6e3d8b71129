/*
 * Declares a validator contract whose default checks throw NotFoundException when a string length
 * or collection size falls outside an inclusive limit. Implementers supply only validate().
 * Minimum and maximum checks are separate methods, so callers combine them to enforce a range.
 */
package app.cache

import app.logging.Logger

interface Validator {
    fun validateLengthMinString(value: String, min: Int) {
        val length = value.length
        // Bounds are inclusive: with min 3, a length of 3 passes and a length of 2 throws.
        if (length < min) {
            throw NotFoundException("$value is out of range.(length $length)(min $min)")
        }
    }

    fun validateLengthMaxString(value: String, max: Int) {
        val length = value.length
        if (max < length) {
            throw NotFoundException("$value is out of range.(length $length)(max $max)")
        }
    }

    fun <T> validateSizeMin(collection: Collection<T>, min: Int) {
        val size = collection.size
        // Logging runs before the check, so the collection is logged even when it passes.
        Logger.log("validateSizeMin ${collection} ${collection.size} $min")
        if (size < min) {
            throw NotFoundException("$collection is out of range.(size $size)(min $min)")
        }
    }

    fun <T> validateSizeMax(collection: Collection<T>, max: Int) {
        val size = collection.size
        Logger.log("validateSizeMax ${collection} ${collection.size} $max")
        if (max < size) {
            throw NotFoundException("$collection is out of range.(size $size)(max $max)")
        }
    }

    fun validate()
}
