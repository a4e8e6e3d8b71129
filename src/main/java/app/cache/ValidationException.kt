/*
 * An open exception type carrying only a message, for subclassing.
 */
package app.cache

open class ValidationException(message: String) : Exception(message) {}
