/*
 * Shows one vehicle class as a collapsible group: row 0 is the class header and rows 1 to n are
 * its models. A header click sets the class and every model to the same check state, while model
 * clicks keep the header checked exactly when all models are. Both handlers change the shared data
 * objects directly and then call updateSelectionFlag on the view model. The expanded flag decides
 * the item count, the header arrow and which rows are refreshed.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.VehicleModelClassItemBinding
import app.binding.VehicleModelListItemBinding
import jp.co.melneren.toyotashare2.R

class VehicleListAdapter(
    private val viewModel: VehicleSearchViewModel,
    val vehicleClassData: VehicleClassListData,
    val vehicleModelItems: List<VehicleModelListData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts expanded; when false only the header row is counted and shown.
     */
    private var expanded = true


    /**
     * Model rows sit after the header, so the inserted or removed range starts at position 1 and
     * spans every model.
     */
    private fun toggleExpanded() {
        expanded = !expanded
        if (expanded) {
            notifyItemRangeInserted(1, vehicleModelItems.size)
        } else {
            notifyItemRangeRemoved(1, vehicleModelItems.size)
        }
        notifyDataSetChanged()
    }

    /**
     * With 4 models this gives 5 rows when expanded and 1 when collapsed.
     */
    override fun getItemCount(): Int {
        return if (expanded) {
            1 + vehicleModelItems.size
        } else {
            1
        }
    }

    /**
     * Only position 0 is the header; onCreateViewHolder treats every other type as a model row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            HEADER
        } else {
            CHILD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is ClassViewHolder -> {
                holder.binding.setItem(vehicleClassData)
                val subtitle = holder.binding.subtitleText
                subtitle.text = subtitle.context.getString(R.string.vehicle_class_name, vehicleClassData.vehicleClassName)
                val title = holder.binding.titleText
                // A null minimum charge hides the title with GONE so it takes no space.
                if (vehicleClassData.minCharge != null) {
                    title.visibility = View.VISIBLE
                    title.text = title.context.getString(R.string.vehicle_class_min_charge, vehicleClassData.minCharge)
                } else {
                    title.visibility = View.GONE
                }
                // Listeners are set on each bind and receive the adapter, so the companion
                // handlers can reach its data and notifications.
                holder.binding.selectCheckBox.setOnClickListener {
                    onHeaderCheckClicked(this, it)
                }
                // Arrow up means expanded; the data-set notification in toggleExpanded rebinds the
                // header so the icon follows the flag.
                holder.binding.iconImage.setImageResource(if (expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
                holder.binding.actionButton.setOnClickListener {
                    onExpandClicked(this, it)
                }
            }
            holder is ModelViewHolder -> {
                // Offset by one for the header: position 3 maps to vehicleModelItems[2]. The previous
                // listener, holding the row's old position, is taken off before the new model's
                // check state is bound.
                holder.binding.checkBox.setOnCheckedChangeListener(null)
                holder.binding.setViewModel(vehicleModelItems[position - 1])
                holder.binding.executePendingBindings()
                holder.binding.checkBox.setOnCheckedChangeListener { button, isChecked ->
                    onModelCheckChanged(this, position, button, isChecked)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result = when (viewType) {
            HEADER -> {
                ClassViewHolder(VehicleModelClassItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                ModelViewHolder(VehicleModelListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
        return result
    }

    companion object {
        /**
         * Inverts the header's previous state and copies it onto every model. With 3 models
         * expanded, rows 0 to 3 are refreshed through notifyItemRangeChanged(0, 4); when collapsed
         * only the header is refreshed, since no model rows are shown.
         */
        private fun onHeaderCheckClicked(
            adapter: VehicleListAdapter,
            view: View
        ) {
            val wasChecked = adapter.vehicleClassData.checkStatus
            adapter.vehicleClassData.checkStatus = !wasChecked
            adapter.vehicleModelItems.forEach {
                it.checkStatus = !wasChecked
            }
            if (adapter.expanded) {
                adapter.notifyItemRangeChanged(0, adapter.vehicleModelItems.size + 1)
            } else {
                adapter.notifyItemChanged(0)
            }
            adapter.viewModel.updateSelectionFlag()
        }

        private fun onExpandClicked(adapter: VehicleListAdapter, view: View) {
            adapter.toggleExpanded()
        }

        /**
         * The header is cleared before the model changes when all were checked and this one is
         * unchecked, and set afterwards when this check makes all of them checked. With 3 models
         * all checked, unchecking the second clears the header and checking it again sets it.
         */
        private fun onModelCheckChanged(
            adapter: VehicleListAdapter,
            position: Int,
            button: CompoundButton,
            isChecked: Boolean
        ) {
            val allCheckedBefore = adapter.vehicleModelItems.all {
                it.checkStatus
            }
            if (allCheckedBefore && !isChecked) {
                adapter.vehicleClassData.checkStatus = false
                adapter.notifyItemChanged(0)
            }
            val model = adapter.vehicleModelItems[position - 1]
            model.checkStatus = isChecked
            adapter.viewModel.updateSelectionFlag()
            val allCheckedAfter = adapter.vehicleModelItems.all {
                it.checkStatus
            }
            if (allCheckedAfter && isChecked && !adapter.vehicleClassData.checkStatus) {
                adapter.vehicleClassData.checkStatus = true
                adapter.notifyItemChanged(0)
            }
        }

        private const val HEADER = 0
        private const val CHILD = 1
    }

    class ClassViewHolder(val binding: VehicleModelClassItemBinding) : RecyclerView.ViewHolder(binding.root)

    class ModelViewHolder(val binding: VehicleModelListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
