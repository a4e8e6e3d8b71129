/*
 * Binds a vehicle model row from a VehicleModelListData. The model's name becomes the check box's
 * text, its check status sets the box's state, and its image URL is loaded into the image view.
 * setViewModel stores the value, marks bit 0x1 and requests a rebind, and invalidateAll marks bit
 * 0x2. Either bit makes executeBindings refresh all three properties together.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.list.VehicleModelListData;

/**
 * Binding of fragment_vehicle_model_list_item: a vehicle model with its name on the check box and its image.
 */
public class FragmentVehicleModelListItemBinding extends VehicleModelListItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1L;

  public FragmentVehicleModelListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are mapped: the root, then the check box and the image at indices 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentVehicleModelListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatCheckBox) bindings[1]
        , (AppCompatImageView) bindings[2]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.checkBox.setTag(null);
    this.modelImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    if (7 == variableId) {
      setViewModel((VehicleModelListData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable VehicleModelListData value) {
    // The new value replaces the old one even when it is null, and the next pass then clears the
    // row.
    this.mViewModel = value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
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
    VehicleModelListData viewModel = this.mViewModel;
    // These defaults apply when the view model is null: the check box gets null text and is
    // unchecked, and the image loader gets a null URL.
    java.lang.String vehicleModelName = null;
    java.lang.String imgUrl = null;
    boolean checkStatus = false;
    // 0x3 covers both bits, so a new view model (0x1) and a full invalidation (0x2) both rebind
    // all three properties; there is no partial update.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        vehicleModelName = viewModel.getVehicleModelName();
        imgUrl = viewModel.getImgUrl();
        checkStatus = viewModel.getCheckStatus();
      }
      // The library adapter skips the call when the text is unchanged, so rebinding the same name
      // does no work on the view.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, vehicleModelName);
      // The library adapter calls setChecked only when the state differs, so rebinding an
      // unchanged state fires no checked-change listener.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checkStatus);
      app.adapters.ImageBindings.loadCarImage(this.modelImage, imgUrl);
    }
  }
  /* flag mapping
    flag 0 (0x1L): mViewModel
    flag 1 (0x2L): null
  flag mapping end*/
}
