/*
 * Holds a token response, a result-code list plus an optional token object, whose accessor throws
 * NullPointerException when that object is absent.
 */
package jp.co.melneren.mobility.service.api.gmo.model

import com.squareup.moshi.Json

data class ResponseGetToken(
    val resultCode: List<String>,
    @Json(name = "tokenObject") val tokenObjectNullable: TokenObject?
) {
    val tokenObject: TokenObject
        get() = tokenObjectNullable ?: throw NullPointerException("tokenObjectNullable is null")

    data class TokenObject(
        @Json(name = "token") val tokenList: List<String>,
        val toBeExpiredAt: String,
        val maskedCardNo: String
    )
}
