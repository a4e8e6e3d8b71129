/*
 * Holds one reservation option's fixed data plus its observable selection state. checked starts
 * from initChecked. selectedPosition keeps the zero-based spinner index, and
 * selectedPositionObservable exposes that index plus one for bindings and the adapter.
 */
package app.reservation.option

import app.livedata.BindableValue
import app.livedata.ObservableValue
import app.livedata.wrapObservable
import java.text.DecimalFormat
import jp.co.melneren.mobility.service.storage.model.search.PriceDataRefine

data class ChoiceOptionData(
    val optionId: String = "",
    val name: String = "",
    val limitCount: Int? = 0,
    val unitRate: Int = 0,
    val unitTime: Int = 0,
    val sortKey: Int = 0,
    val switchingTime: Int,
    val trbmCorpFlag: Boolean,
    val lendingPeriod: Int,
    val priceDataList: List<PriceDataRefine>,
    val forceSettingFlag: Boolean,
    val limitTime: Int = 0,
    private val initChecked: Boolean = false,

    var enableChange:Boolean,
    private val viewModel: ReservationOptionViewModel
) {
    val checked: ObservableValue<Boolean> = ObservableValue(initChecked)
    val checkedObservable: BindableValue<Boolean> = checked.map { it }.wrapObservable()

    val selectedPosition: ObservableValue<Int> = ObservableValue(0)
    /**
     * The default index 0 shows as 1 here, matching the first spinner label.
     */
    val selectedPositionObservable: BindableValue<Int> = selectedPosition.map{it+1}.wrapObservable()

    /** フォーマット済みの単価料金。 */
    val formattedUnitRate: String get() = DecimalFormat(",###").format(unitRate)

}
