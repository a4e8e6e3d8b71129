/*
 * Maps a Throwable raised during an API call to a MessageId by consulting a fixed table. Each row
 * of the table pairs an optional ApiType and a server response message code with the MessageId to
 * use. For the imported central ApiException, the response code is looked up in that table. A row
 * tied to the failing API is preferred, then a row with no API, and otherwise the result is
 * E10001. The other app.api.ApiException and NetworkException skip the table and are resolved by
 * the server role of their API, and some roles make the method throw; any other Throwable yields
 * E50001. The table is one private array built once in the companion object and only read
 * afterwards, so calls need no setup or ordering.
 */
package app.message

import app.api.ApiType
import app.api.NetworkException
import app.api.ServerRole
import app.api.central.ApiException

/**
 * One row of the lookup table. A row matches only on exact equality of both api and
 * responseMessageCode, so a row naming one ApiType never applies to another ApiType. A row with a
 * null api is consulted for any API, but only after no row for that specific API matched the code.
 * Because this is a data class, rows with equal fields compare equal, but the lookup never
 * compares whole rows. It compares the two fields and takes the first match in array order, so a
 * duplicate row further down is never reached.
 */
data class MessagePattern(
    val api: ApiType? /* null の場合、すべてのAPIを対象で評価する。 */,
    val responseMessageCode: Int,
    val messageId: MessageId
) {

    companion object {

        /**
         * The block comments naming an ApiType only group rows for readers. Lookup scans the whole
         * array by code and then by api, so a row works wherever it sits. Order matters only when
         * two rows share both api and code, and then the earlier one wins. One code can map
         * differently per API: 2122067 gives E10023 for CentralUser003, E10001 for
         * CentralReservation020 and E10075 for CentralReservation023. To add a mapping, add a row
         * with the ApiType, or with null to cover every API that has no row of its own for that
         * code.
         */
        private val patterns: Array<MessagePattern> = arrayOf(
            MessagePattern(null, 3138001, MessageId.E10001),
            MessagePattern(null, 3138002, MessageId.E10001),
            MessagePattern(null, 2168001, MessageId.E10001),
            MessagePattern(null, 2468001, MessageId.E10001),
            MessagePattern(null, 2168020, MessageId.E10001),
            MessagePattern(null, 3168002, MessageId.E10001),
            MessagePattern(null, 3468002, MessageId.E10001),
            MessagePattern(null, 3178001, MessageId.E10001),
            MessagePattern(null, 3478001, MessageId.E10001),
            MessagePattern(null, 2111013, MessageId.E10002),
            MessagePattern(null, 2111014, MessageId.E20001),
            MessagePattern(null, 3111002, MessageId.E20001),
            MessagePattern(null, 3111004, MessageId.E10004),
            MessagePattern(null, 3111005, MessageId.E10004),
            MessagePattern(null, 3111007, MessageId.E10004),
            MessagePattern(null, 3111012, MessageId.E10004),

            /*CentralConfig001*/
            MessagePattern(ApiType.CentralConfig001, 3127001, MessageId.E10001),
            MessagePattern(ApiType.CentralConfig001, 3148001, MessageId.E10001),
            MessagePattern(ApiType.CentralConfig001, 3157001, MessageId.E10001),

            /*CentralMaster001*/
            MessagePattern(ApiType.CentralMaster001, 3177003, MessageId.E10001),

            /*CentralUser001*/
            MessagePattern(ApiType.CentralUser001, 2122067, MessageId.E10023),
            MessagePattern(ApiType.CentralUser001, 3122010, MessageId.E10001),

            /*CentralUser003*/
            MessagePattern(ApiType.CentralUser003, 2122022, MessageId.E10037),
            MessagePattern(ApiType.CentralUser003, 2122028, MessageId.E10043),
            MessagePattern(ApiType.CentralUser003, 2122055, MessageId.E10036),
            MessagePattern(ApiType.CentralUser003, 2122067, MessageId.E10023),
            MessagePattern(ApiType.CentralUser003, 2122068, MessageId.E10049),
            MessagePattern(ApiType.CentralUser003, 3122010, MessageId.E10001),
            MessagePattern(ApiType.CentralUser003, 3122023, MessageId.E10001),

            /*CentralUser004*/
            MessagePattern(ApiType.CentralUser004, 2122060, MessageId.E10038),
            MessagePattern(ApiType.CentralUser004, 2122061, MessageId.E10034),
            MessagePattern(ApiType.CentralUser004, 2122067, MessageId.E10023),

            /*CentralUser006*/
            MessagePattern(ApiType.CentralUser006, 2122067, MessageId.E10023),
            MessagePattern(ApiType.CentralUser006, 3122010, MessageId.E10001),
            MessagePattern(ApiType.CentralUser006, 3154014, MessageId.E10001),
            MessagePattern(ApiType.CentralUser006, 3154015, MessageId.E10001),
            MessagePattern(ApiType.CentralUser006, 3154016, MessageId.E10001),

            /*CentralUser007*/
            MessagePattern(ApiType.CentralUser007, 2122051, MessageId.E10015),
            MessagePattern(ApiType.CentralUser007, 2152053, MessageId.E10016),
            MessagePattern(ApiType.CentralUser007, 2152054, MessageId.E10016),
            MessagePattern(ApiType.CentralUser007, 2122067, MessageId.E10023),
            MessagePattern(ApiType.CentralUser007, 3122010, MessageId.E10001),
            MessagePattern(ApiType.CentralUser007, 3154001, MessageId.E10018),
            MessagePattern(ApiType.CentralUser007, 3154006, MessageId.E10001),
            MessagePattern(ApiType.CentralUser007, 3154010, MessageId.E10001),
            MessagePattern(ApiType.CentralUser007, 3154014, MessageId.E10018),
            MessagePattern(ApiType.CentralUser007, 3154015, MessageId.E10001),
            MessagePattern(ApiType.CentralUser007, 3154016, MessageId.E10001),
            MessagePattern(ApiType.CentralUser007, 2124190, MessageId.E10066),

            /*CentralUser010*/
            MessagePattern(ApiType.CentralUser010, 3122053, MessageId.E10001),

            /*CentralUser021*/
            MessagePattern(ApiType.CentralUser021, 3148001, MessageId.E10001),

            /*CentralAuthentication001*/
            MessagePattern(ApiType.CentralAuthentication001, 2111016, MessageId.E10004),
            MessagePattern(ApiType.CentralAuthentication001, 3111001, MessageId.E10004),
            MessagePattern(ApiType.CentralAuthentication001, 3111002, MessageId.E10004),
            MessagePattern(ApiType.CentralAuthentication001, 3111003, MessageId.E10004),
            MessagePattern(ApiType.CentralAuthentication001, 3111008, MessageId.E10004),
            MessagePattern(ApiType.CentralAuthentication001, 3111009, MessageId.E10004),
            MessagePattern(ApiType.CentralAuthentication001, 3111010, MessageId.E10004),
            MessagePattern(ApiType.CentralAuthentication001, 3111011, MessageId.E10004),
            MessagePattern(ApiType.CentralAuthentication001, 3111012, MessageId.E10004),
            MessagePattern(ApiType.CentralAuthentication001, 3161001, MessageId.E10004),

            MessagePattern(ApiType.CentralAuthentication002, 2111017, MessageId.E10053),
            MessagePattern(ApiType.CentralAuthentication002, 2111018, MessageId.E10054),
            MessagePattern(ApiType.CentralAuthentication002, 2111019, MessageId.E10055),
            MessagePattern(ApiType.CentralAuthentication002, 3156001, MessageId.E10001),

            MessagePattern(ApiType.CentralAuthentication003, 2111020, MessageId.E10056),
            MessagePattern(ApiType.CentralAuthentication003, 2111021, MessageId.E10056),
            MessagePattern(ApiType.CentralAuthentication003, 2111022, MessageId.E10057),
            MessagePattern(ApiType.CentralAuthentication003, 2111023, MessageId.E10056),

            /*CentralUser009*/
            MessagePattern(ApiType.CentralUser009, 2122025, MessageId.E10010),
            MessagePattern(ApiType.CentralUser009, 2122026, MessageId.E10010),
            MessagePattern(ApiType.CentralUser009, 2122067, MessageId.E10023),
            MessagePattern(ApiType.CentralUser009, 3122010, MessageId.E10001),
            MessagePattern(ApiType.CentralUser009, 3122066, MessageId.E10001),

            /*CentralUser016*/
            MessagePattern(ApiType.CentralUser016, 2122067, MessageId.E10023),
            MessagePattern(ApiType.CentralUser016, 3122010, MessageId.E10001),

            /*CentralUser017*/
            MessagePattern(ApiType.CentralUser017, 2122050, MessageId.E10001),
            MessagePattern(ApiType.CentralUser017, 2152053, MessageId.E10007),
            MessagePattern(ApiType.CentralUser017, 2152054, MessageId.E10007),
            MessagePattern(ApiType.CentralUser017, 2122067, MessageId.E10023),
            MessagePattern(ApiType.CentralUser017, 3154014, MessageId.E10001),
            MessagePattern(ApiType.CentralUser017, 3154015, MessageId.E10001),
            MessagePattern(ApiType.CentralUser017, 3154016, MessageId.E10001),

            /*CentralUser018*/
            MessagePattern(ApiType.CentralUser018, 2122050, MessageId.E10001),
            MessagePattern(ApiType.CentralUser018, 2122062, MessageId.E10020),
            MessagePattern(ApiType.CentralUser018, 2122063, MessageId.E10033),
            MessagePattern(ApiType.CentralUser018, 2122064, MessageId.E10019),
            MessagePattern(ApiType.CentralUser018, 2122065, MessageId.E10044),
            MessagePattern(ApiType.CentralUser018, 2122067, MessageId.E10023),
            MessagePattern(ApiType.CentralUser018, 3122010, MessageId.E10001),
            MessagePattern(ApiType.CentralUser018, 3152056, MessageId.E10001),
            MessagePattern(ApiType.CentralUser018, 3152057, MessageId.E10001),
            MessagePattern(ApiType.CentralUser018, 3152058, MessageId.E10001),

            /*CentralUser019*/
            MessagePattern(ApiType.CentralUser019, 2122025, MessageId.E10010),
            MessagePattern(ApiType.CentralUser019, 2122026, MessageId.E10010),
            MessagePattern(ApiType.CentralUser019, 2122067, MessageId.E10023),
            MessagePattern(ApiType.CentralUser019, 3122010, MessageId.E10001),

            /*CentralUser020*/
            MessagePattern(ApiType.CentralUser020, 2122025, MessageId.E10009),
            MessagePattern(ApiType.CentralUser020, 2122059, MessageId.E10022),
            MessagePattern(ApiType.CentralUser020, 2122067, MessageId.E10023),
            MessagePattern(ApiType.CentralUser020, 3122010, MessageId.E10001),

            /*CentralSearch002*/
            MessagePattern(ApiType.CentralSearch002, 3123001, MessageId.E10001),
            MessagePattern(ApiType.CentralSearch002, 3123002, MessageId.E10001),

            /*CentralReservation002*/
            MessagePattern(ApiType.CentralReservation002, 2122001, MessageId.E10023),
            MessagePattern(ApiType.CentralReservation002, 2122002, MessageId.E10051),
            MessagePattern(ApiType.CentralReservation002, 2122003, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 2124001, MessageId.E10041),
            MessagePattern(ApiType.CentralReservation002, 2124002, MessageId.E10042),
            MessagePattern(ApiType.CentralReservation002, 2124003, MessageId.E10028),
            MessagePattern(ApiType.CentralReservation002, 2124004, MessageId.E10029),
            MessagePattern(ApiType.CentralReservation002, 2124005, MessageId.E10026),
            MessagePattern(ApiType.CentralReservation002, 2124006, MessageId.E10027),
            MessagePattern(ApiType.CentralReservation002, 2124007, MessageId.E10040),
            MessagePattern(ApiType.CentralReservation002, 2124012, MessageId.E10006),
            MessagePattern(ApiType.CentralReservation002, 2124013, MessageId.E10030),
            MessagePattern(ApiType.CentralReservation002, 2124014, MessageId.E10031),
            MessagePattern(ApiType.CentralReservation002, 2124024, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 2124036, MessageId.E10039),
            MessagePattern(ApiType.CentralReservation002, 2124123, MessageId.E10021),
            MessagePattern(ApiType.CentralReservation002, 2152054, MessageId.E10046),
            MessagePattern(ApiType.CentralReservation002, 2178009, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 3111008, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 3124008, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 3124010, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 3124016, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 3124017, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 3124018, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 3124019, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 3124020, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 3124022, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 3124023, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 3124027, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 3124105, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 3154014, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation002, 3154015, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation002, 3157001, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation002, 2122069, MessageId.E10023),
            MessagePattern(ApiType.CentralReservation002, 2122070, MessageId.E10063),
            MessagePattern(ApiType.CentralReservation002, 2124194, MessageId.E10068),

            /*CentralReservation003*/
            MessagePattern(ApiType.CentralReservation003, 2122001, MessageId.E10023),
            MessagePattern(ApiType.CentralReservation003, 2122002, MessageId.E10051),
            MessagePattern(ApiType.CentralReservation003, 2122003, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 2124001, MessageId.E10041),
            MessagePattern(ApiType.CentralReservation003, 2124002, MessageId.E10042),
            MessagePattern(ApiType.CentralReservation003, 2124003, MessageId.E10028),
            MessagePattern(ApiType.CentralReservation003, 2124004, MessageId.E10029),
            MessagePattern(ApiType.CentralReservation003, 2124005, MessageId.E10026),
            MessagePattern(ApiType.CentralReservation003, 2124006, MessageId.E10027),
            MessagePattern(ApiType.CentralReservation003, 2124007, MessageId.E10040),
            MessagePattern(ApiType.CentralReservation003, 2124012, MessageId.E10006),
            MessagePattern(ApiType.CentralReservation003, 2124013, MessageId.E10030),
            MessagePattern(ApiType.CentralReservation003, 2124014, MessageId.E10031),
            MessagePattern(ApiType.CentralReservation003, 2124024, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 2124036, MessageId.E10039),
            MessagePattern(ApiType.CentralReservation003, 2124123, MessageId.E10021),
            MessagePattern(ApiType.CentralReservation003, 2152054, MessageId.E10046),
            MessagePattern(ApiType.CentralReservation003, 2178009, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 3111008, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 3124008, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 3124010, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 3124016, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 3124017, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 3124018, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 3124019, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 3124020, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 3124022, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 3124023, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 3124027, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 3124105, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 3124117, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 3154001, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation003, 3154003, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation003, 3154006, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation003, 3154007, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation003, 3154014, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation003, 3154015, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation003, 3157001, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation003, 2122069, MessageId.E10023),
            MessagePattern(ApiType.CentralReservation003, 2122070, MessageId.E10063),
            MessagePattern(ApiType.CentralReservation003, 2124189, MessageId.E10067),
            MessagePattern(ApiType.CentralReservation003, 2124194, MessageId.E10068),

            /*CentralReservation004*/
            MessagePattern(ApiType.CentralReservation004, 3124008, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation004, 3124016, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation004, 3124017, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation004, 3124018, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation004, 3124019, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation004, 3124020, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation004, 3124021, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation004, 3124022, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation004, 3124023, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation004, 3124027, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation004, 3124033, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation004, 3124037, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation004, 3124040, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation004, 3154014, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation004, 3154015, MessageId.E10001),

            /*CentralReservation005*/
            MessagePattern(ApiType.CentralReservation005, 2122001, MessageId.E10023),
            MessagePattern(ApiType.CentralReservation005, 2122002, MessageId.E10051),
            MessagePattern(ApiType.CentralReservation005, 2122003, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 2124002, MessageId.E10042),
            MessagePattern(ApiType.CentralReservation005, 2124003, MessageId.E10028),
            MessagePattern(ApiType.CentralReservation005, 2124004, MessageId.E10029),
            MessagePattern(ApiType.CentralReservation005, 2124005, MessageId.E10026),
            MessagePattern(ApiType.CentralReservation005, 2124006, MessageId.E10027),
            MessagePattern(ApiType.CentralReservation005, 2124007, MessageId.E10040),
            MessagePattern(ApiType.CentralReservation005, 2124012, MessageId.E10006),
            MessagePattern(ApiType.CentralReservation005, 2124013, MessageId.E10030),
            MessagePattern(ApiType.CentralReservation005, 2124014, MessageId.E10031),
            MessagePattern(ApiType.CentralReservation005, 2124024, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 2124026, MessageId.E10048),
            MessagePattern(ApiType.CentralReservation005, 2124036, MessageId.E10039),
            MessagePattern(ApiType.CentralReservation005, 2124123, MessageId.E10021),
            MessagePattern(ApiType.CentralReservation005, 2124129, MessageId.E10050),
            MessagePattern(ApiType.CentralReservation005, 2152054, MessageId.E10046),
            MessagePattern(ApiType.CentralReservation005, 2178009, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3124010, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3124016, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3124017, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3124018, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3124019, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3124020, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3124022, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3124023, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3124027, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3124040, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3124105, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3124115, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3124117, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3124118, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 3154001, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation005, 3154003, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation005, 3154006, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation005, 3154007, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation005, 3154014, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation005, 3154015, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation005, 3157001, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation005, 2124194, MessageId.E10068),
            MessagePattern(ApiType.CentralReservation005, 2124212, MessageId.E10076),

            /*CentralReservation006*/
            MessagePattern(ApiType.CentralReservation006, 2124015, MessageId.E10045),
            MessagePattern(ApiType.CentralReservation006, 2124031, MessageId.E10011),
            MessagePattern(ApiType.CentralReservation006, 2124043, MessageId.E10025),
            MessagePattern(ApiType.CentralReservation006, 2124121, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation006, 3124016, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation006, 3124017, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation006, 3124018, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation006, 3124019, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation006, 3124020, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation006, 3124022, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation006, 3124023, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation006, 3124029, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation006, 3124030, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation006, 3124034, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation006, 3124115, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation006, 3124117, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation006, 3124118, MessageId.E10001),

            /*CentralReservation007*/
            MessagePattern(ApiType.CentralReservation007, 3124042, MessageId.E10001),

            /*CentralReservation008*/
            MessagePattern(ApiType.CentralReservation008, 2122001, MessageId.E10023),
            MessagePattern(ApiType.CentralReservation008, 2124007, MessageId.E10086),
            MessagePattern(ApiType.CentralReservation008, 2124036, MessageId.E10086),
            MessagePattern(ApiType.CentralReservation008, 2124045, MessageId.E10021),
            MessagePattern(ApiType.CentralReservation008, 2124126, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation008, 2124127, MessageId.E10052),
            MessagePattern(ApiType.CentralReservation008, 3124008, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation008, 3124010, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation008, 3124027, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation008, 3124032, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation008, 3124040, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation008, 3124105, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation008, 3124117, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation008, 3154014, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation008, 3154015, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation008, 2124212, MessageId.E10076),

            /*CentralReservation009*/
            MessagePattern(ApiType.CentralReservation009, 2124015, MessageId.E10045),
            MessagePattern(ApiType.CentralReservation009, 2124043, MessageId.E10025),
            MessagePattern(ApiType.CentralReservation009, 3124016, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124017, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124018, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124019, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124020, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124022, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124023, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124029, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124032, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124033, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124034, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124035, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124037, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124040, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124102, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124105, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124106, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124112, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 3124115, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation009, 2124204, MessageId.E10073),
            MessagePattern(ApiType.CentralReservation009, 2154205, MessageId.E10074),
            MessagePattern(ApiType.CentralReservation009, 2154206, MessageId.E10074),

            /*CentralReservation010*/
            MessagePattern(ApiType.CentralReservation010, 3124040, MessageId.E10001),

            /*CentralReservation014*/
            MessagePattern(ApiType.CentralReservation014, 3124040, MessageId.E10001),

            /*CentralReservation017*/
            MessagePattern(ApiType.CentralReservation017, 3124040, MessageId.E10001),

            /*CentralReservation018*/
            MessagePattern(ApiType.CentralReservation018, 2122001, MessageId.E10023),
            MessagePattern(ApiType.CentralReservation018, 2122002, MessageId.E10051),
            MessagePattern(ApiType.CentralReservation018, 2122003, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 2124002, MessageId.E10042),
            MessagePattern(ApiType.CentralReservation018, 2124003, MessageId.E10028),
            MessagePattern(ApiType.CentralReservation018, 2124004, MessageId.E10029),
            MessagePattern(ApiType.CentralReservation018, 2124005, MessageId.E10026),
            MessagePattern(ApiType.CentralReservation018, 2124006, MessageId.E10027),
            MessagePattern(ApiType.CentralReservation018, 2124007, MessageId.E10040),
            MessagePattern(ApiType.CentralReservation018, 2124012, MessageId.E10006),
            MessagePattern(ApiType.CentralReservation018, 2124013, MessageId.E10030),
            MessagePattern(ApiType.CentralReservation018, 2124014, MessageId.E10031),
            MessagePattern(ApiType.CentralReservation018, 2124024, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 2124026, MessageId.E10048),
            MessagePattern(ApiType.CentralReservation018, 2124036, MessageId.E10039),
            MessagePattern(ApiType.CentralReservation018, 2124123, MessageId.E10021),
            MessagePattern(ApiType.CentralReservation018, 2124129, MessageId.E10050),
            MessagePattern(ApiType.CentralReservation018, 2152054, MessageId.E10046),
            MessagePattern(ApiType.CentralReservation018, 2178009, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3124010, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3124016, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3124017, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3124018, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3124019, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3124020, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3124022, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3124023, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3124027, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3124040, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3124105, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3124115, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3124117, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3124118, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 3154014, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation018, 3154015, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation018, 3157001, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation018, 2124194, MessageId.E10068),

            /*CentralReservation019*/
            MessagePattern(ApiType.CentralReservation019, 2122001, MessageId.E10023),
            MessagePattern(ApiType.CentralReservation019, 2122003, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 2124007, MessageId.E10086),
            MessagePattern(ApiType.CentralReservation019, 2124036, MessageId.E10086),
            MessagePattern(ApiType.CentralReservation019, 2124045, MessageId.E10021),
            MessagePattern(ApiType.CentralReservation019, 2124121, MessageId.E10021),
            MessagePattern(ApiType.CentralReservation019, 2124126, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 2124127, MessageId.E10052),
            MessagePattern(ApiType.CentralReservation019, 3124008, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 3124016, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 3124017, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 3124018, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 3124019, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 3124020, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 3124022, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 3124023, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 3124027, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 3124030, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 3124040, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 3124105, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 3124117, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation019, 3154014, MessageId.E10018),
            MessagePattern(ApiType.CentralReservation019, 3154015, MessageId.E10018),

            /*CentralReservation020*/
            MessagePattern(ApiType.CentralReservation020, 3124040, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation020, 2122067, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation020, 2124151, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation020, 2124152, MessageId.E10060),
            MessagePattern(ApiType.CentralReservation020, 2124153, MessageId.E10059),
            MessagePattern(ApiType.CentralReservation020, 2124154, MessageId.E10001),
            MessagePattern(ApiType.CentralReservation020, 2124155, MessageId.E10058),
            MessagePattern(ApiType.CentralReservation020, 2124156, MessageId.E10061),
            MessagePattern(ApiType.CentralReservation020, 2124157, MessageId.E10062),
            MessagePattern(ApiType.CentralReservation020, 3158001, MessageId.E10064),

            /*CentralReservation023*/
            MessagePattern(ApiType.CentralReservation023, 2122001, MessageId.E10075),
            MessagePattern(ApiType.CentralReservation023, 2124208, MessageId.E10082),
            MessagePattern(ApiType.CentralReservation023, 2122067, MessageId.E10075),
            MessagePattern(ApiType.CentralReservation023, 2122069, MessageId.E10075),
            MessagePattern(ApiType.CentralReservation023, 2122070, MessageId.E10075),
            MessagePattern(ApiType.CentralReservation023, 2124212, MessageId.E10076),
            MessagePattern(ApiType.CentralReservation023, 2124207, MessageId.E10077),
            MessagePattern(ApiType.CentralReservation023, 2124209, MessageId.E10083),
            MessagePattern(ApiType.CentralReservation023, 2124210, MessageId.E10079),
            MessagePattern(ApiType.CentralReservation023, 2124211, MessageId.C00055),

            /*CentralReservation024*/
            MessagePattern(ApiType.CentralReservation024, 2122001, MessageId.E10023),
            MessagePattern(ApiType.CentralReservation024, 2122067, MessageId.E10023),
            MessagePattern(ApiType.CentralReservation024, 2124208, MessageId.E10082),
            MessagePattern(ApiType.CentralReservation024, 2124212, MessageId.E10076),
            MessagePattern(ApiType.CentralReservation024, 2124207, MessageId.E10078),
            MessagePattern(ApiType.CentralReservation024, 2124214, MessageId.E10001),

            /*CentralReservation025*/
            MessagePattern(ApiType.CentralReservation025, 2122067, MessageId.E10023),
            MessagePattern(ApiType.CentralReservation025, 2124123, MessageId.E10081),
            MessagePattern(ApiType.CentralReservation025, 2154017, MessageId.E10081),
            MessagePattern(ApiType.CentralReservation025, 2124215, MessageId.E10080),
            MessagePattern(ApiType.CentralReservation025, 2124216, MessageId.E10081),

            /*CentralSkb001*/
            MessagePattern(ApiType.CentralSkb001, 2122001, MessageId.E10023),
            MessagePattern(ApiType.CentralSkb001, 2122002, MessageId.E10023),
            MessagePattern(ApiType.CentralSkb001, 2124120, MessageId.E10001),
            MessagePattern(ApiType.CentralSkb001, 2125002, MessageId.E10001),
            MessagePattern(ApiType.CentralSkb001, 3124040, MessageId.E10001),
            MessagePattern(ApiType.CentralSkb001, 3124105, MessageId.E10001),
            MessagePattern(ApiType.CentralSkb001, 3125005, MessageId.E10001),
            MessagePattern(ApiType.CentralSkb001, 3154002, MessageId.E10001),

            /*CentralSkb003*/
            MessagePattern(ApiType.CentralSkb003, 3124011, MessageId.E10001),
            MessagePattern(ApiType.CentralSkb003, 3124040, MessageId.E10001),
            MessagePattern(ApiType.CentralSkb003, 3125004, MessageId.E10001),
            MessagePattern(ApiType.CentralSkb003, 3154002, MessageId.E10001),

            /*CentralSkb004*/
            MessagePattern(ApiType.CentralSkb004, 3124011, MessageId.E10001),
            MessagePattern(ApiType.CentralSkb004, 3124040, MessageId.E10001),
            MessagePattern(ApiType.CentralSkb004, 3125004, MessageId.E10001),
            MessagePattern(ApiType.CentralSkb004, 3154002, MessageId.E10001),

            /*CentralSkb005*/
            MessagePattern(ApiType.CentralSkb005, 3124040, MessageId.E10001),

            /*CentralNotification004*/
            MessagePattern(ApiType.CentralNotification004, 3156001, MessageId.E10001),

            /*CentralNotification005*/
            MessagePattern(ApiType.CentralNotification005, 3156001, MessageId.E10001),

            /*CentralOCR001*/
            MessagePattern(ApiType.CentralOCR001, 2462001, MessageId.E10065),
            MessagePattern(ApiType.CentralOCR001, 2482001, MessageId.E10065),
            MessagePattern(ApiType.CentralOCR001, 2482002, MessageId.E10065),
            MessagePattern(ApiType.CentralOCR001, 2482003, MessageId.E10065),
            MessagePattern(ApiType.CentralOCR001, 2482004, MessageId.E10065),
            MessagePattern(ApiType.CentralOCR001, 3442001, MessageId.E10065),
            MessagePattern(ApiType.CentralOCR001, 3442002, MessageId.E10065),
            MessagePattern(ApiType.CentralOCR001, 3482007, MessageId.E10065),
            MessagePattern(ApiType.CentralOCR001, 3482008, MessageId.E10065),

            /*CentralSearch001*/
            MessagePattern(ApiType.CentralSearch001, 2122067, MessageId.E10023),

            /*CentralSearch005*/
            MessagePattern(ApiType.CentralSearch005, 2122067, MessageId.E10023),
        )

        /**
         * Resolves the MessageId for a failure. The branches are tried top to bottom and the first
         * is-check that matches decides, so a Throwable caught by an earlier check never reaches a
         * later one. A MessageId is returned in every case but one. An app.api.ApiException or
         * NetworkException whose API has the server role OneId, Gmo or GoogleApi makes the method
         * throw IllegalArgumentException. Callers that may see such failures must screen them out
         * beforehand or catch that exception. The exception thrown here leaves the method directly
         * and is not turned into E50001 by the final branch.
         */
        @JvmStatic
        fun toMessageId(throwable: Throwable): MessageId {

            /*処理対象であるかのチェック*/
            if (throwable is ApiException) {
                // Collects every row, whatever its api, whose responseMessageCode equals the
                // message code in the server's response. This is a linear pass over the whole
                // array on each call, and the resulting list keeps array order, which later
                // decides ties between rows. If no row carries the code, the list is empty and
                // both lookups below find nothing, so the result falls through to E10001. For
                // example, a code that appears nowhere in the table yields E10001 whichever API
                // failed.
                val sameCodePatterns = patterns.filter { it.responseMessageCode == throwable.response.messageCode }
                // Narrows the code matches to rows for the exact API that failed. Rows with a null
                // api stay out unless throwable.api is itself null. In that case this list would
                // hold the API-independent rows, and the first of them would be chosen, the same
                // outcome as the second step below. Example: code 3111002 from
                // CentralAuthentication001 leaves just that API's own row here. The global 3111002
                // row, which maps to E20001, is dropped.
                val sameApiOfSameCodePatterns = sameCodePatterns.filter { it.api == throwable.api }

                // Three steps joined by Elvis operators: take the first API-specific row, else the
                // first null-api row among the code matches, else E10001. messageId is non-null,
                // so each let yields a value whenever a row was found, and the Elvis moves on only
                // when there is no row. API-specific rows therefore override global ones, even
                // though the global rows sit first in the array. Worked through: code 3111002 from
                // CentralAuthentication001 gives its own E10004. The same code from CentralUser001
                // takes the global E20001. Code 3111008 from CentralUser001 matches neither and
                // gets E10001.
                return sameApiOfSameCodePatterns.firstOrNull()?.let { pattern ->
                    pattern.messageId
                } ?: sameCodePatterns.firstOrNull { pattern ->
                    pattern.api == null
                }?.let { pattern ->
                    pattern.messageId
                } ?: MessageId.E10001
            } else if (throwable is app.api.ApiException) {
                // A failure of type app.api.ApiException, a different class from the imported
                // central ApiException handled above, is not looked up in the table; only the
                // server role of its API decides. This when is used as an expression without an
                // else branch, so the compiler requires it to cover every ServerRole value. Adding
                // a role to ServerRole stops this from compiling until a branch for it is added
                // here and in the NetworkException branch below.
                return when (throwable.api.serverRole) {
                    // A OneId role is refused rather than mapped. throw has type Nothing, so the
                    // branch still fits the when expression, but the whole call fails with
                    // IllegalArgumentException and no MessageId comes back to the caller.
                    ServerRole.OneId -> throw IllegalArgumentException("OneId例外は、処理対象ではありません。")
                    // For the Central role only the status code is inspected. Exactly 429 gives
                    // E10001, the same MessageId the table path uses as its default, and any other
                    // value, such as 500 or 404, gives E00001. The response message code that
                    // drives the table lookup is not read on this path, so no table row can
                    // influence the result here.
                    ServerRole.Central -> { if(throwable.statusCode == 429) MessageId.E10001 else MessageId.E00001 }
                    // The Gmo role is refused in the same way as OneId, with its own text in the
                    // IllegalArgumentException, and nothing is returned.
                    ServerRole.Gmo -> throw IllegalArgumentException("GMO例外は、処理対象ではありません。")
                    // WebView failures always give E00001 without any check of the status code. A
                    // 429 from a WebView API is therefore not treated like the Central case above,
                    // and gets E00001 like every other status.
                    ServerRole.WebView -> MessageId.E00001
                    // Like OneId and Gmo, GoogleApi is refused with IllegalArgumentException. That
                    // leaves Central and WebView as the only roles that produce a MessageId for
                    // this exception type.
                    ServerRole.GoogleApi -> throw IllegalArgumentException("GoogleApi例外は、処理対象ではありません。")
                }
            } else if (throwable is NetworkException) {
                // A NetworkException is resolved by the server role of its API, in the same shape
                // as the branch above but with no status code to inspect. The same three roles are
                // refused, and this when must likewise list every ServerRole value because it is
                // an expression without else.
                return when (throwable.api.serverRole) {
                    // OneId network failures throw IllegalArgumentException, matching the
                    // treatment of OneId failures in the ApiException branch.
                    ServerRole.OneId -> throw IllegalArgumentException("OneId例外は、処理対象ではありません。")
                    // Central network failures always give E00001. Unlike the Central ApiException
                    // case, there is no path to E10001 here, since no status code is checked.
                    ServerRole.Central -> MessageId.E00001
                    // Gmo network failures are refused with IllegalArgumentException as well, so
                    // no MessageId is returned for them.
                    ServerRole.Gmo -> throw IllegalArgumentException("GMO例外は、処理対象ではありません。")
                    // WebView network failures give E00001, the same as Central, so both accepted
                    // roles share one MessageId on this path.
                    ServerRole.WebView -> MessageId.E00001
                    // GoogleApi network failures are refused. With OneId and Gmo also refused,
                    // Central and WebView are the only roles that return from this branch.
                    ServerRole.GoogleApi -> throw IllegalArgumentException("GoogleApi例外は、処理対象ではありません。")
                }
            } else {
                // Every Throwable that is neither kind of ApiException nor a NetworkException maps
                // to E50001. That covers, for example, an IllegalStateException, or an IOException
                // that is not a NetworkException. It also covers an IllegalArgumentException
                // passed in as the argument. That case differs from the IllegalArgumentException
                // thrown by the role branches above, which leaves the method instead of arriving
                // here.
                return MessageId.E50001
            }
        }
    }
}
