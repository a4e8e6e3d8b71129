/*
 * Exception carrying only a message, derived directly from Exception rather than
 * ValidationException.
 */
package app.cache

class ProcessingException(
    message: String,
) : Exception(message)
