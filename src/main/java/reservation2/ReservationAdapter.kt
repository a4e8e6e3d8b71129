/*
 * Shows reservation rows in a RecyclerView: each holder binds the shared view model and its row's
 * item into the item binding, and setItems swaps in a new list and redraws all rows.
 */
package reservation2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReservationItemBinding2

class ReservationAdapter(
    private val viewModel: ReservationViewModel,
) : RecyclerView.Adapter<ReservationAdapter.ReservationViewHolder>() {
    private var items: List<ReservationListItem> = emptyList()

    inner class ReservationViewHolder(private val binding: ReservationItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: ReservationViewModel, pos: Int) {
            binding.setItemState(viewModel)
            // Reads the adapter's current list at bind time; pos stays below items.size because
            // getItemCount reports that size.
            binding.setItemModel(items[pos])
        }
    }

    override fun onBindViewHolder(holder: ReservationViewHolder, position: Int) {
        holder.bind(viewModel, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): ReservationViewHolder {
        val binding = ReservationItemBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ReservationViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size
    fun setItems(items: List<ReservationListItem>) {
        this.items = emptyList()
        // toList copies the list, so later edits to the caller's list do not reach the adapter.
        this.items = items.toList()
        notifyDataSetChanged()
    }
}
