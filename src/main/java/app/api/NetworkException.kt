package app.api

/**
 * A call to [api] that failed before or while its answer was read.
 */
open class NetworkException(val api: ApiType, message: String? = null, cause: Throwable? = null) : Exception(message, cause)
