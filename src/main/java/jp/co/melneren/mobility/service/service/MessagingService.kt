/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging, with Moshi and the
 * notification helper injected through Koin. Optional metadata JSON on an incoming message is
 * parsed first to pick a notification request code and a reservation id. The message JSON is then
 * parsed into a title and a body, which the helper shows; a payload without a message key shows
 * nothing. Parse errors in either step are logged with the raw JSON and rethrown. New tokens are
 * handed to the repository's token registrar.
 */
package jp.co.melneren.mobility.service.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import app.data.DataRepository
import app.logging.Logger
import app.notification.NotificationHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessagingService : FirebaseMessagingService(), KoinComponent {

    companion object

    private val moshi by inject<Moshi>()
    private val notifier by inject<NotificationHelper>()

    override fun onCreate() {
        super.onCreate()
        Logger.d("MessagingService onCreate")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Logger.d("from: ${remoteMessage.from}")
        Logger.d("messageId: ${remoteMessage.messageId}")
        Logger.d("messageType: ${remoteMessage.messageType}")
        Logger.d("priority: ${remoteMessage.priority}")
        Logger.d("originalPriority: ${remoteMessage.originalPriority}")
        Logger.d("data: ${remoteMessage.data}")
        //metadata
        val json : String? = remoteMessage.data["metadata"]
        if (json != null) {
            try {
                var metaData = moshi.adapter<MetaData>(MetaData::class.java).fromJson(json) ?: MetaData()
                // Control codes 41 and 42 each map to their own request code and pass the
                // reservation id as a number. Any other code, or an absent one, falls back to the
                // defaults of zero. An empty or non-numeric reservation id makes toLong throw, and
                // the catch below logs and rethrows that error.
                if(metaData.controlCode.length > 0 && metaData.controlCode == "41") {
                    handleDataMessage(remoteMessage, 60141417, metaData.internalReservationId.toLong())
                } else if(metaData.controlCode.length > 0 && metaData.controlCode == "42") {
                    handleDataMessage(remoteMessage, 60142420, metaData.internalReservationId.toLong())
                } else{
                    handleDataMessage(remoteMessage)
                }
            } catch (e: Throwable) {
                Logger.e(e, "metaData json[$json]")
                throw e
            }
        } else {
            handleDataMessage(remoteMessage)
        }
    }

    data class MetaData(
        val controlCode: String = "",
        val internalMemberId: String = "",
        val internalReservationId: String = ""
    )

    data class Message(
        @Json(name = "title") val title: String,
        @Json(name = "body") val body: String
    )

    private fun handleDataMessage(remoteMessage: RemoteMessage, requestCode:Int = 0, internalReservationId:Long = 0L) {
        val json = remoteMessage.data["message"]
        if (json != null) {
            Logger.d("message $json")
            val message = try {
                moshi.adapter<Message>(Message::class.java).fromJson(json)
            } catch (e: Throwable) {
                Logger.e(e, "message[$json]")
                throw e
            }
            // A null result, such as when the message value is JSON null, shows no notification.
            if (message != null) {
                Logger.d("message $message")
                notifier.showFromMessagingService(message.title, message.body, requestCode, internalReservationId)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.d("MessagingService Refreshed token: $token")

        inject<DataRepository>().value.tokenRegistrar.register(token)
    }

}
