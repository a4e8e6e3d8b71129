/*
 * Feeds the drawer's RecyclerView from a list of DrawerItem. getItemViewType maps each item to one
 * of five row kinds, and onCreateViewHolder inflates the matching data-binding layout for that
 * kind. onBindViewHolder then lets the holder push the shared NavMenuViewModel, and for most kinds
 * the item at that position, into its binding. The holders are inner classes, so they read the
 * adapter's current items list directly. setItems must run before rows are bound.
 */
package app.menu

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.DrawerDividerBinding
import app.binding.DrawerFooterBinding
import app.binding.DrawerItemBinding
import app.binding.DrawerTitleBinding
import app.binding.HeaderMenuBinding
import jp.co.melneren.toyotashare2.R

class DrawerMenuAdapter(private val viewModel: NavMenuViewModel) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Replaced as a whole by setItems and never changed in place. Holders index into it by adapter
     * position.
     */
    private var items: List<DrawerItem> = listOf()

    /**
     * value is the Int that getItemViewType returns and that onCreateViewHolder switches on, so
     * the two must stay in step.
     */
    enum class ViewType(val value: Int) {
        Header(0),
        Title(1),
        Item(2),
        Divider(3),
        Footer(4)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<DrawerItem>) {
        this.items = listOf()
        this.items = items
        // No diff is computed, so every visible row is rebound against the new list.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * RecyclerView表示種類を表すViewTypeのInt値を返す
     *
     * @param position
     * @return ViewType Int値
     */
    override fun getItemViewType(position: Int): Int {
        // The id is checked before isDivider, so header, title and footer ids win. For example, an
        // item with id nav_footer and isDivider = true still shows as Footer.
        with(items[position]) {
            return when (id) {
                R.id.nav_header -> ViewType.Header.value
                R.id.nav_title -> ViewType.Title.value
                R.id.nav_footer -> ViewType.Footer.value
                // Divider表示定数 isDivider=true 以外の場合には標準Item表示となる
                else -> if (isDivider) ViewType.Divider.value else ViewType.Item.value
            }
        }
    }

    /**
     * The cast holds because each of the five kinds built in onCreateViewHolder extends
     * MenuViewHolder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as MenuViewHolder).let { vh -> vh.bind(viewModel, position) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Each kind inflates its own binding with attachToParent false, because RecyclerView
        // attaches the row view itself. An unknown view type falls through to the thrown
        // exception.
        val viewHolder = when (viewType) {
            ViewType.Header.value -> {
                HeaderViewHolder(HeaderMenuBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ))
            }
            ViewType.Title.value -> {
                TitleViewHolder(DrawerTitleBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ))
            }
            ViewType.Item.value -> {
                ItemViewHolder(DrawerItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ))
            }
            ViewType.Divider.value -> {
                DividerViewHolder(DrawerDividerBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ))
            }
            ViewType.Footer.value -> {
                FooterViewHolder(DrawerFooterBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ))
            }
            else -> throw UninitializedPropertyAccessException("lateinit property viewHolder has not been initialized")
        }
        return viewHolder
    }

    // Data binding variable ids: 47 = viewModel, 7 = item
    abstract inner class MenuViewHolder(binding: ViewDataBinding) : ViewHolder(binding.root) {
        /**
         * pos is the adapter position. Subclasses use it to look up items[pos] in the enclosing
         * adapter.
         */
        abstract fun bind(viewModel: NavMenuViewModel, pos: Int)
    }

    inner class DividerViewHolder(binding: ViewDataBinding) : MenuViewHolder(binding) {
        /**
         * The divider layout needs no data, so there is nothing to bind.
         */
        override fun bind(viewModel: NavMenuViewModel, pos: Int) {
        }
    }

    inner class FooterViewHolder(private val binding: ViewDataBinding) :
        MenuViewHolder(binding) {
        override fun bind(viewModel: NavMenuViewModel, pos: Int) {
            binding.setVariable(47, viewModel)
            binding.setVariable(7, items[pos])

            // Applies the new variables at once, so a recycled row does not briefly show the
            // previous item.
            binding.executePendingBindings()
        }
    }

    inner class HeaderViewHolder(private val binding: ViewDataBinding) :
        MenuViewHolder(binding) {
        override fun bind(viewModel: NavMenuViewModel, pos: Int) {
            // The header binds only the view model, not an item.
            binding.setVariable(47, viewModel)

            binding.executePendingBindings()
        }
    }

    inner class ItemViewHolder(private val binding: ViewDataBinding) :
        MenuViewHolder(binding) {
        override fun bind(viewModel: NavMenuViewModel, pos: Int) {
            binding.setVariable(47, viewModel)
            binding.setVariable(7, items[pos])

            binding.executePendingBindings()
        }
    }

    inner class TitleViewHolder(private val binding: ViewDataBinding) :
        MenuViewHolder(binding) {
        override fun bind(viewModel: NavMenuViewModel, pos: Int) {
            binding.setVariable(47, viewModel)
            binding.setVariable(7, items[pos])

            binding.executePendingBindings()
        }
    }
}
