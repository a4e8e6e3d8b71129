/*
 * Lists search option groups in a RecyclerView: setItems swaps the whole list and redraws every
 * row, and each bound row gets its group plus a fresh OptionAdapter sharing this view model.
 */
package app.search3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchOptionItemBinding
import app.logging.Logger

class SearchGroupAdapter(private val viewModel: SearchConditionViewModel) :
    RecyclerView.Adapter<SearchGroupAdapter.BindingViewHolder>() {

    inner class BindingViewHolder(val binding: SearchOptionItemBinding) : RecyclerView.ViewHolder(binding.root) {}

    private var groups: List<SearchConditionsGroup> = listOf()

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val group = groups[position]
        val binding = holder.binding
        binding.setOptionModel(group)
        // A new OptionAdapter is built on every bind, so a row recycled by scrolling gets a new
        // one rather than reusing the old.
        val adapter = OptionAdapter(viewModel)
        binding.setOptionListModel(adapter)
    }

    fun setItems(items: List<SearchConditionsGroup>) {
        groups = items
        // The list is replaced wholesale with no diffing, so every row must be rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        Logger.log("view type : " + viewType)
        val itemBinding = SearchOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(itemBinding)
    }
}
