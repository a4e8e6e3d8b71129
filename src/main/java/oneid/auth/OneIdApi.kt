/*
 * Declares the sign-in server's OAuth-style form posts for Retrofit: trading a code for a token,
 * refreshing the token, checking a session and fetching a session URL. Each method returns a Call,
 * so nothing is sent until the caller executes or enqueues it.
 */
package oneid.auth

import jp.co.melneren.mobility.service.api.oneid.model.oneid.service.ResponseAccessToken
import jp.co.melneren.mobility.service.api.oneid.model.oneid.service.ResponseSessionCheck
import jp.co.melneren.mobility.service.api.oneid.model.oneid.service.ResponseSessionUrl
import jp.co.melneren.mobility.service.api.oneid.model.oneid.service.ResponseTokenRefresh
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The sign-in server's API, all form posts under the client's base URL.
 */
interface OneIdApi {

    /**
     * Both token methods post to the same path, and the caller's grant_type tells the server which
     * exchange is meant. code_verifier is the PKCE value that pairs this call with its
     * authorization request.
     */
    @FormUrlEncoded
    @POST("connect/v1/token")
    fun fetchAccessToken(
        @Field("grant_type") grant_type: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirect_uri: String,
        @Field("client_id") client_id: String,
        @Field("client_secret") client_secret: String,
        @Field("code_verifier") code_verifier: String,
    ): Call<ResponseAccessToken>

    @FormUrlEncoded
    @POST("connect/v1/token")
    fun refreshAccessToken(
        @Field("grant_type") grant_type: String,
        @Field("refresh_token") refresh_token: String,
        @Field("client_id") client_id: String,
        @Field("client_secret") client_secret: String,
    ): Call<ResponseTokenRefresh>

    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's own path.
     */
    @FormUrlEncoded
    @POST("connect/v1/session/check")
    fun checkSession(@Field("access_token") access_token: String): Call<ResponseSessionCheck>

    /**
     * Returns a session URL for the given screen_path.
     */
    @FormUrlEncoded
    @POST("connect/v1/session/url")
    fun fetchSessionUrl(
        @Field("access_token") access_token: String,
        @Field("screen_path") screen_path: String,
    ): Call<ResponseSessionUrl>
}
