/*
 * Reports an API failure as a NetworkException carrying the given cause.
 */
package api.error

import app.api.ApiType
import app.api.NetworkException

open class ApiException(api: ApiType, cause: Throwable) : NetworkException(api, null, cause)
