package app.data

import app.message.MessageId
import app.ui.ErrorInstruction
import java.io.Serializable

/**
 * What ErrorProcessor did with one error: a dialog shown for messageId whose answer is still to
 * come (pending), or nothing shown (skipped). A fragment keeps a pending one for its dialog
 * callbacks, across recreation (hence Serializable).
 */
data class PendingRequest(
    val errorAction: ErrorInstruction,
    val messageId: MessageId?,
    val isProcessing: Boolean
) : Serializable {

    val isPending: Boolean get() = messageId != null
    val isFinished: Boolean get() = !isPending
    val transitionAction get() = errorAction.transitionAction

    companion object {
        fun create(errorAction: ErrorInstruction, messageId: MessageId) = PendingRequest(errorAction, messageId, true)

        fun skip(errorAction: ErrorInstruction, isProcessing: Boolean) = PendingRequest(errorAction, null, isProcessing)
    }
}
