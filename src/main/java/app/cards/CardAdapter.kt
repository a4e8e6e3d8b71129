/*
 * Shows a list of CardInfo rows, each inflated from CreditCardItemBinding and bound to the owning
 * CardViewModel, the card at its position and that position. Its radio button is checked when its
 * position equals selectedPosition. The view model calls updateItems with each new list, sets
 * selectedPosition, and then triggers a full redraw so the check marks follow.
 */
package app.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CreditCardItemBinding
import app.group2.CreditCardList.CardInfo

class CardAdapter(private val cardViewModel: CardViewModel) : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    /**
     * Set from outside by the view model, and -1 checks no row because positions start at 0.
     */
    var selectedPosition = -1
    private var items = emptyList<CardInfo>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CardViewHolder {
        val msgBinding  = CreditCardItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return CardViewHolder(msgBinding)
    }

    override fun onBindViewHolder(holder: CardViewHolder, pos: Int) {
        holder.bind(cardViewModel, pos)
    }

    fun updateItems(newItems: List<CardInfo>) {
        items = emptyList()
        // The list is copied, so later changes to the caller's list do not reach the rows until
        // the next update.
        items = newItems.toMutableList()
        // Redraws every row, because there is no diffing between the old and new lists.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class CardViewHolder(private val viewBinding: CreditCardItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(cardViewModel: CardViewModel, pos: Int) {
            viewBinding.setOption(cardViewModel)
            viewBinding.setCard(items[pos])
            viewBinding.setIndex(pos)
            viewBinding.radioButton.isChecked = selectedPosition == pos
            viewBinding.executePendingBindings()
        }
    }
}
