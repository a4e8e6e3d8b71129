/*
 * Turns raw card details into a gateway token. getToken checks the inputs, then encryptCardInfo
 * serializes them as a JSON string map, encrypts it with an RSA public key and Base64-encodes it.
 * The result is posted through the Retrofit TokenApi. executeApiCall then runs three steps in
 * order: callExecute (transport), judgeResponse (HTTP status and null body) and ResultCodeCheck
 * (the gateway's resultCode). Any of these steps can throw. Each instance builds its TokenApi once
 * in init from the injected OkHttp client and the shared Moshi instance.
 */
package app.gmo.token

import android.util.Base64
import com.squareup.moshi.Types
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.LocalDate
import jp.co.melneren.mobility.service.api.gmo.model.ResponseGetToken
import app.logging.Logger
import app.api.ApiCallExecutor
import app.api.ApiException
import app.api.ApiType
import app.api.NetworkException
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.CancellationException
import javax.crypto.Cipher

class CardTokenService(
    gmoOkHttpClient: GmoHttpClientFactory
    , private val moshiParser: MoshiParser
) {

    /**
     * Assigned in init. The moshiParser constructor property is already set at that point, so
     * createTokenApi can use it.
     */
    private val tokenApi: TokenApi

    companion object {
        /**
         * Gives a four-digit year followed by a two-digit month, so the day of the expiration date
         * is dropped.
         */
        private val expirationFormatter = DateTimeFormatter.ofPattern("uuuuMM")
    }

    init {
        tokenApi = createTokenApi(gmoOkHttpClient)
    }

    private fun createTokenApi(gmoOkHttpClient: GmoHttpClientFactory): TokenApi {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("gmo.base.url", "https://p01.mul-pay.jp/"))
            .addConverterFactory(MoshiConverterFactory.create(moshiParser.moshi))
            .client(gmoOkHttpClient.client)
            .build()
            .create(
                TokenApi::class.java
            )
    }

    // カード情報をJSON化し、RSA公開鍵で暗号化してBase64で返す
    private fun encryptCardInfo(
        cardNo: String
        , expirationDate: LocalDate
        , securityCode: String?
        , holderName: String?
        , tokenNumber: Int? = 1
    ): String {
        Logger.log("createEncryptedCardInfo start")

        (IntRange(1, 10).contains(tokenNumber)).let {
            // A null tokenNumber also fails here, because the range holds only non-null values.
            // getToken never passes one, so the default of 1 is always sent.
            require(it) {
                "1から10の範囲で指定して下さい。[$tokenNumber]"
            }
        }

        // securityCode and holderName are added only when non-null. With neither given, the JSON
        // holds just cardNo, expire and tokenNumber.
        val map = mutableMapOf(
            "cardNo" to cardNo,
            "expire" to (expirationDate.format(expirationFormatter))
        )
        securityCode?.let {
            map["securityCode"] = it
        }
        holderName?.let {
            map["holderName"] = it
        }
        tokenNumber?.let {
            map["tokenNumber"] = it.toString()
        }
        // 値はカード情報のためキーのみ出力する
        Logger.log(map.keys.toString())

        // The tokenNumber value is serialized as the string "1", not as a JSON number, because the
        // adapter is typed Map<String, String>.
        val mapJson = moshiParser.moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        ).toJson(
            map
        )

        // The gateway's public key; the system property gmo.public.key gives another gateway's key.
        val pubKeyStr = System.getProperty("gmo.public.key") ?: "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAk0LNhsSJdUBotUppLUPWYqf+vyn9WWB0heBg9y4bxm8xtJEIqXvsAyWowR7V9Sx+AErLjw4CPie9Bk1w8SDYJ0d7qMS5E7HetImt+YzIA+zUi+EHjcR2/zi41jbys+WK3srq0kukQ5SS8ZBzvzONEgM2Gks21myx7O2DPUm334abxmI4JBkcjAT05HmZc9XiPmlkiZnIestkb1Hc87zLHHn6c47MXlyqC7WmPL1XWxA7VUd/39kqYu8jq9m0klZXuAw4sSx3iGCbu3LLQAAgiWtFBamK9laIdOyEtJoMdfCtyamA4OZrtTFSjMi7U4o/Ay08VRWRKg/CQEdqWS8PdQIDAQAB"
        val pubKeyBytes = Base64.decode(pubKeyStr, Base64.DEFAULT)
        // The decoded bytes must be a DER SubjectPublicKeyInfo. Otherwise generatePublic throws
        // InvalidKeySpecException.
        val pubKeySpec = X509EncodedKeySpec(pubKeyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        val pubKey: PublicKey = keyFactory.generatePublic(pubKeySpec)

        // PKCS#1 v1.5 padding limits the plaintext to the key's modulus length in bytes minus 11.
        // A longer JSON (for example, a long holderName) makes doFinal throw. Base64.DEFAULT
        // output contains line breaks.
        val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, pubKey)
        val encryptedCardInfo: String =
            Base64.encodeToString(cipher.doFinal(mapJson.toByteArray()), Base64.DEFAULT)

        Logger.log("createEncryptedCardInfo end")
        return encryptedCardInfo
    }

    /**
     * The body is returned only if the status check, the null-body check and the operation
     * callback all pass. The callback sees both the raw Response and the parsed body.
     */
    private suspend fun <T> executeApiCall(
        api: ApiType
        , call: Call<T>
        , operation: (Response<T>, T) -> Unit
    ): T {
        Logger.log("judgeResponse")

        val response: Response<T> = callExecute(api, call)
        val body: T = judgeResponse(response, api)
        operation(response, body)
        return body
    }

    private suspend fun <T> callExecute(
        api: ApiType
        , call: Call<T>
    ): retrofit2.Response<T> {
        val response: Response<T> =
            try {
                val executed: Response<T> = ApiCallExecutor.execute(call)
                Logger.log("response %s", executed)
                executed
            } catch (e: CancellationException) {
                // Rethrown unchanged so that coroutine cancellation still propagates instead of
                // being reported as a network error.
                throw e
            } catch (e: Throwable) {
                // Every other Throwable is wrapped, including Errors and failures while parsing
                // the body.
                throw NetworkException(api, "APIレスポンス取得処理でエラー。", e)
            }
        return response
    }

    private fun <T> judgeResponse(response: Response<T>, api: ApiType): T {
        val code: Int = response.code()
        val message: String = response.message()
        Logger.logf("HttpStatusCode %d %s", code, message)
        // Any non-2xx status, such as 404 or 500, throws with only the status code, before the
        // body is read.
        if (code !in 200..299) {
            throw ApiException(api, code)
        }
        val body: T? = response.body()
        Logger.log("body %s", body)

        // A 2xx with no parsed body, such as a 204, throws with the raw body's string form as the
        // message.
        if (body == null) {
            val errorBody = response.raw().body
            throw ApiException(api, code, "$errorBody")
        }
        return body
    }

    /**
     * A blank cardNo throws IllegalArgumentException. For securityCode and holderName,
     * null?.isNotBlank() yields null, which passes the != false test. "" or "  " yields false and
     * fails.
     */
    suspend fun getToken(
        cardNo: String
        , expirationDate: LocalDate
        , securityCode: String?
        , holderName: String?
    ): ResponseGetToken {
        // カード情報は出力しない
        Logger.log("postCreditGetToken start")

        (cardNo.isNotBlank()).let {
            require(it) {
                "cardNo is blank. [$cardNo]"
            }
        }
        // null は許容し、空白のみの場合はエラー
        securityCode?.isNotBlank().let {
            require(it != false) {
                "securityCode is blank. [$securityCode]"
            }
        }
        holderName?.isNotBlank().let {
            require(it != false) {
                "holderName is blank. [$holderName]"
            }
        }

        val encryptedCardInfo: String =
            encryptCardInfo(
                cardNo
                , expirationDate
                , securityCode
                , holderName
            )

        // A fresh ResultCodeCheck is bound here, so its api matches the ApiType passed for the
        // call.
        val tokenResponse = executeApiCall(
            ApiType.GmoToken
            , tokenApi.requestToken(
                encryptedCardInfo
                , "YOUR_SHOP_ID"
                , "YOUR_KEY_HASH"
            )
            , ResultCodeCheck(ApiType.GmoToken)::checkResultCode
        )
        Logger.log("postCreditGetToken end $tokenResponse")
        return tokenResponse
    }

    /**
     * An empty resultCode collection makes any() false, so the response passes. The thrown
     * exception carries the HTTP status, which is 2xx at this point.
     */
    private class ResultCodeCheck(private val api: ApiType) {
        fun checkResultCode(response: Response<ResponseGetToken>, body: ResponseGetToken) {
            // resultCode に "000" 以外が一つでも含まれていればエラー
            body.resultCode.any { it != "000" }.let { hasError ->
                if (hasError) throw GmoResponseException(api, response.code(), "resultCode not 000", body)
            }
        }
    }
}
