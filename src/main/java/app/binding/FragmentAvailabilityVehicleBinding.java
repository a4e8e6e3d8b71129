/*
 * Binds the vehicle-availability screen to two variables. A CalendarPagerAdapter drives the
 * calendar list. A ReserveCalendarViewModel supplies the station and date texts, the list items
 * and the three button clicks. Each setter raises its own dirty bit and requests a rebind.
 * executeBindings re-registers the model's five text fields and its item list in listener slots 0
 * to 5, so a change in any of them returns through onFieldChange as a dirty bit. The dirty bits
 * decide which of four steps run: texts, adapter setup, item data and click listeners.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import app.adapters.RecyclerBindings;
import app.calendar.AvailabilityVehicleListData;
import app.calendar.CalendarPagerAdapter;
import app.livedata.ClickSignal;
import app.calendar.ReserveCalendarViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_availability_vehicle: the station (textView to textView3), the departure and
 * return dates with their change buttons (button, button2), the search button (materialButton) and
 * the calendar list (recyclerView).
 */
public class FragmentAvailabilityVehicleBinding extends ControlPanelBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.view.View mboundView0;
  /**
   * -1 sets every bit, so a bind before invalidateAll would redo everything. invalidateAll then
   * sets only 0x4, which every masked check in executeBindings includes.
   */
  private long mDirtyFlags = -1L;

  public FragmentAvailabilityVehicleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 views: index 0 is the root, and 1 to 21 go to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private FragmentAvailabilityVehicleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Listener slots 0 to 4 are the station and date fields, slot 5 the calendar items.
    super(bindingComponent, root, 6
        , (AppCompatButton) bindings[1]
        , (MaterialButton) bindings[2]
        , (AppCompatButton) bindings[3]
        , (View) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (RecyclerView) bindings[8]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[11]
        , (AppCompatTextView) bindings[12]
        , (AppCompatTextView) bindings[13]
        , (AppCompatTextView) bindings[14]
        , (AppCompatTextView) bindings[15]
        , (AppCompatTextView) bindings[16]
        , (AppCompatTextView) bindings[17]
        , (AppCompatTextView) bindings[18]
        , (AppCompatTextView) bindings[19]
        , (AppCompatTextView) bindings[20]
        , (AppCompatTextView) bindings[21]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.button.setTag(null);
    this.materialButton.setTag(null);
    this.button2.setTag(null);
    this.view.setTag(null);
    this.constraintLayout.setTag(null);
    this.constraintLayout2.setTag(null);
    this.constraintLayout3.setTag(null);
    this.recyclerView.setTag(null);
    this.textView.setTag(null);
    this.textView2.setTag(null);
    this.textView3.setTag(null);
    this.textView4.setTag(null);
    this.textView5.setTag(null);
    this.textView6.setTag(null);
    this.textView7.setTag(null);
    this.textView8.setTag(null);
    this.textView9.setTag(null);
    this.textView10.setTag(null);
    this.textView11.setTag(null);
    this.textView12.setTag(null);
    this.textView13.setTag(null);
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
    // Id 47 selects the adapter and id 7 the view model; a value of the wrong type makes the cast
    // throw a ClassCastException.
    if (47 == variableId) {
      setItemModel((CalendarPagerAdapter) variable);
    }
    else if (7 == variableId) {
      setItemSummary((ReserveCalendarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x1, which only the adapter-setup and item-data steps test. Swapping adapters
   * therefore leaves the texts and click listeners untouched.
   */
  @Override
  public void setItemModel(@Nullable CalendarPagerAdapter value) {
    this.itemModel = value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  /**
   * Sets bit 0x2, which every step except the adapter setup tests.
   */
  @Override
  public void setItemSummary(@Nullable ReserveCalendarViewModel value) {
    this.summaryModel = value;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Fields and the item list report every change with field id 0 (BR._all).
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      // Slot n maps to bit 0x8 shifted left by n. Slot 3, the departure date, gives 0x40: 0xFE
      // matches it, so the texts are redrawn, but 0x107 does not, so the list is left alone. Slot
      // 5, the items, gives 0x100, which only 0x107 matches.
      mDirtyFlags |= 0x8L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final CalendarPagerAdapter adapter = itemModel;
    // The click lambdas below capture this local, so each click acts on the model that was current
    // when the listeners were installed.
    final ReserveCalendarViewModel model = summaryModel;
    // Each field is looked up again on every pass, whatever bits are dirty; with no model, all
    // five fields and the list are null.
    ObservableField<String> station = model != null ? model.getDepartureStation().toObservableField() : null;
    ObservableField<String> openingTime = model != null ? model.getArrivalStation().toObservableField() : null;
    ObservableField<String> holiday = model != null ? model.getStationCode().toObservableField() : null;
    ObservableField<String> departure = model != null ? model.getDepartureDateDisplay().toObservableField() : null;
    ObservableField<String> arrival = model != null ? model.getArrivalDateDisplay().toObservableField() : null;
    ObservableList<AvailabilityVehicleListData> items = model != null ? model.getCalendarItems() : null;
    // Registering in the same slot moves the listener to the new object, or removes it for null,
    // so a replaced model no longer triggers rebinds.
    updateRegistration(0, station);
    updateRegistration(1, openingTime);
    updateRegistration(2, holiday);
    updateRegistration(3, departure);
    updateRegistration(4, arrival);
    updateRegistration(5, items);
    // 0xFE covers the view-model bit, the full-invalidate bit and slots 0 to 4. A change to any
    // single text field therefore redraws all five texts, and a missing field shows no text.
    if ((dirtyFlags & 0xFEL) != 0) {
      this.textView.setText(station != null ? station.get() : null);
      this.textView2.setText(openingTime != null ? openingTime.get() : null);
      this.textView3.setText(holiday != null ? holiday.get() : null);
      this.textView5.setText(departure != null ? departure.get() : null);
      this.textView7.setText(arrival != null ? arrival.get() : null);
    }
    // The adapter goes in before the items, which it keeps a copy of.
    if ((dirtyFlags & 0x5L) != 0 && adapter != null) {
      RecyclerBindings.setupLinearLayout(this.recyclerView, adapter);
    }
    // 0x107 covers the adapter, the view model, full invalidate and slot 5, so adding or removing
    // an item sends the list again. With no items, the list is left as it was.
    if ((dirtyFlags & 0x107L) != 0 && items != null) {
      RecyclerBindings.setAdapterData(this.recyclerView, items);
    }
    // 0x6 means the view model changed or everything was invalidated. With a null model, the
    // previous click listeners stay installed.
    if ((dirtyFlags & 0x6L) != 0 && model != null) {
      // Each click emits ClickSignal.INSTANCE on the matching signal: button on the departure
      // refresh, button2 on the return refresh, materialButton on the search trigger.
      this.button.setOnClickListener(v -> model.getDepartureRefresh().emit(ClickSignal.INSTANCE));
      this.button2.setOnClickListener(v -> model.getReturnRefresh().emit(ClickSignal.INSTANCE));
      this.materialButton.setOnClickListener(v -> model.getSearchTrigger().emit(ClickSignal.INSTANCE));
    }
  }
  /* flag mapping
    flag 0 (0x1L): itemModel
    flag 1 (0x2L): summaryModel
    flag 2 (0x4L): null
    flags 3 to 8 (0x8L to 0x100L): listener slots 0 to 5
  flag mapping end*/
}
