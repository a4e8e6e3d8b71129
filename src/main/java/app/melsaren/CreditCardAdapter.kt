/*
 * Feeds a RecyclerView either from a list of card entries or from one placeholder row, depending
 * on which of submitItems or showPlaceholder was called last. Both calls replace the state and
 * then call notifyDataSetChanged. After that, getItemCount and getItemViewType report either the
 * list size with type 0 or a single row of type 1. onCreateViewHolder inflates the binding that
 * matches the type. The inner view holder reads the adapter's showingPlaceholder and items
 * directly when it is bound.
 */
package app.melsaren

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentInfoCorporateItemBinding
import app.binding.PaymentInformationItemBinding
import app.group2.CreditCardList

class CreditCardAdapter(
    private val viewModel: CardGroupViewModel
) : RecyclerView.Adapter<CreditCardAdapter.CreditCardViewHolder>() {

    private var items = listOf<CreditCardList.CardInfo>()
    /**
     * Selects between the two modes, and the count, the view type and the binding all depend on
     * it, so it has to change together with items.
     */
    private var showingPlaceholder: Boolean = false

    override fun onBindViewHolder(holder: CreditCardViewHolder, position: Int) {
        holder.bind(viewModel, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): CreditCardViewHolder {
        // The layout is chosen from the viewType argument, which is 1 for the placeholder row.
        val dataBinding: ViewDataBinding = if(pos == 1) PaymentInfoCorporateItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        else PaymentInformationItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return CreditCardViewHolder(dataBinding)
    }

    fun submitItems(items: List<CreditCardList.CardInfo>) {
        this.items = listOf()
        // toList copies the caller's list, so later changes to that list reach the adapter only
        // through another submitItems call.
        this.items = items.toList()
        showingPlaceholder = false
        notifyDataSetChanged()
    }

    /**
     * Shows a single placeholder row instead of the card list.
     */
    fun showPlaceholder() {
        items = listOf()
        showingPlaceholder = true
        notifyDataSetChanged()
    }

    /**
     * For example, after showPlaceholder the count is 1 even though items is empty, and after
     * submitting three cards it is 3.
     */
    override fun getItemCount(): Int = if(showingPlaceholder) 1 else items.size

    override fun getItemViewType(position: Int): Int = if(showingPlaceholder) 1 else 0

    inner class CreditCardViewHolder(
        private val dataBinding: ViewDataBinding
    ) : RecyclerView.ViewHolder(dataBinding.root) {

        // Binding variable ids: 47 = view model, 7 = card item
        fun bind(viewModel: CardGroupViewModel, pos: Int) {
            // Placeholder rows bind only the view model, because items is empty then and
            // items[pos] would throw.
            if(showingPlaceholder) {
                dataBinding.setVariable(47, viewModel)
                dataBinding.executePendingBindings()
            } else {
                dataBinding.setVariable(47, viewModel)
                dataBinding.setVariable(7, items[pos])
                dataBinding.executePendingBindings()
            }
        }
    }

}
