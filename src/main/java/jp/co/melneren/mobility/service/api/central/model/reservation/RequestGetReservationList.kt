/*
 * Builds the body of a reservation-list search from fixed presets: each public factory picks a
 * sort order, a searchLost value and a set of reservation statuses, then hands them to the private
 * from. That method turns every status into a SearchTarget, so the list order matches the argument
 * order. serviceType is never passed by the presets and always takes its default.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import app.data.CodedValue
import app.common.callbacks.AppConstants
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import com.squareup.moshi.Json

/**
 * serviceType defaults to AppConstants.REQUEST_SERVICE_TYPE, which is why the factories below
 * never set it.
 */
data class RequestGetReservationList(
    val serviceType: RequestServiceType = AppConstants.REQUEST_SERVICE_TYPE,
    // パラメータ名は複数形だが JSON のフィールド名は searchTarget
    @Json(name = "searchTarget")
    val searchTargetList: List<SearchTarget>,
    val resSortType: Sort,
    val searchLost: Boolean?
) {
    companion object {
        /**
         * Private, so a request can only be built through the create presets; statusArray is
         * vararg and comes after the named arguments.
         */
        @JvmStatic
        private fun from(
            sort: Sort,
            isLostItem: Boolean?,
            vararg statusArray: ReservationStatus
        ): RequestGetReservationList =
            RequestGetReservationList(
                searchTargetList = statusArray.map {
                    // One SearchTarget per status, in the order given, so createForTop yields five
                    // targets and createForUsageHistory three.
                    SearchTarget.from(
                        reservationStatus = it
                    )
                },
                resSortType = sort,
                searchLost = isLostItem
            )

        // 予約一覧用
        @JvmStatic
        fun createForReservationList(): RequestGetReservationList =
            from(
                sort = Sort.Ascending,
                isLostItem = null,
                ReservationStatus.TemporaryReservation,
                ReservationStatus.Reserved,
                ReservationStatus.CanGetKey,
                ReservationStatus.GetKey,
                ReservationStatus.Connected
            )

        // 起動時用
        @JvmStatic
        fun createForStartup(): RequestGetReservationList =
            from(
                sort = Sort.Ascending,
                isLostItem = true,
                ReservationStatus.CanGetKey,
                ReservationStatus.GetKey,
                ReservationStatus.Connected
            )

        // TOP 用
        @JvmStatic
        fun createForTop(): RequestGetReservationList =
            from(
                sort = Sort.Ascending,
                isLostItem = true,
                ReservationStatus.TemporaryReservation,
                ReservationStatus.Reserved,
                ReservationStatus.CanGetKey,
                ReservationStatus.GetKey,
                ReservationStatus.Connected
            )

        /**
         * For the usage history the order is Descending, searchLost stays null, and only the
         * Returned, CancelReservation and AutomaticCancellation statuses are searched, unlike the
         * other presets.
         */
        @JvmStatic
        fun createForUsageHistory(): RequestGetReservationList =
            from(
                sort = Sort.Descending,
                isLostItem = null,
                ReservationStatus.Returned,
                ReservationStatus.CancelReservation,
                ReservationStatus.AutomaticCancellation
            )
    }

    /**
     * Wraps one ReservationStatus as searchType, giving each status its own object in
     * searchTarget.
     */
    data class SearchTarget(val searchType: ReservationStatus) {
        companion object {
            @JvmStatic
            fun from(reservationStatus: ReservationStatus): SearchTarget = SearchTarget(
                searchType = reservationStatus
            )
        }
    }

    /**
     * value overrides the CodedValue property with the numeric code: Ascending is 1, Descending is
     * 2.
     */
    enum class Sort(override val value: Int) : CodedValue {
        Ascending(1),
        Descending(2)
    }
}
