/*
 * Binds one vehicle row from a VehicleListData item and a VehicleListViewModel. Each setter stores
 * its value, sets its own dirty bit, notifies observers and asks for a rebind. executeBindings
 * then reads and clears the bits under the lock and uses them to decide which views to refill.
 * Item bits refresh the image and the texts, and any bit re-creates the row's click listener,
 * which emits the item on the detail's reservation event. The row reacts to taps only once both
 * values are set.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.adapters.ImageBindings;
import vehiclelist.VehicleListData;
import vehiclelist.VehicleListViewModel;

/**
 * Binding of fragment_vehicle_list_item: one vehicle row. The adapter sets the gauge (iconFirst,
 * textFirst), the strike-through and the row background; the rest is bound here.
 */
public class FragmentVehicleListItemBinding extends VehicleListItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  /**
   * The root view, cast from index 0 of the mapped views; it carries the row's click listener.
   */
  @NonNull
  private final android.view.View mboundView0;
  /**
   * Holds -1 until the constructor's invalidateAll replaces it with the full-rebind bit 0x4, which
   * both blocks of executeBindings test.
   */
  private long mDirtyFlags = -1L;

  public FragmentVehicleListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen views are mapped: the root at index 0 and the fifteen named views at 1 to 15, in the
    // order the constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentVehicleListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]);
    this.mboundView0 = (android.view.View) bindings[0];
    // Clears the tag the layout put on each view for mapping.
    this.mboundView0.setTag(null);
    this.iconFirst.setTag(null);
    this.iconSecond.setTag(null);
    this.iconThird.setTag(null);
    this.layoutFirst.setTag(null);
    this.layoutSecond.setTag(null);
    this.textFirst.setTag(null);
    this.textSecond.setTag(null);
    this.textThird.setTag(null);
    this.textFourth.setTag(null);
    this.textFifth.setTag(null);
    this.textSixth.setTag(null);
    this.textSeventh.setTag(null);
    this.textEighth.setTag(null);
    this.textNinth.setTag(null);
    this.textTenth.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id other than the two handled ones falls through to false and leaves the binding
    // unchanged.
    if (7 == variableId) {
      setVehicleItem((VehicleListData) variable);
    }
    else if (47 == variableId) {
      setVehicleDetail((VehicleListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVehicleItem(@Nullable VehicleListData value) {
    // The item is stored before the bit is set, so the rebind requested below reads the new value.
    this.vehicleItem = value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setVehicleDetail(@Nullable VehicleListViewModel value) {
    // Setting the detail alone marks only 0x2, which touches the click listener but not the texts
    // or the image.
    this.vehicleDetail = value;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final VehicleListData item = vehicleItem;
    final VehicleListViewModel detail = vehicleDetail;
    // Only bits 0x1 and 0x4 refill the texts. Setting just the detail gives 0x2 & 0x5 = 0, so the
    // texts stay as they were. A null item skips the block, and the row keeps what it showed
    // before.
    if ((dirtyFlags & 0x5L) != 0 && item != null) {
      ImageBindings.loadCarImage(this.iconSecond, item.getImageUrl());
      this.textSecond.setText(item.getPreDiscountBasicRate());
      this.textThird.setText(item.getName());
      this.textFourth.setText(item.getCapacity());
      this.textFifth.setText(item.getRateStructure());
      this.textSixth.setText(item.getRate());
      this.textSeventh.setText(item.getDiscountRate());
      this.textEighth.setText(item.getWelcab());
      this.textNinth.setText(item.getNonReservableStatus());
      // An empty status hides the text with GONE, so it takes no space in the row; any other
      // status shows it.
      this.textNinth.setVisibility(item.getNonReservableStatus().isEmpty() ? View.GONE : View.VISIBLE);
    }
    // A tap on the row reports its vehicle; the fragment ignores non-reservable ones.
    if ((dirtyFlags & 0x7L) != 0 && item != null && detail != null) {
      // The mask 0x7 covers all three bits, so either setter renews the listener. The lambda
      // captures the item and detail read at the top of this pass, so a later setter call takes
      // effect only after the next rebind.
      this.mboundView0.setOnClickListener(v -> detail.getReservationEvent().emit(item));
    }
  }
  /* flag mapping
    flag 0 (0x1L): vehicleItem
    flag 1 (0x2L): vehicleDetail
    flag 2 (0x4L): null
  flag mapping end*/
}
