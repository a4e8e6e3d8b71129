/*
 * RecyclerView adapter that inflates one list-item binding per row and binds it with the shared
 * view model and the VehicleTypeItem at that position.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import app.binding.VehicleTypeListItemBinding

class VehicleTypeAdapter(private val viewModel: VehicleSearchViewModel) :
    RecyclerView.Adapter<VehicleTypeAdapter.BindingViewHolder>() {

    private var items: List<VehicleTypeItem> = emptyList()

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.binding.apply {
            setTypeItem(viewModel)
            setTypeData((items[position]))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, pos: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Passing false leaves attaching the row view to the RecyclerView itself.
        return BindingViewHolder(VehicleTypeListItemBinding.inflate(inflater, viewGroup, false))
    }

    override fun getItemCount(): Int =
        items.size

    /**
     * Stores the caller's list reference rather than a copy, then rebinds every row.
     */
    fun submitList(list: ObservableList<VehicleTypeItem>) {
        items = list
        notifyDataSetChanged()
    }

    inner class BindingViewHolder(val binding: VehicleTypeListItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
