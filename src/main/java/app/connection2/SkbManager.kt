/*
 * Bridges the SDK's BleStateHolder singleton and the app. It calls into the SDK for linking, lock
 * and unlock, engine-start permission, one-time keys and config, and receives its SkbCallback
 * events. Six of those callbacks wrap the event in a notice data class and send it from a separate
 * scope into an unbuffered channel. A loop started in init takes notices one at a time and either
 * updates Rx subjects that the UI observes or launches coroutines for network round trips.
 * connectAsync starts a link and suspends until the first stable connection-state notice arrives.
 * Network mode, reservation id and an offline success counter are kept in atomics shared by these
 * paths.
 */
package app.connection2

import android.app.Application
import android.util.Base64
import app.analytics.AnalyticsReporter
import analytics.ScreenId
import app.cache.AppPreferences
import app.cache.ObjectBoxCache
import app.common.callbacks.AppConstants
import app.data.DataRepository
import app.logging.Logger
import app.skb.model.SkbOneTimeKey
import app.skb.model.SyncSkbTime
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import app.connection2.SkbManager.SkbNoticeConnectionStateChange as ConnectionStateChange
import app.connection2.SkbManager.SkbNoticeEnableEngineStartPermissionState as EnableEngineStartPermissionState
import app.connection2.SkbManager.SkbNoticeEngineStartPermissionState as EngineStartPermissionState
import app.connection2.SkbManager.SkbNoticeRssi as Rssi
import app.connection2.SkbManager.SkbNoticeServerTime as ServerTime
import app.connection2.SkbManager.SkbNoticeUploadLog as UploadLog
import jp.co.melneren.mobility.service.service.enumeration.BluetoothStrength
import jp.co.melneren.mobility.service.service.enumeration.EngineStartPermission
import jp.co.melneren.mobility.service.service.enumeration.EngineStartPermissionType
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.skbsdk.BleStateHolder
import jp.co.melneren.skbsdk.CommandResult as SKBStartResult
import jp.co.melneren.skbsdk.ConnectionState as SKBConnectionState
import jp.co.melneren.skbsdk.ErrorCode as SKBErrorCode
import jp.co.melneren.skbsdk.RemoteCommandType as SKBSmartKeyControl
import jp.co.melneren.skbsdk.RemoteFunction as SKBSmartKeyKind
import jp.co.melneren.skbsdk.SkbCallback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The manager registers itself as the SDK callback during construction. Both of its coroutine
 * scopes run on the injected dispatcher. preference supplies the RSSI thresholds and SDK config
 * values, and box supplies the reservation whose skbToken connectAsync needs.
 */
