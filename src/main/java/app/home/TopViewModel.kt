/*
 * Small function objects used by the top screen: an error sink that logs, a comparator that orders
 * reservations by sortKey, two formatters that print a reservation's start or end time with a
 * pattern read from string resources, and two suspend blocks that act on TopViewModel. The suspend
 * blocks take a CoroutineScope only to match their function type and never use it.
 */
package app.home

import android.app.Application
import org.threeten.bp.format.DateTimeFormatter
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationList
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.CoroutineScope
import app.logging.Logger

/**
 * エラーをログに出力する
 */
object ErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        Logger.error(p1)
    }
}

/**
 * 予約を並び順キーで比較する（null は先頭）
 */
class ReservationComparator : Comparator<ReservationList> {
    override fun compare(p1: ReservationList, p2: ReservationList): Int {
        return compareValues(p1.sortKey, p2.sortKey)
    }
}

class EndDateFormatter(private val application: Application) : (ReservationList) -> String {
    override fun invoke(p1: ReservationList): String {
        // A new formatter is built from the resource pattern on each call, and nothing is cached
        // between reservations.
        return DateTimeFormatter.ofPattern(this.application.getString(R.string.format_date_mmddhhmm)).format(p1.endDate)
    }
}

class StartDateFormatter(private val application: Application) : (ReservationList) -> String {
    override fun invoke(p1: ReservationList): String {
        return DateTimeFormatter.ofPattern(this.application.getString(R.string.format_date_mmddhhmm)).format(p1.startDate)
    }
}

/**
 * immediate なら即時に更新し、そうでなければ予約を読み込む
 */
class InitialLoadLambda(
    private val immediate: Boolean,
    private val viewModel: TopViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // immediate is fixed at construction, so a given instance always takes the same branch.
        if (this.immediate) {
            viewModel.refresh()
        } else {
            viewModel.loadReservation()
        }
    }
}

/**
 * 認証済みの場合、追加運転者の申請がある予約の有無を反映する
 */
class UpdateSelectionLambda(
    private val viewModel: TopViewModel,
    private val reservations: List<ReservationList>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // When the user is not authenticated nothing is updated, so reservationLoading keeps its
        // previous value.
        val isAuthenticated = viewModel.authManager.resolveAuthenticated()
        if (isAuthenticated) {
            // A null request count is treated as zero. For example, counts [null, 0, 2] give true,
            // [null, 0] give false, and an empty list gives false.
            val value = reservations.any { reservation -> 0 < (reservation.additionalDriversRequestCount ?: 0) }

            // The result is applied only while reservationLoading is not disposed; otherwise it is
            // dropped.
            if (!viewModel.reservationLoading.isDisposed)
                viewModel.reservationLoading.update(value)
        }
    }
}
