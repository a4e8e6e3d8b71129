package oneid.auth

import apicore.ApiCore
import jp.co.melneren.mobility.service.api.oneid.OneIdResponseError

/**
 * Extends ApiException, so catch clauses for this type must come before ApiException ones.
 */
open class OneIdInvalidException(
    api: ApiCore.ApiType,
    httpStatusCode: Int,
    val oneIdResponseError: OneIdResponseError
) : ApiCore.ApiException(api, httpStatusCode) {

    override fun toString(): String {
        return "OneIdInvalidException(responseError=$oneIdResponseError), ${super.toString()}"
    }
}
