package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.adapters.RecyclerBindings;
import app.livedata.ViewBinder;
import vehiclelist.VehicleListAdapter;
import vehiclelist.VehicleListData;
import vehiclelist.VehicleListViewModel;

/**
 * Binding of fragment_vehicle_list: the station's name, the searched period and the opening hours,
 * the buttons to the station information and to the availability calendar (shown while the
 * calendar may be searched), and the list of vehicles, laid out linearly with the adapter the
 * fragment sets.
 */
public class VehicleListBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final View mboundView0;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final AppCompatTextView stationName;
  @NonNull
  public final AppCompatTextView departureText;
  @NonNull
  public final AppCompatTextView arrivalText;
  @NonNull
  public final AppCompatTextView openingTimeText;
  @NonNull
  public final MaterialButton stationInfoButton;
  @NonNull
  public final MaterialButton availabilityButton;
  @Nullable
  protected VehicleListViewModel mVm;
  @Nullable
  protected VehicleListAdapter mAdapter;
  private long mDirtyFlags = -1L;

  public VehicleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private VehicleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Listener slot 0 is the view model's combined vehicle list; slots 1-5 are the fields of its
    // station name, departure and arrival texts, opening hours and search flag.
    super(bindingComponent, root, 6);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView = (RecyclerView) bindings[1];
    this.recyclerView.setTag(null);
    this.stationName = (AppCompatTextView) bindings[2];
    this.stationName.setTag(null);
    this.departureText = (AppCompatTextView) bindings[3];
    this.departureText.setTag(null);
    this.arrivalText = (AppCompatTextView) bindings[4];
    this.arrivalText.setTag(null);
    this.openingTimeText = (AppCompatTextView) bindings[5];
    this.openingTimeText.setTag(null);
    this.stationInfoButton = (MaterialButton) bindings[6];
    this.stationInfoButton.setTag(null);
    this.availabilityButton = (MaterialButton) bindings[7];
    this.availabilityButton.setTag(null);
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
    // The list and the fields report every change with field id 0; slot n sets flag 3 + n.
    if (localFieldId >= 0 && localFieldId <= 5 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L << localFieldId;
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
    ObservableField<String> stationNameField = vm != null ? vm.getStationNameLive().getField() : null;
    updateRegistration(1, stationNameField);
    ObservableField<String> departureTextField = vm != null ? vm.getDepartureTextLive().getField() : null;
    updateRegistration(2, departureTextField);
    ObservableField<String> arrivalTextField = vm != null ? vm.getArrivalTextLive().getField() : null;
    updateRegistration(3, arrivalTextField);
    ObservableField<String> searchTextField = vm != null ? vm.getSearchTextLive().getField() : null;
    updateRegistration(4, searchTextField);
    ObservableField<Boolean> canSearchField = vm != null ? vm.getCanSearchLive().getField() : null;
    updateRegistration(5, canSearchField);
    if ((dirtyFlags & 0x15L) != 0) {
      TextViewBindingAdapter.setText(this.stationName, stationNameField != null ? stationNameField.get() : null);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      TextViewBindingAdapter.setText(this.departureText, departureTextField != null ? departureTextField.get() : null);
    }
    if ((dirtyFlags & 0x45L) != 0) {
      TextViewBindingAdapter.setText(this.arrivalText, arrivalTextField != null ? arrivalTextField.get() : null);
    }
    if ((dirtyFlags & 0x85L) != 0) {
      TextViewBindingAdapter.setText(this.openingTimeText, searchTextField != null ? searchTextField.get() : null);
    }
    // The availability calendar is offered only while the view model allows searching it.
    if ((dirtyFlags & 0x105L) != 0) {
      boolean canSearch = ViewDataBinding.safeUnbox(canSearchField != null ? canSearchField.get() : null);
      this.availabilityButton.setVisibility(canSearch ? View.VISIBLE : View.GONE);
    }
    // The station button asks for the station information (dismissEvent), the availability
    // button for the calendar (completeEvent).
    if ((dirtyFlags & 0x5L) != 0 && vm != null) {
      ViewBinder.bind(this.stationInfoButton, vm.getDismissEvent());
      ViewBinder.bind(this.availabilityButton, vm.getCompleteEvent());
    }
  }
  /* flag mapping
    flag 0 (0x1L): vm
    flag 1 (0x2L): adapter
    flag 2 (0x4L): null
    flag 3 (0x8L): vm.reserveImpItems
    flag 4 (0x10L): vm.stationNameLive
    flag 5 (0x20L): vm.departureTextLive
    flag 6 (0x40L): vm.arrivalTextLive
    flag 7 (0x80L): vm.searchTextLive
    flag 8 (0x100L): vm.canSearchLive
  flag mapping end*/
}
