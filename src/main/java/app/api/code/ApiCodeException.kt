package app.api.code

import app.api.ApiType

/**
 * A failure tied to [api] that carries no HTTP status or server code; only the API code is shown for it.
 */
open class ApiCodeException(val api: ApiType, message: String? = null) : Exception(message)
