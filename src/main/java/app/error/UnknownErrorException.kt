package app.error

/**
 * A failure of no known kind; the message dialog shows it without a code.
 */
class UnknownErrorException(message: String? = null) : Exception(message)
