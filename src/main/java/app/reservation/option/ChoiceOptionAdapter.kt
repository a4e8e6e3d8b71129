/*
 * Shows reservation options as RecyclerView rows. setItems swaps in a new list and redraws every
 * row. Binding a row attaches its ChoiceOptionData to the layout, builds a quantity spinner whose
 * choices write back through ChoiceOptionSelectionListener into the item's selectedPosition, and
 * fills the price text from unitRate and unitTime.
 */
package app.reservation.option

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChoiceOptionItemBinding
import app.logging.Logger
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.toyotashare2.R

class ChoiceOptionAdapter(
    private val viewModel: ReservationOptionViewModel,
    private val mode: ReservationMode
) : RecyclerView.Adapter<ChoiceOptionAdapter.ChoiceOptionViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private var items: List<ChoiceOptionData> = emptyList()

    inner class ChoiceOptionViewHolder(
        val binding: ChoiceOptionItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ChoiceOptionViewHolder, position: Int) {
        val binding = holder.binding
        val item = items[position]

        binding.setViewModel(item)

        binding.run {

            //選択項目設定
            val limit = item.limitCount
            // A null limitCount skips the spinner setup completely.
            if (limit != null) {
                // Builds one label per allowed quantity: a limit of 3 gives three strings
                // formatted with 1, 2 and 3.
                val spinnerAdapter = (1..limit).map {
                    root.context.getString(R.string.option_selection_format, it)
                }.let {
                    // A limit of 0 or less makes 1..limit empty, so no adapter is built and the
                    // spinner is left as it was.
                    if (it.isEmpty()) null else it
                }?.let {
                    ArrayAdapter(spinner.context, android.R.layout.simple_spinner_item, it)
                }

                if(spinnerAdapter != null) {
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    spinner.onItemSelectedListener = ChoiceOptionSelectionListener(item)
                    spinner.adapter = spinnerAdapter
                    // selectedPositionObservable is selectedPosition plus one, so subtracting 1
                    // gets back the zero-based spinner index; false turns off the selection
                    // animation.
                    spinner.setSelection(item.selectedPositionObservable.value-1, false)
                }
            }

            // The order of the checks matters: a unitRate of 0 shows the free text even if
            // unitTime is set. A rate of 500 with time 0 gives the per-use text with "500", and a
            // rate of 1200 with time 30 gives the per-hour text with "1,200" and 30.
            value.text = when {
                //0円
                item.unitRate == 0 -> value.context.getString(R.string.option_0yen)
                //利用ごとに課金されるケース
                item.unitTime == 0 -> value.context.getString(R.string.option_price_per_use, item.formattedUnitRate)
                //単位時間のみでの課金
                else -> value.context.getString(R.string.option_price_per_hour, item.formattedUnitRate, item.unitTime)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceOptionViewHolder {
        Logger.log("view type : $viewType")
        val binding = ChoiceOptionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChoiceOptionViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Keeps a reference to the list rather than a copy, so later changes to it appear only after
     * another notify call.
     */
    fun setItems(items: ObservableList<ChoiceOptionData>) {
        this.items = items
        // Redraws every row, because no finer change information is passed on.
        notifyDataSetChanged()
    }
}
