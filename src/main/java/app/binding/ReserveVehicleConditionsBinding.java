/*
 * Binds the vehicle detail screen to a ReservationViewModel, including three included layouts
 * (header, welcab information and conditions list) that are driven through their own bindings.
 * setModel marks bit 0x1 and invalidateAll marks bit 0x2. A change in any of the model's 25
 * observable values arrives in onFieldChange and marks bit 0x4. executeBindings re-wires the
 * action button and the conditions link only on 0x1 or 0x2, but on any bit it re-reads every
 * value, re-registers its listener slot and fills the views. It then runs the included bindings'
 * pending passes in the same pass.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.livedata.BindableValue;
import app.reservation.ReservationViewModel;
import com.google.android.material.button.MaterialButton;
import jp.co.melneren.mobility.service.storage.model.search.CampaignDataRefine;
import jp.co.melneren.mobility.service.storage.model.search.VehicleListRefine;
import jp.co.melneren.toyotashare2.R;

/**
 * Binding of fragment_vehicle_detail: the vehicle detail screen with its header, welcab information and conditions.
 * It shows the vehicle (model, plate, class), its campaign, prices, option icons, welcab text and lending-period
 * note; the fragment fills the remaining fuel or battery views and strikes the pre-discount price through.
 */
public class ReserveVehicleConditionsBinding extends DetailScreenBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  static {
    // The include table has one entry per mapped view (72). Only the root at index 0 contains
    // includes: the header, welcab and conditions layouts sit at indices 15, 19 and 22, which the
    // constructor casts to the three included binding types.
    sIncludes = new ViewDataBinding.IncludedLayouts(72);
    sIncludes.setIncludes(0, new String[] {"header_view_oneway", "layout_welcab_info", "layout_reserve_vehicle_conditions"}, new int[] {15, 19, 22}, new int[] {R.layout.header_view_oneway, R.layout.layout_welcab_info, R.layout.layout_reserve_vehicle_conditions});
  }
  @NonNull
  private final android.view.View mboundView0;
  /**
   * Holds -1 until the constructor's invalidateAll sets bit 0x2; value changes add bit 0x4 later.
   */
  private long mDirtyFlags = -1L;

  public ReserveVehicleConditionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seventy-two views are mapped, including the roots of the three includes; the include table
    // tells mapBindings which indices are included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
  }

  private ReserveVehicleConditionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Listener slots 0-24 are the fields of the view model's values, in the order executeBindings
    // registers them.
    super(bindingComponent, root, 25
        , (MaterialButton) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (View) bindings[9]
        , (View) bindings[10]
        , (View) bindings[11]
        , (View) bindings[12]
        , (View) bindings[13]
        , (ConstraintLayout) bindings[14]
        , (ServiceModeBinding) bindings[15]
        , (AppCompatImageView) bindings[16]
        , (AppCompatImageView) bindings[17]
        , (AppCompatImageView) bindings[18]
        , (InformationItemBinding) bindings[19]
        , (ConstraintLayout) bindings[20]
        , (ConstraintLayout) bindings[21]
        , (TagListBinding) bindings[22]
        , (NestedScrollView) bindings[23]
        , (AppCompatTextView) bindings[24]
        , (AppCompatTextView) bindings[25]
        , (AppCompatTextView) bindings[26]
        , (AppCompatTextView) bindings[27]
        , (AppCompatTextView) bindings[28]
        , (AppCompatTextView) bindings[29]
        , (AppCompatTextView) bindings[30]
        , (AppCompatTextView) bindings[31]
        , (AppCompatTextView) bindings[32]
        , (AppCompatTextView) bindings[33]
        , (AppCompatTextView) bindings[34]
        , (AppCompatTextView) bindings[35]
        , (AppCompatTextView) bindings[36]
        , (AppCompatTextView) bindings[37]
        , (AppCompatTextView) bindings[38]
        , (AppCompatTextView) bindings[39]
        , (AppCompatTextView) bindings[40]
        , (AppCompatTextView) bindings[41]
        , (AppCompatTextView) bindings[42]
        , (AppCompatTextView) bindings[43]
        , (AppCompatTextView) bindings[44]
        , (AppCompatTextView) bindings[45]
        , (AppCompatTextView) bindings[46]
        , (AppCompatTextView) bindings[47]
        , (AppCompatTextView) bindings[48]
        , (AppCompatTextView) bindings[49]
        , (AppCompatTextView) bindings[50]
        , (AppCompatTextView) bindings[51]
        , (AppCompatTextView) bindings[52]
        , (AppCompatTextView) bindings[53]
        , (AppCompatTextView) bindings[54]
        , (AppCompatTextView) bindings[55]
        , (AppCompatTextView) bindings[56]
        , (AppCompatTextView) bindings[57]
        , (AppCompatTextView) bindings[58]
        , (AppCompatTextView) bindings[59]
        , (AppCompatTextView) bindings[60]
        , (AppCompatTextView) bindings[61]
        , (AppCompatTextView) bindings[62]
        , (AppCompatTextView) bindings[63]
        , (AppCompatTextView) bindings[64]
        , (AppCompatTextView) bindings[65]
        , (AppCompatTextView) bindings[66]
        , (AppCompatTextView) bindings[67]
        , (AppCompatTextView) bindings[68]
        , (AppCompatTextView) bindings[69]
        , (AppCompatTextView) bindings[70]
        , (AppCompatTextView) bindings[71]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.actionButton.setTag(null);
    this.divider01.setTag(null);
    this.divider02.setTag(null);
    this.divider03.setTag(null);
    this.divider04.setTag(null);
    this.divider05.setTag(null);
    this.divider06.setTag(null);
    this.divider07.setTag(null);
    this.divider08.setTag(null);
    this.divider09.setTag(null);
    this.divider10.setTag(null);
    this.divider11.setTag(null);
    this.divider12.setTag(null);
    this.contentLayout.setTag(null);
    // An included layout gets setContainedBinding instead of a cleared tag, which links its
    // binding to this one as its parent.
    setContainedBinding(this.toolbar);
    this.iconFirst.setTag(null);
    this.iconSecond.setTag(null);
    this.iconThird.setTag(null);
    setContainedBinding(this.mapView);
    this.priceLayout.setTag(null);
    this.headerLayout.setTag(null);
    setContainedBinding(this.summery);
    this.contentScroll.setTag(null);
    this.text01.setTag(null);
    this.text02.setTag(null);
    this.text03.setTag(null);
    this.text04.setTag(null);
    this.text05.setTag(null);
    this.text06.setTag(null);
    this.text07.setTag(null);
    this.text08.setTag(null);
    this.text09.setTag(null);
    this.text10.setTag(null);
    this.text11.setTag(null);
    this.text12.setTag(null);
    this.text13.setTag(null);
    this.text14.setTag(null);
    this.text15.setTag(null);
    this.text16.setTag(null);
    this.text17.setTag(null);
    this.text18.setTag(null);
    this.text19.setTag(null);
    this.text20.setTag(null);
    this.text21.setTag(null);
    this.text22.setTag(null);
    this.text23.setTag(null);
    this.text24.setTag(null);
    this.text25.setTag(null);
    this.text26.setTag(null);
    this.text27.setTag(null);
    this.text28.setTag(null);
    this.text29.setTag(null);
    this.text30.setTag(null);
    this.text31.setTag(null);
    this.text32.setTag(null);
    this.text33.setTag(null);
    this.text34.setTag(null);
    this.text35.setTag(null);
    this.text36.setTag(null);
    this.text37.setTag(null);
    this.text38.setTag(null);
    this.text39.setTag(null);
    this.text40.setTag(null);
    this.text41.setTag(null);
    this.text42.setTag(null);
    this.text43.setTag(null);
    this.text44.setTag(null);
    this.text45.setTag(null);
    this.text46.setTag(null);
    this.text47.setTag(null);
    this.text48.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // Each included binding has its own flags, so a full invalidation has to reach each of them;
    // otherwise they would keep their old content.
    toolbar.invalidateAll();
    mapView.invalidateAll();
    summery.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any included binding counts as pending for the whole screen, so all three
    // are checked after the screen's own flags.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    if (mapView.hasPendingBindings()) {
      return true;
    }
    if (summery.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (47 == variableId) {
      // Only id 47 is accepted, and the value must be a ReservationViewModel or the cast throws.
      setModel((ReservationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable ReservationViewModel value) {
    // The next executeBindings re-registers each of the 25 slots against the new model's values,
    // which replaces the listeners held for the previous model.
    this.mModel = value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The lifecycle owner is also passed to each included binding, so all four work with the same
    // owner.
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
    mapView.setLifecycleOwner(lifecycleOwner);
    summery.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every value reports its changes with field id 0; any of them rebinds the values.
    if (localFieldId >= 0 && localFieldId < 25 && fieldId == 0) {
      synchronized(this) {
        // For example, a new short price arrives in slot 7 and sets 0x4. At the next pass, 0x4 &
        // 0x3 = 0 leaves the button and link alone, while 0x4 & 0x7 = 0x4 reruns the whole value
        // block.
        mDirtyFlags |= 0x4L;
      }
      // Returning true tells the base class the change was handled, so it schedules a rebind. Any
      // other slot or field id returns false, and nothing is scheduled.
      return true;
    }
    return false;
  }

  /** Registers the value's field in the listener slot and returns its current value. */
  private <T> T registered(int localFieldId, BindableValue<T> value) {
    // A null value yields a null field, and updateRegistration with null drops whatever listener
    // the slot held.
    ObservableField<T> field = value != null ? value.getField() : null;
    updateRegistration(localFieldId, field);
    // The content is read after the listener is in place, and a null field gives null, which the
    // callers treat as empty.
    return field != null ? field.get() : null;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The action button asks for the user's status (refreshSignal); the conditions link opens the
    // vehicle option page (reloadSignal).
    if ((dirtyFlags & 0x3L) != 0 && mModel != null) {
      // Only setModel and invalidateAll reach this block; a value change alone (0x4) leaves these
      // connections as they were.
      app.livedata.ViewBinder.bind(this.actionButton, mModel.getRefreshSignal());
      this.summery.setItemsList(mModel.getReloadSignal());
    }
    ReservationViewModel model = mModel;
    // With a null model nothing is read or registered, so the views and slot listeners keep their
    // last state.
    if ((dirtyFlags & 0x7L) != 0 && model != null) {
      // Each registered call uses its own fixed slot. If two values shared a number, the second
      // would replace the first's listener, and changes to the first would no longer trigger a
      // rebind.
      VehicleListRefine vehicle = registered(0, model.getVehicleListRefine());
      // A null vehicle passes null to all three texts, which empties them.
      TextViewBindingAdapter.setText(this.text01, vehicle != null ? vehicle.getVehicleModelName() : null);
      TextViewBindingAdapter.setText(this.text02, vehicle != null ? vehicle.getFullLicenceNumber() : null);
      TextViewBindingAdapter.setText(this.text03, vehicle != null ? vehicle.getVehicleClassName() : null);
      // A null campaign empties both the discount rate and the pre-discount price.
      CampaignDataRefine campaign = registered(1, model.getCampaignDataRefine());
      TextViewBindingAdapter.setText(this.text10, campaign != null ? campaign.getDiscountRateDisplay() : null);
      TextViewBindingAdapter.setText(this.text11, campaign != null ? campaign.formatPreDiscountBasicRate() : null);
      // The option URL list goes to the conditions include, which is brought up to date by
      // executeBindingsOn at the end of this pass.
      this.summery.setTags(registered(2, model.getOptionUrlList()));
      // The welcab section shows the option's description, and only for a vehicle having it.
      this.mapView.setIsVisible(Boolean.TRUE);
      // setIsVisible always receives TRUE here; whether the section shows is decided on the
      // include's root view just below.
      this.mapView.setMessage(registered(3, model.getOptionDescription()));
      // safeUnbox turns a null Boolean into false, so a missing flag hides the whole welcab
      // section with GONE.
      boolean welcab = ViewDataBinding.safeUnbox(registered(4, model.getHasMatchingOption()));
      this.mapView.getRoot().setVisibility(welcab ? View.VISIBLE : View.GONE);
      // The short-time prices show only for lending periods counted in hours.
      int hourly = ViewDataBinding.safeUnbox(registered(5, model.getRangeHourly())) ? View.VISIBLE : View.GONE;
      // A null or false range flag gives GONE for all four short-time texts. Their texts are still
      // set below, so they are current whenever the flag turns true.
      this.text12.setVisibility(hourly);
      this.text13.setVisibility(hourly);
      this.text14.setVisibility(hourly);
      this.text15.setVisibility(hourly);
      // The service mode goes to the header include, which is also brought up to date by
      // executeBindingsOn at the end of this pass.
      this.toolbar.setServiceMode(registered(6, model.getServiceModeState()));
      // Each price and unit is shown as the value holds it; a null value empties its text.
      TextViewBindingAdapter.setText(this.text12, registered(7, model.getShortPrice()));
      TextViewBindingAdapter.setText(this.text13, registered(8, model.getShortUnit()));
      TextViewBindingAdapter.setText(this.text14, registered(9, model.getShortFee()));
      TextViewBindingAdapter.setText(this.text15, registered(10, model.getShortLimit()));
      TextViewBindingAdapter.setText(this.text16, registered(11, model.getPackOnePrice()));
      TextViewBindingAdapter.setText(this.text17, registered(12, model.getPackOneUnit()));
      TextViewBindingAdapter.setText(this.text18, registered(13, model.getPackTwoPrice()));
      TextViewBindingAdapter.setText(this.text19, registered(14, model.getPackTwoUnit()));
      TextViewBindingAdapter.setText(this.text20, registered(15, model.getPackThreePrice()));
      TextViewBindingAdapter.setText(this.text21, registered(16, model.getPackThreeUnit()));
      TextViewBindingAdapter.setText(this.text22, registered(17, model.getPackExtra()));
      TextViewBindingAdapter.setText(this.text23, registered(18, model.getPackFee()));
      TextViewBindingAdapter.setText(this.text24, registered(19, model.getPackLimit()));
      TextViewBindingAdapter.setText(this.text25, registered(20, model.getExceedOnePrice()));
      TextViewBindingAdapter.setText(this.text26, registered(21, model.getExceedOneUnit()));
      TextViewBindingAdapter.setText(this.text27, registered(22, model.getExceedTwoPrice()));
      TextViewBindingAdapter.setText(this.text28, registered(23, model.getExceedTwoUnit()));
      TextViewBindingAdapter.setText(this.text29, registered(24, model.getLendingPeriodPrice()));
    }
    // Runs the included bindings' pending passes now, after their setters above, so their views
    // update in this same pass instead of waiting for their own scheduled rebind.
    executeBindingsOn(toolbar);
    executeBindingsOn(mapView);
    executeBindingsOn(summery);
  }
  /* flag mapping
    flag 0 (0x1L): mModel
    flag 1 (0x2L): null
    flag 2 (0x4L): a value of mModel
  flag mapping end*/
}
