/*
 * Data-binding adapters that feed lists into views in two ways. RecyclerView and Spinner bindings
 * pass observable lists to whatever adapter is currently attached, using an as? cast. TableLayout
 * and LinearLayoutCompat bindings rebuild their child rows from scratch on every call. Setup
 * bindings install a layout manager and an adapter. A list binding that runs while no adapter of
 * the expected class is attached does nothing, and nothing is queued for later. Option tables
 * decide which rows appear by checking each optionId against the reservationDetailOptionIds list:
 * some show only listed ids, others only unlisted ones.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.widget.Spinner
import android.widget.TableLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.ChangeReservationOptionItemBinding
import app.binding.ChargeOptionItemBinding
import app.binding.ConfirmReservationOptionItemBinding
import app.binding.ReservationChargeListItemBinding
import app.binding.ReservationOptionItemBinding
import app.binding.ViewImageUrlIconBinding
import app.calendar.AvailabilityVehicleListData
import app.calendar.CalendarPagerAdapter
import app.ralmerio.QuestionData
import app.ralmerio.QuestionListAdapter
import app.menu.DrawerItem
import app.menu.DrawerMenuAdapter
import app.registration.UsageInformationDropDownAdapter
import app.reservation.option.ChoiceOptionAdapter
import app.reservation.option.ChoiceOptionData
import app.reservation.option.OptionPriceAdapter
import app.search3.CandidateItem
import app.search3.OptionAdapter
import app.search3.SearchConditionsGroup
import app.search3.SearchGroupAdapter
import app.ui.list.VehicleListAdapter
import app.ui.list.VehicleTypeAdapter
import app.ui.list.VehicleTypeItem
import app.ui.problem.UsageHistoryAdapter
import app.ui.problem.UsageHistoryListData
import vehiclelist.VehicleListData
import vehiclelist.VehicleListAdapter as VehicleListDataAdapter
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOption
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationClassOption
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationChargeOption
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationClassOption
import jp.co.melneren.toyotashare2.R
import kotlin.jvm.JvmStatic
import reservation2.ReservationAdapter
import reservation2.ReservationListItem

object RecyclerBindings {
    /**
     * The as? cast makes this a no-op when the attached adapter is missing or is not a
     * CalendarPagerAdapter; the other list bindings below follow the same rule with their own
     * adapter classes.
     */
    @JvmStatic
    @BindingAdapter("items")
    fun RecyclerView.setAdapterData(data: ObservableList<AvailabilityVehicleListData>) {
        (adapter as? CalendarPagerAdapter)?.updateItems(data)
    }

    @JvmStatic
    @BindingAdapter("changeOptionDetail", "reservationDetailOptionIds", requireAll = true)
    fun TableLayout.bindChangeClassOptions(data: List<ReservationClassOption>?, ids: List<String>) {
        // Clearing runs before the null check, so a null list leaves the table empty instead of
        // keeping stale rows.
        removeAllViews()

        if (data == null) {
            return
        }

        // For ids [A] and options A (count 2) and B (count 1), both rows appear: A with an empty
        // first column and B with "1".
        for (classOption in data) {
            // Inflated without a parent, so the row root's XML layout parameters are not applied,
            // and addView gives it the table's default layout parameters.
            val binding: ChangeReservationOptionItemBinding = ChangeReservationOptionItemBinding.inflate(LayoutInflater.from(context))
            binding.secondText.text = classOption.optionName
            // selected options show no count
            binding.firstText.text = if (ids.contains(classOption.optionId)) "" else classOption.count.toString()
            addView(binding.root)
        }
    }

    /**
     * Receives the same ChoiceOptionData list type as cardListItems, but passes it to a
     * ChoiceOptionAdapter through setItems.
     */
    @JvmStatic
    @BindingAdapter("cardItems")
    fun RecyclerView.setCardItems(data: ObservableList<ChoiceOptionData>) {
        (adapter as? ChoiceOptionAdapter)?.setItems(data)
    }

    @JvmStatic
    @BindingAdapter("drawerItems")
    fun RecyclerView.setItemModels(data: ObservableList<DrawerItem>) {
        (adapter as? DrawerMenuAdapter)?.setItems(data)
    }

    @JvmStatic
    @BindingAdapter("linearAdapter")
    fun RecyclerView.setupLinearAdapter(adapters: ObservableList<VehicleListAdapter>) {
        // Fixed size tells RecyclerView that item changes do not alter its own dimensions, so
        // adapter updates skip relayout of the RecyclerView itself.
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)

        // ConcatAdapter shows the sections one after another in list order and takes the adapters
        // present at this call; each new binding call builds a new ConcatAdapter.
        adapter = ConcatAdapter(adapters)
    }

    @JvmStatic
    @BindingAdapter("cardListItems")
    fun RecyclerView.setCardListItems(data: ObservableList<ChoiceOptionData>) {
        (adapter as? OptionPriceAdapter)?.submitItems(data)
    }

    /**
     * Shares the linearAdapter attribute with setupLinearAdapter; data binding chooses between
     * them by the bound value's type, a single Adapter versus an ObservableList of
     * VehicleListAdapter.
     */
    @JvmStatic
    @BindingAdapter("linearAdapter")
    fun <T : ViewHolder?> RecyclerView.setupLinearLayout(adapter: Adapter<T>) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)

        this.adapter = adapter
    }

    @JvmStatic
    @BindingAdapter("chargeOptionDetail1")
    fun TableLayout.bindChargeOptionRows(data: ObservableList<PreReservationChargeOption>) {
        removeAllViews()
        for (chargeOption in data) {
            // Inflated against this table with attachToRoot false, so the XML layout parameters
            // are resolved while addView does the attaching.
            val binding: ChargeOptionItemBinding = ChargeOptionItemBinding.inflate(LayoutInflater.from(context), this, false)
            binding.setChargeOption(chargeOption)

            addView(binding.root)
        }
    }

    /**
     * Lists only options whose id is not in ids, and hides the table when there is nothing to
     * show; for options A and B with ids [A, B], no row is added and the table becomes GONE.
     */
    @JvmStatic
    @BindingAdapter("optionDetail1", "reservationDetailOptionIds", requireAll = true)
    fun TableLayout.bindPreClassOptions(
        data: List<PreReservationClassOption>?,
        ids: List<String>
    ) {
        removeAllViews()

        if (data == null || data.isEmpty()) {
            // Null or empty data hides the table, and it becomes visible again only through a
            // later call that adds at least one row.
            visibility = View.GONE
        } else {
            var shown = false
            for (classOption in data) {
                if (!ids.contains(classOption.optionId)) {
                    val binding: ConfirmReservationOptionItemBinding = ConfirmReservationOptionItemBinding.inflate(
                        LayoutInflater.from(context))

                    binding.nameText.text = classOption.optionName
                    binding.countText.text = classOption.countString

                    addView(binding.root)
                    shown = true
                }
            }

            visibility = if (shown) View.VISIBLE else View.GONE
        }
    }

    /**
     * Inverse filter of bindPreClassOptions: lists only options whose id is in ids. A null or
     * empty list and a list with no matching id both end in a single do_not_subscribe row, but the
     * first uses the ReservationOptionItemBinding layout and the second uses
     * ConfirmReservationOptionItemBinding.
     */
    @JvmStatic
    @BindingAdapter("optionDetail2", "reservationDetailOptionIds", requireAll = true)
    fun TableLayout.bindPreClassOptionsWithDefault(data: List<PreReservationClassOption>?, ids: List<String>) {
        removeAllViews()

        if (data == null || data.isEmpty()) {
            val binding = ReservationOptionItemBinding.inflate(LayoutInflater.from(context))
            binding.valueText.text = context.getString(R.string.do_not_subscribe)
            addView(binding.root)
        } else {
            var shown = false
            for (classOption in data) {
                if (ids.contains(classOption.optionId)) {
                    val binding: ConfirmReservationOptionItemBinding = ConfirmReservationOptionItemBinding.inflate(LayoutInflater.from(context))
                    binding.nameText.text = classOption.optionName
                    addView(binding.root)

                    shown = true
                }
            }

            // shown stays false when no option id matched, for example ids [C] against options A
            // and B.
            if (!shown) {
                val binding: ConfirmReservationOptionItemBinding = ConfirmReservationOptionItemBinding.inflate(LayoutInflater.from(context))
                binding.nameText.text = context.getString(R.string.do_not_subscribe)
                addView(binding.root)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("reservationQuestionList")
    fun RecyclerView.setVehicleItems(data: ObservableList<QuestionData>) {
        (adapter as? QuestionListAdapter)?.submitList(data)
    }

    @JvmStatic
    @BindingAdapter("gridAdapter2")
    fun <T : ViewHolder?> RecyclerView.setupGridLayout(adapter: Adapter<T>) {
        setHasFixedSize(true)

        // Two fixed columns regardless of screen width.
        val manager: LayoutManager = GridLayoutManager(context, 2)
        layoutManager = manager
        this.adapter = adapter
    }

    @JvmStatic
    @BindingAdapter("chargeOptionDetail2")
    fun TableLayout.bindChargeOptions(data: ObservableList<ReservationChargeOption>) {
        // Rows are rebuilt on each call; this method does not observe the list itself, so later
        // list changes appear only when data binding calls it again.
        removeAllViews()
        for (chargeOption in data) {
            val binding: ReservationChargeListItemBinding = ReservationChargeListItemBinding.inflate(LayoutInflater.from(context))
            binding.setChargeOption(chargeOption)

            addView(binding.root)
        }
    }

    /**
     * Same filtering as bindPreClassOptionsWithDefault but for ReservationClassOption, and every
     * case, including both do_not_subscribe fallbacks, uses ReservationOptionItemBinding.
     */
    @JvmStatic
    @BindingAdapter("optionDetail3", "reservationDetailOptionIds", requireAll = true)
    fun TableLayout.bindClassOptionsWithDefault(data: List<ReservationClassOption>?, ids: List<String>) {
        removeAllViews()

        if (data == null || data.isEmpty()) {
            val binding: ReservationOptionItemBinding = ReservationOptionItemBinding.inflate(LayoutInflater.from(context))
            binding.valueText.text = context.getString(R.string.do_not_subscribe)
            addView(binding.root)
        } else {
            var shown = false

            for (classOption in data) {
                if (ids.contains(classOption.optionId)) {
                    val binding: ReservationOptionItemBinding = ReservationOptionItemBinding.inflate(LayoutInflater.from(context))
                    binding.valueText.text = classOption.optionName
                    addView(binding.root)
                    shown = true
                }
            }

            if (!shown) {
                val binding: ReservationOptionItemBinding = ReservationOptionItemBinding.inflate(LayoutInflater.from(context))
                binding.valueText.text = context.getString(R.string.do_not_subscribe)
                addView(binding.root)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("linearAdapter2")
    fun RecyclerView.setLinearAdapter(adapter: ReservationAdapter) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)

        this.adapter = adapter
    }

    /**
     * The list reaches the screen only while a ReservationAdapter is attached, such as the one
     * setLinearAdapter installs.
     */
    @JvmStatic
    @BindingAdapter("aaItems")
    fun RecyclerView.setReservationItems(data: ObservableList<ReservationListItem>) {
        (adapter as? ReservationAdapter)?.setItems(data)
    }

    /**
     * Lists options whose id is not in ids, with the name in valueText and the count in titleText;
     * null data leaves the table empty, and unlike bindPreClassOptions, visibility is never
     * changed.
     */
    @JvmStatic
    @BindingAdapter("optionDetail4", "reservationDetailOptionIds", requireAll = true)
    fun TableLayout.bindSelectableClassOptions(data: List<ReservationClassOption>?, ids: List<String>) {
        removeAllViews()

        if (data == null) {
            return
        }

        for (classOption in data) {
            val binding: ReservationOptionItemBinding = ReservationOptionItemBinding.inflate(LayoutInflater.from(context))

            if (!ids.contains(classOption.optionId)) {
                binding.valueText.text = classOption.optionName
                binding.titleText.text = classOption.count.toString()
                addView(binding.root)
            }
        }
    }

    /**
     * Accepts null, which detaches any adapter; unlike the other linear setups, fixed size is not
     * set here.
     */
    @JvmStatic
    @BindingAdapter("verticalAdapter2")
    fun RecyclerView.setRecyclerAdapter(adapter: UsageHistoryAdapter?) {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
    }

    @JvmStatic
    @BindingAdapter("vaItems")
    fun RecyclerView.setUsageHistoryItems(data: ObservableList<UsageHistoryListData>) {
        (adapter as? UsageHistoryAdapter)?.submitList(data)
    }

    /**
     * Pushes the strings into the spinner's current adapter only when it is a
     * UsageInformationDropDownAdapter, such as the one setSpinnerAdapter installs.
     */
    @JvmStatic
    @BindingAdapter("fragmentSpinnerItems")
    fun Spinner.setSpinnerItems(data: List<String>) {
        (adapter as? UsageInformationDropDownAdapter)?.setItems(data)
    }

    @JvmStatic
    @BindingAdapter("spinnerAdapter")
    fun Spinner.setSpinnerAdapter(adapter: UsageInformationDropDownAdapter) {
        this.adapter = adapter
    }

    @JvmStatic
    @BindingAdapter("imageUrls")
    fun LinearLayoutCompat.bindStringRows(data: List<String>?) {
        // One icon row is added per URL in list order; a null list only clears the layout, and an
        // empty list likewise adds nothing.
        removeAllViews()
        if (data == null) return

        data.forEach { url ->
            val binding: ViewImageUrlIconBinding = ViewImageUrlIconBinding.inflate(LayoutInflater.from(context), this, false)
            binding.setImageUrl(url)

            addView(binding.root)
        }
    }

    @JvmStatic
    @BindingAdapter("fragmentVehicleListVehicleList")
    fun RecyclerView.setVehicleListItems(data: ObservableList<VehicleListData>) {
        (adapter as? VehicleListDataAdapter)?.submitList(data)
    }

    @JvmStatic
    @BindingAdapter("groupItems")
    fun RecyclerView.setSearchGroupItems(data: ObservableList<SearchConditionsGroup>) {
        (adapter as? SearchGroupAdapter)?.setItems(data)
    }

    /**
     * Sets up a grid with spanColumn columns, then fills in the options only if the given adapter
     * is an OptionAdapter; GridLayoutManager rejects a spanColumn below 1 with
     * IllegalArgumentException.
     */
    @JvmStatic
    @BindingAdapter("search3Option", "spanColumn", "search3FooterOptionList", requireAll = true)
    fun <T : ViewHolder?> RecyclerView.setupOptionGrid(adapter: Adapter<T>, spanColumn: Int, optionList: ObservableList<CandidateItem>) {
        setHasFixedSize(true)

        val manager: LayoutManager = GridLayoutManager(context, spanColumn)

        layoutManager = manager
        this.adapter = adapter

        (adapter as? OptionAdapter)?.setItems(optionList)
    }

    /**
     * Two-column grid; the vehicle type list goes to the passed adapter after it is installed, and
     * only when that adapter is a VehicleTypeAdapter.
     */
    @JvmStatic
    @BindingAdapter("gridAdapter", "vehicleTypeItem", requireAll = true)
    fun <T : ViewHolder?> RecyclerView.setupVehicleTypeGrid(adapter: Adapter<T>, vehicleTypeItem: ObservableList<VehicleTypeItem>) {
        setHasFixedSize(true)
        layoutManager = GridLayoutManager(context, 2)
        this.adapter = adapter
        (adapter as? VehicleTypeAdapter)?.submitList(vehicleTypeItem)
    }
}
