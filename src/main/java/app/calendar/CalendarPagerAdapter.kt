/*
 * Shows one row per vehicle, each holding a horizontal pager of dates whose pages come from
 * CalendarPagerAdapter2. updateItems copies the list, and onBindViewHolder builds the inner
 * adapter from the view model's departure and arrival times and the unit and period settings. It
 * also sets the arrow buttons from the page index and moves every row's pager to the view model's
 * shared calendarPosition. Page change listeners report forward swipes through pageScrollEvents.
 */
package app.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.binding.AvailabilityVehicleListItemBinding
import app.livedata.ControlledRelay
import app.logging.Logger
import app.time.toJst
import jp.co.melneren.toyotashare2.R
import org.threeten.bp.format.DateTimeFormatter

class CalendarPagerAdapter(
    val viewModel: ReserveCalendarViewModel,
    private val context: Context
) : RecyclerView.Adapter<CalendarPagerAdapter.PageViewHolder>() {
    /**
     * Pattern read once from resources; onBindViewHolder builds a formatter from it on each bind.
     */
    private val dateFormat = context.getString(R.string.format_date_yyyymmdd)
    /**
     * Replaced whole by updateItems, never changed in place.
     */
    private var items: List<AvailabilityVehicleListData> = listOf()

    enum class ItemViewType(val value: Int) {
        ITEM(1)
    }

    class PageViewHolder(val binding: AvailabilityVehicleListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept on the holder so a recycled holder can remove the listener from its earlier bind.
         * Otherwise listeners would pile up and old items would keep emitting scroll events.
         */
        var pageChangeListener: ViewPager.OnPageChangeListener? = null
    }

    private fun goToPreviousPage(
        binding: AvailabilityVehicleListItemBinding,
        view: View
    ) {
        // Pages are shown or hidden by the button visibility rules below, so the previous button
        // is gone on page 0.
        binding.dateViewPager.currentItem -= 1
    }

    private fun goToNextPage(
        binding: AvailabilityVehicleListItemBinding,
        view: View
    ) {
        binding.dateViewPager.currentItem += 1
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val binding = holder.binding
        val item = items[position]

        binding.setDateInfo(item)

        // The !! throws if the view model has no departure time yet; the time is converted to JST
        // before formatting.
        val departure = viewModel.departureDateTime.get()!!.toJst()
            .format(
                DateTimeFormatter.ofPattern(dateFormat)
            )
        val arrival = viewModel.arrivalDateTime.get()!!.toJst()
            .format(
                DateTimeFormatter.ofPattern(dateFormat)
            )

        val innerAdapter = CalendarPagerAdapter2(
            context,
            viewModel.reservationUnitMinutes,
            viewModel.periodType,
            departure,
            arrival,
            item.dateList
        )

        binding.dateViewPager.let { pager ->
            pager.adapter = innerAdapter

            binding.previewButton.setOnClickListener { goToPreviousPage(binding, it) }
            binding.nextButton.setOnClickListener { goToNextPage(binding, it) }

            // Must come before adding the new listener, so the pager has exactly one listener for
            // the current item.
            holder.pageChangeListener?.let { pager.removeOnPageChangeListener(it) }
            holder.pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
                // Page the swipe started from; each bind gets a fresh listener, so it starts at 0.
                private var scrollPosition = 0
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    Logger.log("onPageScrolled, position $position, positionOffset $positionOffset, scrollPosition:$scrollPosition")
                    //スクロール中はスクロールの移動元ページを保持する
                    if (positionOffset > 0) {
                        // Example: dragging from page 2 to 3 reports position 2 with offset above
                        // 0, so this becomes 2. Settling on 3 at offset 0 gives 3 > 2 and emits
                        // dateList[3].first. Dragging back from 3 to 2 also sets 2, then settles
                        // at 2, so nothing is emitted.
                        scrollPosition = position
                    } else if (position > scrollPosition) {
                        //カレンダースクロール時のスクロール操作を記録する
                        (viewModel.pageScrollEvents as ControlledRelay<String>).emit(
                            item.dateList[position].first
                        )
                    }
                }

                override fun onPageSelected(page: Int) {
                    Logger.log("onPageSelected: $page")
                    // Branches are checked in order, so with a single date page 0 takes the first
                    // branch.
                    when (page) {
                        0 -> {
                            // 先頭ページ
                            binding.previewButton.visibility = View.GONE
                            binding.nextButton.visibility = View.VISIBLE
                        }

                        item.dateList.size - 1 -> {
                            // 末尾ページ
                            binding.previewButton.visibility = View.VISIBLE
                            binding.nextButton.visibility = View.GONE
                        }

                        else -> {
                            // 中間ページ
                            binding.previewButton.visibility = View.VISIBLE
                            binding.nextButton.visibility = View.VISIBLE
                        }
                    }
                }
            }.also { pager.addOnPageChangeListener(it) }
        }

        // The buttons become INVISIBLE, keeping their space, while the date area becomes GONE.
        if (item.dateList.isEmpty()) {
            binding.previewButton.visibility = View.INVISIBLE
            binding.nextButton.visibility = View.INVISIBLE
            binding.dateInfoArea.visibility = View.GONE
            //予約可能な車両がなかった場合
            //車両が表示されない理由を表示する
            if (item.nonReservableStatus.isEmpty()) {
                binding.nonReservableText.text = context.getString(R.string.no_available_vehicle)
                binding.nonReservableText.visibility = View.VISIBLE
            } else {
                binding.nonReservableText.text = item.nonReservableStatus
                binding.nonReservableText.visibility = View.VISIBLE
            }
        } else {
            binding.dateInfoArea.visibility = View.VISIBLE
            binding.nonReservableText.visibility = View.GONE
            // calendarPosition is shared by all rows, so every row opens on the same page index. A
            // null value falls to the else branch.
            when (viewModel.calendarPosition.get()) {
                0 -> {
                    // 先頭ページ
                    binding.previewButton.visibility = View.GONE
                    binding.nextButton.visibility = View.VISIBLE
                }

                item.dateList.size - 1 -> {
                    // 末尾ページ
                    binding.previewButton.visibility = View.VISIBLE
                    binding.nextButton.visibility = View.GONE
                }

                else -> {
                    binding.previewButton.visibility = View.VISIBLE
                    binding.nextButton.visibility = View.VISIBLE
                }
            }
            //カレンダーのスクロール位置調整
            binding.dateViewPager.currentItem = viewModel.calendarPosition.get()!!
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = AvailabilityVehicleListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PageViewHolder(
            binding
        )
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        // Taken from the data item rather than the position.
        return items[position].id
    }

    // 行のViewTypeは1種類のみ
    override fun getItemViewType(position: Int): Int {
        return ItemViewType.ITEM.value
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: ObservableList<AvailabilityVehicleListData>) {
        // toList takes a snapshot, so later changes to the observable list only appear after the
        // next call.
        this.items = listOf()
        this.items = items.toList()
        // Rebinds every row, rebuilding each inner adapter and listener.
        notifyDataSetChanged()
    }
}
