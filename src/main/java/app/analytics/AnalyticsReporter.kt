/*
 * Sends app events to New Relic as custom events under the single event type "NewRelic_ts", naming
 * each one from string resources and attaching string attributes. Record methods pick the event
 * name, then a private builder makes the map tagged with logType error, screenDisplay or
 * userAction, leaving out empty details and, in error and user-action maps, a zero reservation id.
 * saveAppKilledInfo and saveAppKilledReservationId write app-killed data to AppPreferences.
 * sendAppKilledEvent reads, clears and reports the stored info, and recordException reads the
 * stored reservation id when it is given none.
 */
package app.analytics

import android.app.Application
import analytics.ScreenId
import api.error.ApiException
import app.cache.AppPreferences
import app.connection.ConnectionState
import app.connection2.ConnectionState as BluetoothState
import app.connection2.ConnectionException
import app.logging.Logger
import com.newrelic.agent.android.NewRelic
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.toyotashare2.R
import java.util.concurrent.CancellationException

class AnalyticsReporter(private val application: Application, private val preferences: AppPreferences) {
    /**
     * Public var that saveAppKilledInfo persists; callers must keep it current, and it is an empty
     * string until set.
     */
    var currentScreen = ""

    /**
     * Builds error attributes: detail is dropped when null or empty, and reservationId is dropped
     * when it is 0. Example: ("Top", 0, null) gives {screen=Top, logType=error}, while ("Top", 12,
     * "x") adds detail=x and reservationId="12".
     */
    private fun buildErrorParams(screen: String, reservationId: Long, detail: String?): Map<String, String> {
        return if (!detail.isNullOrEmpty()) {
            if (reservationId == 0L) {
                mapOf(
                    "screen" to screen,
                    "detail" to detail,
                    "logType" to "error",
                )
            } else {
                mapOf(
                    "screen" to screen,
                    "detail" to detail,
                    "reservationId" to reservationId.toString(),
                    "logType" to "error",
                )
            }
        } else {
            if (reservationId == 0L) {
                mapOf(
                    "screen" to screen,
                    "logType" to "error",
                )
            } else {
                mapOf(
                    "screen" to screen,
                    "reservationId" to reservationId.toString(),
                    "logType" to "error",
                )
            }
        }
    }

    /**
     * Unlike the other builders, reservationId is a string here and is always included, so an id
     * of 0 is sent as "0". Both callers in this class leave detail at its default, so they get the
     * three-key map.
     */
    private fun buildScreenParams(screen: String, reservationId: String, detail: String? = ""): Map<String, String> {
        return if (!detail.isNullOrEmpty()) {
            mapOf(
                "screen" to screen,
                "reservationId" to reservationId,
                "detail" to detail,
                "logType" to "screenDisplay",
            )
        } else {
            mapOf(
                "screen" to screen,
                "reservationId" to reservationId,
                "logType" to "screenDisplay",
            )
        }
    }

    /**
     * Makes the same four-way choice as buildErrorParams but tags the map userAction; with the
     * defaults only screen and logType are sent.
     */
    private fun buildUserActionParams(screen: String, reservationId: Long = 0L, detail: String? = ""): Map<String, String> {
        return if (!detail.isNullOrEmpty()) {
            if (reservationId == 0L) {
                mapOf(
                    "screen" to screen,
                    "detail" to detail,
                    "logType" to "userAction",
                )
            } else {
                mapOf(
                    "screen" to screen,
                    "reservationId" to reservationId.toString(),
                    "detail" to detail,
                    "logType" to "userAction",
                )
            }
        } else {
            if (reservationId == 0L) {
                mapOf(
                    "screen" to screen,
                    "logType" to "userAction",
                )
            } else {
                mapOf(
                    "screen" to screen,
                    "reservationId" to reservationId.toString(),
                    "logType" to "userAction",
                )
            }
        }
    }

