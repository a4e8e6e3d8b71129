package app.api

/**
 * The central server answered with a status other than 200, or with no body.
 */
open class ApiResponseException(api: ApiType, httpStatusCode: Int, message: String? = null) : ApiException(api, httpStatusCode, message)
