package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RecyclerBindings;
import vehiclelist.VehicleListAdapter;
import vehiclelist.VehicleListData;
import vehiclelist.VehicleListViewModel;

/**
 * Binding of fragment_vehicle_list: the list of vehicles, laid out linearly with the adapter the
 * fragment sets.
 */
public class VehicleListBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final View mboundView0;
  @NonNull
  public final RecyclerView recyclerView;
  @Nullable
  protected VehicleListViewModel mVm;
  @Nullable
  protected VehicleListAdapter mAdapter;
  private long mDirtyFlags = -1L;

  public VehicleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private VehicleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Listener slot 0 is the view model's combined vehicle list.
    super(bindingComponent, root, 1);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView = (RecyclerView) bindings[1];
    this.recyclerView.setTag(null);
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
    if (47 == variableId) {
      setVm((VehicleListViewModel) variable);
    }
    else if (2 == variableId) {
      setAdapter((VehicleListAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable VehicleListViewModel vm) {
    this.mVm = vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  public void setAdapter(@Nullable VehicleListAdapter adapter) {
    this.mAdapter = adapter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The list reports every change with field id 0.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VehicleListAdapter adapter = mAdapter;
    if ((dirtyFlags & 0x6L) != 0 && adapter != null) {
      RecyclerBindings.setupLinearLayout(this.recyclerView, adapter);
    }
    VehicleListViewModel vm = mVm;
    ObservableList<VehicleListData> items = vm != null ? vm.getReserveImpItems() : null;
    updateRegistration(0, items);
    // Regular vehicles and then the reserve-imp group, as the view model combines them.
    if ((dirtyFlags & 0xFL) != 0 && items != null) {
      RecyclerBindings.setVehicleListItems(this.recyclerView, items);
    }
  }
  /* flag mapping
    flag 0 (0x1L): vm
    flag 1 (0x2L): adapter
    flag 2 (0x4L): null
    flag 3 (0x8L): vm.reserveImpItems
  flag mapping end*/
}
