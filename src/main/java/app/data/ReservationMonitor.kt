/*
 * Watches one reservation through three coroutine loops and passes signals to subscribers through
 * RxJava subjects. Each start method blocks its caller with runBlocking and takes the shared
 * mutex, then launches a loop only if that loop's job field is null. Each stop method cancels the
 * job and clears its field. The reservation-state loop polls the repository with a widening
 * interval and launches the one-time-key loop when the status changes to IN_USE. The key loop
 * either forces a key refresh or emits a spoiled-key signal, and the remaining-time loop ticks at
 * each minute boundary.
 */
package app.data

import analytics.ScreenId
import app.analytics.AnalyticsReporter
import app.connection.ConnectionState as ScreenState
import app.logging.Logger
import org.threeten.bp.OffsetDateTime
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * 予約状態を監視してユーザーに見せるものを作る
 */
class ReservationMonitor constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val dataRepository: DataRepository,
    private val newRelicClient: AnalyticsReporter
) :
    CoroutineScope {

    /**
     * Part of coroutineContext, so every launch in this class is its child, including those that
     * only swap the dispatcher. Cancelling one loop's job leaves its sibling loops running.
     */
    private val parentJob: CompletableJob = Job()

    /**
     * Null means the loop is not running. Start and stop methods read and write this under the
     * mutex, and the reservation-state loop also sets it on entering IN_USE.
     */
    private var oneTimeKeyRefreshJob: Job? = null
    private var reservationStateJob: Job? = null
    private var remainingTimeJob: Job? = null

    override val coroutineContext: CoroutineContext
        get() = coroutineDispatcher + parentJob

    /**
     * Returns once the loop is launched, not when it ends, because launch does not suspend.
     */
    fun restartMonitoringRemainingTime() {
        runBlocking {
            Logger.info("restartMonitoringRemainingTime start")
            mutex.withLock {
                if (remainingTimeJob != null) {
                    Logger.debug("既にループは起動されている。")
                    return@withLock
                }
                remainingTimeJob = createRemainingTimeLoop()
            }
            Logger.info("restartMonitoringRemainingTime end")
        }
    }

    /**
     * Read once at construction. The key loop then reads keyStatusCheckInterval_ms from it each
     * time that loop starts.
     */
    private val externalParameter = dataRepository.applicationConfig.appConfig.externalParameter

    /** 処理を排他制御するための道具 */
    private val mutex = Mutex()

    /** 画面状態の通知先 */
    private val screenStateSubject: Subject<ScreenState> =
        PublishSubject.create<ScreenState>().toSerialized()
    val screenStateSubjectValue
        get() = screenStateSubject

    /**
     * @param needsGmo GMOが必要かどうか
     */
    private suspend fun confirmReservationState(
        internalReservationId: Long,
        needsGmo: Boolean
    ) {
        Logger.info("confirmReservationState start internalReservationId $internalReservationId")
        dataRepository.fetchReservationState(internalReservationId, needsGmo, true)
        Logger.info("confirmReservationState end internalReservationId $internalReservationId")
    }

    /**
     * ワンタイムキーの状態を監視する
     *
     * @return ジョブ
     */
    private fun createOneTimeKeyRefreshLoop(
        internalReservationId: Long,
    ): Job =
        launch {
            Logger.info("createOneTimeKeyRefreshLoop start $internalReservationId")
            val keyStatusCheckInterval = externalParameter.keyStatusCheckInterval_ms
            try {
                // The first check waits 10 s. A cancel during this wait ends up in the outer
                // CancellationException catch.
                delay(10000L)
                while (isActive) {
                    // Null means no key is pending, so this round only waits.
                    val skbKeyIssueId = dataRepository.getPendingOneTimeKeyId()
                    if (skbKeyIssueId != null) {
                        try {
                            refreshOneTimeKey(internalReservationId, skbKeyIssueId)
                        } catch (e: CancellationException) {
                            Logger.warn(e)
                            throw e
                        } catch (t: Throwable) {
                            Logger.error(t)
                        }
                    }
                    Logger.info("ぐるぐるー2 $keyStatusCheckInterval $skbKeyIssueId")
                    delay(keyStatusCheckInterval)
                }
            } catch (e: CancellationException) {
                Logger.warn(e)
            } catch (t: Throwable) {
                // Only errors outside refreshOneTimeKey reach here, such as from
                // getPendingOneTimeKeyId. The loop then ends, but oneTimeKeyRefreshJob keeps its
                // value, so start calls stay no-ops until stopMonitoringOneTimeKeyRefresh clears
                // it.
                Logger.error(t)
                newRelicClient.recordException(ScreenId.VeldeVex.title, t, internalReservationId)
            }
            Logger.info("createOneTimeKeyRefreshLoop end")
        }

    /**
     * 残り時間確認ループの起動
     */
    private fun createRemainingTimeLoop(): Job =
        launch(Dispatchers.Main) {
            Logger.info("createRemainingTimeLoop")
            try {
                while (isActive) {
                    // If the clock's second is 45, this waits 15 s. At second 0 it waits a full 60
                    // s, so ticks land near each minute start.
                    val second = 60 - OffsetDateTime.now().second

                    // 次の分の0秒まで待つ
                    delay(second * 1000L)
                    // This emits on Main, and subscribers to onUpdateRemainingTimePublisherValue
                    // receive it on the computation scheduler.
                    onUpdateRemainingTimeSubject.onNext(Unit)
                }
            } catch (e: CancellationException) {
                Logger.error(e)
            } catch (t: Throwable) {
                Logger.error(t)
            }
        }

    /**
     * 予約状態の監視
     *
     * @return ジョブ
     */
    private fun createReservationStateLoop(
        internalReservationId: Long
    ): Job = launch(Dispatchers.IO) {
        /** 開始時はIN_USEでない */
        var past = TripState.BEFORE_DEPARTURE
        // checkInterval is the wait after a successful fetch. recheckInterval is the wait after a
        // failed one.
        data class Floor(
            val checkInterval: Long,
            val recheckInterval: Long
        )

        val floor1 = Floor(
            checkInterval = 30_000,
            recheckInterval = 5000
        )
        val floor2 = Floor(
            checkInterval = 60_000,
            recheckInterval = 10000
        )
        val floor3 = Floor(
            checkInterval = 90_000,
            recheckInterval = 15000
        )
        var nextFloor = floor1
        /** 直前の確認が失敗したかどうか */
        var wentBack = false
        while (isActive) {
            try {
                val tripState = dataRepository.fetchReservationState(internalReservationId)
                // If the status is unchanged, the floor steps from floor1 to floor2 to floor3 and
                // then stays there. Because past starts as BEFORE_DEPARTURE, a first fetch
                // returning that status already moves to floor2, so the next wait is 60 s. A
                // change to any status other than IN_USE keeps the current floor.
                if (past == tripState.status) {
                    // もし状態が変わっていなければ間隔を伸ばす
                    if (nextFloor != floor3) {
                        nextFloor = if (nextFloor == floor1) floor2 else floor3
                    }
                } else if (TripState.IN_USE == tripState.status) {
                    // ワンタイムキーリフレッシュが未起動なら起動する
                    if (oneTimeKeyRefreshJob == null) {
                        // Only a transition into IN_USE launches the key loop here, and only if
                        // none is recorded.
                        oneTimeKeyRefreshJob = createOneTimeKeyRefreshLoop(internalReservationId)
                    }
                    // 細かくモニタリング、このときcheckIntervalは30秒
                    nextFloor = floor1
                }
                // Updated only after a successful fetch, so a failure does not count as a status
                // change.
                past = tripState.status
                wentBack = false
            } catch (e: CancellationException) {
                Logger.warn(e)
            } catch (t: Throwable) {
                // On the first failure wentBack becomes true and floor1 is used, so the retry
                // comes after 5 s. On the next consecutive failure it is reported and floor3 is
                // used, so retries come every 15 s. A later success with an unchanged status stays
                // on floor3, so it waits 90 s.
                Logger.error(t)
                nextFloor = if (wentBack) {
                    newRelicClient.recordException(
                        ScreenId.VeldeVex.title,
                        t,
                        internalReservationId
                    )
                    floor3
                } else {
                    wentBack = true
                    floor1
                }
            } finally {
                // After a success the wait is checkInterval (30 s, 60 s, then 90 s); after a
                // failure it is recheckInterval. When
                // the job is cancelled this delay throws, which is what ends the loop after the
                // CancellationException catch above.
                delay(if (wentBack) nextFloor.recheckInterval else nextFloor.checkInterval)
            }
        }
    }

    /**
     * ワンタイムキーの鮮度を確認して、必要ならリフレッシュする。
     *
     * @param skbKeyIssueId ワンタイムキーID
     */
    private suspend fun refreshOneTimeKey(internalReservationId: Long, skbKeyIssueId: String) {
        Logger.info("refreshOneTimeKey start $internalReservationId $skbKeyIssueId")
        val skbStatus = dataRepository.fetchSkbStatus(
            internalReservationId,
            skbKeyIssueId,
            true
        )
        Logger.info("refreshOneTimeKey skbStatus $skbStatus")
        // needRefreshKey is checked first. The spoiled-key signal is sent only when no refresh is
        // needed but the key is not the latest, and only after awaitNextStatus returns.
        if (skbStatus.needRefreshKey) {
            Logger.info("OneTimeKey強制延長(ワンタイムキーリフレッシュ)を行います。")
            dataRepository.refreshKey(internalReservationId, force = true)
        } else if (!skbStatus.isLatestKey) {
            dataRepository.awaitNextStatus()
            onSpoiledOneTimeKeySubject.onNext(Unit)
        }
        Logger.info("refreshOneTimeKey end")
    }

    /** 残り時間更新通知 */
    private val onUpdateRemainingTimeSubject: Subject<Unit> =
        PublishSubject.create<Unit>().toSerialized()

    /** 残り時間更新通知 */
    val onUpdateRemainingTimePublisherValue
        get() = onUpdateRemainingTimePublisher

    /** onSpoiledOneTimeKey通知先 */
    private val onSpoiledOneTimeKeySubject: Subject<Unit> =
        PublishSubject.create<Unit>().toSerialized()

    /** onSpoiledOneTimeKey通知元 */
    val onSpoiledOneTimeKeyPublisherValue
        get() = onSpoiledOneTimeKeyPublisher

    /**
     * Must stay declared after onUpdateRemainingTimeSubject, because property initializers run in
     * declaration order and an earlier position would see an unset subject.
     */
    private val onUpdateRemainingTimePublisher =
        onUpdateRemainingTimeSubject.observeOn(Schedulers.computation())

    private val onSpoiledOneTimeKeyPublisher =
        onSpoiledOneTimeKeySubject.observeOn(Schedulers.computation())

    /**
     * cancel does not wait. The loop's catch block runs later, after the lock is released.
     */
    fun stopMonitoringRemainingTime() {
        runBlocking {
            Logger.info("stopMonitoringRemainingTime")
            // ポーリングを停止する
            mutex.withLock {
                remainingTimeJob?.cancel()
                remainingTimeJob = null
            }
        }
    }

    /**
     * A no-op while reservationStateJob is set, even if that loop has already finished.
     */
    fun startMonitoringReservationState(internalReservationId: Long) {
        runBlocking {
            Logger.debug("startMonitoringReservationState start $internalReservationId")
            mutex.withLock {
                if (reservationStateJob != null) {
                    Logger.debug("既にループは起動されている。")
                    return@withLock
                }
                reservationStateJob = createReservationStateLoop(
                    internalReservationId = internalReservationId
                )
            }
            Logger.debug("startMonitoringReservationState end")
        }
    }

    /**
     * Does not stop a key loop this loop launched, so stopMonitoringOneTimeKeyRefresh has to be
     * called on its own.
     */
    fun stopMonitoringReservationState() {
        runBlocking {
            Logger.info("stopMonitoringReservationState start")
            mutex.withLock {
                reservationStateJob?.cancel()
                reservationStateJob = null
            }
            Logger.info("stopMonitoringReservationState end")
        }
    }

    fun stopMonitoringOneTimeKeyRefresh() {
        runBlocking {
            Logger.info("stopMonitoringOneTimeKeyRefresh start")
            mutex.withLock {
                oneTimeKeyRefreshJob?.cancel()
                oneTimeKeyRefreshJob = null
            }
            Logger.info("stopMonitoringOneTimeKeyRefresh end")
        }
    }

    /**
     * キーリフレッシュループを起動する
     */
    fun startMonitoringOneTimeKeyRefresh(internalReservationId: Long) {
        // If the reservation-state loop has already launched the key loop, this call does nothing.
        runBlocking {
            Logger.debug("startMonitoringOneTimeKeyRefresh start $internalReservationId $oneTimeKeyRefreshJob")
            mutex.withLock {
                if (oneTimeKeyRefreshJob != null) {
                    Logger.debug("既にループは起動されている。")
                    return@withLock
                }
                oneTimeKeyRefreshJob = createOneTimeKeyRefreshLoop(
                    internalReservationId = internalReservationId
                )
            }
            Logger.debug("startMonitoringOneTimeKeyRefresh end")
        }
    }

}