    /**
     * Maps a connection state and network mode to a ScreenId title. Ready ignores the network, and
     * any mode other than Online counts as offline. The when has no else branch, so a new
     * ConnectionState value must be handled here for this to compile.
     */
    fun getScreenStateText(screenState: ConnectionState, network: NetworkMode): String {
        val isOnline = network == NetworkMode.Online
        return when (screenState) {
            ConnectionState.Ready -> ScreenId.ReadySKBConnection
            ConnectionState.Connecting -> if (isOnline) {
                ScreenId.StartSKBConnection
            } else {
                ScreenId.StartSKBConnectionInOffline
            }
            ConnectionState.Connected -> if (isOnline) {
                ScreenId.VeldeVex
            } else {
                ScreenId.VeldeVexInOffline
            }
        }.title
    }

    /**
     * save the current screen
     */
    fun saveAppKilledInfo() {
        Logger.debug("saveAppKilledInfo $currentScreen")
        preferences.saveNewRelicAppKilledScreen(currentScreen)
    }

    /**
     * save the reservation id
     */
    fun saveAppKilledReservationId(reservationId: Long) {
        Logger.debug("saveAppKilledReservationID")
        preferences.saveNewRelicAppKilledReservationId(reservationId)
    }

    /**
     * send "App Killed" event
     */
    fun sendAppKilledEvent() {
        // Any Throwable from preferences, resources or New Relic is logged here and does not reach
        // the caller.
        try {
            val info = preferences.getNewRelicAppKilledInfo()
            // The info is cleared before sending, so it is cleared even if a later step throws.
            preferences.clearNewRelicAppKilled()
            Logger.debug("sendAppKilled ${info.first}, ${info.second}")
            val eventName = application.getString(R.string.event_name_finish_application)
            // info.second is passed as the reservation id and info.third fills the timestamp
            // detail. With a zero id the else branch sends 0, and buildUserActionParams then omits
            // the reservationId key. recordEventWithDetail sends nothing if info.first is empty.
            if (info.second != 0L) {
                val detail = application.getString(R.string.detail_finish_application_timestamp, info.third)
                recordEventWithDetail(eventName, info.first, info.second, detail)
            } else {
                val detail = application.getString(R.string.detail_finish_application_timestamp, info.third)
                recordEventWithDetail(eventName, info.first, 0, detail)
            }
        } catch (t: Throwable) {
            Logger.error(t)
        }
    }

    /**
     * send error event
     */
    fun recordErrorEvent(eventName: String, screen: String, errorMessage: String, reservationId: Long) {
        // This is sent even when screen is empty, unlike recordEvent; an empty errorMessage drops
        // the detail key.
        NewRelic.recordCustomEvent("NewRelic_ts", eventName, buildErrorParams(screen, reservationId, errorMessage))
    }

    /**
     * send exception as error event
     */
    fun recordException(screen: String, exception: Throwable, reservationId: Long = 0) {
        // Kotlin coroutine cancellation uses this exception type, so cancelled jobs produce no
        // error event.
        if (exception is CancellationException) {
            // do not record CancellationException
            return
        }
        val eventName = when (exception) {
            is ApiException -> {
                application.getString(R.string.event_name_center_error)
            }
            is ConnectionException -> {
                application.getString(R.string.event_name_skb_error)
            }
            else -> {
                application.getString(R.string.event_name_app_internal_error)
            }
        }

        // The trace gets a newline-and-space prefix, so the detail reads as the exception's
        // toString, a space, and then the trace on the following lines.
        val stacktrace = exception.stackTraceToString().let {
            if (it.isNotEmpty()) "\n $it" else ""
        }
        // When no reservation id is given, the app-killed reservation id read from preferences is
        // used instead; if that is also 0, buildErrorParams leaves the key out.
        val params = if (reservationId == 0L) {
            val killedReservationId = preferences.getNewRelicAppKilledReservationId()
            buildErrorParams(screen, killedReservationId, "$exception $stacktrace")
        } else {
            buildErrorParams(screen, reservationId, "$exception $stacktrace")
        }
        NewRelic.recordCustomEvent("NewRelic_ts", eventName, params)
    }

    /**
     * send "User Action" event
     */
    fun recordEvent(eventName: String, screen: String, reservationId: Long = 0) {
        if (screen.isNotEmpty()) {
            NewRelic.recordCustomEvent("NewRelic_ts", eventName, buildUserActionParams(screen, reservationId))
        }
    }

