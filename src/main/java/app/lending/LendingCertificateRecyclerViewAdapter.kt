/*
 * Displays a mixed list of lending-certificate rows in a RecyclerView, where each kind of row has
 * its own data-binding layout and view holder. getItemViewType maps each item's runtime type to a
 * code from 1 to 5, onCreateViewHolder inflates the layout for that code, and onBindViewHolder
 * copies the item's text into the holder's binding. updateItems replaces the whole item list and
 * redraws it. The fragment is held weakly and handed to every binding, and binding is skipped when
 * the fragment is gone or detached.
 */
package app.lending

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintContainerBinding
import app.binding.GuidelineBinding
import app.binding.SimpleTextBinding
import app.binding.SubtitleBinding
import app.binding.TwoLineTextBinding
import app.logging.Logger
import java.lang.ref.WeakReference
import jp.co.melneren.toyotashare2.R
import reservation.DetailItem
import reservation.GroupLabelItem
import reservation.LendingCertificateItem
import reservation.NoteItem
import reservation.ReservationListFacade
import reservation.TextItem
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent

class LendingCertificateRecyclerViewAdapter(fragment: Fragment) : RecyclerView.Adapter<LendingCertificateRecyclerViewAdapter.BaseViewHolder>(), KoinComponent {
    companion object
    /**
     * Held weakly so the adapter does not keep the fragment alive; get() may return null once it
     * is collected, so both create and bind must cope with null.
     */
    private val fragmentRef: WeakReference<Fragment> = WeakReference(fragment)
    /**
     * Backing list that getItemCount, getItemViewType and onBindViewHolder read by position; only
     * updateItems changes it.
     */
    private val items = ArrayList<LendingCertificateItem>()
    private val disposables = CompositeDisposable()

    init {
        Logger.d("LendingCertificateRecyclerViewAdapter init. fragment $fragment ${fragmentRef.get()} $this")
        // With stable IDs on, RecyclerView identifies rows through getItemId, which returns the
        // position, so the row at position 3 always reports ID 3 whatever item it holds.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        Logger.d("onBindViewHolder $this $holder $position")

        val fragment = fragmentRef.get()
        // The item is read before the fragment checks, so position must lie within items even when
        // binding is skipped.
        val item = items[position]
        Logger.d("onBindViewHolder fragment $fragment")
        // When binding is skipped here or below, the holder keeps whatever text it showed before.
        if (fragment == null) {
            return
        }

        // Used only in the log lines; for example, position 4 gives "4".
        val viewModelName = "$position"
        Logger.d("onBindViewHolder viewModelName $viewModelName")
        if (fragment.isDetached) {
            // fragmentがdetachedの場合はバインドしない
            Logger.d("onBindViewHolder fragment.isDetached $viewModelName $fragment")
            return
        }

        when {
            // Each branch needs the holder and item kinds to agree, except separators, which match
            // any item because their layout shows no item data. A mismatch, such as a
            // DetailViewHolder at a position that now holds a NoteItem, falls to the else branch
            // and throws.
            holder is SeparatorViewHolder -> Unit
            holder is GroupLabelViewHolder && item is GroupLabelItem -> {
                holder.binding.textMessage.text = item.label
                Logger.d("onBindViewHolder item $item")
            }
            holder is DetailViewHolder && item is DetailItem -> {
                Logger.d("onBindViewHolder item $item")
                holder.binding.titleText.text = item.title
                holder.binding.subtitleText.text = item.subtitle
            }
            holder is NoteViewHolder && item is NoteItem -> {
                holder.binding.text.text = item.text
                Logger.d("onBindViewHolder item $item")
            }
            holder is TextViewHolder && item is TextItem -> {
                holder.binding.textView.text = item.text
                Logger.d("onBindViewHolder item $item")
            }
            else -> throw IllegalArgumentException("unknown holder or unknown item. $holder $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        Logger.d("onCreateViewHolder $this $viewType")

        val inflater = LayoutInflater.from(parent.context)
        val fragment = fragmentRef.get()
        Logger.d("onCreateViewHolder fragment $fragment")
        // These codes must match getItemViewType: 1 separator, 2 group label, 3 detail with title
        // and subtitle, 4 note, 5 text. Any other code throws.
        return when (viewType) {
            1 -> {
                val binding = DataBindingUtil.inflate<ConstraintContainerBinding>(inflater, R.layout.item_lending_certificate_separator, parent, false)
                // fragment may be null here, and then null is passed into the binding.
                binding.setFragment(fragment)
                SeparatorViewHolder(binding)
            }
            2 -> {
                val binding = DataBindingUtil.inflate<SimpleTextBinding>(inflater, R.layout.item_lending_certificate_group_label, parent, false)
                binding.setFragment(fragment)
                GroupLabelViewHolder(binding)
            }
            3 -> {
                val binding = DataBindingUtil.inflate<TwoLineTextBinding>(inflater, R.layout.item_lending_certificate1, parent, false)
                binding.setFragment(fragment)
                DetailViewHolder(binding)
            }
            4 -> {
                val binding = DataBindingUtil.inflate<SubtitleBinding>(inflater, R.layout.item_lending_certificate3, parent, false)
                binding.setFragment(fragment)
                NoteViewHolder(binding)
            }
            5 -> {
                val binding = DataBindingUtil.inflate<GuidelineBinding>(inflater, R.layout.item_lending_certificate2, parent, false)
                binding.setFragment(fragment)
                TextViewHolder(binding)
            }
            else -> throw IllegalArgumentException("unknown viewType. $viewType")
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        Logger.d("onViewRecycled $holder")
    }

    // データ更新
    fun updateItems(list: List<LendingCertificateItem>) {
        Logger.d("update start ${list.size}")
        // addAll copies the element references, so later changes to the caller's list do not reach
        // the adapter.
        items.clear()
        items.addAll(list)
        // No finer-grained change is reported, so every visible row is rebound.
        notifyDataSetChanged()
        Logger.d("update end ${list.size}")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // The position is used as the ID; for example, position 0 gives 0L.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching branch wins, and item types outside these five throw, so updateItems
        // must receive only these kinds.
        return when (items[position]) {
            is ReservationListFacade -> 1
            is GroupLabelItem -> 2
            is DetailItem -> 3
            is NoteItem -> 4
            is TextItem -> 5
            else -> throw IllegalArgumentException("unknown object.")
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        Logger.d("onAttachedToRecyclerView $this")
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        Logger.d("onDetachedFromRecyclerView $this")
        // A disposed CompositeDisposable stays disposed, and RxJava immediately disposes anything
        // added to it later.
        disposables.dispose()
    }

    /**
     * Common base that lets the adapter handle all five holder kinds as one type; it passes only
     * the binding's root view up to ViewHolder.
     */
    abstract class BaseViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The binding is private because onBindViewHolder writes nothing into a separator row.
     */
    class SeparatorViewHolder(private val binding: ConstraintContainerBinding) : BaseViewHolder(binding)

    class GroupLabelViewHolder(val binding: SimpleTextBinding) : BaseViewHolder(binding)

    class DetailViewHolder(val binding: TwoLineTextBinding) : BaseViewHolder(binding)

    class NoteViewHolder(val binding: SubtitleBinding) : BaseViewHolder(binding)

    class TextViewHolder(val binding: GuidelineBinding) : BaseViewHolder(binding)
}
