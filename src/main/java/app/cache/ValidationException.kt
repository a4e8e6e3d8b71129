package app.cache

/**
 * Carries only a message; no underlying cause is chained.
 */
class ValidationException(message: String) : Exception(message) {}
