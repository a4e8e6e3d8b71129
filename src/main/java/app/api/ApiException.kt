package app.api

/**
 * The server of [api] answered, but with an HTTP status or a body the app does not accept.
 */
open class ApiException(api: ApiType, val statusCode: Int, message: String? = null) : NetworkException(api, message)
