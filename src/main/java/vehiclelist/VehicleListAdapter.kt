/*
 * Binds a snapshot of VehicleListData items to RecyclerView rows, each row's binding also
 * receiving the shared VehicleListViewModel. Data enters only through submitList, which copies the
 * list and redraws every row; the view type never varies, so all rows inflate the same layout.
 */
package vehiclelist

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ImageBindings
import app.binding.VehicleListItemBinding
import jp.co.melneren.toyotashare2.R
import app.logging.Logger

/**
 * 車種リスト用アダプター
 */
class VehicleListAdapter(private val viewModel: VehicleListViewModel) :
    RecyclerView.Adapter<VehicleListAdapter.VehicleViewHolder>() {
    /**
     * ViewTypeの定義
     */
    enum class ViewType(val value: Int) {
        ITEM(1)
    }

    /**
     * Holds the inflated binding so onBindViewHolder can reuse its views.
     */
    class VehicleViewHolder(val binding: VehicleListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Starts empty, so getItemCount is zero until submitList is called.
     */
    private var items: List<VehicleListData> = listOf()

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        val binding = holder.binding
        val item = items[position]
        val context = binding.root.context
        binding.setVehicleItem(item)
        binding.setVehicleDetail(viewModel)
        /**
         * An empty nonReservableStatus gets the state-list drawable; any other value replaces it
         * with a flat color.
         */
        if (item.nonReservableStatus.isEmpty()) {
                binding.layoutSecond.background = ContextCompat.getDrawable(context,R.drawable.color_state_vehicle_list_item)
        } else {
            binding.layoutSecond.setBackgroundResource(R.color.color12)
        }
        /**
         * Fuel wins over charge: fuelLevel 3 with chargeLevel 5 shows the fuel icon; both zero
         * hides the text and icon.
         */
        if (item.fuelLevel != 0) {
            binding.textFirst.visibility = View.VISIBLE
            binding.textFirst.text = context.getText(R.string.remaining_fuel)
            binding.iconFirst.visibility = View.VISIBLE
            with(ImageBindings) { binding.iconFirst.setFuelIcon(item.fuelLevel) }
        } else if (item.chargeLevel != 0) {
            binding.textFirst.visibility = View.VISIBLE
            binding.textFirst.text = context.getText(R.string.remaining_battery)
            binding.iconFirst.visibility = View.VISIBLE
            with(ImageBindings) { binding.iconFirst.setBatteryIcon(item.chargeLevel) }
        } else {
            binding.textFirst.visibility = View.GONE
            binding.iconFirst.visibility = View.GONE
        }
        /**
         * OR keeps the existing paint flags; since nothing clears this flag, textSecond is always
         * struck through.
         */
        binding.textSecond.paintFlags = binding.textSecond.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun getItemViewType(position: Int): Int = ViewType.ITEM.value

    override fun getItemId(position: Int): Long = items[position].id

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        Logger.debug("view type : $viewType")
        val itemBinding =
                VehicleListItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
        return VehicleViewHolder(itemBinding)
    }

    /**
     * toList takes a snapshot, so later changes to the observable list show only after another
     * submitList.
     */
    fun submitList(items: ObservableList<VehicleListData>) {
        this.items = listOf()
        this.items = items.toList()
        notifyDataSetChanged()
    }
}
