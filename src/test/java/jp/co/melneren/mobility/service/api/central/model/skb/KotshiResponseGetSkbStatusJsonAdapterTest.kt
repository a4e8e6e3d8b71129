/*
 * Checks the adapter for ResponseGetSkbStatus. keyRefreshFlag maps to needRefreshKey and
 * keyValidFlag to isLatestKey, unknown keys are skipped, and toJson writes both flags in a fixed
 * order. A flag that is missing or null makes fromJson throw JsonDataException.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The key-box status answer decides whether the app refreshes its one-time key. */
class KotshiResponseGetSkbStatusJsonAdapterTest {

    private val adapter = KotshiResponseGetSkbStatusJsonAdapter()

    @Test
    fun readsTheServerFlagsAndWritesThemBack() {
        val json = """{"keyRefreshFlag":true,"keyValidFlag":false}"""
        // The input gives the keys in the other order, so the order written back comes from the
        // adapter.
        val status = adapter.fromJson("""{"keyValidFlag":false,"other":1,"keyRefreshFlag":true}""")!!
        assertEquals(ResponseGetSkbStatus(needRefreshKey = true, isLatestKey = false), status)
        assertEquals(json, adapter.toJson(status))
    }

    @Test
    fun aMissingOrNullFlagIsRefused() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"keyRefreshFlag":true}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"keyRefreshFlag":true,"keyValidFlag":null}""") }
    }
}
