/*
 * Fills a RecyclerView with option rows from the reservation option screen, each showing a price
 * line and an optional description. submitItems copies the given observable list and asks for a
 * full rebind. onCreateViewHolder inflates a BaseBinding per row. onBindViewHolder sorts each
 * row's price entries by sortKey and picks entries by priceType. It then builds the texts
 * according to trbmCorpFlag and to which viewModel.insurance option id the row's optionId matches,
 * with buildScaledText enlarging the leading amount.
 */
package app.reservation.option

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseBinding
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationLendingPeriod
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.storage.model.search.PriceDataRefine
import jp.co.melneren.toyotashare2.R
import kotlin.math.abs

/**加装品价格Adapter
 */
class OptionPriceAdapter(
    private val viewModel: ReservationOptionViewModel,
    private val mode: ReservationMode
) : RecyclerView.Adapter<OptionPriceAdapter.ViewHolder>() {

    /**
     * Row data read by getItemCount and onBindViewHolder; submitItems replaces it wholesale with a
     * copied list and never mutates it in place.
     */
    private var items: List<ChoiceOptionData> = emptyList()
    /**
     * Orders price entries by ascending sortKey through compareValues; sortedWith is stable, so
     * entries with equal keys keep their order from priceDataList.
     */
    class RefineComparator : Comparator<PriceDataRefine> {
        override fun compare(a: PriceDataRefine, b: PriceDataRefine): Int {
            val aOrder = a.sortKey
            val bOrder = b.sortKey
            return compareValues(aOrder, bOrder)
        }
    }

    /**
     * Joins the amount and its unit text into one string and enlarges only the amount. For
     * example, "1,100" plus "/24h" gives a span over characters 0 to 5, scaled to 1.36 times the
     * view's text size, while the unit keeps the normal size.
     */
    private fun buildScaledText(
        scaleUpRate: String,
        rateDescription: String
    ): SpannableStringBuilder {
        return SpannableStringBuilder("$scaleUpRate$rateDescription").apply {
            // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the amount would also be
            // scaled; the span's end is scaleUpRate.length, so an empty amount leaves nothing
            // enlarged.
            setSpan(RelativeSizeSpan(1.36f), 0, scaleUpRate.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    /**
     * Chooses the row's texts in two steps: first the trbmCorpFlag branch, then the when over
     * optionId. In each when, the first branch whose viewModel.insurance id equals optionId wins,
     * so duplicate ids resolve to the earlier branch. An optionId that matches no branch leaves
     * the texts as they were.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            val data = items[position]
            // Sets the layout's data-binding variables: the adapter's view model as listener, the
            // row's ChoiceOptionData, and the row index.
            setListener(this@OptionPriceAdapter.viewModel)
            setViewModel(data)
            setPosition(position)
            val price = holder.binding.priceText
            // Holders are recycled and several branches set these views to GONE, so both views are
            // made visible again before a branch decides otherwise.
            price.visibility = View.VISIBLE
            descriptionText.visibility = View.VISIBLE
            // priceType 2 goes with the short options, 3 with the regular ones
            val priceList = data.priceDataList.sortedWith(RefineComparator())
            if (data.trbmCorpFlag) {
                when (data.optionId) {
                    viewModel.insurance.disclaimerOptionIdShort -> {
                        val filter =
                            priceList.filter { it.priceType == 2 }
                        // Needs at least one priceType 2 entry; first() throws
                        // NoSuchElementException when the filter is empty.
                        val rate = filter.first().disclaimerCompensationPrice
                        val shortTaxUnit =
                            if (rate == 0) "" else price.context.getString(R.string.option_tax_24h_unit)
                        val pricePriceText = filter.first().formatDisclaimerCompensationPrice()
                        price.text = buildScaledText(pricePriceText, shortTaxUnit)

                        descriptionText.text =
                            price.context.getString(
                                R.string.option_insurance_description2
                            )
                    }
                    viewModel.insurance.disclaimerOptionId -> {
                        val filter =
                            priceList.filter { it.priceType == 3 }
                        // Same build as the short disclaimer case, but taken from the first
                        // priceType 3 entry, which must exist for first() to succeed.
                        val rate = filter.first().disclaimerCompensationPrice
                        val shortTaxUnit =
                            if (rate == 0) "" else price.context.getString(R.string.option_tax_24h_unit)
                        val pricePriceText = filter.first().formatDisclaimerCompensationPrice()
                        price.text = buildScaledText(pricePriceText, shortTaxUnit)

                        descriptionText.text =
                            price.context.getString(
                                R.string.option_insurance_description2
                            )
                    }
                    viewModel.insurance.safeDoublePlanOptionIdShort -> {
                        val filter =
                            priceList.filter { it.priceType == 2 }
                        val rate = filter.first().disclaimerCompensationPrice
                        val shortTaxUnit =
                            if (rate == 0) "" else price.context.getString(R.string.option_rate_tax_unit)
                        // safeWPlanPrice is compared with the disclaimer amount; their absolute
                        // difference feeds the format string.
                        val compensation = filter.first().safeWPlanPrice
                        // Example: safeWPlanPrice 1650 and disclaimer amount 1100 give 550, and
                        // 1100 against 1650 also gives 550 because of abs.
                        val fivePersentRate = abs(compensation - rate)
                        val unitText =
                            if (compensation == 0) {
                                ""
                            } else {
                                // Equal amounts give a difference of 0, which selects
                                // option_24h_unit instead of option_tax_24h_unit; a zero
                                // safeWPlanPrice drops the unit entirely.
                                if (fivePersentRate == 0)
                                    price.context.getString(R.string.option_24h_unit) else
                                    price.context.getString(R.string.option_tax_24h_unit)
                            }
                        val safeWPlanPrice = filter.firstOrNull()?.formatSafeWPlanPrice() ?: price.context.getString(
                            R.string.option_0yen
                        )
                        // A zero safeWPlanPrice selects the _zero format resource. Both resources
                        // receive the same four arguments: disclaimer amount, its unit, the
                        // difference and the difference's unit.
                        val insurancePrice = if (compensation == 0) {
                            price.context.getString(
                                R.string.option_insurance_unit_rate2_trbm_zero,
                                rate,
                                shortTaxUnit,
                                fivePersentRate,
                                unitText
                            )
                        } else {
                            price.context.getString(
                                R.string.option_insurance_unit_rate2_trbm,
                                rate,
                                shortTaxUnit,
                                fivePersentRate,
                                unitText
                            )
                        }
                        // The safe double plan price is the enlarged part, and the formatted
                        // insurance breakdown follows at normal size.
                        price.text = buildScaledText(safeWPlanPrice, insurancePrice)
                        // For the safe double plan rows in the trbmCorpFlag branch, all the
                        // pricing is on the price line, so no description is shown.
                        descriptionText.visibility = View.GONE
                    }
                    viewModel.insurance.safeDoublePlanOptionId -> {
                        val filter =
                            priceList.filter { it.priceType == 3 }
                        val rate = filter.first().disclaimerCompensationPrice
                        val shortTaxUnit =
                            if (rate == 0) "" else price.context.getString(R.string.option_rate_tax_unit)
                        // Same computation as the short safe double plan case, read from the first
                        // priceType 3 entry instead.
                        val compensation = filter.first().safeWPlanPrice
                        val fivePersentRate = abs(compensation - rate)
                        val unitText =
                            if (compensation == 0) {
                                ""
                            } else {
                                if (fivePersentRate == 0)
                                    price.context.getString(R.string.option_24h_unit) else
                                    price.context.getString(R.string.option_tax_24h_unit)
                            }
                        val pricePriceText = filter.first().formatSafeWPlanPrice()
                        val insurancePrice =
                            if (compensation == 0) {
                                price.context.getString(
                                    R.string.option_insurance_unit_rate2_trbm_zero,
                                    rate,
                                    shortTaxUnit,
                                    fivePersentRate,
                                    unitText
                                )
                            } else {
                                price.context.getString(
                                    R.string.option_insurance_unit_rate2_trbm,
                                    rate,
                                    shortTaxUnit,
                                    fivePersentRate,
                                    unitText
                                )
                            }
                        price.text = buildScaledText(pricePriceText, insurancePrice)

                        descriptionText.visibility = View.GONE
                    }
                    "not_subscribe" -> {//未加入
                        // Rows not subscribed to any option show neither the price nor the
                        // description.
                        price.visibility = View.GONE
                        descriptionText.visibility = View.GONE
                    }
                }
            } else {
                //旅モ法人ではない場合
                when (data.optionId) {
                    viewModel.insurance.disclaimerOptionIdShort -> {
                        val filter =
                            priceList.filter { it.priceType == 2 }
                        val rate = filter.first().disclaimerCompensationPrice
                        val shortTaxUnit =
                            if (rate == 0) "" else price.context.getString(R.string.option_switch_tax_unit, data.switchingTime)
                        val pricePriceText = filter.first().formatDisclaimerCompensationPrice()
                        price.text = buildScaledText(pricePriceText, shortTaxUnit)

                        // For the RangeHourToMonth lending period, only the price line is shown.
                        if (data.lendingPeriod == ReservationLendingPeriod.RangeHourToMonth.value) {
                            descriptionText.visibility = View.GONE
                        } else {
                            // The description quotes the regular (priceType 3) disclaimer amount
                            // next to the short one. It falls back to 0 when no such entry exists,
                            // and 0 then also blanks its unit in the format arguments.
                            val disclaimerPrice =
                                priceList.filter { it.priceType == 3 }.firstOrNull()?.disclaimerCompensationPrice
                                    ?: 0
                            descriptionText.text =
                                price.context.getString(
                                    R.string.option_insurance_description,
                                    data.switchingTime,
                                    price.context.getString(R.string.option_description_over),
                                    disclaimerPrice,
                                    if (disclaimerPrice == 0) "" else price.context.getString(R.string.option_tax_24h_unit)
                                )
                        }
                    }
                    viewModel.insurance.disclaimerOptionId -> {
                        val filter =
                            priceList.filter { it.priceType == 3 }
                        // The regular disclaimer price uses the fixed 24h unit, and the
                        // description below refers back to the short entry and its switchingTime
                        // unit.
                        val rate = filter.first().disclaimerCompensationPrice
                        val shortTaxUnit =
                            if (rate == 0) "" else price.context.getString(R.string.option_tax_24h_unit)
                        val pricePriceText = filter.first().formatDisclaimerCompensationPrice()
                        price.text = buildScaledText(pricePriceText, shortTaxUnit)

                        if (data.lendingPeriod == ReservationLendingPeriod.RangeHourToMonth.value) {
                            descriptionText.visibility = View.GONE
                        } else {
                            // Mirror of the short case: looks up the priceType 2 amount, with 0
                            // when it is missing, and pairs it with option_description_with_in
                            // instead of option_description_over.
                            val disclaimerPrice =
                                priceList.filter { it.priceType == 2 }.firstOrNull()?.disclaimerCompensationPrice
                                    ?: 0
                            descriptionText.text =
                                price.context.getString(
                                    R.string.option_insurance_description,
                                    data.switchingTime,
                                    price.context.getString(R.string.option_description_with_in),
                                    disclaimerPrice,
                                    if (disclaimerPrice == 0) "" else price.context.getString(R.string.option_switch_tax_unit, data.switchingTime)
                                )
                        }
                    }
                    viewModel.insurance.safeDoublePlanOptionIdShort -> {
                        val filter =
                            priceList.filter { it.priceType == 2 }
                        val rate = filter.first().disclaimerCompensationPrice
                        val shortTaxUnit =
                            if (rate == 0) "" else price.context.getString(R.string.option_rate_tax_unit)
                        val compensation = filter.first().safeWPlanPrice
                        val fivePersentRate = abs(compensation - rate)
                        // The difference's unit here is built from switchingTime, with
                        // option_switch_unit when the difference is 0 and option_switch_tax_unit
                        // otherwise.
                        val hourTaxUnit =
                            if (compensation == 0) {
                                ""
                            } else {
                                if (fivePersentRate == 0)
                                    price.context.getString(R.string.option_switch_unit, data.switchingTime)
                                else
                                    price.context.getString(R.string.option_switch_tax_unit, data.switchingTime)
                            }
                        val pricePriceText = filter.first().formatSafeWPlanPrice()
                        val insurancePrice =
                            if (compensation == 0) {
                                price.context.getString(
                                    R.string.option_insurance_unit_rate2_zero,
                                    rate,
                                    shortTaxUnit,
                                    fivePersentRate,
                                    hourTaxUnit
                                )
                            } else {
                                // Unlike the zero case, this resource takes switchingTime as an
                                // extra first argument, so it gets five arguments instead of four.
                                price.context.getString(
                                    R.string.option_insurance_unit_rate2,
                                    data.switchingTime,
                                    rate,
                                    shortTaxUnit,
                                    fivePersentRate,
                                    hourTaxUnit
                                )
                            }
                        price.text = buildScaledText(pricePriceText, insurancePrice)

                        if (data.lendingPeriod == ReservationLendingPeriod.RangeHourToMonth.value) {
                            descriptionText.visibility = View.GONE
                        } else {
                            // The description quotes the regular entry's safeWPlanPrice, which is
                            // 0 when no priceType 3 entry exists and then has no unit.
                            val safeWPlanPrice =
                                priceList.filter { it.priceType == 3 }.firstOrNull()?.safeWPlanPrice
                                    ?: 0
                            descriptionText.text =
                                price.context.getString(
                                    R.string.option_insurance_description,
                                    data.switchingTime,
                                    price.context.getString(R.string.option_description_over),
                                    safeWPlanPrice,
                                    if (safeWPlanPrice == 0) "" else price.context.getString(R.string.option_tax_24h_unit)
                                )
                        }
                    }
                    viewModel.insurance.safeDoublePlanOptionId -> {
                        val filter =
                            priceList.filter { it.priceType == 3 }
                        val rate = filter.first().disclaimerCompensationPrice
                        val shortTaxUnit =
                            if (rate == 0) "" else price.context.getString(R.string.option_rate_tax_unit)
                        val compensation = filter.first().safeWPlanPrice
                        val fivePersentRate = abs(compensation - rate)
                        // The difference's unit for the regular safe double plan uses the fixed
                        // 24h strings, not switchingTime.
                        val unitText =
                            if (compensation == 0) {
                                ""
                            } else {
                                if (fivePersentRate == 0)
                                    price.context.getString(R.string.option_24h_unit) else
                                    price.context.getString(R.string.option_tax_24h_unit)
                            }
                        val pricePriceText = filter.first().formatSafeWPlanPrice()
                        // The zero case formats option_insurance_unit_rate2_zero and the non-zero
                        // case option_insurance_unit_rate2_trbm, both with the same four
                        // arguments.
                        val insurancePrice =
                            if (compensation == 0) {
                                price.context.getString(
                                    R.string.option_insurance_unit_rate2_zero,
                                    rate,
                                    shortTaxUnit,
                                    fivePersentRate,
                                    unitText
                                )
                            } else {
                                price.context.getString(
                                    R.string.option_insurance_unit_rate2_trbm,
                                    rate,
                                    shortTaxUnit,
                                    fivePersentRate,
                                    unitText
                                )
                            }
                        price.text = buildScaledText(pricePriceText, insurancePrice)

                        if (data.lendingPeriod == ReservationLendingPeriod.RangeHourToMonth.value) {
                            descriptionText.visibility = View.GONE
                        } else {
                            // The description cites the short (priceType 2) safeWPlanPrice with
                            // option_description_with_in and a switchingTime unit, or no unit when
                            // that price is 0 or the entry is missing.
                            val safeWPlanPrice =
                                priceList.filter { it.priceType == 2 }.firstOrNull()?.safeWPlanPrice
                                    ?: 0
                            descriptionText.text =
                                price.context.getString(
                                    R.string.option_insurance_description,
                                    data.switchingTime,
                                    price.context.getString(R.string.option_description_with_in),
                                    safeWPlanPrice,
                                    if (safeWPlanPrice == 0) "" else price.context.getString(R.string.option_switch_tax_unit, data.switchingTime)
                                )
                        }
                    }
                    "not_subscribe" -> {//未加入
                        price.visibility = View.GONE
                        descriptionText.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the row view itself; attaching here as
     * well would leave the view with a parent before RecyclerView adds it.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = BaseBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    /**
     * toList takes a snapshot, so later changes to the observable list show only after the next
     * call. notifyDataSetChanged then rebinds every visible row, because no per-item diff is
     * computed.
     */
    fun submitItems(items: ObservableList<ChoiceOptionData>) {
        this.items = emptyList()
        this.items = items.toList()
        notifyDataSetChanged()
    }
    private var selectedPosition = -1

    /**
     * Keeps the row's binding so onBindViewHolder can reach priceText, descriptionText and the
     * binding variables without looking views up again.
     */
    inner class ViewHolder(val binding: BaseBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    companion object {
    }
}
