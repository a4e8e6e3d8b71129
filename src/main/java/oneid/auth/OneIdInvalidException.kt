/*
 * Thrown by judgeResponse for a 400 invalid_grant, any 404, or an access token not linked to the
 * session. It keeps the parsed error body for callers, and toString puts it before ApiException's
 * text.
 */
package oneid.auth

import app.api.ApiException
import app.api.ApiType
import jp.co.melneren.mobility.service.api.oneid.OneIdResponseError

open class OneIdInvalidException(
    api: ApiType,
    httpStatusCode: Int,
    val oneIdResponseError: OneIdResponseError
) : ApiException(api, httpStatusCode) {

    override fun toString(): String {
        return "OneIdInvalidException(responseError=$oneIdResponseError), ${super.toString()}"
    }
}
