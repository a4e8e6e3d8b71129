/*
 * Shows a list of CandidateItem values in a RecyclerView: each row is inflated from
 * VehicleOptionCheckItemBinding and gets its item through setCondition, while setItems swaps in a
 * whole new list and redraws every row.
 */
package app.search3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VehicleOptionCheckItemBinding
import app.logging.Logger

class OptionAdapter(
    private val viewModel: SearchConditionViewModel,
) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {
    private var checks: List<CandidateItem> = emptyList()

    override fun onBindViewHolder(
        holder: OptionViewHolder,
        position: Int,
    ) {
        // The position comes from RecyclerView and stays below getItemCount, which reads this same
        // checks list.
        holder.binding.setCondition(checks[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): OptionViewHolder {
        Logger.debug("view type : $viewType")
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = VehicleOptionCheckItemBinding.inflate(layoutInflater, parent, false)
        return OptionViewHolder(binding)
    }

    fun setItems(data: List<CandidateItem>) {
        checks = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = checks.size

    inner class OptionViewHolder(
        val binding: VehicleOptionCheckItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
