/*
 * Turns one day's reservation entries into a single half-day row of slot codes for the calendar
 * graph. The constructor keeps only the entries for the displayed date and starts every slot as
 * Reservable. It then paints each entry's time range into the morning or afternoon half chosen by
 * mode. Painting only raises a slot's code, so where ranges overlap the larger code wins. The
 * finished colorList is built once in init and read by CalendarGraphAdapter, which also uses
 * slotsPerHour and slotsPerHalfDay to size and draw the row.
 */
package app.calendar

import app.data.CodedValue
import app.logging.Logger
import kotlin.math.ceil

/**
 * カレンダーグラフに表示するコンテンツを生成します。
 */
class CalendarGraph(
    private val displayDate: String,
    // 時間帯
    calendarInfo: List<CalendarReserveImpInfo>,
    // 午前 or 午後
    private val mode: Int,
    // 予約単位（分）
    private val configReserveUnitMinute: Int
) {

    companion object {}

    /**
     * These codes also set paint priority: setColorList keeps the larger value, so
     * OutsideBusinessHour (4) beats NotReservation (0), which beats Reservable (-1).
     */
    enum class ReservationState(override val value: Int) : CodedValue {
        Reservable(-1),
        NotReservation(0),
        OutsideBusinessHour(4)
        ;
    }

    // 1時間の枠の数
    val slotsPerHour: Int = (60 / configReserveUnitMinute)

    // 半日の枠の数
    val slotsPerHalfDay: Int = slotsPerHour * 12

    /**
     * Holds one code per slot, with slotsPerHalfDay entries; index 0 is the first slot of the
     * chosen half-day.
     */
    val colorList: List<Int>

    /**
     * Runs after slotsPerHour and slotsPerHalfDay are set, because initializers execute in
     * declaration order and buildColorList needs slotsPerHalfDay.
     */
    init {
        Logger.log("calendarGraph $calendarInfo")
        colorList = buildColorList(calendarInfo)
    }

    /**
     * 「表示対象時間帯」と「予約単位＋予約情報」に応じた予約可能・制限のリストを生成
     */
    private fun buildColorList(calendarImpList: List<CalendarReserveImpInfo>): List<Int> {
        Logger.log("getSamePatternGraphColorList")
        Logger.log("calendarImpList ${calendarImpList.size}, $calendarImpList")
        // Every slot starts as Reservable (-1), the lowest code, so any entry can overwrite it.
        val colorList: MutableList<Int> = buildBaseReservableColors()

        // dateItemDisplayにて親の日付と一致するものを取り出す
        var calendarInfo: List<CalendarReserveImpInfo> = calendarImpList.filter {
            // Entries for other dates are dropped; if none remain, the whole row stays Reservable.
            it.dateItemDisplay == displayDate
        }
        Logger.log("filter list ${calendarInfo.size}, $calendarInfo")

        // When a NotReservation entry and an OutsideBusinessHour entry are both present, the first
        // OutsideBusinessHour entry is dropped. Its slots then show NotReservation unless another
        // OutsideBusinessHour entry covers them.
        if (calendarInfo.size > 1) {
            val isImpNotReservation: CalendarReserveImpInfo? = calendarInfo.firstOrNull {
                it.infoType == ReservationState.NotReservation.value
            }
            val isImpOutsideBusinessHour: CalendarReserveImpInfo? = calendarInfo.firstOrNull {
                it.infoType == ReservationState.OutsideBusinessHour.value
            }
            if (isImpNotReservation != null && isImpOutsideBusinessHour != null) {
                // remove drops the first element equal to it under CalendarReserveImpInfo.equals,
                // which compares all fields.
                calendarInfo = calendarInfo.toMutableList().apply { remove(isImpOutsideBusinessHour) }
            }

        }
        calendarInfo.forEach { calendarInfo ->
            // 該当日と時間帯に対応する色リストを更新
            val reservationState: Int = calendarInfo.infoType
            Logger.log("calendarInfo infoType ${calendarInfo.infoType}")
            // 時間整形処理
            val starTime = calendarInfo.reserveImpStartDateTime
            Logger.log("calendarInfo starTime : $starTime")
            // A missing start is treated as 00:00; below, a missing end runs to the last slot of
            // the half.
            val rasterStartHour: Int = starTime?.hour ?: 0 // 開始時刻(時)
            val rasterStartMin: Int = starTime?.minute ?: 0 // 開始時刻(分)

            val endTime = calendarInfo.reserveImpEndDateTime
            Logger.log("calendarInfo endTime : $endTime")
            val rasterEndHour: Int = endTime?.hour ?: 12 // 終了時刻(時)

            var rasterEndMin: Int = endTime?.minute ?: 0 // 終了時刻(分)

            // mode is compared with DayPeriod indexes, and any value other than AM's index is
            // handled as the afternoon.
            if (mode == CalendarPagerAdapter2.DayPeriod.AM.index) {
                Logger.log("午前カラー作成")
                // Only entries starting before noon paint the morning row. The start slot rounds
                // minutes up, so with a 15-minute unit a 9:20 start maps to slot 38, the 9:30
                // slot.
                if (rasterStartHour < 12) {
                    setColorList(
                        colorList,
                        toSlotPosition(rasterStartHour, rasterStartMin),
                        when {
                            // Since && binds tighter than ||, the range runs to the last slot when
                            // the end is missing, when the end is at or after noon, or when it is
                            // exactly 00:00 on a different date from the start. Otherwise it stops
                            // before the end's own slot.
                            endTime == null ||
                                    rasterEndHour >= 12 ||
                                    starTime?.toLocalDate() != endTime.toLocalDate() &&
                                    rasterEndHour == 0 &&
                                    rasterEndMin == 0 -> slotsPerHalfDay
                            else -> toSlotPosition(rasterEndHour, rasterEndMin)
                        },
                        rawColor = reservationState
                    )
                }
            } else {
                Logger.log("午後カラー作成")
                // An entry starting in the 12 o'clock hour covers the row from slot 0 whatever its
                // minutes; an end at hour 0 fills to the last slot.
                if (rasterStartHour == 12) {
                    setColorList(
                        colorList,
                        0,
                        when {
                            endTime == null || rasterEndHour == 0 -> slotsPerHalfDay
                            else -> getPmPosition(rasterEndHour, rasterEndMin)
                        },
                        rawColor = reservationState
                    )
                } else {
                    setColorList(
                        colorList,
                        getPmPosition(rasterStartHour, rasterStartMin),
                        when {
                            endTime == null ||
                                    starTime?.toLocalDate() != endTime.toLocalDate() &&
                                    rasterEndHour == 0 &&
                                    rasterEndMin == 0 -> slotsPerHalfDay
                            else -> {
                                // An end before noon has its minutes zeroed and maps to slot 0. A
                                // morning-only entry such as 9:00–11:30 therefore yields the range
                                // 0 to 0 and paints nothing here.
                                if (rasterEndHour < 12) {
                                    rasterEndMin = 0
                                }
                                getPmPosition(rasterEndHour, rasterEndMin)
                            }
                        },
                        rawColor = reservationState
                    )
                }
            }
        }

        return colorList
    }

    /**
     * 「表示対象時間帯」と「予約単位」に応じた予約可能・制限のリストを生成
     */
    private fun buildBaseReservableColors(): MutableList<Int> {
        Logger.log("getBaseReservableColorList")
        val baseReservableColorList: MutableList<Int> = mutableListOf()
        for (position in 0 until slotsPerHalfDay) {
            baseReservableColorList.add(ReservationState.Reservable.value)
        }
        return baseReservableColorList
    }

    /**
     * 時・分を元にグラフの水平方向の位置を計算します。
     */
    private fun toSlotPosition(hour: Int, minute: Int): Int {
        // Counts slots from midnight. With a 30-minute unit, 10:45 gives 10×2 + ceil(1.5) = 20 + 2
        // = 22.
        var pos = hour * slotsPerHour
        pos += if (minute == 0) 0 else ceil(minute.toFloat() / configReserveUnitMinute).toFloat().toInt()
        return pos
    }

    /**
     * 時・分を元にグラフの水平方向の位置を計算します。
     * 時間帯PM（午後の場合）
     */
    private fun getPmPosition(hour: Int, minute: Int): Int {
        // 12時からの経過時間（12時前は負）
        val pmHour = hour - 12
        // Counts slots from noon; hours before noon clamp to slot 0 and their minutes are ignored.
        // With a 30-minute unit, 13:10 gives 2 + ceil(0.33) = 3 and 15:45 gives 6 + 2 = 8, so
        // 13:10–15:45 paints slots 3 to 7.
        var pos = (if (pmHour < 0) 0 else pmHour) * slotsPerHour
        pos += if (minute == 0 || pmHour < 0) {
            0
        } else ceil(minute.toFloat() / configReserveUnitMinute).toFloat().toInt()
        return pos
    }

    /**
     * 小マスの保持リストに描画情報パラメータ（RawColor）を用いて
     * startPosition, endPositionまでのマスに色情報を更新します。
     */
    private fun setColorList(
        colorList: MutableList<Int>,
        startPosition: Int,
        endPosition: Int,
        rawColor: Int
    ) {
        Logger.log("setColorList startPosition $startPosition, endPosition $endPosition, infoType $rawColor")
        // The end is exclusive, and a start at or past the end paints nothing. A slot is
        // overwritten only by a larger code, so the order of entries does not change the result.
        for (position in startPosition until endPosition) {
            //優先順位に従って上書きするか判定
            if (colorList[position] < rawColor) {
                colorList[position] = rawColor
            }
        }
    }

}
