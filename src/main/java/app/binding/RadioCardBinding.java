/*
 * Binds a credit card entry to a card-shaped row with a radio button and two texts. setCard sets
 * bit 0x4 and invalidateAll sets 0x8, and either bit makes executeBindings read the card's
 * validity and name. From these it sets focusability, clickability, the radio state and
 * visibility, the label, its colour and the secondary text's visibility. setIndex and setOption
 * only store values for onClick, which emits the stored index to the option's selection event.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.cards.CardViewModel;
import app.group2.CreditCardList;
import app.livedata.ControlledRelay;
import jp.co.melneren.toyotashare2.R;

public class RadioCardBinding extends CreditCardItemBinding implements CardClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  @NonNull
  private final CardView mboundView0;

  /**
   * Created once in the constructor; it routes clicks back to onClick with source id 1.
   */
  @NonNull
  private final View.OnClickListener clickListener;

  private long dirtyFlags = -1;

  public RadioCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots, all found through layout tags, because there is no id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private RadioCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RadioButton) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.radioButton.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);

    this.setRootTag(root);
    // listeners
    clickListener = new CardClickHandler(this, 1);
    // invalidate
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    final CreditCardList.CardInfo card = mCard;
    // The mask 0xc covers bit 0x4 (card set) and bit 0x8 (invalidateAll).
    final long cardDirtyFlags = dirtyFlags & 0xcL;
    boolean available = false;
    String label = null;
    int radioButtonVisibility = 0;
    int secondaryTextVisibility = 0;
    int primaryTextColor = 0;

    // With a null card, available stays false and the label stays null, so the row renders as
    // unavailable.
    if (cardDirtyFlags != 0) {
      if (card != null) {
        available = card.isValid();
        label = card.getCardName();
      }
      if (cardDirtyFlags != 0) {
        if (available) {
          // Records the branch taken in the local copy of the flags only.
          dirtyFlags |= 0x20L | 0x80L | 0x200L;
        } else {
          dirtyFlags |= 0x10L | 0x40L | 0x100L;
        }
      }
      // an unavailable card hides its radio button and shows the secondary text instead
      secondaryTextVisibility = available ? View.GONE : View.VISIBLE;
      // INVISIBLE keeps the radio button's space in the layout, while the secondary text uses GONE
      // and frees its space.
      radioButtonVisibility = available ? View.VISIBLE : View.INVISIBLE;
      // For example, a valid card gets color4, a visible radio button and a GONE secondary text;
      // an invalid one gets color7, an invisible radio and a visible secondary text.
      primaryTextColor = ViewDataBinding.getColorFromResource(primaryText, available ? R.color.color4 : R.color.color7);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.mboundView0.setFocusable(available);
      // The listener is set in both cases, but the card is marked clickable only when available.
      ViewBindingAdapter.setOnClick(this.mboundView0, clickListener, available);
      this.radioButton.setEnabled(available);
      this.radioButton.setVisibility(radioButtonVisibility);
      TextViewBindingAdapter.setText(this.primaryText, label);
      this.primaryText.setTextColor(primaryTextColor);
      this.secondaryText.setVisibility(secondaryTextVisibility);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setOption(@Nullable CardViewModel option) {
    this.mOption = option;
    synchronized(this) {
      // Bit 0x2 lies outside the 0xc mask, so no view is updated; the option is read only when the
      // row is clicked.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public void setIndex(@Nullable Integer index) {
    this.mIndex = index;
    synchronized(this) {
      // Bit 0x1 is likewise outside the mask; the index is read only at click time.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 27 sets the index, 47 the option and 7 the card; any other id returns false.
    switch(variableId) {
      case 27 :
        setIndex((Integer) variable);
        return true;
      case 47 :
        setOption((CardViewModel) variable);
        return true;
      case 7 :
        setCard((CreditCardList.CardInfo) variable);
        return true;
    }
    return false;
  }

  @Override
  public void setCard(@Nullable CreditCardList.CardInfo card) {
    this.mCard = card;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Both fields are read at click time, so the most recently set values are used. A null index
    // is emitted as null, and a null option or selection event makes the click do nothing.
    final Integer index = mIndex;
    final CardViewModel option = mOption;

    if (option != null) {
      final ControlledRelay<Integer> optionGetSelectionEvent = option.getSelectionEvent();
      if (optionGetSelectionEvent != null) {
        optionGetSelectionEvent.emit(index);
      }
    }
  }
}
