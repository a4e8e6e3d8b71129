/*
 * Signals an invalid state, as a kind of ValidationException.
 */
package app.cache

class StateException(
    message: String
) : ValidationException(message)
