/*
 * Holds the SKB connection state for a screen and turns press and release touches into lock and
 * unlock commands, run on the IO dispatcher. isDisconnected is derived from skbStatus through map.
 * Every observable is added to disposables so that it is released together with the view model.
 */
package app.connection

import android.app.Application
import android.view.MotionEvent
import app.connection2.SkbManager
import app.livedata.ObservableValue
import app.ui.MainViewModelBase
import jp.co.melneren.skbsdk.ConnectionState as SkbConnectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConnectionViewModel(
    application: Application,
    private val skbManager: SkbManager
) : MainViewModelBase(application) {
    enum class ViewState {
        Connecting,
        Connected,
        Hidden
    }

    /** SKB 状態 */
    val skbStatus = ObservableValue<SkbConnectionState>().also { disposables.add(it) }

    /** 切断状態 */
    val isDisconnected: ObservableValue<Boolean> = ObservableValue(
        skbStatus.map { state: SkbConnectionState ->
            when (state) {
                // Only these two states count as connected; every other SKB state makes
                // isDisconnected true.
                SkbConnectionState.CONNECTED, SkbConnectionState.AUTH_COMPLETED -> false
                else -> true
            }
        }
    ).also { disposables.add(it) }

    /**
     * Starts as Hidden, and nothing in this class changes it afterwards.
     */
    val viewState: ObservableValue<ViewState> = ObservableValue<ViewState>(ViewState.Hidden).also { disposables.add(it) }

    fun handleTouchForConnect(event: MotionEvent): Job {
        // The action is copied before launching because the coroutine may run after the event has
        // been recycled.
        val action = event.action
        return launch(Dispatchers.IO) {
            when (action) {
                // A press starts the command and the release stops it; other actions, such as
                // ACTION_CANCEL, launch a job that does nothing.
                MotionEvent.ACTION_DOWN -> skbManager.startLockCommand()
                MotionEvent.ACTION_UP -> skbManager.stopLockCommand()
            }
        }
    }

    fun handleTouchForPairing(event: MotionEvent): Job {
        val action = event.action
        return launch(Dispatchers.IO) {
            when (action) {
                // Same press and release pattern as handleTouchForConnect, but it drives the
                // unlock command.
                MotionEvent.ACTION_DOWN -> skbManager.startUnlockCommand()
                MotionEvent.ACTION_UP -> skbManager.stopUnlockCommand()
            }
        }
    }
}
