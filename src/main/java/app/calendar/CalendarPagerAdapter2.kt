/*
 * Supplies the pages of a day-by-day reservation calendar, one page per date entry. Each page
 * shows the date text and two grids built from separate CalendarGraph instances for the morning
 * and afternoon halves of the same entries. For multi-day periods it also shows departure or
 * return labels. Each page key is the inflated root view, which instantiateItem adds to the
 * container and destroyItem removes.
 */
package app.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import app.binding.DateContentBinding
import jp.co.melneren.toyotashare2.R

/**
 * カレンダーページャーアダプタ
 */
class CalendarPagerAdapter2(
    private val context: Context,
    // 予約単位(分)
    private val appConfigReserveUnitMinute: Int,
    // 予約期間ラベル表示パターン
    private val displayPattern: ReserveCalendarViewModel.PeriodType,
    // 出発日付
    private val departureDate: String,
    // 帰着日付
    private val returnDate: String,
    // グラフに表示する日付リスト
    private val date: List<Pair<String, List<CalendarReserveImpInfo>>>,
) : PagerAdapter() {

    /**
     * 列数（半日分の枠の数）
     */
    private val spanCount: Int
        get() = (60 / appConfigReserveUnitMinute) * 12

    /**
     * 午前/午後
     */
    enum class DayPeriod(val index: Int) {
        /**
         * These indexes are passed to CalendarGraph as its mode.
         */
        AM(0),
        PM(1)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast expects the object returned by instantiateItem, the binding root, to be a
        // ConstraintLayout.
        container.removeView(obj as ConstraintLayout)
    }

    /**
     * There is one page for each date pair in date.
     */
    override fun getCount(): Int = date.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = DateContentBinding.inflate(LayoutInflater.from(context), container, false)

        val data = date[position]
        binding.textView27.text = data.first


        // 時間ラベルのグラフ表示(1日分取得して半日ずつグラフを再作成)
        // 午前
        val amGraph = CalendarGraph(
            data.first,
            data.second,
            (DayPeriod.AM.index),
            appConfigReserveUnitMinute,
        )
        // The span count equals the graph's slotsPerHalfDay for the same unit, so a whole half-day
        // fits in one grid row; a 15-minute unit gives 48 columns.
        val amLayoutManager = GridLayoutManager(context, spanCount)
        with(binding.recyclerView) {
            layoutManager = amLayoutManager
            adapter = CalendarGraphAdapter(context, amGraph)
        }
        // 午後
        val pmGraph = CalendarGraph(
            data.first,
            data.second,
            (DayPeriod.PM.index),
            appConfigReserveUnitMinute
        )
        val pmLayoutManager = GridLayoutManager(context, spanCount)
        with(binding.recyclerView2) {
            layoutManager = pmLayoutManager
            adapter = CalendarGraphAdapter(context, pmGraph)
        }

        // 出発、帰着の期間ラベル表示
        if (displayPattern == ReserveCalendarViewModel.PeriodType.AnotherDay) {
            // departureDate is matched first, so a date equal to both dates shows the departure
            // label. For other display patterns, the labels keep the visibility set in the layout.
            when (data.first) {
                departureDate -> {
                    binding.textView29.text = context.getString(R.string.departure_date)
                    binding.textView29.visibility = View.VISIBLE
                    binding.textView30.visibility = View.VISIBLE
                    binding.textView28.visibility = View.GONE
                }
                returnDate -> {
                    binding.textView29.text = context.getString(R.string.return_date)
                    binding.textView29.visibility = View.VISIBLE
                    binding.textView30.visibility = View.GONE
                    binding.textView28.visibility = View.VISIBLE
                }
                else -> {
                    binding.textView29.visibility = View.GONE
                    binding.textView30.visibility = View.GONE
                    binding.textView28.visibility = View.GONE
                }
            }
        }

        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(v: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so a reference comparison
        // identifies the page.
        return v === obj as View
    }
}
