/*
 * Signals that something was not found, as a kind of ValidationException.
 */
package app.cache

class NotFoundException(
    message: String,
) : ValidationException(message)