class SkbManager(
  private val coroutineDispatcher: CoroutineDispatcher,
  private val application: Application,
  private val preference: AppPreferences,
  private val box: ObjectBoxCache
) : CoroutineScope, KoinComponent, SkbCallback {

  companion object

  /**
   * A SupervisorJob, so a failing handler coroutine launched in this scope does not cancel the
   * process loop or its sibling handlers.
   */
  private val job = SupervisorJob()

  override val coroutineContext: CoroutineContext
    get() = coroutineDispatcher + job

  /**
   * With no capacity given, this is a rendezvous channel: each send suspends until the process
   * loop receives. It is typed Any, so the loop has to check each item's type at runtime.
   */
  internal val channel = Channel<Any>()

  /**
   * Holds the latest pair of raw SDK state and error-code string and replays it to new
   * subscribers. toSerialized lets SDK threads and coroutines call onNext concurrently.
   */
  private val connectionStateSubject: Subject<Pair<SKBConnectionState, String>> =
    BehaviorSubject.create<Pair<SKBConnectionState, String>>().toSerialized()
  /**
   * observeOn moves delivery to the computation scheduler, so subscribers never run on the thread
   * that emitted.
   */
  val connectionStateObservable: Observable<Pair<SKBConnectionState, String>> =
    connectionStateSubject.observeOn(Schedulers.computation())

  private val connectionStateMapper: (Pair<SKBConnectionState, String>) -> Pair<ConnectionState, String> = { data ->
    when (data.first) {
      // DISCONNECTING is also reported as Connecting, as a transition in progress. Every state not
      // listed here maps to Disconnect.
      SKBConnectionState.UUID_REGISTERING,
      SKBConnectionState.DISCONNECTING,
      SKBConnectionState.CONNECTING,
      SKBConnectionState.AUTHENTICATING -> ConnectionState.Connecting to data.second
      SKBConnectionState.AUTH_COMPLETED -> ConnectionState.Connected to data.second
      else -> ConnectionState.Disconnect to data.second
    }
  }

  /**
   * 現在のスマートアクセス機能を提供するSDKのBLE接続状態。(とエラー)
   */
  internal val onNowSkbConnectionState: Observable<Pair<ConnectionState, String>> =
    connectionStateObservable.map(StateToConnectionStateMapper::invoke)

  /**
   * A PublishSubject that does not replay, so only notices emitted after subscribing are seen.
   * This is why connectAsync subscribes before it asks the SDK to link. It also receives the
   * notices that startCommand creates when not authenticated.
   */
  private val connectionStateChangeSubject: Subject<SkbNoticeConnectionStateChange> =
    PublishSubject.create<SkbNoticeConnectionStateChange>().toSerialized()
  /**
   * Set to true only while startLinkSkb is running inside connectAsync. It is seeded false in init
   * and set back to false in disconnectAndReset.
   */
  private val startLinkSubject: Subject<Boolean> = BehaviorSubject.create<Boolean>().toSerialized()
  private val startLinkObservable: Observable<Boolean> = startLinkSubject.observeOn(Schedulers.computation())
  /**
   * Internal so ConnectionStateHandler can reset it. noticeRssiAsync writes the measured level,
   * and connectAsync resets it to Level4 before each new link.
   */
  internal val bluetoothStrengthSubject: Subject<BluetoothStrength> =
    BehaviorSubject.create<BluetoothStrength>().toSerialized()
  val bluetoothStrengthObservable: Observable<BluetoothStrength> =
    bluetoothStrengthSubject.observeOn(Schedulers.computation())
  /**
   * Internal so ConnectionStateHandler can reset it. It receives InitialDisplay before a link
   * starts and Permitted or NotPermitted from SDK permission notices.
   */
  internal val engineStartPermissionSubject: Subject<EngineStartPermission> =
    BehaviorSubject.create<EngineStartPermission>().toSerialized()
  val engineStartPermissionObservable: Observable<EngineStartPermission> =
    engineStartPermissionSubject.observeOn(Schedulers.computation())
  /**
   * Koin's inject is lazy: the repository is resolved on first use, not at construction.
   */
  private val apiClientLazy by inject<DataRepository>()
  private val errorReporterLazy by inject<AnalyticsReporter>()
  /**
   * Counts consecutive successful server-time syncs made while in offline mode. It is set back to
   * 0 in online mode, after the threshold is reached, and on any failed sync.
   */
  private val requestSuccessCount = AtomicInteger(0)

  /**
   * Starts as None. It becomes Some(Unit) when enough offline successes accumulate and None again
   * via noticeReceivedOverNetworkRequestSuccessCount. The public observable is this subject
   * without observeOn, so subscribers run on the emitting thread.
   */
  private val offlineReturnSubject: Subject<Optional<Unit>> =
    BehaviorSubject.createDefault<Optional<Unit>>(None).toSerialized()

  /**
   * オフライン復帰用のObservable。
   */
  val offlineReturnObservable: Observable<Optional<Unit>> = offlineReturnSubject

  /**
   * A second scope with its own SupervisorJob, used only by the SDK callbacks to send into the
   * channel. Because the launch returns at once, a callback is not blocked while send waits for
   * the loop.
   */
  private val coroutineScope = CoroutineScope(coroutineDispatcher + SupervisorJob())

  /**
   * Read by noticeSkbServerTimeAsync to decide whether successes count toward leaving offline
   * mode.
   */
  private val networkMode = AtomicReference<NetworkMode>(NetworkMode.Online)

  /**
   * Long.MIN_VALUE until setInternalReservationId is called. This value is passed to the
   * server-time, log-upload and error-report calls.
   */
  private val internalReservationId = AtomicReference<Long>(Long.MIN_VALUE)

  /**
   * Order matters here. The callback is registered first. The subjects are then seeded so new
   * subscribers get a value at once. The loop starts last, and any sends made before it runs
   * simply suspend until it receives.
   */
  init {
    registerSkbCallback()

    // Reads the SDK's current state so onNowSkbConnectionState has a value before any callback
    // fires. The error code is the same fixed string that startCommand uses.
    val connectionState = BleStateHolder.getInstance(application).getConnectionState()
    connectionStateSubject.onNext(connectionState to "0001")

    startLinkSubject.onNext(false)

    createProcessLoop()
  }

  /**
   * Returns the SDK's Boolean result. noticeEngineStartPermissionStateAsync disconnects when this
   * is false.
   */
  private fun discardEngineStartPermission2(): Boolean {
    Logger.d("call discardEngineStartPermission")
    return BleStateHolder.getInstance(application).discardEngineStartPermission()
  }

  private fun obtainEngineStartPermission() {
    Logger.d("call obtainEngineStartPermission")
    BleStateHolder.getInstance(application).obtainEngineStartPermission()
  }

  private fun startAutoEngineStartPermission() {
    Logger.d("call startAutoEngineStartPermission")
    BleStateHolder.getInstance(application).startAutoEngineStartPermission()
  }

  /**
   * ネットワークモードの取得。
   */
  fun getNetworkMode(): NetworkMode = networkMode.get()

  /**
   * 予約のInternalIdの取得。
   */
  fun getInternalReservationId(): Long = internalReservationId.get()

  /**
   * SKBのトークン作成を行う。
   */
  fun generateSkbToken(): String {
    Logger.d("SKB token generate.")
    return BleStateHolder.getInstance(application).generateToken()
  }

  /**
   * Returns the launched Job. It acts only when the SDK reports AUTH_COMPLETED and the fetched
   * config says Automatic; config or SDK failures are logged and otherwise ignored. This is the
   * same check that connectAsync makes for an already authenticated link.
   */
  fun engineStartPermissionAsync() = launch {
    Logger.d("engineStartPermission Start.")

    val connectionState = BleStateHolder.getInstance(application).getConnectionState()

    Logger.d("engineStartPermission connectionState: ${connectionState}")

    if (connectionState == SKBConnectionState.AUTH_COMPLETED) {
      runCatching {
        val applicationConfig = apiClientLazy.requireApplicationConfig()
        val engineStartPermissionType =
          EngineStartPermissionType.from(applicationConfig.appConfig.skb.engineStartPermissionType)
        Logger.d("engineStartPermissionType: ${engineStartPermissionType}")
        if (engineStartPermissionType == EngineStartPermissionType.Automatic) {
          startAutoEngineStartPermission()
        }
      }.onFailure {
        when (it) {
          is CancellationException -> Logger.cancel(it, "EnableEngineStartPermissionState")
          else -> Logger.e(it, "EnableEngineStartPermissionState")
        }
      }
    }
    Logger.d("engineStartPermission End.")
  }

  /**
   * Unlike disconnectAndReset, this passes the token to the SDK and does not stop the link first.
   */
  fun resetSkb(token: String) {
    Logger.d("reset start")
    BleStateHolder.getInstance(application).reset(token)
    Logger.d("reset end")
  }

  /**
   * The SDK error code is read and logged only while authenticated, and before disconnect changes
   * the state. The link is then stopped, the SDK is reset with a null token, and the linking flag
   * is cleared.
   */
  fun disconnectAndReset() {
    Logger.d("disconnectAndReset start")
    val connectionState = BleStateHolder.getInstance(application).getConnectionState()
    Logger.d("connectionState $connectionState")
    if (connectionState == SKBConnectionState.AUTH_COMPLETED) {
      val skbErrorCode = BleStateHolder.getInstance(application).getErrorCode()
      Logger.d(skbErrorCode.toString())
    }
    disconnect()
    BleStateHolder.getInstance(application).reset(null)
    startLinkSubject.onNext(false)
    Logger.d("disconnectAndReset end")
  }

  /**
   * getAndSet is used only as an atomic set; the previous value is discarded.
   */
  fun setNetworkMode(value: NetworkMode) {
    networkMode.getAndSet(value)
  }

  fun setInternalReservationId(value: Long) {
    internalReservationId.getAndSet(value)
  }

  /**
   * Clears the offline-return signal by emitting None. It does not touch requestSuccessCount.
   */
  fun noticeReceivedOverNetworkRequestSuccessCount() {
    Logger.d("noticeReceivedOverNetworkRequestSuccessCount")
    offlineReturnSubject.onNext(None)
  }

  /**
   * Items are handled strictly one at a time. Connection-state and RSSI notices are processed
   * inline. The other handlers launch their own coroutine, so the loop can take the next item
   * without waiting for a network call.
   */
  private fun createProcessLoop(): Job = launch {
    // The for loop ends on its own if the channel is closed; the isActive check also stops it once
    // this scope's job is cancelled.
    for (item in channel) {
      if (!isActive) {
        Logger.d("not isActive.")
        break
      }

      Logger.d("channel loop $item")

      // An item of any other type throws IllegalArgumentException. That ends the loop coroutine,
      // after which nothing receives from the channel.
      when (item) {
        is SkbNoticeConnectionStateChange -> noticeSkbConnectionStateChange(item)
        is SkbNoticeServerTime -> noticeSkbServerTimeAsync(item)
        is SkbNoticeUploadLog -> noticeSkbUploadLogAsync(item)
        is SkbNoticeEnableEngineStartPermissionState -> noticeEnableEngineStartPermissionStateAsync(item)
        is SkbNoticeEngineStartPermissionState -> noticeEngineStartPermissionStateAsync(item)
        is SkbNoticeRssi -> noticeRssiAsync(item)
        else -> throw IllegalArgumentException("unknown item.")
      }
    }
    Logger.d("createProcessLoop end")
  }

  /**
   * Despite the name, this runs inline on the loop. Thresholds are re-read from preferences on
   * every notice, and only the average value decides the level; the instantaneous value is only
   * logged.
   */
  private fun noticeRssiAsync(rssi: SkbNoticeRssi) {
    val (rssiJust, rssiAverage) = rssi

    Logger.d("noticeRssiAsync: ${rssiJust}, ${rssiAverage}")

    val skb = preference.getApplicationConfig().appConfig.skb

    // Example with hypothetical thresholds, rssiThresholdEngineStartPermission -60 and
    // rssiThresholdAdvertise -80: an average of -55 gives Level1, -70 gives Level2, and -90 gives
    // Level3. Level4 is set elsewhere, when a link is reset.
    val bluetoothStrength = when {
      rssiAverage >= skb.rssiThresholdEngineStartPermission -> BluetoothStrength.Level1
      rssiAverage >= skb.rssiThresholdAdvertise && rssiAverage < skb.rssiThresholdEngineStartPermission -> BluetoothStrength.Level2
      rssiAverage < skb.rssiThresholdAdvertise -> BluetoothStrength.Level3
      else -> BluetoothStrength.Level4
    }

    bluetoothStrengthSubject.onNext(bluetoothStrength)

    Logger.d("noticeRssiAsync: $bluetoothStrength")
  }

  /**
   * The config is fetched before anything is emitted, so if requireApplicationConfig fails,
   * neither Permitted nor NotPermitted is published. In Manual mode, a granted permission is
   * discarded right after being reported. If the SDK refuses the discard, the link is stopped.
   */
  private fun noticeEngineStartPermissionStateAsync(param: SkbNoticeEngineStartPermissionState) {
    val (authorized) = param
    launch {
      runCatching {
        val applicationConfig = apiClientLazy.requireApplicationConfig()
        val engineStartPermissionType =
          EngineStartPermissionType.from(applicationConfig.appConfig.skb.engineStartPermissionType)

        Logger.d("noticeEngineStartPermissionStateAsync $authorized $engineStartPermissionType")

        val newState: EngineStartPermission
        if (authorized) {
          newState = EngineStartPermission.Permitted
          engineStartPermissionSubject.onNext(newState)
          Logger.d("noticeEngineStartPermissionStateAsync $newState")

          if (EngineStartPermissionType.Manual == engineStartPermissionType) {
            val discardEngineStartPermission = discardEngineStartPermission2()

            Logger.d("discardEngineStartPermission() $discardEngineStartPermission")

            if (!discardEngineStartPermission) {
              Logger.d("切断するよ！")
              disconnect()
              Logger.d("切断したよ！")
            }
          }
        } else {
          newState = EngineStartPermission.NotPermitted
          engineStartPermissionSubject.onNext(newState)
          Logger.d("noticeEngineStartPermissionStateAsync $newState")
        }
        Logger.d("noticeEngineStartPermissionStateAsync end")
      }.onFailure {
        when (it) {
          is CancellationException -> Logger.cancel(it, "EngineStartPermissionState")
          else -> Logger.e(it, "EngineStartPermissionState")
        }
      }
    }
  }

  /**
   * Only an enabled notice in Manual mode acts: it asks the SDK to obtain permission. A disabled
   * notice, or Automatic mode, only logs.
   */
  private fun noticeEnableEngineStartPermissionStateAsync(param: SkbNoticeEnableEngineStartPermissionState) {
    val (enabled) = param
    launch {
      runCatching {
        val applicationConfig = apiClientLazy.requireApplicationConfig()
        val engineStartPermissionType =
          EngineStartPermissionType.from(applicationConfig.appConfig.skb.engineStartPermissionType)

        Logger.d("noticeEnableEngineStartPermissionStateAsync $enabled $engineStartPermissionType")

        if (enabled) {
          when (engineStartPermissionType) {
            EngineStartPermissionType.Manual -> {
              obtainEngineStartPermission()
            }
            else -> {
              // nop
            }
          }
        }
        Logger.d("end")
      }.onFailure {
        when (it) {
          is CancellationException -> Logger.cancel(it, "EnableEngineStartPermissionState")
          else -> Logger.e(it, "EnableEngineStartPermissionState")
        }
      }
    }
  }

  /**
   * The upload is keyed by the internal reservation id. The SDK's lendManagementId is handed back
   * through notifyUploadLog only after the upload succeeds; on failure the SDK is not notified.
   * The true argument is passed through unchanged.
   */
  private fun noticeSkbUploadLogAsync(param: SkbNoticeUploadLog) {
    val (lendManagementId, postData) = param

    Logger.d("noticeSkbUploadLogAsync $lendManagementId $postData")

    launch {
      runCatching {
        val responseBody = apiClientLazy.uploadSkbLog(getInternalReservationId(), postData, true)

        Logger.d("responseBody $responseBody")

        BleStateHolder.getInstance(application).notifyUploadLog(lendManagementId).also {
          Logger.d("end $it")
        }
      }.onFailure {
        when (it) {
          is CancellationException -> Logger.cancel(it, "SkbUploadLog")
          else -> {
            // The error is reported with the reservation id. If that report itself throws, the
            // second error is reported without an id.
            Logger.e(it, "SkbUploadLog")
            runCatching {
              errorReporterLazy.recordException(ScreenId.VeldeVex.title, it, getInternalReservationId())
            }.onFailure {
              Logger.e(it)
              errorReporterLazy.recordException(ScreenId.VeldeVex.title, it)
            }
          }
        }
      }
    }
  }

  /**
   * Runs inline. The one-shot change subject is fed before the replaying state subject, so
   * connectAsync's waiter sees the change no later than UI observers see the new state.
   */
  private fun noticeSkbConnectionStateChange(param: SkbNoticeConnectionStateChange) {
    Logger.d("noticeSkbConnectionStateChange $param")

    connectionStateChangeSubject.onNext(param)
    connectionStateSubject.onNext(param.state to param.errorCode)
  }

  /**
   * Asks the server to answer the SDK's time request and passes serverTimeBytes2 to
   * notifyServerTime. On failure, notifyServerTime(null) is sent instead, so the SDK gets a reply
   * either way.
   */
  private fun noticeSkbServerTimeAsync(param: SkbNoticeServerTime) {
    val (lendManagementId, postData) = param

    Logger.d("noticeSkbServerTimeAsync $lendManagementId $postData")

    launch {
      Logger.d("start")
      try {
        val syncSkbTime: SyncSkbTime = apiClientLazy.syncSkbTime(getInternalReservationId(), postData, true)
        val serverTimeByteArray: ByteArray = syncSkbTime.serverTimeBytes2

        Logger.d("serverTimeByteArray $serverTimeByteArray")

        val result = BleStateHolder.getInstance(application).notifyServerTime(serverTimeByteArray)

        Logger.d("notifyServerTime result $result")

        // This defaults to resetting the counter. Only an offline success below the threshold
        // keeps it; online mode and reaching the threshold both set it back to 0.
        var resetSuccessCount = true

        when (getNetworkMode()) {
          NetworkMode.Offline -> {
            // 実行成功回数を増やす。
            val currentSuccessCount = requestSuccessCount.incrementAndGet()

            Logger.w("requestSuccessCount $currentSuccessCount")

            when {
              // Example, if the constant were 3: while offline, the first two successful syncs
              // leave the count at 1 and then 2. The third emits Some(Unit) and resets the count
              // to 0. A failure at any point also resets it to 0.
              currentSuccessCount < AppConstants.NUMBER_OF_SUCCESSFUL_NETWORK_REQUESTS_FOR_EXITING_OFFLINE_MODE -> {
                resetSuccessCount = false
              }
              else -> {
                offlineReturnSubject.onNext(Some(Unit))
              }
            }
          }
          else -> {
            // noop
          }
        }
        if (resetSuccessCount) {
          requestSuccessCount.getAndSet(0)
        }
        Logger.d("end")
      } catch (e: CancellationException) {
        Logger.cancel(e)
      } catch (e: Throwable) {
        Logger.e(e)
        // A failed sync breaks the consecutive run, so offline progress starts over.
        requestSuccessCount.getAndSet(0)
        val errorResult = BleStateHolder.getInstance(application).notifyServerTime(null)
        runCatching {
          errorReporterLazy.recordException(ScreenId.VeldeVex.title, e, getInternalReservationId())
        }.onFailure {
          Logger.e(it)
          errorReporterLazy.recordException(ScreenId.VeldeVex.title, it)
        }
        Logger.d("catch $errorResult")
      } finally {
        Logger.d("finally")
      }
    }
  }

  /**
   * Lock and unlock differ only in the kind passed to startCommand.
   */
  fun startLockCommand() {
    startCommand(SKBSmartKeyKind.LOCK)
  }

  fun startUnlockCommand() {
    startCommand(SKBSmartKeyKind.UNLOCK)
  }

  /**
   * Both stop methods call the same stopCommand, which stops whatever smart-key control is
   * running. stopSmartKeyControl takes no kind.
   */
  fun stopLockCommand() {
    stopCommand()
  }

  fun stopUnlockCommand() {
    stopCommand()
  }

  /**
   * SDKにジョブを組み込み、スマートアクセス機能を行う前提条件を作る。
   * @param internalReservationId 接続対象の予約のInternalId。
   */
  suspend fun connectAsync(internalReservationId: Long): SKBStartResult? {
    // Only INITIAL and STAND_BY go on to start a link. Any other state returns null without
    // linking.
    Logger.d("connectAsync async start.")

    val connectionState = BleStateHolder.getInstance(application).getConnectionState()

    when (connectionState) {
      SKBConnectionState.INITIAL,
      SKBConnectionState.STAND_BY -> Unit
      // Already authenticated. It tries to start automatic permission, and the finally block then
      // returns null whether that try succeeded or threw.
      SKBConnectionState.AUTH_COMPLETED -> {
        try {
          val applicationConfig = apiClientLazy.requireApplicationConfig()
          val engineStartPermissionType = EngineStartPermissionType.from(
              applicationConfig.appConfig.skb.engineStartPermissionType)
          Logger.d("engineStartPermissionType: ${engineStartPermissionType}")
          if (engineStartPermissionType == EngineStartPermissionType.Automatic) {
            startAutoEngineStartPermission()
          }
        } catch (e: CancellationException) {
          Logger.cancel(e, "EnableEngineStartPermissionState")
        } catch (e: Throwable) {
          Logger.e(e, "EnableEngineStartPermissionState")
        } finally {
          Logger.w("接続開始されているので何もしない。")
          return null
        }
      }
      else -> {
        Logger.w("接続開始されているので何もしない。")
        return null
      }
    }
    // UIのRSSIの表示状態を初期化する。
    bluetoothStrengthSubject.onNext(BluetoothStrength.Level4)
    // UIのエンジンスタート許可状態の表示を初期化する。
    engineStartPermissionSubject.onNext(EngineStartPermission.InitialDisplay)

    // A missing reservation or token throws NullPointerException after the UI subjects were reset,
    // but before any subscription or SDK call.
    val reservation = box.fetchReservation(internalReservationId) ?: throw NullPointerException("reservation not found.")
    val token = reservation.skbToken ?: throw NullPointerException("skb token not found.")

    // SKB-SDKからの接続状態変更の通知を待つ。
    val deferred = CompletableDeferred<SkbNoticeConnectionStateChange>()
    // The flag makes the subscriber complete the deferred only once, even if several stable
    // notices arrive before disposal.
    val handled = AtomicBoolean()
    // Subscribing before startLinkSkb matters because the change subject does not replay. A notice
    // sent during the call would otherwise be lost, and await would never return. The filter keeps
    // the same three states as StableStateFilter.
    val connectionStateChangeDisposable = connectionStateChangeSubject
      .filter {
        it.state == SKBConnectionState.INITIAL ||
          it.state == SKBConnectionState.STAND_BY ||
          it.state == SKBConnectionState.AUTH_COMPLETED
      }
      .subscribe {
        // 最初の通知のみを結果とする。
        if (handled.compareAndSet(false, true)) {
          deferred.complete(it)
        }
      }

    // The finally block disposes the subscription on every exit: early return, success, thrown
    // error or cancellation.
    return try {
      Logger.tag("SkbLink").d("startLinkSKB start")

      // 接続開始を通知する。
      startLinkSubject.onNext(true)

      // 接続開始要求をSDKに処理させる。
      val result = BleStateHolder.getInstance(application).startLinkSkb(token)

      // 接続開始処理の終了を通知する。
      startLinkSubject.onNext(false)

      Logger.tag("SkbLink").d("startLinkSKB result $result")

      // SKBのAPI成功以外の場合は、接続完了を待たずに結果を返す。
      if (result != SKBStartResult.SUCCESS) {
        // This early return skips awaiting the deferred; any later notice is dropped when the
        // subscription is disposed.
        return result
      }

      Logger.tag("SkbManager").d("connection await start.")

      // There is no timeout. Only a stable-state notice or cancellation of the caller ends this
      // wait.
      val connectionStateChange: SkbNoticeConnectionStateChange = deferred.await()

      Logger.tag("SkbManager").d("connection await end.")

      when (connectionStateChange.state) {
        SKBConnectionState.INITIAL,
        SKBConnectionState.STAND_BY -> {
          try {
            // The notice carries the error code as the string made by toString in
            // onConnectionStateChange, so the code is matched back the same way. If no value
            // matches, first throws NoSuchElementException, which the catch below logs and
            // reports.
            val errorCode = SKBErrorCode.values().first { errorCode ->
              connectionStateChange.errorCode == errorCode.toString()
            }

            Logger.tag("SkbManager").d("SKBConnectionState.${connectionStateChange.state}: ${errorCode.name}(${errorCode})")

            // For error names with the ERROR_AUTH_ prefix, the link is stopped and a fresh
            // one-time key is requested for this reservation and token; other errors are only
            // logged.
            if (errorCode.name.startsWith("ERROR_AUTH_")) {
              Logger.tag("SkbManager").d("認証エラーのためワンタイムキーリフレッシュを実施する")
              disconnect()
              apiClientLazy.refreshSkbOneTimeKey(internalReservationId, token)
            } else {
              Logger.tag("SkbManager").d("認証エラーではないためワンタイムキーリフレッシュを実施しない")
            }
          } catch (e: Throwable) {
            Logger.e(e)
            errorReporterLazy.recordException(ScreenId.StartSKBConnection.title, e, internalReservationId)
          } finally {
            // The finally block always throws IllegalStateException. An INITIAL or STAND_BY
            // outcome therefore always ends connectAsync with an error, even after a key refresh
            // succeeds.
            error("接続できませんでした。${connectionStateChange.state}")
          }
        }
        SKBConnectionState.AUTH_COMPLETED -> {
          Logger.d("SKBStartResult.SUCCESS -> SKBConnectionState.AUTH_COMPLETED")
          // The config fetch is outside runCatching, so a failure here propagates out of
          // connectAsync; only the start of automatic permission is guarded.
          val applicationConfig = apiClientLazy.requireApplicationConfig()
          val engineStartPermissionType =
            EngineStartPermissionType.from(applicationConfig.appConfig.skb.engineStartPermissionType)
          runCatching {
            if (engineStartPermissionType == EngineStartPermissionType.Automatic) {
              startAutoEngineStartPermission()
            }
            Logger.d("end")
          }.onFailure {
            when (it) {
              is CancellationException -> Logger.cancel(it, "EnableEngineStartPermissionState")
              else -> Logger.e(it, "EnableEngineStartPermissionState")
            }
          }
        }
        else -> error("Illegal state value. [${connectionStateChange.state}]")
      }

      // Reaching this point means the result is SUCCESS and the link is authenticated.
      result
    } catch (e: CancellationException) {
      Logger.cancel(e, "接続試行をキャンセルします。")
      disconnect()
      throw e
    } finally {
      connectionStateChangeDisposable.dispose()
    }
  }

  /**
   * The SDK then calls the SkbCallback methods on this manager.
   */
  private fun registerSkbCallback() {
    BleStateHolder.getInstance(application).setCallback(this)
  }

  /**
   * SKBとの接続を終了する。
   */
  fun disconnect() {
    Logger.d("disconnect start")
    Logger.tag("SkbLink").d("stopLinkSKB start")
    BleStateHolder.getInstance(application).stopLinkSkb(false)
    Logger.tag("SkbLink").d("stopLinkSKB end")
    Logger.d("disconnect end")
  }

  /**
   * スマートアクセス機能の実施を停止する。
   */
  private fun stopCommand() {
    Logger.d("stopCommand start")
    val skbConnectionState = BleStateHolder.getInstance(application).getConnectionState()
    Logger.d("skbConnectionState $skbConnectionState")
    // 認証完了でない場合何もしない。
    if (skbConnectionState != SKBConnectionState.AUTH_COMPLETED) {
      return
    }
    BleStateHolder.getInstance(application).stopSmartKeyControl()
    Logger.d("stopCommand end")
  }

  /**
   * スマートアクセス機能をSKB-SDKにより実施する。
   * @param smartKeyKind スマートアクセス機能の要求種別。
   */
  private fun startCommand(smartKeyKind: SKBSmartKeyKind) {
    Logger.d("startCommand start $smartKeyKind")

    val skbConnectionState = BleStateHolder.getInstance(application).getConnectionState()
    Logger.d("skbConnectionState $skbConnectionState")
    // 認証完了状態でない場合は、現在の接続状態を通知して終了する。
    if (skbConnectionState != SKBConnectionState.AUTH_COMPLETED) {
      Logger.d("executeCommandSmartKeyStart cancel. skbConnectionState[$skbConnectionState]")

      noticeSkbConnectionStateChange(
        param = SkbNoticeConnectionStateChange(
          state = skbConnectionState,
          errorCode = "0001"
        )
      )
      return
    }

    // 指定された種別でロック・アンロックを実施する。
    val result = BleStateHolder.getInstance(application).startSmartKeyControl(smartKeyKind)

    Logger.d("startCommand end $smartKeyKind $result")
  }

  /**
   * Like onDisconnecting, onGettingOff, onInvalidateSmartKeyControl, onRegistrationInvalid,
   * onRequestUpdateEngineStartPermission, onReturn and onSmartKeyControl, this callback only logs.
   */
  override fun onBatteryLow() {
    Logger.d("onBatteryLow")
  }

  /**
   * A null error code drops the event entirely, so neither connection subject sees that state
   * change.
   */
  override fun onConnectionStateChange(state: SKBConnectionState, errorCode: SKBErrorCode?) {
    Logger.tag("SkbManager").d("onConectionStateChange state $state $errorCode")

    when (errorCode) {
      null -> return
      else -> {
        val errorCodeText = errorCode.toString()
        val stateChange = SkbNoticeConnectionStateChange(state, errorCodeText)

        // The callback returns immediately; the launched coroutine waits in send until the loop
        // takes the notice.
        coroutineScope.launch { channel.send(stateChange) }
      }
    }
  }

  override fun onDisconnecting() {
    Logger.d("onDisconnecting")
  }

  override fun onEngineStartPermissionState(startPermissionState: Boolean) {
    Logger.tag("SkbManager").d("onEngineStartPermissionState $startPermissionState")

    val state = SkbNoticeEngineStartPermissionState(startPermissionState)

    // Same hand-off as the other forwarding callbacks: wrap the value, then send it from the
    // callback scope.
    coroutineScope.launch { channel.send(state) }
  }

  override fun onEnableEngineStartPermissionState(enabled: Boolean) {
    Logger.tag("SkbManager").d("onEnableEngineStartPermissionState enabled $enabled")

    val state = SkbNoticeEnableEngineStartPermissionState(enabled)

    coroutineScope.launch { channel.send(state) }
  }

  override fun onGettingOff() {
    Logger.d("onGettingOff")
  }

  override fun onInvalidateSmartKeyControl() {
    Logger.tag("SkbManager").d("onInvalidateSmartKeyControl")
  }

  override fun onRegistrationInvalid() {
    Logger.tag("SkbManager").d("onRegistrationInvalid")
  }

  /**
   * Both the id and the post data are forwarded; noticeSkbServerTimeAsync uses the post data for
   * the server request and the internal reservation id rather than this id.
   */
  override fun onRequestServerTime(lendManagementId: String, postData: String) {
    Logger.tag("SkbManager").d("onRequestServerTime ID " + lendManagementId + ", postData " + postData)

    val serverTime = SkbNoticeServerTime(lendManagementId, postData)

    coroutineScope.launch { channel.send(serverTime) }
  }

  override fun onRequestUpdateEngineStartPermission() {
    Logger.tag("SkbManager").d("onRequestUpdateEngineStartPermission")
  }

  override fun onReturn() {
    Logger.tag("SkbManager").d("onReturn")
  }

  /**
   * The lendManagementId is kept in the notice so it can be returned to the SDK through
   * notifyUploadLog after upload.
   */
  override fun onUploadLog(lendManagementId: String, postData: String) {
    Logger.tag("SkbManager").d("onRequestUploadLog ID " + lendManagementId + ", postData " + postData)

    val uploadLog = SkbNoticeUploadLog(lendManagementId, postData)

    coroutineScope.launch { channel.send(uploadLog) }
  }

  override fun onRssi(rssi: Int, averageRssi: Int) {
    Logger.d("onRssi rssi $rssi averageRssi $averageRssi")

    val rssiData = SkbNoticeRssi(rssi, averageRssi)

    // RSSI notices go through the same rendezvous channel as the others, so a busy loop delays
    // them as well.
    coroutineScope.launch { channel.send(rssiData) }
  }

  override fun onSmartKeyControl(smartKeyControl: SKBSmartKeyControl) {
    Logger.tag("SkbManager").d("onNotifySmartKeyControl code $smartKeyControl")
  }

  /**
   * 通知アイコンを設定する。
   */
  fun setNotificationIcon(gettingOffIcon: Int, lowBatteryIcon: Int, skbServiceIcon: Int) {
    Logger.d("setNotificationIcon $gettingOffIcon, $lowBatteryIcon, $skbServiceIcon")
    BleStateHolder.getInstance(application).setNotificationIcon(
        gettingOffIcon, lowBatteryIcon, skbServiceIcon)
  }

  /**
   * The SDK's current values are logged first, so the log shows them before they are replaced.
   * Each log label names the app-config field that the SDK field is then assigned from. The
   * updated object is pushed back with setConfig.
   */
  fun logSkbConfig() {
    val skbConfig = BleStateHolder.getInstance(application).getConfig()
    Logger.d("scanAdvertiseTimeout ${skbConfig.scanDurationMs}")
    Logger.d("validPeriodOfAdvertiseData ${skbConfig.rssiClearDelaySec}")
    Logger.d("rssiThresholdEngineStartPermission ${skbConfig.rssiNearEnterThreshold}")
    Logger.d("rssiThresholdEngineStartRejection ${skbConfig.rssiNearExitThreshold}")
    Logger.d("rssiThresholdGettingOff ${skbConfig.rssiRangeThreshold}")

    Logger.d("rssiThresholdAdvertise ${skbConfig.rssiInRangeThreshold}")
    Logger.d("rssiThresholdDisconnecting ${skbConfig.rssiWarningThreshold}")
    Logger.d("rssiAverageDataNumAdvertise ${skbConfig.rssiSampleCount}")
    Logger.d("rssiAverageDataNumConnected ${skbConfig.rssiWindowSize}")
    Logger.d("rssiPollingInterval ${skbConfig.scanDelayMs}")
    Logger.d("notifyRssiEnabled ${skbConfig.rssiNotifyEnabled}")
    Logger.d("batteryThreshold ${skbConfig.retryCount}")
    Logger.d("engineStartRejectionPendingTimeout ${skbConfig.keyRangeTimeoutMs}")
    Logger.d("minimumSoundVolume ${skbConfig.minVolumePercent}")

    // Reads the stored config through preferences, not the suspending repository call used by the
    // permission handlers.
    val applicationConfig = preference.getApplicationConfig()
    val bleStateHolder = BleStateHolder.getInstance(application)
    val skb = applicationConfig.appConfig.skb
    skbConfig.scanDurationMs = skb.scanAdvertiseTimeout
    skbConfig.rssiClearDelaySec = skb.validPeriodOfAdvertiseData
    skbConfig.rssiNearEnterThreshold = skb.rssiThresholdEngineStartPermission
    skbConfig.rssiNearExitThreshold = skb.rssiThresholdEngineStartRejection
    skbConfig.rssiRangeThreshold = skb.rssiThresholdGettingOff
    skbConfig.rssiInRangeThreshold = skb.rssiThresholdAdvertise
    skbConfig.rssiWarningThreshold = skb.rssiThresholdDisconnecting
    skbConfig.rssiSampleCount = skb.rssiAverageDataNumAdvertise
    skbConfig.rssiWindowSize = skb.rssiAverageDataNumConnected
    skbConfig.scanDelayMs = skb.rssiPollingInterval
    skbConfig.rssiNotifyEnabled = skb.notifyRssiEnabled
    skbConfig.retryCount = skb.batteryThreshold
    skbConfig.keyRangeTimeoutMs = skb.engineStartRejectionPendingTimeout
    skbConfig.minVolumePercent = skb.minimumSoundVolume
    bleStateHolder.setConfig(skbConfig)
  }

  /**
   * oneTimeKey2 and userDecryptionKey2 are decoded with Base64.DEFAULT. Android's decoder throws
   * IllegalArgumentException on malformed input, which propagates to the caller. Returns the SDK's
   * Boolean from store.
   */
  fun storeSkbOneTimeKey(token: String, jpUserId: String, skbOneTimeKey: SkbOneTimeKey): Boolean {
    Logger.d("store $jpUserId")

    return BleStateHolder.getInstance(application)
        .store(
            token, jpUserId,
            skbOneTimeKey.serviceUuid2,
            skbOneTimeKey.bleDeviceName2,
            Base64.decode(skbOneTimeKey.oneTimeKey2, Base64.DEFAULT),
            Base64.decode(skbOneTimeKey.userDecryptionKey2, Base64.DEFAULT)
        )
  }

  /**
   * エンジンスタート許可の有効状態の通知を表現する内部クラス。
   */
  data class SkbNoticeEnableEngineStartPermissionState(val enabled: Boolean)

  /**
   * エンジンスタート許可状態の通知を表現する内部クラス。
   */
  data class SkbNoticeEngineStartPermissionState(val authorized: Boolean)

  /**
   * RSSIの通知を表現する内部クラス。
   */
  data class SkbNoticeRssi(val rssiJust: Int, val rssiAverage: Int)

  /**
   * SKBからのServerTime取得リクエストを表現する内部クラス。
   */
  data class SkbNoticeServerTime(val lendManagementIdForServerTime: String, val postDataForServerTime: String)

  /**
   * SKBからのログアップロードリクエストを表現する内部クラス。
   */
  data class SkbNoticeUploadLog(val lendManagementIdForUploadLog: String, val postDataForUploadLog: String)

  /**
   * SKBの接続状態変更の通知を表現する内部クラス。
   */
  data class SkbNoticeConnectionStateChange(val state: SKBConnectionState, val errorCode: String)
}

