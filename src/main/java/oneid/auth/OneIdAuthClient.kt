/*
 * Builds OAuth authorization-code sign-in URLs with an S256 PKCE challenge, and calls the sign-in
 * server's token, refresh and session endpoints through a Retrofit interface. A caller makes a
 * verifier with generateCodeVerifier and passes it with a state to one of the URI builders, which
 * put only its challenge in the URL. Later the caller sends the same verifier in the
 * RequestAccessToken. Each request method sends its Retrofit Call through judgeResponse, which
 * returns the parsed body or throws, and pairs that body with its request in an ApiCore.ApiResult.
 */
package oneid.auth

import android.net.Uri
import android.util.Base64

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import java.util.concurrent.ThreadLocalRandom

import javax.net.ssl.HttpsURLConnection

import jp.co.melneren.mobility.service.api.oneid.OneIdResponseError
import jp.co.melneren.mobility.service.api.oneid.model.oneid.service.RequestAccessToken
import jp.co.melneren.mobility.service.api.oneid.model.oneid.service.RequestSessionUrl
import jp.co.melneren.mobility.service.api.oneid.model.oneid.service.RequestTokenRefresh
import jp.co.melneren.mobility.service.api.oneid.model.oneid.service.ResponseAccessToken
import jp.co.melneren.mobility.service.api.oneid.model.oneid.service.ResponseSessionCheck
import jp.co.melneren.mobility.service.api.oneid.model.oneid.service.ResponseSessionUrl
import jp.co.melneren.mobility.service.api.oneid.model.oneid.service.ResponseTokenRefresh

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import apicore.ApiCore
import app.api.ApiException
import app.api.ApiType
import app.api.NetworkException
import retrofit2.awaitResponse
import app.logging.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class OneIdAuthClient(oneIdOkHttpClient: OneIdHttpClient, moshiParser: Moshi) {

    /**
     * Built once per instance, so baseUrl is read at construction: changing the property later
     * moves the auth URLs but not these API calls.
     */
    private val api = Retrofit
        .Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshiParser))
        .client(oneIdOkHttpClient.client)
        .build()
        .create(OneIdApi::class.java)

    /**
     * Each of the length characters is drawn uniformly from the 62 alphanumerics plus
     * extendCharPool, so four extras give a pool of 66; a repeated extra char would be drawn more
     * often.
     */
    private fun randomString(length: Int, extendCharPool: List<Char>): String {
        val range = ('a'..'z') + ('A'..'Z') + ('0'..'9') + extendCharPool
        return (1..length).map { secureRandom.nextInt(range.size) }.map(range::get).joinToString("")
    }

    /**
     * nextInt's upper bound is exclusive, so the length is 43 to 127, over alphanumerics plus - .
     * _ ~.
     */
    fun generateCodeVerifier(): String = randomString(
        ThreadLocalRandom.current().nextInt(43, 128),
        listOf('-', '.', '_', '~')
    )

    // PKCE S256 challenge: URL-safe Base64 of the SHA-256 digest, without padding or line breaks
    private fun codeChallenge(codeVerifier: String): String {
        // The verifier is ASCII, so its bytes do not depend on charset. Without NO_WRAP, Android's
        // Base64 ends the output with a newline. A 32-byte digest encodes to 44 chars ending in
        // one '=', which leaves 43 after stripping.
        val encoded = Base64
            .encodeToString(
                MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray()),
                Base64.URL_SAFE
            )
            .replace("=", "")
            .replace("\n", "")
        return encoded
    }

    /**
     * 100 characters from a 67-char pool; a fresh nonce goes into each URL and is not returned to
     * the caller.
     */
    private fun generateNonce(): String = randomString(100, listOf('$', '-', '_', '.', '+'))

    /**
     * Returns its own random value, never the nonce placed in a URL.
     */
    fun generateNonce2(): String = randomString(100, listOf('$', '-', '_', '.', '+'))

    private fun createAuthUrlCommon(state: String, codeVerifier: String): Uri {
        // baseUrl must end in '/' for this concatenation to give a valid path; only nonce, state
        // and code_challenge vary between calls.
        val uriBuilder = Uri.parse(baseUrl + "connect/v1/").buildUpon().appendPath("authz")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", "YOUR_CLIENT_ID")
            .appendQueryParameter("redirect_uri", "exampleapp://oneid/auth")
            .appendQueryParameter(
                "scope",
                "openid profile birthdate gender address cellphone2 member_sequence ul_session"
            )
            .appendQueryParameter("nonce", generateNonce())
            .appendQueryParameter("state", state)
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter("code_challenge", codeChallenge(codeVerifier))
        return uriBuilder.build()
    }

    /**
     * The prompt value is appended after the shared parameters: "login" here, "create" for
     * sign-up, none for createAuthUri.
     */
    fun createLoginUri(state: String, codeVerifier: String): Uri = createAuthUrlCommon(state, codeVerifier)
        .buildUpon().appendQueryParameter("prompt", "login").build()

    fun createAuthUri(state: String, codeVerifier: String): Uri = createAuthUrlCommon(state, codeVerifier)

    fun createSignUpUri(state: String, codeVerifier: String): Uri = createAuthUrlCommon(state, codeVerifier)
        .buildUpon().appendQueryParameter("prompt", "create").build()

    // Awaits the call and turns network failures and non-200 responses into exceptions
    private suspend fun <T> judgeResponse(api: ApiType, call: Call<T>): T {
        Logger.debug("judgeResponseAsync $api")
        // Cancellation is rethrown before the Throwable catch, so coroutine cancellation still
        // propagates instead of becoming a NetworkException.
        val response = try {
            call.awaitResponse().also {
                Logger.debug("response %s", it)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw NetworkException(api, "APIレスポンス待ち処理でエラー。", e)
        }
        val httpStatusCode = response.code()
        val message = response.message()
        Logger.info("HttpStatusCode %d %s", httpStatusCode, message)
        // Only exactly 200 counts as success; 201 or 204 take the error path.
        if (httpStatusCode != HttpsURLConnection.HTTP_OK) {
            // A missing error body or a parse failure lands in onFailure and becomes an
            // ApiException "not 200". A null parse result throws nothing here, so control reaches
            // the body check below.
            runCatching {
                val json = response.errorBody()?.source() ?: throw ApiException(api, httpStatusCode, "not 200")
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(OneIdResponseError::class.java)
                    .fromJson(json)
            }.onSuccess { error ->
                Logger.debug("error $error")
                error?.apply {
                    // For example, a 400 with "invalid_grant" or any 404 gives
                    // OneIdInvalidException, while a 400 "invalid_request" with another
                    // description, or a 500, gives ApiException.
                    if ((httpStatusCode == HttpsURLConnection.HTTP_BAD_REQUEST && invalidGrantCodes.contains(this.error))
                        || httpStatusCode == HttpsURLConnection.HTTP_NOT_FOUND
                    ) {
                        // Thrown inside onSuccess, outside runCatching's block, so it reaches the
                        // caller rather than onFailure.
                        throw OneIdInvalidException(api, httpStatusCode, this)
                    }
                    if (httpStatusCode == HttpsURLConnection.HTTP_BAD_REQUEST &&
                        this.error == "invalid_request" &&
                        this.error_description == "access_token is not linked to the session."
                    ) {
                        throw OneIdInvalidException(api, httpStatusCode, this)
                    }
                    throw ApiException(api, httpStatusCode, this.toString())
                }
            }.onFailure {
                Logger.error(it)
                throw ApiException(api, httpStatusCode, "not 200")
            }
        }
        // A 200 whose body parses to null ends in a NullPointerException.
        return response.body().also { Logger.debug("data %s", it) } ?: throw NullPointerException("aaa")
    }

    suspend fun requestAccessToken(request: RequestAccessToken):
            ApiCore.ApiResult<RequestAccessToken, ResponseAccessToken> {
        Logger.debug("requestAccessToken")
        // code_verifier must be the verifier whose challenge went into the auth URL this code came
        // from.
        val call = api.fetchAccessToken(
            request.grant_type,
            request.code,
            request.redirect_uri,
            request.client_id,
            request.client_secret,
            request.code_verifier,
        )
        return ApiCore.ApiResult(request, judgeResponse(ApiType.OneIdAuthorizationCode, call))
    }

    suspend fun requestSessionCheck(accessToken: String):
            ApiCore.ApiResult<String, ResponseSessionCheck> {
        Logger.debug("requestSessionCheck")
        val call = api.checkSession(accessToken)
        // The result pairs the raw token string with the check response.
        return ApiCore.ApiResult(accessToken, judgeResponse(ApiType.OneIdSessionCheck, call))
    }

    suspend fun requestSessionUrl(accessToken: String):
            ApiCore.ApiResult<RequestSessionUrl, ResponseSessionUrl> {
        Logger.debug("requestSessionUrl")
        // screen_path comes from RequestSessionUrl itself, not from the caller.
        val request = RequestSessionUrl(accessToken)
        val call = api.fetchSessionUrl(
            request.access_token,
            request.screen_path,
        )
        val response = judgeResponse(ApiType.OneIdSessionGetUrl, call)
        return ApiCore.ApiResult(request, response)
    }

    suspend fun requestTokenRefresh(refreshToken: String):
            ApiCore.ApiResult<RequestTokenRefresh, ResponseTokenRefresh> {
        Logger.debug("requestTokenRefreshAsync")
        // Only refresh_token is given; grant_type, client_id and client_secret come from the
        // model's default values.
        val request = RequestTokenRefresh(refresh_token = refreshToken)
        val call = api.refreshAccessToken(
            request.grant_type,
            request.refresh_token,
            request.client_id,
            request.client_secret,
        )
        return ApiCore.ApiResult(request, judgeResponse(ApiType.OneIdRefreshToken, call))
    }

    /**
     * Shared by all instances: one SecureRandom feeds every random string, and baseUrl's getter
     * rereads the property on each access.
     */
    companion object {
        /**
         * The sign-in server; the system property oneid.base.url points it elsewhere.
         */
        private val baseUrl: String get() = System.getProperty("oneid.base.url", "https://id.example/api/")

        /**
         * Error codes that, on HTTP 400, make judgeResponse throw OneIdInvalidException.
         */
        private val invalidGrantCodes = listOf(
            "invalid_grant",
        )

        private val secureRandom = SecureRandom()
    }
}
