// Stands in for the central REST server's logic (users, stations, vehicles, reservations, key-box
// keys, push tokens, config and master data): state seeded from seed.json, every answer computed
// from the request and that state. Served by CentralServer.
@file:Suppress("UNCHECKED_CAST")

package standin.central

import java.nio.ByteBuffer
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

internal class User(val loginId: String, var password: String, val jpUserId: String, val memberId: Int, val profile: MutableMap<String, Any?>) {
    var status = 0
    var ruleVersion: String? = null
    var smsVerified = false
    var oneIdPolicyAccepted = false
    var smsCode: String? = null
    var smsPhone: String? = null
    var migration = false
    var photos = 0
    var nextCard = 0
    val denials = mutableListOf<String>()
    val cards = mutableListOf<MutableMap<String, Any?>>()
    val groups = mutableListOf<MutableMap<String, Any?>>()
    val pushTokens = LinkedHashMap<String, String>()
}

internal class Veh(val seed: J, var station: String) {
    val id get() = seed.s("id")!!
}

internal class Res(val id: Int, val user: User, var vehicle: Veh, val dep: String, var arr: String, var start: OffsetDateTime, var end: OffsetDateTime, var status: Int) {
    val ext = "R%08d".format(id)
    val code = randomToken(6).uppercase().filter { it.isLetterOrDigit() }.take(8)
    var until: OffsetDateTime? = null
    var useStart: OffsetDateTime? = null
    var useEnd: OffsetDateTime? = null
    var opts: List<J> = emptyList()
    var classOpts: List<J> = emptyList()
    var cardSeq: Int? = null
    var group: J? = null
    var lost = false
    var receipts = 0
    var review: J? = null
    var conditions = 0
    var timeSync = 0
    val logs = mutableListOf<ByteArray>()
    val drivers = mutableListOf<MutableMap<String, Any?>>()
}

internal class Key(val issueId: String, val res: Res, val validTo: OffsetDateTime) {
    var current = true
}

internal class Central(seedText: String, private val clock: () -> Clock, private val base: () -> String) {
    private val seed = parse(seedText) as J
    private val sw = seed.i("switchingTime")!!.toLong()
    private val unit = seed.i("unitMinutes")!!.toLong()
    private val keyWindow = seed.i("keyWindowMinutes")!!.toLong()
    private val company = seed.m("company")
    private val stations = seed.l("stations").associateBy { it.s("id")!! }
    private val models = HashMap<String, Triple<J, J, J>>()
    private val vehicles = seed.l("vehicles").map { Veh(it, it.s("station")!!) }
    private val vOpts = seed.l("vehicleOptions").associateBy { it.s("id")!! }
    private val cOpts = seed.l("classOptions").associateBy { it.s("id")!! }
    val users = mutableListOf<User>()
    private val passports = HashMap<String, Pair<User, OffsetDateTime>>()
    private val reservations = mutableListOf<Res>()
    private val keys = mutableListOf<Key>()
    val cardTokens = HashMap<String, J>()
    val ocr = HashMap<String, J>()
    var signedIn: (String?) -> String? = { null }
    private var seq = 1000
    private var receiptSeq = 0

    init {
        seed.l("categories").forEach { c -> c.l("classes").forEach { k -> k.l("models").forEach { models[it.s("id")!!] = Triple(c, k, it) } } }
        seed.l("users").forEach { addUser(it) }
    }

    fun addUser(u: J): String {
        val user = User(u.s("loginId")!!, u.s("password")!!, u.s("jpUserId") ?: "JP%010d".format(users.size + 1), users.size + 1,
            u.m("profile").toMutableMap().apply { putIfAbsent("businessActivityFlag", false) })
        user.status = u.i("status") ?: 0
        user.ruleVersion = u.s("ruleVersion")
        user.smsVerified = u.b("smsVerified") ?: false
        user.oneIdPolicyAccepted = u.b("oneIdPolicyAccepted") ?: false
        user.migration = u.b("migration") ?: false
        users += user
        return user.jpUserId
    }