/**
 * Completes a shared deferred with the first connection-state change it is given, in the same way
 * as connectAsync's subscriber. The handled flag and the deferred are passed in, so one flag can
 * guard several sources.
 */
internal class ConnectionStateHandler(
    private val handled: AtomicBoolean,
    private val skbManager: SkbManager,
    private val deferred: CompletableDeferred<ConnectionStateChange>
) {
    /**
     * compareAndSet lets only one caller proceed, even across threads.
     */
    operator fun invoke(source: ConnectionStateChange) {
        // Only the first received state is handled
        if (!handled.compareAndSet(false, true)) {
            return
        }

        when (source.state) {
            // INITIAL or STAND_BY also reset the strength and permission displays to their initial
            // values before completing, so the UI drops stale readings.
            SKBConnectionState.INITIAL,
            SKBConnectionState.STAND_BY -> {
                skbManager.bluetoothStrengthSubject.onNext(BluetoothStrength.Level4)
                skbManager.engineStartPermissionSubject.onNext(EngineStartPermission.InitialDisplay)
                Logger.tag("SkbManager").log("SKBConnectionState.${source.state}: ${source.errorCode}")
                deferred.complete(source)
            }

            SKBConnectionState.AUTH_COMPLETED -> {
                Logger.log("onChangedConnectionStateSubject")
                deferred.complete(source)
            }

            else -> {}
        }
    }
}

