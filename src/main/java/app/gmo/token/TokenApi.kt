/*
 * A Retrofit declaration that posts the form fields Encrypted, ShopID and KeyHash to
 * ext/api/credit/getToken, resolved against the base URL. CardTokenService executes the returned
 * Call.
 */
package app.gmo.token

import jp.co.melneren.mobility.service.api.gmo.model.ResponseGetToken
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TokenApi {

    @FormUrlEncoded
    @POST("ext/api/credit/getToken")
    fun requestToken(
        @Field("Encrypted") Encrypted: String,
        @Field("ShopID") ShopID: String,
        @Field("KeyHash") KeyHash: String
    ): Call<ResponseGetToken>
}
