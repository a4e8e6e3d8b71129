/*
 * Builds the request body for application authentication that carries one credential: each factory
 * sets either the access token or the passport and leaves the other null. Moshi writes the
 * passport under the key X-User-Passport and the type under typeInfo.
 */
package jp.co.melneren.mobility.service.api.central.model.auth

import app.common.callbacks.AppConstants.REQUEST_SERVICE_TYPE
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import kotlin.jvm.JvmStatic
import com.squareup.moshi.Json

data class RequestApplicationAuthentication(
    @Json(name = "typeInfo") val type: TypeInfo,
    @Json(name = "X-User-Passport") val passport: String?,
    val accessToken: String?
) {
    companion object {
        /**
         * Both factories get their type from TypeInfo.from(). For example, fromPassport("p")
         * yields passport "p" and a null accessToken.
         */
        @JvmStatic
        fun fromAccessToken(accessToken: String?) =
            RequestApplicationAuthentication(
                type = TypeInfo.from(),
                passport = null,
                accessToken = accessToken,
            )


        @JvmStatic
        fun fromPassport(passport: String?) =
            RequestApplicationAuthentication(
                type = TypeInfo.from(),
                passport = passport,
                accessToken = null,
            )
    }

    /**
     * Wraps the service type so that it is serialized as a nested object, and defaults it to the
     * app-wide constant.
     */
    data class TypeInfo(
        val serviceType: RequestServiceType = REQUEST_SERVICE_TYPE
    ) {
        companion object {
            @JvmStatic
            fun from() = TypeInfo()
        }
    }
}
