package app.api.central

import app.api.ApiException
import app.api.ApiType
import app.api.ServerRole

open class ServerRoleException(
    api: ApiType,
    httpStatusCode: Int,
    message: String
) : ApiException(api, httpStatusCode, message) {

    init {
        // Runs after ApiException's constructor. An api from any other server role throws
        // IllegalArgumentException, so no instance escapes.
        checkServerRole(api)
    }

    // Only APIs served by the OneId or Central server are accepted
    private fun checkServerRole(api: ApiType) {
        when (api.serverRole) {
            ServerRole.OneId, ServerRole.Central -> {
            }
            else -> throw IllegalArgumentException("Invalid serverRole. $api")
        }
    }
}
