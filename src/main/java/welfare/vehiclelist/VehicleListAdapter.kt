/*
 * Shows the course view model's welfare vehicle entries in a RecyclerView. submitList swaps in a
 * new list and redraws every row. Each row inflates its own data binding once, and binding gives
 * that row both the shared view model and its own entry.
 */
package welfare.vehiclelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import app.binding.WelfareVehicleListItemBinding

/**
 * 福祉車両リストのアダプター
 */
class VehicleListAdapter(private val viewModel: CourseViewModel) : RecyclerView.Adapter<VehicleListAdapter.ViewHolder>() {

    private var mItems: List<WelfareVehicleListData> = emptyList()

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.also {
            it.setCheckData(viewModel)
            it.setItemData(mItems[position])
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, pos: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = WelfareVehicleListItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ViewHolder(binding)
    }

    fun submitList(list: ObservableList<WelfareVehicleListData>){
        mItems = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: WelfareVehicleListItemBinding): RecyclerView.ViewHolder(binding.root)
}
