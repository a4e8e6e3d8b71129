/*
 * Shows DriverData rows in a RecyclerView. updateItems swaps in a copy of an observable list and
 * redraws every row. Each bound row receives its driver and the ApprovalViewModel through data
 * binding, and its background follows the view model's approval status.
 */
package app.selection

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import app.binding.DriverListItemBinding
import androidx.appcompat.content.res.AppCompatResources
import jp.co.melneren.mobility.service.service.enumeration.reservation.ApproveStatus
import jp.co.melneren.toyotashare2.R
import app.logging.Logger

class DriverListAdapter(
    private val context: Context,
    private val viewModel: ApprovalViewModel
) : RecyclerView.Adapter<DriverListAdapter.DriverViewHolder>() {

    private var drivers: MutableList<DriverData> = mutableListOf()

    class DriverViewHolder(
        val binding: DriverListItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverViewHolder {
        Logger.log("view type : $viewType")
        val binding = DriverListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DriverViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: ObservableList<DriverData>) {
        // The adapter copies the items, so later changes to the observable list appear only after
        // the next updateItems call; clearing first empties only the adapter's own previous copy.
        drivers.clear()
        drivers = items.toMutableList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DriverViewHolder, position: Int) {
        val binding = holder.binding
        binding.setDriver(drivers[position])
        binding.setVehicle(viewModel)

        // The status comes from the view model, not the driver, so every row gets the same
        // background: a solid colour when Approved, a framed drawable otherwise.
        if (viewModel.approveStatus.value == ApproveStatus.Approved) {
            binding.root.setBackgroundColor(context.resources.getColor(R.color.color12, context.theme))
        } else {
            binding.root.background = AppCompatResources.getDrawable(context, R.drawable.bg_frame_solidline_primary)
        }
    }

    override fun getItemCount(): Int = drivers.size
}
