package api.error

import network.ApiType
import network.NetworkException

/**
 * Open so other failures can subclass it; passes api and cause to NetworkException.
 */
open class ApiException(api: ApiType, cause: Throwable) : NetworkException(api, cause)
