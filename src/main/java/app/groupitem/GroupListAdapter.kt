/*
 * Feeds a list of UserGroup values into a RecyclerView. setItems swaps the whole list and redraws
 * it, onCreateViewHolder inflates one GroupListItemBinding per row, and each holder binds the
 * shared view model and the group at its position as data-binding variables.
 */
package app.groupitem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.BR
import app.binding.GroupListItemBinding
import app.group2.UserGroup

/**
 * An adapter to bind the data source to the UI
 * @property viewModel GroupListViewModel
 */
internal class GroupListAdapter(private val viewModel: GroupListViewModel) :
    RecyclerView.Adapter<GroupListAdapter.GroupViewHolder>() {

  /**
   * Holds the current rows. Holders read this list by position at bind time, so it must only
   * change together with a notify call.
   */
  private var items = listOf<UserGroup>()

  /**
   * Set data to the list
   */
  fun setItems(list: List<UserGroup>) {
    items = emptyList()
    items = list
    // Redraws every row, since no per-item difference is computed.
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
    holder.bind(viewModel, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val binding = GroupListItemBinding.inflate(layoutInflater, parent, false)
    return GroupViewHolder(binding)
  }

  /**
   * ViewHolder for this adapter
   */
  inner class GroupViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Data binding for each cell
     */
    fun bind(viewModel: GroupListViewModel, pos: Int) {
      with(binding) {
        setVariable(BR.viewModel, viewModel)
        // Reads the adapter's items at the moment of binding, so the position must be valid for
        // the current list.
        setVariable(BR.group, items[pos])
        // Applies the variables at once, so a recycled row does not keep showing its previous
        // group.
        executePendingBindings()
      }
    }
  }
}