/**
 * Sends one enable-permission notice into the manager's channel, suspending until the loop
 * receives it. Errors from send are logged instead of rethrown, with cancellation logged at info
 * level.
 */
internal class SendCommandJob(
    private val skbManager: SkbManager,
    private val change: EnableEngineStartPermissionState
) {
    suspend operator fun invoke()  {
        try {
            skbManager.channel.send(change)
        } catch (e: CancellationException) {
            Logger.info(e)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}

/**
 * Same send-and-log pattern, carrying an upload-log notice to the process loop.
 */
internal class SendResponseJob(
    private val skbManager: SkbManager,
    private val change: UploadLog
) {
    suspend operator fun invoke() {
        try {
            skbManager.channel.send(change)
        } catch (e: CancellationException) {
            Logger.info(e)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}

/**
 * Same send-and-log pattern, carrying a server-time notice to the process loop.
 */
internal class SendRequestJob(
    private val skbManager: SkbManager,
    private val change: ServerTime
) {
    suspend operator fun invoke() {
        try {
            skbManager.channel.send(change)
        } catch (e: CancellationException) {
            Logger.info(e)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}

/**
 * Same send-and-log pattern, carrying an engine-start permission notice to the process loop.
 */
internal class SendEventJob(
    private val skbManager: SkbManager,
    private val change: EngineStartPermissionState
) {
    suspend operator fun invoke() {
        try {
            skbManager.channel.send(change)
        } catch (e: CancellationException) {
            Logger.info(e)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}

/**
 * Same send-and-log pattern, carrying a connection-state notice, which the loop handles inline.
 */
internal class SendStateJob(
    private val skbManager: SkbManager,
    private val change: ConnectionStateChange
) {
    suspend operator fun invoke() {
        try {
            skbManager.channel.send(change)
        } catch (e: CancellationException) {
            Logger.info(e)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}

/**
 * Same send-and-log pattern, carrying an RSSI notice to the process loop.
 */
internal class SendRetryJob(
    private val skbManager: SkbManager,
    private val change: Rssi
) {
    suspend operator fun invoke() {
        try {
            skbManager.channel.send(change)
        } catch (e: CancellationException) {
            Logger.info(e)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}

/**
 * True for INITIAL, STAND_BY and AUTH_COMPLETED, the same states connectAsync waits for.
 */
internal object StableStateFilter {
    operator fun invoke(change: ConnectionStateChange): Boolean = when (change.state) {
        SKBConnectionState.INITIAL,
        SKBConnectionState.STAND_BY,
        SKBConnectionState.AUTH_COMPLETED -> true

        else -> false
    }
}

/**
 * Used by onNowSkbConnectionState; the error code passes through unchanged. For example, SCANNING
 * maps to Scanning, DISCONNECTING or CONNECTING to Connecting, and STAND_BY to Disconnect.
 */
internal object StateToConnectionStateMapper {
    operator fun invoke(raw: Pair<SKBConnectionState, String>): Pair<app.connection2.ConnectionState, String> {
        val (state, errCode) = raw

        // Logs every mapped value, so this runs once per emission for each subscriber of
        // onNowSkbConnectionState.
        Logger.log("この値はなんですか $state, $errCode")
        return when (state) {
            SKBConnectionState.INITIAL,
            SKBConnectionState.STAND_BY -> Pair(app.connection2.ConnectionState.Disconnect, errCode)

            SKBConnectionState.AUTH_COMPLETED -> Pair(app.connection2.ConnectionState.Connected, errCode)

            SKBConnectionState.SCANNING -> Pair(app.connection2.ConnectionState.Scanning, errCode)

            else -> Pair(app.connection2.ConnectionState.Connecting, errCode)
        }
    }
}
