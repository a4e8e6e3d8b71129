/*
 * Binds a list of UsageHistoryListData rows to a RecyclerView, with one UsageHistoryItemBinding
 * per row. submitList replaces the held list and redraws every row. onBindViewHolder gives each
 * row its data plus the view model passed to the constructor.
 */
package app.ui.problem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.UsageHistoryItemBinding
import app.logging.Logger

/**
 * リスト一覧のAdapter
 */
class UsageHistoryAdapter(
    private val viewModel: UsageHistoryListViewModel
) : RecyclerView.Adapter<UsageHistoryAdapter.ViewHolder>() {

    enum class ViewType(val value: Int) {
        ITEM(1)
    }

    private var items: List<UsageHistoryListData> = emptyList()

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // Only UsageHistoryItemBinding holders get data, and onCreateViewHolder creates no other
        // kind, so holders from this adapter never reach the else branch.
        when (binding) {
            is UsageHistoryItemBinding -> {
                binding.setUsageItem(items[position])
                binding.setUsageDetail(this.viewModel)
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        Logger.debug("view type : $viewType")

        // Every view type gets the same item layout; viewType is only logged. attachToRoot is
        // false because RecyclerView attaches the row view itself.
        val binding = UsageHistoryItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)

    }

    fun submitList(items: ObservableList<UsageHistoryListData>) {
        // The given list object is held as is, so later changes to it appear only after the next
        // notify call.
        this.items = items
        // This is a full redraw: every visible row is rebound, with no per-item diff.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every position reports ITEM (1), the only ViewType entry.
     */
    override fun getItemViewType(position: Int): Int {
        return ViewType.ITEM.value
    }
}
