/*
 * Binds a one-way reservation screen layout to a VehicleListViewModel and a VehicleListAdapter
 * through Android data binding. Each observable the view model exposes is registered under a local
 * id. When one changes, its onChange handler sets one bit in mDirtyFlags and the framework
 * requests a rebind. executeBindings then snapshots and clears those bits under the object lock,
 * recomputes only the values whose bits are set, re-registers the observables it read, and pushes
 * the results into the views and the included header binding. The departure station text is also
 * two-way: edits flow back into the view model through an inverse listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.adapters.RecyclerBindings;
import app.adapters.TextViewExtensions;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import vehiclelist.VehicleListAdapter;
import vehiclelist.VehicleListData;
import vehiclelist.VehicleListViewModel;
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.mobility.service.service.enumeration.reservation.DisplayStatus;
import jp.co.melneren.toyotashare2.R;

public class OnewayReservationBinding
  extends DataBindingBase
{
  /**
   * Describes the header_view_oneway include inside the root (slot 0); its binding lands in view
   * slot 11, which the constructor casts to ServiceModeBinding.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
  /**
   * Maps resource ids of views that carry no binding expression to view slots 12 to 20, so
   * mapBindings can place them in the shared slot array.
   */
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  // Two-way binding: writes the edited departure station text back into the view model
  private InverseBindingListener tvDepartureStationTextAttrChanged = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      // Walks view model, then ObservableValue, then ObservableField, and stops at the first null,
      // so an edit made while no view model is set is dropped. Setting the field fires
      // onChangeDepartureStationField (bit 0x8000), which rebinds the same text into the view.
      String text = TextViewBindingAdapter.getTextString(OnewayReservationBinding.this.tvDepartureStation);
      VehicleListViewModel viewModel = OnewayReservationBinding.this.viewModel;
      if (viewModel != null)
      {
        ObservableValue<String> departureStation = viewModel.getStationNameLive();
        if (departureStation != null)
        {
          ObservableField<String> field = departureStation.getField();
          if (field != null) {
            field.set(text);
          }
        }
      }
    }
  };
  /**
   * Bits 0 to 19 each stand for one registered observable, though a bit's position does not equal
   * its local id. 0x200000 marks the adapter, 0x400000 the view model and 0x800000 a full
   * invalidation. Every read and write happens under synchronized(this). The constructor's
   * invalidateAll replaces the starting -1.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout rootLayout;
  
  static
  {
    // 21 is the total number of view slots: tagged views 0 to 11 plus the id-mapped views 12 to
    // 20.
    ViewDataBinding.IncludedLayouts localIncludedLayouts = new ViewDataBinding.IncludedLayouts(21);
    INCLUDED_LAYOUTS = localIncludedLayouts;
    localIncludedLayouts.setIncludes(0, new String[] { "header_view_oneway" }, new int[] { 11 }, new int[] { R.layout.header_view_oneway });
    VIEW_ID_MAP.put(R.id.tv_station_label, 12);
    VIEW_ID_MAP.put(R.id.layout_departure_station, 13);
    VIEW_ID_MAP.put(R.id.tv_station_opening_time_title, 14);
    VIEW_ID_MAP.put(R.id.tv_station_holiday_title, 15);
    VIEW_ID_MAP.put(R.id.tv_departure_label, 16);
    VIEW_ID_MAP.put(R.id.tv_arrival_label, 17);
    VIEW_ID_MAP.put(R.id.tv_vehicle_label, 18);
    VIEW_ID_MAP.put(R.id.tv_no_data_title_label, 19);
    VIEW_ID_MAP.put(R.id.tv_no_data_content_label, 20);
  }
  
  public OnewayReservationBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // mapBindings walks the view tree once and fills a 21-element array indexed by slot, which the
    // private constructor then unpacks.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 21, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  
  private OnewayReservationBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // 20 is the count of local observable ids, 0 to 19, that onFieldChange dispatches; every other
    // argument is a view slot cast to the type the base class stores.
    super(paramDataBindingComponent, paramView, 20, (ConstraintLayout)paramArrayOfObject[10], (MaterialButton)paramArrayOfObject[8], (AppCompatImageButton)paramArrayOfObject[2], (ConstraintLayout)paramArrayOfObject[13], (RecyclerView)paramArrayOfObject[9], (ServiceModeBinding)paramArrayOfObject[11], (AppCompatTextView)paramArrayOfObject[6], (AppCompatTextView)paramArrayOfObject[17], (AppCompatTextView)paramArrayOfObject[5], (AppCompatTextView)paramArrayOfObject[16], (AppCompatTextView)paramArrayOfObject[1], (AppCompatTextView)paramArrayOfObject[20], (AppCompatTextView)paramArrayOfObject[19], (AppCompatTextView)paramArrayOfObject[4], (AppCompatTextView)paramArrayOfObject[15], (AppCompatTextView)paramArrayOfObject[12], (AppCompatTextView)paramArrayOfObject[3], (AppCompatTextView)paramArrayOfObject[14], (AppCompatTextView)paramArrayOfObject[18], (AppCompatTextView)paramArrayOfObject[7]);
    // Data binding locates bound views by their tags, so each tag is cleared once the views have
    // been mapped.
    this.noDataLayout.setTag(null);
    this.actionButton.setTag(null);
    this.imageButton.setTag(null);
    this.recyclerView.setTag(null);
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    // Links the header binding to this one, so rebind requests raised in the header run through
    // this binding's rebind.
    setContainedBinding(this.headerView);
    this.tvArrival.setTag(null);
    this.tvDeparture.setTag(null);
    this.tvDepartureStation.setTag(null);
    this.tvStationHoliday.setTag(null);
    this.tvStationOpeningTime.setTag(null);
    this.tvWelcabLink.setTag(null);
    // Attaches this binding to the root view; invalidateAll then schedules the first full pass.
    setRootTag(paramView);
    invalidateAll();
  }
  
  /**
   * Each onChange handler follows one pattern: only change id 0 sets the handler's bit, and true
   * asks the framework to rebind. Any other id returns false and leaves the flags alone. This one
   * covers the included header, bit 0x4.
   */
  private boolean onChangeHeaderView(ServiceModeBinding paramHeaderViewOnewayBinding, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Fires on list changes, including changes in size, so the recycler visibility is recomputed
   * whenever items are added or removed.
   */
  private boolean onChangeVehicleList(ObservableList<VehicleListData> paramObservableList, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Value and field handlers come in pairs: the value bit catches a new ObservableField being
   * swapped in, and the field bit catches a new value set on the current field. Either bit
   * triggers the same recompute.
   */
  private boolean onChangeArrival(ObservableValue<String> paramObservableValue, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x40000L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeArrivalField(ObservableField<String> paramObservableField, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x20000L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeDeparture(ObservableValue<String> paramObservableValue, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeDepartureField(ObservableField<String> paramObservableField, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x400L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeStationHoliday(ObservableValue<String> paramObservableValue, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeStationHolidayField(ObservableField<String> paramObservableField, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeStationOpeningTime(ObservableValue<String> paramObservableValue, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeStationOpeningTimeField(ObservableField<String> paramObservableField, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x800L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeDepartureStation(ObservableValue<String> paramObservableValue, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x10000L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeDepartureStationField(ObservableField<String> paramObservableField, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x8000L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeWelcabLinkVisible(ObservableValue<Boolean> paramObservableValue, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x100L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeWelcabLinkVisibleField(ObservableField<Boolean> paramObservableField, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x4000L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeServiceMode(ObservableValue<ServiceMode> paramObservableValue, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x2000L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeServiceModeField(ObservableField<ServiceMode> paramObservableField, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1000L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeButtonVisible(ObservableValue<Boolean> paramObservableValue, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x200L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeButtonVisibleField(ObservableField<Boolean> paramObservableField, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeNoDataVisible(ObservableValue<Boolean> paramObservableValue, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeNoDataVisibleField(ObservableField<Boolean> paramObservableField, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x80000L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs: 0x800000 is contained in every mask executeBindings tests, so the
      // next pass recomputes every value and also installs the departure station text watcher.
      this.mDirtyFlags = 8388608L;
    }
    // Invalidates the header as well, so the header redraws fully too.
    this.headerView.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Any set bit, the header bit included, counts as pending; the header's own state is checked
      // afterwards.
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.headerView.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Case numbers are the local ids passed to updateRegistration in executeBindings. Ids map to
    // bits unevenly: id 0 sets 0x1, id 11 sets 0x800, id 19 sets 0x80000. An unknown id returns
    // false and causes no rebind.
    switch (paramInt1)
    {
    default: 
      return false;
    case 19: 
      return onChangeNoDataVisibleField((ObservableField)paramObject, paramInt2);
    case 18: 
      return onChangeArrival((ObservableValue)paramObject, paramInt2);
    case 17: 
      return onChangeArrivalField((ObservableField)paramObject, paramInt2);
    case 16: 
      return onChangeDepartureStation((ObservableValue)paramObject, paramInt2);
    case 15: 
      return onChangeDepartureStationField((ObservableField)paramObject, paramInt2);
    case 14: 
      return onChangeWelcabLinkVisibleField((ObservableField)paramObject, paramInt2);
    case 13: 
      return onChangeServiceMode((ObservableValue)paramObject, paramInt2);
    case 12: 
      return onChangeServiceModeField((ObservableField)paramObject, paramInt2);
    case 11: 
      return onChangeStationOpeningTimeField((ObservableField)paramObject, paramInt2);
    case 10: 
      return onChangeDepartureField((ObservableField)paramObject, paramInt2);
    case 9: 
      return onChangeButtonVisible((ObservableValue)paramObject, paramInt2);
    case 8: 
      return onChangeWelcabLinkVisible((ObservableValue)paramObject, paramInt2);
    case 7: 
      return onChangeButtonVisibleField((ObservableField)paramObject, paramInt2);
    case 6: 
      return onChangeNoDataVisible((ObservableValue)paramObject, paramInt2);
    case 5: 
      return onChangeVehicleList((ObservableList)paramObject, paramInt2);
    case 4: 
      return onChangeStationHolidayField((ObservableField)paramObject, paramInt2);
    case 3: 
      return onChangeDeparture((ObservableValue)paramObject, paramInt2);
    case 2: 
      return onChangeHeaderView((ServiceModeBinding)paramObject, paramInt2);
    case 1: 
      return onChangeStationHoliday((ObservableValue)paramObject, paramInt2);
    case 0: 
      return onChangeStationOpeningTime((ObservableValue)paramObject, paramInt2);
    }
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    // Copying and clearing under the lock means a change that arrives while views are being
    // updated sets fresh bits and leads to another pass instead of being lost.
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    VehicleListAdapter adapter = this.adapter;
    VehicleListViewModel viewModel = this.viewModel;
    String welcabLinkText;
    String departureText;
    ObservableList<VehicleListData> vehicleList;
    ServiceMode mode;
    String arrivalText;
    String departureStationText;
    int recyclerVisibility;
    ControlledRelay<ClickSignal> buttonClick;
    int noDataVisibility;
    int welcabLinkVisibility;
    int buttonVisibility;
    String openingTimeText;
    ControlledRelay<ClickSignal> imageButtonClick;
    String holidayText;
    // The mask covers bits 0 to 19 except the header bit 0x4, plus the view model and full bits,
    // and leaves out the adapter bit. For example, a pass where only setAdapter ran has flags
    // 0x200000, and 0x200000 & 0xcffffb is 0. The else branch then defaults every local, and only
    // setupLinearLayout runs below.
    if ((0xcffffbL & dirtyFlags) != 0L)
    {
      // 0xc00801 is full invalidation, view model, bit 0x800 (id 11) and bit 0x1 (id 0). The
      // opening time text is taken from getSearchTextLive.
      if ((dirtyFlags & 0xc00801L) != 0L)
      {
        ObservableValue<String> openingTime;
        if (viewModel != null) {
          openingTime = viewModel.getSearchTextLive();
        } else {
          openingTime = null;
        }
        // Registering null when the view model or field is absent drops any listener held from an
        // earlier view model under the same id.
        updateRegistration(0, openingTime);
        ObservableField<String> openingTimeField;
        if (openingTime != null) {
          openingTimeField = openingTime.getField();
        } else {
          openingTimeField = null;
        }
        updateRegistration(11, openingTimeField);
        if (openingTimeField != null) {
          openingTimeText = openingTimeField.get();
        } else {
          openingTimeText = null;
        }
      }
      else
      {
        openingTimeText = null;
      }
      // The click relays and the link argument are read directly and not observed, so they refresh
      // only when the view model is set or everything is invalidated.
      if ((dirtyFlags & 0xc00000L) != 0L)
      {
        String linkArgument;
        if (viewModel != null)
        {
          buttonClick = viewModel.getCompleteEvent();
          imageButtonClick = viewModel.getDismissEvent();
          linkArgument = viewModel.getWelcabDescription();
        }
        else
        {
          buttonClick = null;
          imageButtonClick = null;
          linkArgument = null;
        }
        // Formats the welcab_link string resource with the description as its argument; a null
        // argument is formatted as the text null by String.format.
        welcabLinkText = this.tvWelcabLink.getResources().getString(R.string.welcab_link, linkArgument);
      }
      else
      {
        welcabLinkText = null;
        buttonClick = null;
        imageButtonClick = null;
      }
      // Constant true that the no-data expression falls back to when the field's value is true.
      boolean shown = true;
      // The holiday text comes from getCarNameTextLive, registered under ids 1 and 4.
      if ((dirtyFlags & 0xc00012L) != 0L)
      {
        ObservableValue<String> holiday;
        if (viewModel != null) {
          holiday = viewModel.getCarNameTextLive();
        } else {
          holiday = null;
        }
        updateRegistration(1, holiday);
        ObservableField<String> holidayField;
        if (holiday != null) {
          holidayField = holiday.getField();
        } else {
          holidayField = null;
        }
        updateRegistration(4, holidayField);
        if (holidayField != null) {
          holidayText = holidayField.get();
        } else {
          holidayText = null;
        }
      }
      else
      {
        holidayText = null;
      }
      if ((dirtyFlags & 0xc00408L) != 0L)
      {
        ObservableValue<String> departure;
        if (viewModel != null) {
          departure = viewModel.getDepartureTextLive();
        } else {
          departure = null;
        }
        updateRegistration(3, departure);
        ObservableField<String> departureField;
        if (departure != null) {
          departureField = departure.getField();
        } else {
          departureField = null;
        }
        updateRegistration(10, departureField);
        if (departureField != null) {
          departureText = departureField.get();
        } else {
          departureText = null;
        }
      }
      else
      {
        departureText = null;
      }
      long listFlags = dirtyFlags & 0xc00020L;
      if (listFlags != 0L)
      {
        if (viewModel != null) {
          vehicleList = viewModel.getReserveImpItems();
        } else {
          vehicleList = null;
        }
        updateRegistration(5, vehicleList);
        // The list is shown only while it has items
        boolean hasItems = ViewDataBinding.safeUnbox((vehicleList != null ? vehicleList.size() : 0) > 0);
        if (listFlags != 0L) {
          // These high bits are set only on the local copy; every mask tested later in this method
          // covers bits below 0x1000000.
          dirtyFlags |= hasItems ? 536870912L : 268435456L;
        }
        // 0 is View.VISIBLE and 8 is View.GONE. A list of 3 items gives 0; an empty or null list
        // gives 8.
        recyclerVisibility = hasItems ? 0 : 8;
      }
      else
      {
        // This default is never applied, because the recycler update below is gated by the same
        // 0xc00020 mask.
        recyclerVisibility = 0;
        vehicleList = null;
      }
      long noDataFlags = dirtyFlags & 0xc80040L;
      if (noDataFlags != 0L)
      {
        ObservableValue<Boolean> noDataVisible;
        if (viewModel != null) {
          noDataVisible = viewModel.getEmptyLive();
        } else {
          noDataVisible = null;
        }
        updateRegistration(6, noDataVisible);
        ObservableField<Boolean> noDataVisibleField;
        if (noDataVisible != null) {
          noDataVisibleField = noDataVisible.getField();
        } else {
          noDataVisibleField = null;
        }
        updateRegistration(19, noDataVisibleField);
        // Reduces to the boxed field value with null treated as false. A null field or value gives
        // GONE (8); TRUE gives VISIBLE (0).
        boolean visible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(noDataVisibleField != null ? noDataVisibleField.get() : null) ? false : shown);
        if (noDataFlags != 0L) {
          dirtyFlags |= visible ? 33554432L : 16777216L;
        }
        if (!visible) {
          noDataVisibility = 8;
        } else {
          noDataVisibility = 0;
        }
      }
      else
      {
        noDataVisibility = 0;
      }
      long welcabFlags = dirtyFlags & 0xc04100L;
      if (welcabFlags != 0L)
      {
        ObservableValue<Boolean> welcabLinkVisible;
        if (viewModel != null) {
          // The welcab link's visibility follows getLoadingLive, registered under ids 8 and 14. A
          // null value unboxes to false and hides the link.
          welcabLinkVisible = viewModel.getLoadingLive();
        } else {
          welcabLinkVisible = null;
        }
        updateRegistration(8, welcabLinkVisible);
        ObservableField<Boolean> welcabLinkVisibleField;
        if (welcabLinkVisible != null) {
          welcabLinkVisibleField = welcabLinkVisible.getField();
        } else {
          welcabLinkVisibleField = null;
        }
        updateRegistration(14, welcabLinkVisibleField);
        boolean visible = ViewDataBinding.safeUnbox(welcabLinkVisibleField != null ? welcabLinkVisibleField.get() : null);
        if (welcabFlags != 0L) {
          dirtyFlags |= visible ? 2147483648L : 1073741824L;
        }
        if (!visible) {
          welcabLinkVisibility = 8;
        } else {
          welcabLinkVisibility = 0;
        }
      }
      else
      {
        welcabLinkVisibility = 0;
      }
      long buttonFlags = dirtyFlags & 0xc00280L;
      if (buttonFlags != 0L)
      {
        ObservableValue<Boolean> buttonVisible;
        if (viewModel != null) {
          // The action button's visibility follows getCanSearchLive, registered under ids 9 and 7.
          // A null value hides the button.
          buttonVisible = viewModel.getCanSearchLive();
        } else {
          buttonVisible = null;
        }
        updateRegistration(9, buttonVisible);
        ObservableField<Boolean> buttonVisibleField;
        if (buttonVisible != null) {
          buttonVisibleField = buttonVisible.getField();
        } else {
          buttonVisibleField = null;
        }
        updateRegistration(7, buttonVisibleField);
        boolean visible = ViewDataBinding.safeUnbox(buttonVisibleField != null ? buttonVisibleField.get() : null);
        if (buttonFlags != 0L) {
          dirtyFlags |= visible ? 134217728L : 67108864L;
        }
        if (!visible) {
          buttonVisibility = 8;
        } else {
          buttonVisibility = 0;
        }
      }
      else
      {
        buttonVisibility = 0;
      }
      // The service mode, registered under ids 13 and 12, is passed only to the header binding
      // below.
      if ((dirtyFlags & 0xc03000L) != 0L)
      {
        ObservableValue<ServiceMode> serviceMode;
        if (viewModel != null) {
          serviceMode = viewModel.getServiceModeLive();
        } else {
          serviceMode = null;
        }
        updateRegistration(13, serviceMode);
        ObservableField<ServiceMode> serviceModeField;
        if (serviceMode != null) {
          serviceModeField = serviceMode.getField();
        } else {
          serviceModeField = null;
        }
        updateRegistration(12, serviceModeField);
        if (serviceModeField != null) {
          mode = serviceModeField.get();
        } else {
          mode = null;
        }
      }
      else
      {
        mode = null;
      }
      // Reads the same getStationNameLive value the inverse listener writes into, under ids 16 and
      // 15, so an edit comes back through this branch.
      if ((dirtyFlags & 0xc18000L) != 0L)
      {
        ObservableValue<String> departureStation;
        if (viewModel != null) {
          departureStation = viewModel.getStationNameLive();
        } else {
          departureStation = null;
        }
        updateRegistration(16, departureStation);
        ObservableField<String> departureStationField;
        if (departureStation != null) {
          departureStationField = departureStation.getField();
        } else {
          departureStationField = null;
        }
        updateRegistration(15, departureStationField);
        if (departureStationField != null) {
          departureStationText = departureStationField.get();
        } else {
          departureStationText = null;
        }
      }
      else
      {
        departureStationText = null;
      }
      // The arrival text comes from getArrivalTextLive, registered under ids 18 and 17.
      if ((dirtyFlags & 0xc60000L) != 0L)
      {
        ObservableValue<String> arrival;
        if (viewModel != null) {
          arrival = viewModel.getArrivalTextLive();
        } else {
          arrival = null;
        }
        updateRegistration(18, arrival);
        ObservableField<String> arrivalField;
        if (arrival != null) {
          arrivalField = arrival.getField();
        } else {
          arrivalField = null;
        }
        updateRegistration(17, arrivalField);
        if (arrivalField != null) {
          arrivalText = arrivalField.get();
        } else {
          arrivalText = null;
        }
      }
      else
      {
        arrivalText = null;
      }
    }
    else
    {
      // None of these defaults reaches a view: each update below that uses a computed local is
      // gated by a mask inside the outer one, and none of those is set here.
      mode = null;
      buttonVisibility = 0;
      arrivalText = null;
      imageButtonClick = null;
      welcabLinkText = null;
      holidayText = null;
      buttonClick = null;
      vehicleList = null;
      noDataVisibility = 0;
      recyclerVisibility = 0;
      departureText = null;
      departureStationText = null;
      welcabLinkVisibility = 0;
      openingTimeText = null;
    }
    // Each view is updated under the same mask that computed its value, so a view is touched only
    // when one of its inputs changed.
    if ((dirtyFlags & 0xc80040L) != 0L) {
      this.noDataLayout.setVisibility(noDataVisibility);
    }
    if ((dirtyFlags & 0xc00280L) != 0L) {
      this.actionButton.setVisibility(buttonVisibility);
    }
    if ((dirtyFlags & 0xc00000L) != 0L)
    {
      // Hooks the complete event relay to the action button and the dismiss event relay to the
      // image button; with no view model both receive null.
      ViewBinder.bind(this.actionButton, buttonClick);
      ViewBinder.bind(this.imageButton, imageButtonClick);
      // The formatted link string is applied as HTML instead of plain text.
      TextViewExtensions.setHtmlText(this.tvWelcabLink, welcabLinkText);
    }
    if ((dirtyFlags & 0xc00020L) != 0L)
    {
      this.recyclerView.setVisibility(recyclerVisibility);
      RecyclerBindings.setVehicleListItems(this.recyclerView, vehicleList);
    }
    // The layout manager and adapter are installed only when the adapter changes or on full
    // invalidation, not when the view model changes.
    if ((0xa00000L & dirtyFlags) != 0L) {
      RecyclerBindings.setupLinearLayout(this.recyclerView, adapter);
    }
    if ((0xc03000L & dirtyFlags) != 0L) {
      // With no view model the mode is null, and the header receives null.
      this.headerView.setServiceMode(mode);
    }
    if ((0xc60000L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.tvArrival, arrivalText);
    }
    if ((dirtyFlags & 0xc00408L) != 0L) {
      TextViewBindingAdapter.setText(this.tvDeparture, departureText);
    }
    if ((0xc18000L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.tvDepartureStation, departureStationText);
    }
    if ((0x800000L & dirtyFlags) != 0L) {
      // The watcher is installed only on a full invalidation, so the inverse listener is attached
      // once per invalidateAll and not on every pass.
      TextViewBindingAdapter.setTextWatcher(this.tvDepartureStation, null, null, null, this.tvDepartureStationTextAttrChanged);
    }
    if ((dirtyFlags & 0xc00012L) != 0L) {
      TextViewBindingAdapter.setText(this.tvStationHoliday, holidayText);
    }
    if ((dirtyFlags & 0xc00801L) != 0L) {
      TextViewBindingAdapter.setText(this.tvStationOpeningTime, openingTimeText);
    }
    if ((dirtyFlags & 0xc04100L) != 0L) {
      this.tvWelcabLink.setVisibility(welcabLinkVisibility);
    }
    // Runs after the header has received the new mode, so the header's own pass sees it.
    ViewDataBinding.executeBindingsOn(this.headerView);
  }
  
  @Override
  public void setAdapter(VehicleListAdapter paramVehicleListAdapter)
  {
    // The field is assigned before the bit is set, so a rebind that follows reads the new adapter.
    this.adapter = paramVehicleListAdapter;
    synchronized (this)
    {
      // 0x200000 reaches only the setupLinearLayout step, because the outer mask excludes it.
      this.mDirtyFlags |= 0x200000L;
    }
    // Property id 2 matches the id setVariable routes to setAdapter.
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  
  public void setDisplayStatus(DisplayStatus paramDisplayStatus)
  {
    // Stores the value only: it sets no dirty bit and requests no rebind, and executeBindings
    // never reads it.
    this.displayStatus = paramDisplayStatus;
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner)
  {
    super.setLifecycleOwner(paramLifecycleOwner);
    // Gives the header the same lifecycle owner, so both bindings observe under one owner.
    this.headerView.setLifecycleOwner(paramLifecycleOwner);
  }
  
  @Override
  public void setViewModel(VehicleListViewModel paramVehicleListViewModel)
  {
    this.viewModel = paramVehicleListViewModel;
    synchronized (this)
    {
      // 0x400000 is part of every value mask, so a new view model recomputes all
      // view-model-derived values and re-registers all observables.
      this.mDirtyFlags |= 0x400000L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // Routes variable ids 8, 2 and 47 to their setters; any other id returns false to tell the
    // caller the variable is not handled here.
    if (8 == paramInt) {
      setDisplayStatus((DisplayStatus)paramObject);
    } else if (2 == paramInt) {
      setAdapter((VehicleListAdapter)paramObject);
    } else {
      if (47 != paramInt) {
        return false;
      }
      setViewModel((VehicleListViewModel)paramObject);
    }
    return true;
  }
}