    private val J.id get() = i("internalReservationId")
    private val Veh.kind get() = models[seed.s("model")]!!
    private fun param(k: String) = seed.m("config").m("externalParameter").i(k)
    private fun now() = OffsetDateTime.now(clock()).withOffsetSameInstant(JST).truncatedTo(ChronoUnit.SECONDS)
    private fun iso(t: OffsetDateTime?) = t?.withOffsetSameInstant(JST)?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    private fun time(j: J, k: String) = j.s(k)?.takeIf { it.isNotBlank() }?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() ?: throw Fail(3111004) }

    fun call(path: String, passport: String?, b: J): Any? {
        sweep()
        return when (path) {
            "config/getappliconfig" -> config()
            "master/getmasterdata" -> master()
            "auth/appliauthentication" -> authenticate(b.s("X-User-Passport") ?: passport, b.s("accessToken"))
            else -> endpoint(path, user(passport), b)
        }
    }

    private fun user(passport: String?): User {
        val (u, until) = passports[passport ?: ""] ?: throw Fail(2111013)
        if (until < now()) throw Fail(2111014)
        return u
    }

    private fun authenticate(passport: String?, accessToken: String?): J {
        val u = if (accessToken != null) users.firstOrNull { it.loginId == signedIn(accessToken) } ?: throw Fail(2111016)
        else user(passport)
        passport?.let { passports.remove(it) }
        val pp = randomToken()
        val until = now().plusHours(seed.i("passportHours")!!.toLong())
        passports[pp] = u to until
        return mapOf("authInfo" to mapOf("userPassport" to pp, "jpUserId" to u.jpUserId, "oneIdPolicyAcceptFlag" to u.oneIdPolicyAccepted,
            "appPolicyAcceptFlag" to (u.ruleVersion == seed.m("rule").s("version")), "passportValidTime" to iso(until),
            "oneidMailaddress" to (u.profile["mailAddress"] ?: ""), "smsAuthAvoidFlag" to u.smsVerified), "isExistMigrationData" to u.migration)
    }

    private fun config(): J {
        val c = (parse(json.toJson(seed.m("config")).replace("{base}", base())) as J).toMutableMap()
        c["url"] = URLS.split(' ').associateWith { base() + "page/$it" }
        c["vehicleModelList"] = models.keys.sorted().map { mapOf("vehicleModelId" to it, "url" to base() + "page/model/$it") }
        c["vehicleOptionIconList"] = vOpts.values.flatMap { o -> o.l("candidates").map { mapOf("optionId" to o["id"], "candidateType" to it.i("type"), "url" to base() + "img/option/${o["id"]}") } }
        c["availabilityDisplayStationList"] = stations.keys.map { mapOf("availabilityDisplayStationId" to it) }
        return mapOf("appConfig" to c)
    }

    private fun master(): J {
        val classes = catalogue(emptyList(), emptyList()) { k -> mapOf("welcabFlag" to (k.b("welcab") ?: false), "onewayFlag" to (k.b("oneway") ?: false)) }
        val options = vOpts.values.mapIndexed { i, o -> mapOf("sortKey" to i + 1, "optionId" to o["id"], "optionName" to o["name"],
            "candidate" to o.l("candidates").map { mapOf("candidateType" to it.i("type"), "candidateName" to it["name"]) }) }
        val classOptions = cOpts.values.mapIndexed { i, o -> mapOf("sortKey" to i + 1, "optionId" to o["id"], "optionName" to o["name"], "noReserveRestriction" to 0) }
        return mapOf("masterList" to listOf(
            mapOf("masterType" to 0, "masterData" to mapOf("licenceList" to seed.l("licenceTypes").mapIndexed { i, l ->
                mapOf("sortKey" to i + 1, "licenceTypeCode" to l.i("code"), "licenceTypeName" to l["name"]) })),
            mapOf("masterType" to 1, "masterData" to mapOf("searchCondition" to mapOf("vehicleCategoryList" to classes,
                "vehicleOptionConditionList" to options, "vehicleClassOptionConditionList" to classOptions)))))
    }

    // Vehicle categories and their classes (more: what a class adds)
    private fun catalogue(cats: List<String>, cls: List<String>, more: (J) -> J) = seed.l("categories").filter { cats.isEmpty() || it.s("id") in cats }.mapIndexed { i, c ->
        mapOf("sortKey" to i + 1, "vehicleCategoryId" to c["id"], "vehicleCategoryName" to c["name"], "vehicleClassList" to c.l("classes")
            .filter { cls.isEmpty() || it.s("id") in cls }.mapIndexed { j, k -> mapOf("sortKey" to j + 1, "vehicleClassId" to k["id"], "vehicleClassName" to k["name"]) + more(k) })
    }

    private fun endpoint(path: String, u: User, b: J): Any? = when (path) {
        "auth/createsmscode" -> { u.smsCode = "%06d".format(random.nextInt(1_000_000)); u.smsPhone = b.s("smartphoneId"); null }
        "auth/smsauthentication" -> {
            if (u.smsCode == null) throw Fail(2111022)
            if (b.s("code") != u.smsCode || b.s("smartphoneId") != u.smsPhone) throw Fail(2111020)
            u.smsVerified = true; u.smsCode = null; null
        }
        "user/getuserstatus" -> mapOf("userStatusInfo" to mapOf("userStatus" to u.status, "denialDescriptionList" to u.denials.map { mapOf("denialDescription" to it) }))
        "user/createmigrationuserinfo" -> {
            if (!u.migration) throw Fail(3111004)
            u.migration = false
            mapOf("mobileNumber" to (u.profile["mobileNumber"] ?: ""), "smsAuthAvoidFlag" to u.smsVerified)
        }
        "user/getuserinfo" -> userJson(u)
        "user/updateuserinfo" -> updateUser(u, b)
        "user/deleteuserinfo" -> {
            if (reservations.any { it.user == u && it.status in ACTIVE }) throw Fail(2122060)
            u.status = 9; passports.values.removeAll { it.first == u }; null
        }
        "user/getlatestrule" -> seed.m("rule").let { mapOf("rulever" to it.s("version"), "ruletext" to it.s("text")) }
        "user/updateruleagreement" -> { if (b.s("agreementVer") != seed.m("rule").s("version")) throw Fail(3122053); u.ruleVersion = b.s("agreementVer"); null }
        "user/getcreditinfo" -> mapOf("creditCardListCount" to u.cards.size, "creditCardList" to u.cards)
        "user/createcreditinfo" -> {
            val info = cardTokens.remove(b.s("gmoToken") ?: "") ?: throw Fail(2122051)
            val e = info.s("expire")!!
            val card = (info + mapOf("cardSeq" to ++u.nextCard, "cardName" to "${info["brand"]} ${info.s("cardNo")!!.takeLast(4)}",
                "cardValidFlag" to (e.isEmpty() || "20$e" >= now().format(DateTimeFormatter.ofPattern("yyyyMM"))), "defaultFlag" to false)).toMutableMap()
            u.cards += card
            if (b.b("defaultFlag") == true || u.cards.size == 1) u.cards.forEach { it["defaultFlag"] = it === card }
            mapOf("cardSeq" to card["cardSeq"])
        }
        "user/updatecreditinfo" -> {
            val card = card(u, b.i("cardSeq"))
            if (b.b("defaultFlag") == true) u.cards.forEach { it["defaultFlag"] = it === card } else card["defaultFlag"] = false
            null
        }
        "user/deletecreditinfo" -> {
            val card = card(u, b.i("cardSeq"))
            if (reservations.any { it.user == u && it.status in ACTIVE && it.cardSeq == card["cardSeq"] }) throw Fail(2122062)
            u.cards.remove(card)
            if (card["defaultFlag"] == true) u.cards.firstOrNull()?.set("defaultFlag", true)
            null
        }
        "user/getusergroupinfo" -> mapOf("getGroupInfo" to u.groups.map { m -> group(m.s("code")!!).let {
            groupJson(it)!! + mapOf("serviceType" to 1, "externalGroupCode" to it["externalCode"], "groupStatus" to 1, "activeFlag" to m["active"]) } })
        "user/createusergroupinfo" -> {
            val g = seed.l("groups").firstOrNull { it.s("externalCode") == b.s("externalGroupCode") } ?: throw Fail(2122025)
            if (u.groups.any { it["code"] == g["code"] }) throw Fail(2122026)
            u.groups += mutableMapOf("code" to g["code"], "active" to false)
            if (b.b("setActiveFlag") != false) u.groups.forEach { it["active"] = it["code"] == g["code"] }
            mapOf("internalGroupCode" to g["code"], "groupName" to g["name"], "groupDetail" to g["detail"])
        }
        "user/updateusergroupinfo" -> {
            if (u.groups.none { it["code"] == b.s("internalGroupCode") }) throw Fail(2122025)
            u.groups.forEach { it["active"] = it["code"] == b.s("internalGroupCode") }; null
        }
        "search/searchcarandstation" -> search(b)
        "search/searchcarmodellist" -> {
            val cats = b.l("vehicleCategoryList").mapNotNull { it.s("vehicleCategoryId") }
            val cls = b.l("vehicleClassList").mapNotNull { it.s("vehicleClassId") }
            mapOf("vehicleList" to listOf(mapOf("serviceType" to 1, "vehicleCategoryList" to catalogue(cats, cls) { k -> mapOf("minimumCharge" to k.l("models").minOf { it.i("price")!! },
                "vehicleModelList" to k.l("models").mapIndexed { n, m -> mapOf("sortKey" to n + 1, "vehicleModelId" to m["id"], "vehicleModelName" to m["name"],
                    "vehicleImageUrl" to base() + "img/model/${m["id"]}", "capacity" to m.i("capacity"), "notes" to "") }) })))
        }
        "search/calendar_fetch" -> {
            val from = time(b, "fetchStartDate") ?: now()
            val to = time(b, "fetchEndDate") ?: from.plusMonths(1)
            val ids = b.l("vehicleList").mapNotNull { it.s("vehicleId") }
            mapOf("vehicleList" to vehicles.filter { it.id in ids }.mapIndexed { i, v -> vehicleJson(v) + mapOf("sortKey" to i + 1,
                "reserveImpInfo" to reservations.filter { it.vehicle == v && it.status in BLOCKING && it.start < to && from < it.end }.map {
                    mapOf("infoType" to "1", "reserveImpStartDate" to iso(it.start), "reserveImpEndDate" to iso(it.end.plusMinutes(sw))) }) })
        }
        "reservation/getreservationlist" -> {
            val st = b.l("searchTarget").mapNotNull { it.i("searchType") }
            val list = reservations.filter { (it.user == u || driver(it, u)?.get("status") == 1) && (if (st.isEmpty()) it.status != 11 else it.status in st) && (b.b("searchLost") != false || !it.lost) }
                .sortedBy { it.start }.let { if (b.i("resSortType") == 2) it.reversed() else it }
            mapOf("reservationCount" to list.size, "reservationGetCount" to list.size, "reservationList" to list.map { r ->
                resJson(r, u) + mapOf("additionalDriversRequestCount" to r.drivers.count { it["status"] == 0 }) })
        }
        "reservation/createprereservation" -> {
            val d = b.m("preReservationData")
            usable(u)
            reservations.removeAll { it.user == u && it.status == 11 }
            val r = reserve(u, d, 11)
            r.until = now().plusMinutes(seed.i("preReservationMinutes")!!.toLong())
            mapOf("reservationCheckInfo" to checkInfo(r), "switchingTime" to sw)
        }
        "reservation/createreservation" -> {
            val d = b.m("reservationData")
            usable(u)
            val cardSeq = d.i("cardSeq")?.let { card(u, it)["cardSeq"] } ?: u.cards.firstOrNull { it["defaultFlag"] == true }?.get("cardSeq")
            if (cardSeq == null && u.groups.none { it["active"] == true && group(it.s("code")!!)["corporatePayment"] == true }) throw Fail(2124014)
            val (start, end) = period(d)
            val r = reservations.firstOrNull { it.user == u && it.status == 11 && it.start.isEqual(start) && it.end.isEqual(end) &&
                it.dep == d.s("departureStationId") && (d.s("vehicleId") == null || it.vehicle.id == d.s("vehicleId")) }
                ?.also { it.opts = vehicleOpts(it.vehicle, d); it.classOpts = classOpts(it.vehicle, d) } ?: reserve(u, d, 12)
            r.cardSeq = cardSeq as Int?
            r.status = 12
            r.until = null
            sweep()
            mapOf("internalReservationId" to r.id, "internalResId" to r.id, "externalReservationId" to r.ext, "registrationCode" to r.code)
        }
        "reservation/getreservation" -> resJson(res(u, b.id, true), u)
        "reservation/updatereservation" -> {
            val d = b.m("reservationUpdateData")
            val r = res(u, d.id ?: d.i("internalResId"))
            if (r.status !in listOf(12, 13)) throw Fail(2124026)
            change(r, d)
            mapOf("internalReservationId" to r.id, "externalReservationId" to r.ext)
        }
        "reservation/cancelreservation" -> {
            val r = res(u, b.id)
            if (r.status !in listOf(11, 12, 13)) throw Fail(2124015)
            r.status = 92; retire(r); null
        }
        "reservation/startuse" -> {
            val r = res(u, b.id, true)
            if (r.status !in listOf(13, 21)) throw Fail(3124042)
            r.status = 22; r.useStart = r.useStart ?: now(); null
        }
        "reservation/offlinestartusenotice" -> {
            b.l("reservationStartList").forEach { e ->
                val r = res(u, e.id, true)
                if (r.status in KEYED) { r.status = 22; r.useStart = r.useStart ?: time(e, "connectStartDate") ?: now() }
            }
            null
        }
        "reservation/extenduse" -> {
            val r = res(u, b.id, false, IN_USE, 2124045)
            r.end = extension(r, b); null
        }
        "reservation/extendprereservation" -> {
            val d = b.m("preReservationExtendData")
            val r = res(u, d.id, false, ACTIVE, 2124045)
            val end = r.end
            r.end = extension(r, d)
            checkInfo(r).also { r.end = end }.let { mapOf("reservationCheckInfo" to it) }
        }
        "reservation/updateprereservation" -> {
            val d = b.m("preReservationUpdateData")
            val r = res(u, d.id, false, listOf(11, 12, 13), 3124040)
            // a reservation's change is only checked here (updatereservation makes it); a temporary one changes
            val was = listOf(r.vehicle, r.start, r.end, r.arr, r.opts, r.classOpts, r.status)
            change(r, d)
            val info = checkInfo(r)
            if (was[6] == 11) r.until = now().plusMinutes(seed.i("preReservationMinutes")!!.toLong())
            else { r.vehicle = was[0] as Veh; r.start = was[1] as OffsetDateTime; r.end = was[2] as OffsetDateTime; r.arr = was[3] as String
                r.opts = was[4] as List<J>; r.classOpts = was[5] as List<J>; r.status = was[6] as Int }
            mapOf("reservationCheckInfo" to info)
        }
        "reservation/finishuse" -> {
            val r = res(u, b.id, true, IN_USE, 3124032)
            r.status = 91; r.useEnd = now(); r.useStart = r.useStart ?: r.useEnd; r.vehicle.station = r.arr; retire(r)
            mapOf("externalReservationId" to r.ext, "reservationStartDate" to iso(r.start), "useEndDate" to iso(r.useEnd))
        }
        "reservation/createcarcondition" -> {
            val r = res(u, b.id, true)
            b.l("photoDataList").forEach { unb64(it.s("photoData")) ?: throw Fail(3111004) }
            r.conditions += b.l("photoDataList").size; null
        }
        "reservation/getlendinglicence" -> lending(res(u, b.id, true))
        "reservation/issuereceipt" -> {
            val r = res(u, b.id, false, listOf(91), 2124151)
            if (r.receipts >= 3) throw Fail(2124152)
            r.receipts++
            receiptSeq++
            mapOf("internalReservationId" to r.id, "externalReservationId" to r.ext, "internalReceiptId" to receiptSeq,
                "externalReceiptId" to "RC%08d".format(receiptSeq), "receiptCnt" to r.receipts)
        }
        "reservation/searcharrivalstation" -> {
            val dep = b.id?.let { res(u, it, true).dep } ?: b.s("departureStationId") ?: throw Fail(3111004)
            val to = stations[dep]?.get("returnTo") as? List<*> ?: throw Fail(3124040)
            mapOf("stationList" to stations.keys.map { stationJson(it) + mapOf("isAvailableStation" to (it in to)) })
        }
        "reservation/questionnaire" -> {
            val r = res(u, b.id, true, listOf(91), 3124040)
            r.review = b; null
        }
        "reservation/requestadditionaldriver" -> {
            usable(u)
            val r = reservations.firstOrNull { it.code == b.s("registrationCode") && it.status in ACTIVE } ?: throw Fail(2124207)
            if (r.user == u) throw Fail(2124208)
            if (driver(r, u) != null) throw Fail(2124209)
            r.drivers += mutableMapOf("user" to u, "status" to 0, "at" to now()); null
        }
        "reservation/approveadditionaldriver" -> {
            val r = res(u, b.id)
            val d = r.drivers.firstOrNull { (it["user"] as User).memberId == b.i("internalMemberId") } ?: throw Fail(2124207)
            d["status"] = if (b.i("operationType") == 1) 1 else 2; null
        }
        "reservation/createlostreservation" -> {
            val d = b.m("reservationData")
            val o = res(u, d.i("internalOriginReservationId"), false, listOf(91), 2124215)
            val (start, end) = period(d)
            if (!free(o.vehicle, start, end, null)) throw Fail(2124216)
            val r = Res(++seq, u, o.vehicle, o.vehicle.station, o.vehicle.station, start, end, 12).also { it.lost = true; it.cardSeq = o.cardSeq; it.group = o.group }
            reservations += r
            sweep()
            mapOf("internalReservationId" to r.id, "externalReservationId" to r.ext)
        }
        "skb/getskbkey" -> skbKey(res(u, b.id, true), b.s("sdkToken") ?: "")
        "skb/getskbstatus" -> {
            val r = res(u, b.id, true)
            val k = keys.firstOrNull { it.res == r && it.issueId == b.s("issueId") }
            val valid = k != null && k.current && now() < k.validTo && r.status in KEYED
            mapOf("keyValidFlag" to valid, "keyRefreshFlag" to (r.status in KEYED &&
                (!valid || k!!.validTo < r.end.plusMinutes(KEY_GRACE) || Duration.between(now(), k.validTo).toMinutes() < 10)))
        }
        "skb/syncskbtime" -> {
            val r = res(u, b.id, true)
            val post = unb64(b.s("postData")) ?: throw Fail(3125004)
            val plain = ByteBuffer.allocate(16).put("TS".toByteArray()).putLong(now().toEpochSecond()).putShort((++r.timeSync).toShort()).put(sha256(post), 0, 4)
            mapOf("serverTimeData" to b64(aes(boxKey(ble(r.vehicle)), plain.array())))
        }
        "skb/uploadskblogs" -> { res(u, b.id, true).logs += unb64(b.s("postData")) ?: throw Fail(3125004); null }
        "notification/createpushtoken" -> { u.pushTokens[b.s("smartphoneId") ?: throw Fail(3111004)] = b.s("deviceToken") ?: throw Fail(3111004); null }
        "notification/deletepushtoken" -> { u.pushTokens.remove(b.s("smartphoneId") ?: throw Fail(3111004)) ?: throw Fail(3156001); null }
        else -> throw Fail(3111004)
    }

    // Status changes that follow from the clock: expired temporary reservations go, key-ready window, no-shows
    private fun sweep() {
        val now = now()
        reservations.removeAll { it.status == 11 && it.until!! < now }
        reservations.forEach {
            if (it.status == 12 && now >= it.start.minusMinutes(keyWindow)) it.status = 13
            if (it.status in listOf(12, 13) && now > it.end) { it.status = 93; retire(it) }
        }
    }

    private fun retire(r: Res) = keys.filter { it.res == r }.forEach { it.current = false }

    private fun usable(u: User) {
        if (u.status != 1) throw Fail(2122001)
        val exp = date(u.profile["expirationDate"])
        if (exp == null || exp < now().toLocalDate()) throw Fail(2122002)
    }

    // the user's reservation (or one they drive, asDriver), in one of states, else refused with code
    private fun res(u: User, id: Int?, asDriver: Boolean = false, states: List<Int>? = null, code: Int = 3124040) = (reservations.firstOrNull {
        it.id == id && (it.user == u || (asDriver && driver(it, u)?.get("status") == 1))
    } ?: throw Fail(3124040)).also { if (states != null && it.status !in states) throw Fail(code) }

    private fun driver(r: Res, u: User) = r.drivers.firstOrNull { it["user"] == u }

    private fun card(u: User, seq: Int?) = u.cards.firstOrNull { it["cardSeq"] == seq } ?: throw Fail(2122050)

    private fun group(code: String) = seed.l("groups").first { it.s("code") == code }

    private fun period(d: J): Pair<OffsetDateTime, OffsetDateTime> {
        val start = time(d, "reservationStartDate") ?: throw Fail(3111004)
        val end = time(d, "reservationEndDate") ?: throw Fail(3111004)
        if (!start.isBefore(end)) throw Fail(2124003)
        val limit = param("availableTimeUpperLimit_hour")!!.toLong()
        if (Duration.between(start, end).toHours() > limit) throw Fail(2124004)
        if (start < now().minusMinutes(unit)) throw Fail(2124005)
        if (start > now().plusMonths(2)) throw Fail(2124006)
        return start to end
    }

    private fun free(v: Veh, start: OffsetDateTime, end: OffsetDateTime, except: Int?) = reservations.none {
        val itEnd = if (it.status >= 21) maxOf(it.end, now()) else it.end
        it.vehicle == v && it.id != except && it.status in BLOCKING && it.start < end.plusMinutes(sw) && start < itEnd.plusMinutes(sw)
    }

    private fun matches(v: Veh, d: J): Boolean {
        val (_, k, m) = v.kind
        val have = v.seed["options"] as List<List<Any?>>
        return (d.s("vehicleId") == null || d.s("vehicleId") == v.id) && (d.s("vehicleModelId") == null || d.s("vehicleModelId") == m.s("id")) &&
            (d.s("vehicleClassId") == null || d.s("vehicleClassId") == k.s("id")) &&
            d.l("vehicleOptionIdList").all { o -> have.any { it[0] == o.s("optionId") && (it[1] as Number).toInt() == o.i("candidateType") } } &&
            d.l("vehicleClassOptionIdList").all { it.s("optionId") in (v.seed["classOptions"] as List<*>) }
    }

    private fun reserve(u: User, d: J, status: Int): Res {
        val (start, end) = period(d)
        val dep = d.s("departureStationId")?.takeIf { it in stations } ?: throw Fail(2124001)
        val arr = d.s("arrivalStationId")?.takeIf { it in stations } ?: dep
        val candidates = vehicles.filter { it.station == dep && matches(it, d) }
        if (candidates.isEmpty()) throw Fail(2124001)
        val v = candidates.firstOrNull { free(it, start, end, null) } ?: throw Fail(2124002)
        val r = Res(++seq, u, v, dep, arr, start, end, status)
        r.opts = vehicleOpts(v, d)
        r.classOpts = classOpts(v, d)
        r.group = u.groups.firstOrNull { it["active"] == true }?.let { group(it.s("code")!!) }
        r.cardSeq = u.cards.firstOrNull { it["defaultFlag"] == true }?.get("cardSeq") as Int?
        reservations += r
        return r
    }

    private fun change(r: Res, d: J) {
        val start = time(d, "reservationStartDate") ?: r.start
        val end = time(d, "reservationEndDate") ?: r.end
        period(mapOf("reservationStartDate" to iso(start), "reservationEndDate" to iso(end)))
        d.s("arrivalStationId")?.let { if (it !in stations) throw Fail(2124001); r.arr = it }
        val v = if (d.s("vehicleId") != null || d.s("vehicleModelId") != null || d.s("vehicleClassId") != null)
            vehicles.filter { it.station == r.dep && matches(it, d) }.firstOrNull { free(it, start, end, r.id) } ?: throw Fail(2124002)
        else r.vehicle.takeIf { free(it, start, end, r.id) } ?: throw Fail(2124002)
        r.vehicle = v; r.start = start; r.end = end
        if (d["vehicleOptionIdList"] != null || d["optList"] != null) r.opts = vehicleOpts(v, d)
        if (d["vehicleClassOptionIdList"] != null || d["classOptList"] != null) r.classOpts = classOpts(v, d)
        if (r.status == 13 && now() < start.minusMinutes(keyWindow)) r.status = 12
        sweep()
    }

    // The latest end the reservation may be extended to: the next reservation of the vehicle, or the upper limit
    private fun limit(r: Res): OffsetDateTime {
        val next = reservations.filter { it.vehicle == r.vehicle && it != r && it.status in BLOCKING && it.start >= r.end }.minOfOrNull { it.start }
        val max = r.start.plusHours(param("availableTimeUpperLimit_hour")!!.toLong())
        return next?.minusMinutes(sw)?.let { minOf(it, max) } ?: max
    }

    private fun extendable(r: Res) = r.status in ACTIVE && limit(r) > r.end

    private fun extension(r: Res, d: J): OffsetDateTime {
        val end = time(d, "reservationEndDate") ?: throw Fail(3111004)
        if (end <= r.end) throw Fail(2124126)
        if (end > limit(r)) throw Fail(2124127, mapOf("extendPossibleDate" to iso(limit(r))))
        return end
    }

    private fun vehicleOpts(v: Veh, d: J) = (d.l("vehicleOptionIdList") + d.l("optList")).map { o ->
        val opt = vOpts[o.s("optionId")] ?: throw Fail(2124012)
        val c = opt.l("candidates").firstOrNull { it.i("type") == o.i("candidateType") } ?: throw Fail(2124012)
        mapOf("sortKey" to vOpts.keys.indexOf(opt.s("id")) + 1, "optionId" to opt["id"], "optionName" to opt["name"], "candidateType" to c.i("type"), "candidateName" to c["name"])
    }

    private fun classOpts(v: Veh, d: J): List<J> {
        val asked = (d.l("vehicleClassOptionIdList") + d.l("classOptList")).associate { (it.s("optionId") ?: throw Fail(2124013)) to (it.i("setCount") ?: it.i("count") ?: 1) }.toMutableMap()
        (v.seed["classOptions"] as List<*>).forEach { id -> if (cOpts[id]?.b("force") == true) asked.putIfAbsent(id as String, 1) }
        return asked.map { (id, n) ->
            val o = cOpts[id]?.takeIf { id in (v.seed["classOptions"] as List<*>) } ?: throw Fail(2124013)
            if (n < 0 || n > o.i("limit")!!) throw Fail(2124013)
            mapOf("sortKey" to cOpts.keys.indexOf(id) + 1, "optionId" to id, "optionName" to o["name"], "setCount" to n)
        }
    }

    private fun period(r: Res) = when {
        r.status >= 90 -> 30
        r.status >= 20 || now() >= r.start -> 20
        now() >= r.start.minusMinutes(keyWindow) -> 11
        else -> 10
    }

    private fun charge(r: Res): J {
        val to = maxOf(r.end, r.useEnd ?: r.end)
        val units = (Duration.between(r.start, to).toMinutes() + unit - 1) / unit
        val basic = (units * r.vehicle.kind.third.i("price")!!).toInt()
        val list = r.classOpts.map { mapOf("rateName" to it["optionName"], "rateNameCount" to it["setCount"], "rate" to cOpts[it["optionId"]]!!.i("rate")!! * (it["setCount"] as Int)) }
        val total = basic + list.sumOf { it["rate"] as Int }
        return mapOf("basicRate" to basic, "chargeStatus" to if (r.status == 91) "1" else "0", "total" to total, "taxInclusive" to total * 10 / 110, "chargeList" to list)
    }

    private fun stationJson(id: String): J {
        val s = stations[id]!!
        return company - "lender" + mapOf("serviceType" to 1, "stationId" to id, "stationName" to s["name"], "openingTime" to s["opening"], "closingTime" to s["closing"],
            "holidayComment" to "", "lat" to s["lat"], "lon" to s["lon"], "zipCode" to s["zipCode"], "prefecture" to s["prefecture"], "address1" to s["address1"],
            "address2" to s["address2"], "address" to "${s["prefecture"]} ${s["address1"]} ${s["address2"]}", "stationImageUrl" to base() + "img/station/$id",
            "stationDescription" to s["name"])
    }

    private fun vehicleJson(v: Veh): J {
        val (c, k, m) = v.kind
        val plate = v.seed["plate"] as List<*>
        return mapOf("vehicleCategoryId" to c["id"], "vehicleCategoryName" to c["name"], "vehicleClassId" to k["id"], "vehicleClassName" to k["name"],
            "vehicleModelId" to m["id"], "vehicleModelName" to m["name"], "vehicleImageUrl" to base() + "img/model/${m["id"]}", "displacement" to m["displacement"],
            "fuelEconomy" to m["fuelEconomy"], "size" to m["size"], "capacity" to m.i("capacity"), "vehicleId" to v.id, "licencePlace" to plate[0],
            "licenceGroupNo" to plate[1], "licenceKana" to plate[2], "licenceSerialNo" to plate[3], "fuelLevel" to v.seed.i("fuel"), "fuelUpdateDate" to iso(now()),
            "lendingPeriod" to 1, "maxReservationTime" to 72, "reservablePeriod" to 2, "notes" to "",
            "vehicleOptionConditionList" to (v.seed["options"] as List<List<Any?>>).map { o -> vehicleOpts(v, mapOf("vehicleOptionIdList" to listOf(mapOf("optionId" to o[0], "candidateType" to o[1])))).first() },
            "vehicleClassOptionConditionList" to (v.seed["classOptions"] as List<*>).map { id -> cOpts[id]!!.let {
                mapOf("sortKey" to cOpts.keys.indexOf(id) + 1, "optionId" to id, "optionName" to it["name"], "limitCount" to it.i("limit"), "unitRate" to it.i("rate"),
                    "unitTime" to 0, "forceSettingFlag" to (it.b("force") == true), "limitTime" to 0) } })
    }

    private fun search(b: J): J {
        val c = b.m("searchCondition")
        val start = time(c, "useStartDate") ?: now()
        val end = time(c, "useEndDate") ?: start.plusMinutes(unit)
        val filter = mapOf("vehicleOptionIdList" to c["vehicleOptionIdList"], "vehicleClassOptionIdList" to c["vehicleClassOptionIdList"])
        val classes = c.l("vehicleClassList").mapNotNull { it.s("vehicleClassId") }
        val modelIds = c.l("vehicleModelList").mapNotNull { it.s("vehicleModelId") }
        val lat = c.d("lat")
        val lon = c.d("lon")
        val radius = c.i("radius") ?: param("reservableStationSearchRadius")!!
        val found = stations.values.map { it to if (lat != null && lon != null) distance(lat, lon, it.d("lat")!!, it.d("lon")!!) else null }
            .filter { (s, dist) -> if (c.s("departureStationId") != null) s.s("id") == c.s("departureStationId") else dist == null || dist <= radius }
            .sortedBy { it.second ?: 0 }
        val list = found.map { (s, dist) ->
            val id = s.s("id")!!
            val own = vehicles.filter { it.station == id }
            val wanted = own.filter { v -> matches(v, filter) && v.kind.let { (_, k, m) -> (classes.isEmpty() || k.s("id") in classes) && (modelIds.isEmpty() || m.s("id") in modelIds) } }
            val (ok, busy) = wanted.partition { free(it, start, end, null) }
            val rate = { v: Veh -> v.kind.third.i("price")!! }
            stationJson(id) + mapOf("distance" to dist, "countOwnedVehicles" to own.size, "countAvailableVehicles" to ok.size, "solneTorFlag" to (s["avp"] == true), // a seed station marked "avp" is an AVP station
                "vehicleList" to grouped(ok) { v -> mapOf("basicRate" to ((Duration.between(start, end).toMinutes() + unit - 1) / unit * rate(v)).toInt(), "trbmPriceFlag" to false,
                    // the app's price types: 2 short (per unit), 3 packs (6/12/24 h), 7 exceeding (per unit, per hour)
                    "priceData" to listOf(2 to (unit.toString() + "min" to 1), 3 to ("6h" to 20), 3 to ("12h" to 36), 3 to ("24h" to 60), 7 to (unit.toString() + "min" to 1), 7 to ("1h" to 4))
                        .mapIndexed { i, (type, p) -> mapOf("sortKey" to i + 1, "priceType" to type, "unitTime" to p.first, "unitPrice" to p.second * rate(v), "disclaimerCompensationPrice" to 0, "safeWPlanPrice" to 0) },
                    "vehicleStatus" to 0) },
                "reserveImpVehicleList" to grouped(busy) { mapOf("vehicleStatus" to 1) })
        }
        return mapOf("memberGroupSwitchFlag" to false, "stationVehicleInfo" to mapOf("totalStationCount" to stations.size,
            "applicableStationCount" to list.count { (it["countAvailableVehicles"] as Int) > 0 }, "stationList" to list), "switchingTime" to sw)
    }

    // Vehicles grouped as category > class > model entries (one entry per vehicle)
    private fun grouped(vs: List<Veh>, extra: (Veh) -> J): List<J> {
        if (vs.isEmpty()) return emptyList()
        val cats = vs.groupBy { it.kind.first }.entries.mapIndexed { i, (c, inCat) ->
            mapOf("sortKey" to i + 1, "vehicleCategoryId" to c["id"], "vehicleCategoryName" to c["name"], "vehicleClassList" to
                inCat.groupBy { it.kind.second }.entries.mapIndexed { j, (k, inClass) ->
                    mapOf("sortKey" to j + 1, "vehicleClassId" to k["id"], "vehicleClassName" to k["name"], "vehicleModelList" to
                        inClass.mapIndexed { n, v -> vehicleJson(v) + mapOf("sortKey" to n + 1) + extra(v) })
                })
        }
        return listOf(mapOf("serviceType" to 1, "vehicleCategoryList" to cats))
    }

    private fun groupJson(g: J?) = g?.let { mapOf("internalGroupCode" to it["code"], "groupName" to it["name"], "groupDetail" to it["detail"], "corporateName" to it["name"],
        "corporateFlag" to it["corporate"], "corporatePaymentFlag" to it["corporatePayment"], "creditUnnecessaryFlag" to (it["corporatePayment"] == true)) }

    private fun cardJson(r: Res) = r.user.cards.firstOrNull { it["cardSeq"] == r.cardSeq }

    private fun checkInfo(r: Res) = resJson(r, r.user) + mapOf("preResGroupInfo" to groupJson(r.group), "preResCreditCard" to cardJson(r))

    private fun resJson(r: Res, viewer: User): J = mapOf("serviceType" to 1, "internalReservationId" to r.id, "externalReservationId" to r.ext,
        "isDrabeBex" to (viewer != r.user), "reservationPeriod" to period(r), "reservationStatus" to r.status, "lastName" to (r.user.profile["lastName"] ?: ""),
        "firstName" to (r.user.profile["firstName"] ?: ""), "reservationStartDate" to iso(r.start), "reservationEndDate" to iso(r.end), "useStartDate" to iso(r.useStart),
        "useEndDate" to iso(r.useEnd), "maxUsefulDate" to iso(limit(r)), "onewayFlag" to (r.dep != r.arr), "switchingTime" to sw, "checkChargingFlag" to false,
        "departureStation" to stationJson(r.dep), "arrivalStation" to stationJson(r.arr), "vehicleInfo" to vehicleJson(r.vehicle) + mapOf("avpStatus" to 0),
        "groupInfo" to groupJson(r.group), "creditCard" to cardJson(r), "reservationOptionList" to listOf(mapOf("vehicleOptionIdList" to r.opts, "vehicleClassOptionIdList" to r.classOpts)),
        "chargeInfo" to charge(r), "extendPossibleFlag" to extendable(r), "lostFlag" to r.lost, "appLostReservation" to r.lost,
        "receiptStatus" to if (r.status != 91) null else if ((charge(r)["total"] as Int) == 0) 5 else if (r.receipts >= 3) 3 else 0,
        "vehicleClassOptionConditionList" to vehicleJson(r.vehicle)["vehicleClassOptionConditionList"], "registrationCode" to r.code.takeIf { viewer == r.user },
        // drivers are held as 0 requested, 1 approved, 2 refused or deleted; the app reads approveStatus 1 pending, 2 approved
        "additionalDriversList" to r.drivers.filter { it["status"] != 2 }.mapIndexed { i, d -> (d["user"] as User).let { mapOf("sortKey" to i + 1, "internalMemberId" to it.memberId,
            "lastName" to (it.profile["lastName"] ?: ""), "firstName" to (it.profile["firstName"] ?: ""), "approveStatus" to (d["status"] as Int) + 1, "requestDateTime" to iso(d["at"] as OffsetDateTime)) } })

    private fun lending(r: Res): J {
        if (r.status !in IN_USE) throw Fail(3124040)
        // a driver's name, address and licence as the lending licence prints them
        fun person(q: J) = q.filterKeys { it in listOf("lastName", "firstName", "prefecture", "address1", "address2", "address3", "licenceNumber") } + mapOf(
            "name" to "${q["lastName"]} ${q["firstName"]}", "licenceTypeName" to (licenceName(q) ?: ""))
        val me = person(r.user.profile)
        return mapOf("serviceType" to 1, "lenderInfo" to company.m("lender"), "lendingLicenceInfo" to mapOf(
            "renteUserInfo" to me + mapOf("renterName" to me["name"]), "driverUserInfo" to me + mapOf("driverName" to me["name"]),
            "drabeBexInfo" to r.drivers.filter { it["status"] == 1 }.map { d -> person((d["user"] as User).profile).let {
                it + mapOf("drabeBexLastName" to it["lastName"], "drabeBexFirstName" to it["firstName"]) } }),
            "lendingReservationInfo" to vehicleJson(r.vehicle).filterKeys { it.startsWith("licence") } + mapOf("externalReservationId" to r.ext,
                "reservationStartDate" to iso(r.start), "reservationEndDate" to iso(r.end), "useStartDate" to iso(r.useStart ?: now()),
                "departureStationName" to stations[r.dep]!!["name"], "arrivalStationName" to stations[r.arr]!!["name"]))
    }

    private fun licenceName(p: J) = seed.l("licenceTypes").firstOrNull { it.i("code") == p["licenceTypeCode"] }?.get("name")

    private fun userJson(u: User): J {
        val p = u.profile
        fun f(keys: String) = keys.split(',').associateWith { p[it] } + mapOf("requiredFlag" to keys.split(',').all { it in REQUIRED }, "licenceUpdateFlag" to (keys !in NOT_ON_LICENCE))
        return USER_FIELDS.mapValues { f(it.value) } + mapOf("corporateFlag" to u.groups.any { group(it.s("code")!!)["corporate"] == true },
            "userStatus" to u.status, "denialDescriptionList" to u.denials.map { mapOf("denialDescription" to it) }, "licenceInfo" to mapOf(
                "licenceTypeCodeInfo" to f("licenceTypeCode") + mapOf("licenceTypeName" to licenceName(p)),
                "automaticFlagInfo" to f("automaticFlag"), "licenceNumberInfo" to f("licenceNumber"), "licenceExpirationDateInfo" to f("expirationDate")))
    }

    // Profile and licence update; a complete profile with a valid licence makes the user able to use the service
    private fun date(v: Any?) = listOf("yyyy-MM-dd", "yyyyMMdd", "yyyy/MM/dd").firstNotNullOfOrNull {
        runCatching { LocalDate.parse(v.toString(), DateTimeFormatter.ofPattern(it)) }.getOrNull() }

    private fun updateUser(u: User, b: J): J {
        val licence = b.m("licenceUpdateInfo")
        if (b.s("mobileNumber") != null && b.s("mobileNumber") != u.profile["mobileNumber"]) u.smsVerified = false
        (b + licence).forEach { (k, v) -> if (k in PROFILE && v != null) u.profile[k] = if (k in DATES) date(v)?.toString() ?: throw Fail(3111004) else v }
        u.photos += listOf("licencePhotoDataFront", "licencePhotoDataBack").count { unb64(licence.m(it).s("photoData"))?.isNotEmpty() == true }
        if (u.status in listOf(0, 1, 2, 4)) {
            val exp = date(u.profile["expirationDate"])
            u.denials.clear()
            u.status = when {
                REQUIRED.any { u.profile[it]?.toString().isNullOrBlank() } || exp == null -> 0
                exp < now().toLocalDate() -> 2.also { u.denials += "The driving licence has expired." }
                else -> 1
            }
        }
        return mapOf("userStatus" to u.status)
    }

    // Key-box key: an 80-byte one-time key, AES/ECB (no padding) under the box's master key, holding
    // "SKB1", reservation id (int), valid from/to (epoch seconds, long), the 16-byte auth key
    // (= userDecryptionKey), the SDK token (16 bytes, zero-padded), the issue id (UUID) and the
    // first 8 bytes of SHA-256 over the 72 bytes before it; all big-endian.
    private fun skbKey(r: Res, tokenHex: String): J {
        if (r.status !in KEYED) throw Fail(2124120)
        if (!tokenHex.matches(Regex("([0-9a-fA-F]{2}){1,16}"))) throw Fail(3125005)
        val token = tokenHex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val auth = ByteArray(16).also(random::nextBytes)
        val issue = UUID.randomUUID()
        val validTo = r.end.plusMinutes(KEY_GRACE)
        val plain = ByteBuffer.allocate(80).put("SKB1".toByteArray()).putInt(r.id).putLong(r.start.minusMinutes(keyWindow).toEpochSecond())
            .putLong(validTo.toEpochSecond()).put(auth).put(token.copyOf(16)).putLong(issue.mostSignificantBits).putLong(issue.leastSignificantBits)
        plain.put(sha256(plain.array().copyOf(72)), 0, 8)
        retire(r)
        keys += Key(issue.toString(), r, validTo)
        if (r.status == 13) r.status = 21
        val name = ble(r.vehicle)
        return mapOf("issueId" to issue.toString(), "oneTimeKeyInfo" to mapOf("internalReservationId" to r.id, "oneTimeKey" to b64(aes(boxKey(name), plain.array())),
            "serviceUUId" to UUID.nameUUIDFromBytes(name.toByteArray()).toString().replace("-", ""), "bleDeviceName" to name, "userDecryptionKey" to b64(auth), "skbVersion" to "1",
            "skbKeyExpireDate" to iso(validTo), "skbKeyRemainTime" to Duration.between(now(), validTo).toMinutes().toInt()))
    }

    private fun ble(v: Veh) = "SKB-" + v.id

    private fun aes(key: ByteArray, data: ByteArray) =
        Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES")) }.doFinal(data)

    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Int {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).let { it * it } + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).let { it * it }
        return (6_371_000 * 2 * atan2(sqrt(a), sqrt(1 - a))).toInt()
    }

    companion object {
        val JST: ZoneOffset = ZoneOffset.ofHours(9)
        const val KEY_GRACE = 60L
        val BLOCKING = listOf(11, 12, 13, 21, 22)
        val ACTIVE = listOf(12, 13, 21, 22)
        val KEYED = listOf(13, 21, 22)
        val IN_USE = listOf(21, 22)
        val USER_FIELDS = mapOf("userName" to "lastName,firstName", "userNameKana" to "lastNameKana,firstNameKana", "userBirthday" to "birthday",
            "userMobileNumber" to "mobileNumber", "userGender" to "gender", "toyotaRentCarId" to "toyotaRentCarUserId", "userMail" to "mailAddress",
            "userZipcode" to "zipCode", "userPrefecture" to "prefecture", "userAddress1" to "address1", "userAddress2" to "address2", "userAddress3" to "address3",
            "businessActivity" to "businessActivityFlag")
        val NOT_ON_LICENCE = listOf("lastNameKana,firstNameKana", "mobileNumber", "gender", "toyotaRentCarUserId", "mailAddress", "businessActivityFlag")
        val REQUIRED = listOf("lastName", "firstName", "lastNameKana", "firstNameKana", "birthday", "mobileNumber", "mailAddress", "zipCode", "prefecture",
            "address1", "address2", "licenceTypeCode", "licenceNumber", "expirationDate")
        val DATES = listOf("birthday", "expirationDate")
        val PROFILE = REQUIRED + listOf("gender", "toyotaRentCarUserId", "address3", "businessActivityFlag", "automaticFlag")
        const val URLS = "oneIdNewRegistration oneIdPasswordForget oneIdAgreement notification userGuide reservationTermsOfUse privacyPolicy " +
            "securityCodeDescription aboutLicence faq aboutCharges aboutPenalty welcabDescription welcabFunctionDescription licenceType " +
            "insuranceCompensationDescription aboutUnavailableSkb supportedDevices reserveTestDriveCar biometrics trialDetails vehicleLineup " +
            "redirectForApply LostItem volume departure howToReport avp"
        val GROUPS = setOf("config", "master", "auth", "user", "search", "reservation", "skb", "notification")

        /** The master key of the key box advertising bleDeviceName: the first 16 bytes of SHA-256("skb-box:" + name). */
        fun boxKey(bleDeviceName: String): ByteArray = sha256("skb-box:$bleDeviceName".toByteArray()).copyOf(16)
    }
}
