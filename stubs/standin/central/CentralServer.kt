// Stands in for the service's outside servers on loopback: the central REST server (a working
// replacement with state, see Central), the sign-in service (OneId: authorize, token, refresh,
// session check, session URL and the OneId policy consent page it opens), the card-token gateway
// and the licence OCR service.
@file:Suppress("UNCHECKED_CAST")

package standin.central

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Clock
import java.util.Base64
import javax.crypto.Cipher

internal typealias J = Map<String, Any?>

internal val json = Moshi.Builder().build().adapter(Any::class.java)
internal val random = SecureRandom()
internal fun parse(text: String): Any? = norm(json.fromJson(text))
private fun norm(v: Any?): Any? = when (v) {
    is Double -> if (v % 1.0 == 0.0 && v > Int.MIN_VALUE && v < Int.MAX_VALUE) v.toInt() else v
    is Map<*, *> -> v.mapValues { norm(it.value) }
    is List<*> -> v.map(::norm)
    else -> v
}
internal fun J.s(k: String): String? = this[k]?.toString()
internal fun J.i(k: String): Int? = (this[k] as? Number)?.toInt() ?: s(k)?.toIntOrNull()
internal fun J.d(k: String): Double? = (this[k] as? Number)?.toDouble()
internal fun J.b(k: String): Boolean? = this[k] as? Boolean
internal fun J.m(k: String): J = this[k] as? J ?: emptyMap()
internal fun J.l(k: String): List<J> = (this[k] as? List<*>)?.filterIsInstance<Map<*, *>>()?.map { it as J } ?: emptyList()
internal fun sha256(b: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(b)
internal fun b64(b: ByteArray): String = Base64.getEncoder().encodeToString(b)
internal fun unb64(s: String?): ByteArray? = s?.let { runCatching { Base64.getMimeDecoder().decode(it) }.getOrNull() }
internal fun randomToken(bytes: Int = 24): String = ByteArray(bytes).also(random::nextBytes).let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

/** A refused central call: the message code and, for the extension calls, the error data. */
internal class Fail(val code: Int, val err: Any? = null) : Exception("messageCode $code")

class CentralServer(seedJson: String? = null) {
    /** The time every answer is computed against; a run may set a fixed or offset clock. */
    var clock: Clock = Clock.systemDefaultZone()
    private var server: HttpServer? = null
    private val central = Central(
        seedJson ?: CentralServer::class.java.getResourceAsStream("/standin/central/seed.json")!!.reader(Charsets.UTF_8).use { it.readText() },
        { clock }, { baseUrl })

    // Sign-in state: authorization codes, access and refresh tokens, each tied to a login id.
    private class Code(val loginId: String, val challenge: String?, val redirectUri: String, val until: Long)
    private class Token(val loginId: String, val until: Long)
    private val codes = HashMap<String, Code>()
    private val accessTokens = HashMap<String, Token>()
    private val refreshTokens = HashMap<String, String>()
    private val consentSessions = HashMap<String, String>()

    // Card-token gateway: a key pair of its own (an app given cardPublicKey lets the gateway read the card)
    private val cardKeys by lazy { KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair() }
    val cardPublicKey: String get() = b64(cardKeys.public.encoded)

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/"
    val centralBaseUrl get() = baseUrl + "ts/"
    val ocrUrl get() = baseUrl + "tsocr/getlicenceocrinfo"
    val oneIdBaseUrl get() = baseUrl + "api/"
    val cardTokenBaseUrl get() = baseUrl

    fun start(port: Int = 0): CentralServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { ex -> synchronized(this@CentralServer) { serve(ex) } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Adds a user who can sign in with loginId/password; returns the user's jpUserId. */
    @Synchronized
    fun addUser(loginId: String, password: String, profile: Map<String, Any?> = emptyMap()): String =
        central.addUser(mapOf("loginId" to loginId, "password" to password, "profile" to profile))

    /** Issues a sign-in code for loginId as the authorize page would (codeChallenge: PKCE S256). */
    @Synchronized
    fun issueCode(loginId: String, codeChallenge: String?, redirectUri: String = "exampleapp://oneid/auth"): String =
        randomToken().also { codes[it] = Code(loginId, codeChallenge, redirectUri, clock.millis() + 600_000) }

    /** The SMS code last sent to loginId's phone by auth/createsmscode. */
    @Synchronized
    fun smsCode(loginId: String): String? = central.users.firstOrNull { it.loginId == loginId }?.smsCode

    /** Tells the OCR service what it reads from this licence image. */
    @Synchronized
    fun registerOcrImage(image: ByteArray, licence: Map<String, Any?>) {
        central.ocr[b64(sha256(image))] = licence
    }

    /** The key-box master key of the box advertising bleDeviceName (see Central.skbKey). */
    fun boxKey(bleDeviceName: String): ByteArray = Central.boxKey(bleDeviceName)

    private fun serve(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimEnd('/')
            val seg = path.split('/').filter { it.isNotEmpty() }
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val last = seg.lastOrNull() ?: ""
            val pair = seg.takeLast(2).joinToString("/")
            when {
                seg == listOf("page", "oneid") -> consent(ex, params(ex, body))
                ex.requestMethod == "GET" && seg.firstOrNull() == "page" -> send(ex, 200, "text/html; charset=utf-8",
                    "<html><body><h1>${seg.drop(1).joinToString("/")}</h1></body></html>")
                ex.requestMethod == "GET" && seg.firstOrNull() == "img" -> send(ex, 200, "image/png", PNG)
                last == "authz" -> authorize(ex, params(ex, body))
                last == "token" && "session" !in path -> tokenEndpoint(ex, params(ex, body))
                "session" in path.lowercase() -> session(ex, path.lowercase(), params(ex, body))
                pair == "credit/getToken" -> cardToken(ex, params(ex, body))
                last == "getlicenceocrinfo" -> sendJson(ex, 200, envelope { ocr(parse(body) as J) })
                seg.size >= 2 && seg[seg.size - 2] in Central.GROUPS -> sendJson(ex, 200, envelope {
                    central.call(pair, ex.requestHeaders.getFirst("X-User-Passport"), (if (body.isBlank()) emptyMap<String, Any?>() else parse(body)) as J)
                })
                else -> sendJson(ex, 404, mapOf("error" to "not_found", "error_description" to path))
            }
        } catch (e: Exception) {
            runCatching { sendJson(ex, 500, mapOf("error" to "server_error", "error_description" to e.toString())) }
        } finally {
            ex.close()
        }
    }

    private fun envelope(block: () -> Any?): J = try {
        mapOf("data" to (block() ?: emptyMap<String, Any?>()), "message" to message(0))
    } catch (f: Fail) {
        mapOf("errData" to f.err, "message" to message(f.code))
    }

    private fun message(code: Int) = mapOf("resultType" to if (code == 0) 0 else 1, "messageCode" to code,
        "messageDescription" to if (code == 0) "OK" else "error $code")

    private fun params(ex: HttpExchange, body: String): Map<String, String> {
        val out = LinkedHashMap<String, String>()
        fun form(s: String?) = s?.split('&')?.filter { '=' in it }?.forEach {
            out[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        form(ex.requestURI.rawQuery)
        if (body.trimStart().startsWith("{")) (parse(body) as J).forEach { (k, v) -> if (v != null) out[k] = v.toString() }
        else form(body)
        ex.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.let { out.putIfAbsent("access_token", it.substring(7)) }
        return out
    }

    // OneId authorize: answers with the login form; on good credentials (or a new login id with
    // prompt=create, which signs up) redirects to redirect_uri with a code
    private fun authorize(ex: HttpExchange, p: Map<String, String>) {
        val redirect = p["redirect_uri"]
        // Any redirect_uri is accepted and client_id is never read, and a bad response_type gets a
        // JSON 400 here. An OAuth 2.0 authorization server checks redirect_uri against the
        // client's registered ones. Once redirect_uri is valid, it reports a response_type error
        // by redirecting there with an error and the state.
        if (p["response_type"] != "code" || redirect == null) return sendJson(ex, 400, oneIdError("invalid_request", "response_type and redirect_uri are required."))
        val id = p["login_id"] ?: ""
        if (p["prompt"] == "create" && id.isNotBlank() && !p["password"].isNullOrBlank() && central.users.none { it.loginId == id })
            addUser(id, p["password"]!!, mapOf("mailAddress" to id))
        val user = central.users.firstOrNull { it.loginId == id && it.password == p["password"] }
            ?: return send(ex, 200, "text/html; charset=utf-8", "<html><body>${if (id.isEmpty()) "" else "<p>Login ID or password is wrong.</p>"}" +
                "<form method=\"post\"><input name=\"login_id\"><input name=\"password\" type=\"password\"><button>Sign in</button></form></body></html>")
        val code = issueCode(user.loginId, p["code_challenge"], redirect)
        val state = p["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") } ?: ""
        ex.responseHeaders.add("Location", "$redirect${if ('?' in redirect) '&' else '?'}code=$code$state")
        send(ex, 302, "text/plain", "")
    }

    private fun tokenEndpoint(ex: HttpExchange, p: Map<String, String>) {
        // Neither grant reads client_id or any client credentials, whereas OAuth 2.0 requires
        // client_id in a public client's authorization_code token request.
        val loginId = when (p["grant_type"]) {
            "authorization_code" -> {
                val c = codes.remove(p["code"] ?: "")
                val verifier = p["code_verifier"] ?: ""
                // The verifier is always hashed as S256 because code_challenge_method is never
                // read. Under RFC 7636, a request without that parameter means plain, and a plain
                // challenge would fail here with invalid_grant.
                val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(sha256(verifier.toByteArray()))
                if (c == null || c.until < clock.millis() || c.redirectUri != p["redirect_uri"] || (c.challenge != null && c.challenge != challenge))
                    return sendJson(ex, 400, oneIdError("invalid_grant", "The authorization code is invalid or expired."))
                c.loginId
            }
            "refresh_token" -> refreshTokens.remove(p["refresh_token"] ?: "")
                ?: return sendJson(ex, 400, oneIdError("invalid_grant", "The refresh token is invalid."))
            else -> return sendJson(ex, 400, oneIdError("unsupported_grant_type", p["grant_type"]))
        }
        val access = randomToken()
        val refresh = randomToken()
        accessTokens[access] = Token(loginId, clock.millis() + 3_600_000)
        refreshTokens[refresh] = loginId
        sendJson(ex, 200, mapOf("access_token" to access, "token_type" to "Bearer", "expires_in" to 3600,
            "scope" to "openid profile birthdate gender address cellphone2 member_sequence ul_session",
            "refresh_token" to refresh))
    }

    /** The login id an access token was issued for, if it is still valid (read by Central on appliauthentication). */
    internal fun signedIn(accessToken: String?): String? =
        accessTokens[accessToken ?: ""]?.takeIf { it.until >= clock.millis() }?.loginId

    private fun session(ex: HttpExchange, path: String, p: Map<String, String>) {
        val t = accessTokens[p["access_token"] ?: p["accessToken"] ?: ""]?.takeIf { it.until >= clock.millis() }
            ?: return sendJson(ex, 400, oneIdError("invalid_request", "access_token is not linked to the session."))
        if ("url" in path) {
            val session = randomToken(12).also { consentSessions[it] = t.loginId }
            sendJson(ex, 200, mapOf("url" to baseUrl + "page/oneid/" + (p["screen_path"] ?: "").trimStart('/') + "?session=" + session))
        } else sendJson(ex, 200, mapOf("check_result" to "OK", "expiration" to t.until / 1000))
    }

    // The OneId policy page a session URL opens: accepting records the member's consent and sends
    // the browser back to the app's return link
    private fun consent(ex: HttpExchange, p: Map<String, String>) {
        val user = central.users.firstOrNull { it.loginId == consentSessions[p["session"] ?: ""] }
            ?: return send(ex, 400, "text/html; charset=utf-8", "<html><body><p>The session has expired.</p></body></html>")
        if (ex.requestMethod != "POST" || p["accept"] != "true") return send(ex, 200, "text/html; charset=utf-8",
            "<html><body><h1>OneID terms of use</h1><form method=\"post\">" +
                "<button name=\"accept\" value=\"true\">Agree</button></form></body></html>")
        user.oneIdPolicyAccepted = true
        consentSessions.remove(p["session"])
        ex.responseHeaders.add("Location", "sampleapp://oneid.example/return")
        send(ex, 302, "text/plain", "")
    }

    private fun oneIdError(error: String, description: String?) = mapOf("error" to error, "error_description" to description)

    // Card-token gateway: issues tokens for a well-formed card and refuses the rest
    private fun cardToken(ex: HttpExchange, p: Map<String, String>) {
        val block = unb64(p["Encrypted"])
        val errors = mutableListOf<String>()
        if (p["ShopID"].isNullOrBlank() || p["KeyHash"].isNullOrBlank()) errors += "E01010001"
        if (block == null || block.size != 256) errors += "E01040010"
        var card: J? = null
        if (errors.isEmpty()) card = runCatching {
            parse(Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, cardKeys.private) }
                .doFinal(block).toString(Charsets.UTF_8)) as J
        }.getOrNull()
        if (errors.isEmpty() && card == null) errors += "E01040010"
        val no = card?.s("cardNo")
        val expire = card?.s("expire")
        val count = card?.i("tokenNumber") ?: 1
        if (card != null) {
            if (no == null || !no.matches(Regex("\\d{12,19}")) || !luhn(no)) errors += "E01170001"
            if (expire == null || !expire.matches(Regex("\\d{6}")) || expire.substring(4).toInt() !in 1..12 ||
                expire < java.time.YearMonth.now(clock).toString().replace("-", "")) errors += "E01180001"
            card.s("securityCode")?.let { if (!it.matches(Regex("\\d{3,4}"))) errors += "E01190001" }
            if (count !in 1..10) errors += "E01200001"
        }
        if (errors.isNotEmpty()) return sendJson(ex, 200, mapOf("resultCode" to errors))
        val masked = no?.let { "*".repeat(it.length - 4) + it.takeLast(4) } ?: "****"
        val tokens = List(count) { randomToken(32) }
        tokens.forEach {
            central.cardTokens[it] = mapOf("cardNo" to masked, "expire" to (expire?.let { e -> e.substring(2) } ?: ""),
                "holderName" to (card?.s("holderName") ?: ""), "brand" to brand(no))
        }
        sendJson(ex, 200, mapOf("resultCode" to listOf("000"), "tokenObject" to mapOf("token" to tokens,
            "toBeExpiredAt" to java.time.LocalDateTime.now(clock).plusMinutes(30).withNano(0).toString().replace('T', ' '), "maskedCardNo" to masked)))
    }

    private fun luhn(no: String) = no.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) (it * 2).let { d -> d / 10 + d % 10 } else it } }.sum() % 10 == 0

    private fun brand(no: String?) = listOf("4" to "VISA", "35" to "JCB", "34" to "AMEX", "37" to "AMEX", "36" to "DINERS", "5" to "MASTER", "2" to "MASTER")
        .firstOrNull { no?.startsWith(it.first) == true }?.second ?: ""

    // Licence OCR: reads the licence registered for this image
    private fun ocr(req: J): Any {
        val front = req.m("licencePhotoDataFront")
        val image = unb64(front.s("photoData"))?.takeIf { it.isNotEmpty() } ?: throw Fail(2462001)
        return central.ocr[b64(sha256(image))] ?: throw Fail(2482001)
    }

    private fun sendJson(ex: HttpExchange, status: Int, value: Any) =
        send(ex, status, "application/json; charset=utf-8", json.toJson(value))

    private fun send(ex: HttpExchange, status: Int, type: String, text: String) = send(ex, status, type, text.toByteArray())

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    init {
        central.signedIn = ::signedIn
    }

    private companion object {
        // a 1x1 grey PNG for every image URL the replacement hands out
        val PNG: ByteArray = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGM4AAAAwgDBUl5XUQAAAABJRU5ErkJggg==")
    }
}