    /**
     * send "User Action" event with detail message
     */
    fun recordEventWithDetail(eventName: String, screen: String, reservationId: Long = 0L, detail: String? = "") {
        // As in recordEvent, an empty screen sends nothing. An empty detail and a zero id are left
        // out by buildUserActionParams.
        if (screen.isNotEmpty()) {
            NewRelic.recordCustomEvent("NewRelic_ts", eventName, buildUserActionParams(screen, reservationId, detail))
        }
    }

    /**
     * send when Bluetooth connection state is changed
     */
    @Suppress("LongParameterList")
    fun recordBluetoothChange(
        beforeState: Pair<BluetoothState, String>,
        nowState: Pair<BluetoothState, String>,
        screen: String,
        message: String,
        reservationId: Long
    ) {
        // The detail string is formatted from the message plus each state's enum name and its
        // paired text, first before and then after the change.
        val detail = application.getString(R.string.detail_message_bluetooth_toast,
            message, beforeState.first.name, beforeState.second, nowState.first.name, nowState.second)
        // Only Scanning or Connecting changing to Disconnect get their own event names. Every
        // other transition, including one with no change, is reported under the generic name. All
        // three cases are sent as error events.
        if ((beforeState.first == BluetoothState.Scanning) &&
            (nowState.first == BluetoothState.Disconnect)) {
            val eventName = application.getString(R.string.event_name_scanning_toast)
            recordErrorEvent(eventName, screen, detail, reservationId)
        } else if ((beforeState.first == BluetoothState.Connecting) &&
            (nowState.first == BluetoothState.Disconnect)) {
            val eventName = application.getString(R.string.event_name_connecting_toast)
            recordErrorEvent(eventName, screen, detail, reservationId)
        } else {
            val eventName = application.getString(R.string.event_name_other_toast)
            recordErrorEvent(eventName, screen, detail, reservationId)
        }
    }

    /**
     * send the SKB_Locked event.
     */
    fun recordSkbLock(screenName: String, reservationId: Long) {
        val eventName = application.getString(R.string.event_name_skb_lock)
        // Goes through recordEvent, so an empty screenName sends nothing; recordSkbUnlock works
        // the same way.
        recordEvent(eventName, screenName, reservationId)
    }

    /**
     * send the screen_display event.
     */
    fun recordScreenDisplay(@Suppress("SameParameterValue") eventName: String, screen: String, reservationId: Long) {
        // The reservation id is always sent as a string, so 0 appears as "0" instead of being
        // omitted.
        if (screen.isNotEmpty()) {
            NewRelic.recordCustomEvent("NewRelic_ts", eventName, buildScreenParams(screen, reservationId.toString()))
        }
    }

    /**
     * send screen state event.
     */
    fun recordScreenState(screenState: ScreenId, reservationId: Long) {
        // Each connection screen, online or offline, shares one event name built from a base
        // format and a phase string. Any other ScreenId yields an empty name, which is still
        // passed to New Relic.
        val eventName = when (screenState) {
            ScreenId.ReadySKBConnection -> {
                application.getString(R.string.event_name_base, application.getString(R.string.connection_preparing))
            }
            ScreenId.StartSKBConnection,
            ScreenId.StartSKBConnectionInOffline,
            -> {
                application.getString(R.string.event_name_base, application.getString(R.string.connection_start))
            }
            ScreenId.VeldeVex,
            ScreenId.VeldeVexInOffline,
            -> {
                application.getString(R.string.event_name_base, application.getString(R.string.using_vehicle))
            }
            else -> ""
        }
        // The screen attribute is the ScreenId's title, and unlike recordScreenDisplay this method
        // makes no empty-screen check.
        NewRelic.recordCustomEvent("NewRelic_ts",
                eventName,
                buildScreenParams(screenState.title, reservationId.toString()))
    }

    /**
     * send the SKB_Unlocked event.
     */
    fun recordSkbUnlock(screenName: String, reservationId: Long) {
        val eventName = application.getString(R.string.event_name_skb_unlock)
        recordEvent(eventName, screenName, reservationId)
    }

    companion object
}
