/*
 * Signals a gateway token response whose resultCode check failed. It carries the parsed
 * ResponseGetToken alongside ApiException's api, status and message. toString prints the token
 * response line before the base exception's text.
 */
package app.gmo.token

import jp.co.melneren.mobility.service.api.gmo.model.ResponseGetToken
import app.api.ApiException
import app.api.ApiType
import app.api.ServerRole

open class GmoResponseException(
    api: ApiType
    , httpStatusCode: Int
    , message: String
    , tokenResponse: ResponseGetToken
) : ApiException(api, httpStatusCode, message) {

    init {
        // Runs after ApiException's constructor. Any api whose serverRole is not the Gmo instance
        // throws IllegalArgumentException, so the exception is never built.
        requireGmoRole(api)
    }

    val tokenResponse: ResponseGetToken = tokenResponse

    private fun requireGmoRole(api: ApiType) {
        require(
            api.serverRole === ServerRole.Gmo
        ) { "serverRole not Gmo. $api" }
    }

    override fun toString(): String {
        return StringBuilder()
            .appendLine(tokenResponse)
            .appendLine(super.toString())
            .toString()
    }
}
