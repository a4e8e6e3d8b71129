/*
 * Keeps the station menu's seven buttons and its title text in step with a VeldeVexViewModel. Each
 * watched property of the model is registered twice, once as itself and once through its
 * asObservableField view, each in its own numbered slot; a change in a slot sets a bit and asks
 * for a rebind. executeBindings then takes and clears the bits and recomputes only the values
 * whose mask overlaps them. It re-registers their observables and writes the results under the
 * same masks. setViewModel sets bit 16 and invalidateAll sets bit 17, and every mask contains
 * both, so either call refreshes everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.adapters.CommandBindings;
import app.adapters.TextViewExtensions;
import app.livedata.BindableValue;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.veldevex.VeldeVexViewModel;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation;
import jp.co.melneren.toyotashare2.R;

/**
 * Binds a VeldeVexViewModel to the station menu views. Each observed value owns one bit in
 * mDirtyFlags, and executeBindings only touches the views whose bits are set.
 */
public class ReservationStationBinding
  extends SettingsMenuBinding
{
  /**
   * With no included layouts and no id-only views, mapBindings finds the views by their binding
   * tags alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
   * bit 17 alone.
   */
  private long mDirtyFlags = -1L;
  /**
   * The root ConstraintLayout, taken from bindings[0]; it is used here only to clear its tag.
   */
  @NonNull
  private final ConstraintLayout mboundView0;
  
  static
  {
    sViewsWithIds = null;
  }
  
  /**
   * Asks mapBindings to collect 9 views from root, at indices 0 to 8, and hands that array to the
   * private constructor.
   */
  public ReservationStationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  
  private ReservationStationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Passes 16 as the slot count, matching slot ids 0 to 15 used by updateRegistration. The casts
    // take bindings[1] to [8] in the order the superclass constructor expects, which is not index
    // order.
    super(bindingComponent, root, 16, (MaterialButton)bindings[8], (MaterialButton)bindings[7], (MaterialButton)bindings[3], (MaterialButton)bindings[2], (MaterialButton)bindings[4], (MaterialButton)bindings[1], (MaterialButton)bindings[6], (AppCompatTextView)bindings[5]);
    // Clearing the tags removes the binding markers that mapBindings used to locate these views.
    this.buttonFive.setTag(null);
    this.buttonFour.setTag(null);
    this.buttonOne.setTag(null);
    this.buttonSeven.setTag(null);
    this.buttonSix.setTag(null);
    this.buttonThree.setTag(null);
    this.buttonTwo.setTag(null);
    this.mboundView0 = ((ConstraintLayout)bindings[0]);
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Sets bit 17 so the first executeBindings pass writes every view.
    invalidateAll();
  }
  
  /**
   * Slot 14, the arrival station property, sets bit 14 (16384). Only fieldId 0, a change of the
   * whole object, marks the slot dirty and returns true so the base class requests a rebind; any
   * other fieldId is ignored and returns false.
   */
  private boolean onChangeArrivalStation(ObservableValue<ReservationArrivalStation> arrivalStation, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 16384L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 13, the field view of isShowKeyRxProperty, sets bit 13 (8192). That bit falls inside
   * buttonSeven's mask 0x3A000.
   */
  private boolean onChangeEighthCell(ObservableField<Boolean> eighthCell, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 8192L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 12, the field view of getCanGetKeyRxProperty, sets bit 12 (4096). That bit feeds
   * buttonThree's enabled state.
   */
  private boolean onChangeEnabledCell(ObservableField<Boolean> enabledCell, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 4096L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 11, getCanGetKeyRxProperty itself, sets bit 11 (2048), which falls inside the same mask
   * 0x31800.
   */
  private boolean onChangeEnabledFlag(ObservableValue<Boolean> enabledFlag, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 2048L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 6, getCanChangeReturnStationRxProperty, sets bit 6 (64). That bit feeds buttonOne's
   * visibility through mask 0x30048.
   */
  private boolean onChangeFifthFlag(ObservableValue<Boolean> fifthFlag, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 64L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 0, getCanExtendRxProperty, sets bit 0, which falls inside buttonFour's mask 0x30401.
   */
  private boolean onChangeFirstFlag(ObservableValue<Boolean> firstFlag, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 4, the field view of getCanReturnRxProperty, sets bit 4 (16), which falls inside
   * buttonFive's mask 0x30110.
   */
  private boolean onChangeFourthCell(ObservableField<Boolean> fourthCell, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 16L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 7, isLoadingDisplayRxProperty, sets bit 7 (128), which falls inside the loading mask
   * 0x300A0.
   */
  private boolean onChangeLoadingCell(BindableValue<Boolean> loadingCell, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 128L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 1, getCanCancelRxProperty, sets bit 1 (2), which falls inside buttonSix's mask 0x30006.
   */
  private boolean onChangeNinthFlag(ObservableValue<Boolean> ninthFlag, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x2;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets bit 10 (1024), which buttonFour's mask 0x30401 includes.
   */
  private boolean onChangeSecondCell(ObservableField<Boolean> secondCell, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 1024L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 15, isShowKeyRxProperty itself, sets bit 15 (32768), which falls inside buttonSeven's
   * mask 0x3A000.
   */
  private boolean onChangeSeventhFlag(ObservableValue<Boolean> seventhFlag, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 32768L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 3, the field view of getCanChangeReturnStationRxProperty, sets bit 3 (8), which falls
   * inside buttonOne's mask 0x30048.
   */
  private boolean onChangeSixthCell(ObservableField<Boolean> sixthCell, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 5, the field view of isLoadingDisplayRxProperty, sets bit 5 (32), which falls inside the
   * loading mask 0x300A0.
   */
  private boolean onChangeSkbVisible(ObservableField<Boolean> skbVisible, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 32L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 9, the field view of the arrival station, sets bit 9 (512), which falls inside the
   * station mask 0x34200.
   */
  private boolean onChangeStationCell(ObservableField<ReservationArrivalStation> stationCell, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 512L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 2, the field view of getCanCancelRxProperty, sets bit 2 (4), which falls inside
   * buttonSix's mask 0x30006.
   */
  private boolean onChangeTenthCell(ObservableField<Boolean> tenthCell, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 8, getCanReturnRxProperty itself, sets bit 8 (256), which falls inside buttonFive's mask
   * 0x30110.
   */
  private boolean onChangeThirdFlag(ObservableValue<Boolean> thirdFlag, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 256L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Assigns rather than ORs. Bit 17 alone is enough because every mask in executeBindings contains
   * it, so any earlier pending bits are covered anyway.
   */
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 131072L;
    }
    requestRebind();
  }
  
  /**
   * Slot numbers are fixed by the updateRegistration calls in executeBindings, and a handler's
   * name need not match what is registered there. For example, slot 10 holds the field of
   * getCanExtendRxProperty().
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Dispatches by slot. An unknown slot returns false and triggers no rebind.
    switch (localFieldId)
    {
    default: 
      return false;
    case 15: 
      return onChangeSeventhFlag((ObservableValue)object, fieldId);
    case 14: 
      return onChangeArrivalStation((ObservableValue)object, fieldId);
    case 13: 
      return onChangeEighthCell((ObservableField)object, fieldId);
    case 12: 
      return onChangeEnabledCell((ObservableField)object, fieldId);
    case 11: 
      return onChangeEnabledFlag((ObservableValue)object, fieldId);
    case 10: 
      return onChangeSecondCell((ObservableField)object, fieldId);
    case 9: 
      return onChangeStationCell((ObservableField)object, fieldId);
    case 8: 
      return onChangeThirdFlag((ObservableValue)object, fieldId);
    case 7: 
      return onChangeLoadingCell((BindableValue)object, fieldId);
    case 6: 
      return onChangeFifthFlag((ObservableValue)object, fieldId);
    case 5: 
      return onChangeSkbVisible((ObservableField)object, fieldId);
    case 4: 
      return onChangeFourthCell((ObservableField)object, fieldId);
    case 3: 
      return onChangeSixthCell((ObservableField)object, fieldId);
    case 2: 
      return onChangeTenthCell((ObservableField)object, fieldId);
    case 1: 
      return onChangeNinthFlag((ObservableValue)object, fieldId);
    case 0: 
      return onChangeFirstFlag((ObservableValue)object, fieldId);
    }
  }
  
  /**
   * 47 is the same id that setViewModel announces. Any other id is rejected with false, and a
   * variable of the wrong type fails at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    if (47 == variableId)
    {
      setViewModel((VeldeVexViewModel)variable);
      return true;
    }
    return false;
  }
  
  /**
   * Stores the model before setting bit 16, so the next executeBindings reads the new instance.
   * notifyPropertyChanged(47) tells listeners of this binding, and requestRebind schedules the
   * pass.
   */
  @Override
  public void setViewModel(@Nullable VeldeVexViewModel viewModel)
  {
    this.viewModel = viewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 65536L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    // Takes and clears the flags under the lock. A change that arrives mid-pass then sets fresh
    // bits and schedules another pass instead of being lost.
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Read once so the whole pass works on one model even if setViewModel runs meanwhile.
    VeldeVexViewModel viewModel = this.viewModel;
    int buttonFourVisibility;
    int buttonOneVisibility;
    int buttonTwoVisibility;
    int buttonThreeVisibility;
    ControlledRelay<ClickSignal> firstClickRelay;
    boolean buttonThreeEnabled;
    ControlledRelay<ClickSignal> fifthClickRelay;
    ControlledRelay<ClickSignal> sixthClickRelay;
    int buttonFiveVisibility;
    ControlledRelay<ClickSignal> seventhClickRelay;
    String unavailableSkbText;
    ControlledRelay<ClickSignal> secondClickRelay;
    ControlledRelay<ClickSignal> thirdClickRelay;
    int buttonSixVisibility;
    ControlledRelay linkClickRelay;
    ControlledRelay<ClickSignal> fourthClickRelay;
    int buttonSevenVisibility;
    String stationName;
    // 0x3FFFF covers bits 0 to 17. When none is set, the else branch fills defaults that no later
    // write uses, because every write below is guarded by a subset of these bits.
    if ((0x3FFFFL & dirtyFlags) != 0L)
    {
      // Mask 0x30401 is bits 0, 10, 16 and 17: the extend property, its field view, the model and
      // invalidateAll. For example, a field change in slot 10 sets 1024; since 1024 & 0x30401 is
      // nonzero, buttonFour's visibility is recomputed, while other masks skip their work.
      long firstFlagDirty = dirtyFlags & 0x30401L;
      if (firstFlagDirty != 0L)
      {
        ObservableValue<Boolean> firstFlag;
        if (viewModel != null) {
          firstFlag = viewModel.getCanExtendRxProperty();
        } else {
          firstFlag = null;
        }
        // updateRegistration changes what slot 0 listens to. Passing null when there is no model
        // detaches the old listener.
        updateRegistration(0, firstFlag);
        ObservableField<Boolean> firstFlagField;
        if (firstFlag != null) {
          firstFlagField = firstFlag.asObservableField();
        } else {
          firstFlagField = null;
        }
        updateRegistration(10, firstFlagField);
        // safeUnbox turns a missing field or a null value into false, so with no model buttonFour
        // is hidden.
        boolean firstFlagValue = ViewDataBinding.safeUnbox(firstFlagField != null ? firstFlagField.get() : null);
        if (firstFlagDirty != 0L) {
          dirtyFlags |= firstFlagValue ? 2147483648L : 1073741824L;
        }
        if (!firstFlagValue) {
          // 8 is View.GONE and 0 is View.VISIBLE.
          buttonFourVisibility = 8;
        } else {
          buttonFourVisibility = 0;
        }
      }
      else
      {
        buttonFourVisibility = 0;
      }
      // Bits 1, 2, 16 and 17 cover the cancel property and its field view, which control buttonSix
      // the same way.
      long ninthFlagDirty = dirtyFlags & 0x30006L;
      if (ninthFlagDirty != 0L)
      {
        ObservableValue<Boolean> ninthFlag;
        if (viewModel != null) {
          ninthFlag = viewModel.getCanCancelRxProperty();
        } else {
          ninthFlag = null;
        }
        updateRegistration(1, ninthFlag);
        ObservableField<Boolean> ninthFlagField;
        if (ninthFlag != null) {
          ninthFlagField = ninthFlag.asObservableField();
        } else {
          ninthFlagField = null;
        }
        updateRegistration(2, ninthFlagField);
        boolean ninthFlagValue = ViewDataBinding.safeUnbox(ninthFlagField != null ? ninthFlagField.get() : null);
        if (ninthFlagDirty != 0L) {
          dirtyFlags |= ninthFlagValue ? 134217728L : 67108864L;
        }
        if (!ninthFlagValue) {
          buttonSixVisibility = 8;
        } else {
          buttonSixVisibility = 0;
        }
      }
      else
      {
        buttonSixVisibility = 0;
      }
      // Commands and the link text depend only on the model instance. They are refreshed only when
      // bit 16 or 17 is set, never by a property change.
      if ((dirtyFlags & 0x30000L) != 0L)
      {
        String aboutUnavailableSkbUrl;
        if (viewModel != null)
        {
          firstClickRelay = viewModel.getShowCancelDialogCommand();
          secondClickRelay = viewModel.getShowExtensionDialogCommand();
          fourthClickRelay = viewModel.getShowSkbHelpCommand();
          thirdClickRelay = viewModel.getShowReturnDialogCommand();
          fifthClickRelay = viewModel.getShowGetKeyCommand();
          sixthClickRelay = viewModel.getShowAboutUnavailableSkbCommand();
          aboutUnavailableSkbUrl = viewModel.getAboutUnavailableSkbUrl();
          seventhClickRelay = viewModel.getShowHelpCommand();
        }
        else
        {
          firstClickRelay = null;
          secondClickRelay = null;
          fourthClickRelay = null;
          thirdClickRelay = null;
          fifthClickRelay = null;
          sixthClickRelay = null;
          aboutUnavailableSkbUrl = null;
          seventhClickRelay = null;
        }
        // The URL is formatted into the string resource, which is read through titleText's
        // resources. With no model the format argument is null.
        unavailableSkbText = this.titleText.getResources().getString(R.string.link_unavailable_skb, aboutUnavailableSkbUrl);
      }
      else
      {
        unavailableSkbText = null;
        firstClickRelay = null;
        secondClickRelay = null;
        fourthClickRelay = null;
        thirdClickRelay = null;
        fifthClickRelay = null;
        sixthClickRelay = null;
        seventhClickRelay = null;
      }
      // Bits 9, 14, 16 and 17 cover the arrival station and its field view. stationName stays null
      // when the model, the field or the value is missing.
      if ((dirtyFlags & 0x34200L) != 0L)
      {
        ObservableValue<ReservationArrivalStation> arrivalStationSubject;
        if (viewModel != null)
        {
          linkClickRelay = viewModel.getChangeReturnStationCommand();
          arrivalStationSubject = viewModel.getArrivalStationRxProperty();
        }
        else
        {
          linkClickRelay = null;
          arrivalStationSubject = null;
        }
        updateRegistration(14, arrivalStationSubject);
        ObservableField<ReservationArrivalStation> arrivalStationField;
        if (arrivalStationSubject != null) {
          arrivalStationField = arrivalStationSubject.asObservableField();
        } else {
          arrivalStationField = null;
        }
        updateRegistration(9, arrivalStationField);
        ReservationArrivalStation arrivalStation;
        if (arrivalStationField != null) {
          arrivalStation = arrivalStationField.get();
        } else {
          arrivalStation = null;
        }
        if (arrivalStation != null) {
          stationName = arrivalStation.getStationName();
        } else {
          stationName = null;
        }
      }
      else
      {
        linkClickRelay = null;
        stationName = null;
      }
      // Bits 3, 6, 16 and 17 cover the return-station-change property, which drives buttonOne's
      // visibility.
      long fifthFlagDirty = dirtyFlags & 0x30048L;
      if (fifthFlagDirty != 0L)
      {
        ObservableValue<Boolean> fifthFlag;
        if (viewModel != null) {
          fifthFlag = viewModel.getCanChangeReturnStationRxProperty();
        } else {
          fifthFlag = null;
        }
        updateRegistration(6, fifthFlag);
        ObservableField<Boolean> fifthFlagField;
        if (fifthFlag != null) {
          fifthFlagField = fifthFlag.asObservableField();
        } else {
          fifthFlagField = null;
        }
        updateRegistration(3, fifthFlagField);
        boolean fifthFlagValue = ViewDataBinding.safeUnbox(fifthFlagField != null ? fifthFlagField.get() : null);
        if (fifthFlagDirty != 0L) {
          dirtyFlags |= fifthFlagValue ? 536870912L : 268435456L;
        }
        if (!fifthFlagValue) {
          buttonOneVisibility = 8;
        } else {
          buttonOneVisibility = 0;
        }
      }
      else
      {
        buttonOneVisibility = 0;
      }
      // Bits 5, 7, 16 and 17 cover loading. Loading hides buttonThree and shows buttonTwo; when
      // not loading the two swap, so exactly one of them is visible.
      long loadingDirty = dirtyFlags & 0x300A0L;
      if (loadingDirty != 0L)
      {
        BindableValue<Boolean> loadingFlag;
        if (viewModel != null) {
          loadingFlag = viewModel.isLoadingDisplayRxProperty();
        } else {
          loadingFlag = null;
        }
        updateRegistration(7, loadingFlag);
        ObservableField<Boolean> loadingField;
        if (loadingFlag != null) {
          loadingField = loadingFlag.asObservableField();
        } else {
          loadingField = null;
        }
        updateRegistration(5, loadingField);
        boolean loading = ViewDataBinding.safeUnbox(loadingField != null ? loadingField.get() : null);
        if (loadingDirty != 0L)
        {
          if (loading) {
            dirtyFlags = dirtyFlags | 8388608L | 33554432L;
          } else {
            dirtyFlags = dirtyFlags | 4194304L | 16777216L;
          }
        }
        buttonThreeVisibility = loading ? 8 : 0;
        buttonTwoVisibility = loading ? 0 : 8;
      }
      else
      {
        buttonTwoVisibility = 0;
        buttonThreeVisibility = 0;
      }
      // Bits 4, 8, 16 and 17 cover the return property, which controls buttonFive's visibility.
      long thirdFlagDirty = dirtyFlags & 0x30110L;
      if (thirdFlagDirty != 0L)
      {
        ObservableValue<Boolean> thirdFlag;
        if (viewModel != null) {
          thirdFlag = viewModel.getCanReturnRxProperty();
        } else {
          thirdFlag = null;
        }
        updateRegistration(8, thirdFlag);
        ObservableField<Boolean> thirdFlagField;
        if (thirdFlag != null) {
          thirdFlagField = thirdFlag.asObservableField();
        } else {
          thirdFlagField = null;
        }
        updateRegistration(4, thirdFlagField);
        boolean thirdFlagValue = ViewDataBinding.safeUnbox(thirdFlagField != null ? thirdFlagField.get() : null);
        if (thirdFlagDirty != 0L) {
          dirtyFlags |= thirdFlagValue ? 524288L : 262144L;
        }
        if (!thirdFlagValue) {
          buttonFiveVisibility = 8;
        } else {
          buttonFiveVisibility = 0;
        }
      }
      else
      {
        buttonFiveVisibility = 0;
      }
      // Bits 11, 12, 16 and 17 cover the get-key property, which sets buttonThree's enabled state
      // rather than its visibility. A null model disables the button.
      if ((dirtyFlags & 0x31800L) != 0L)
      {
        ObservableValue<Boolean> enabledFlag;
        if (viewModel != null) {
          enabledFlag = viewModel.getCanGetKeyRxProperty();
        } else {
          enabledFlag = null;
        }
        updateRegistration(11, enabledFlag);
        ObservableField<Boolean> enabledField;
        if (enabledFlag != null) {
          enabledField = enabledFlag.asObservableField();
        } else {
          enabledField = null;
        }
        updateRegistration(12, enabledField);
        buttonThreeEnabled = ViewDataBinding.safeUnbox(enabledField != null ? enabledField.get() : null);
      }
      else
      {
        buttonThreeEnabled = false;
      }
      // Bits 13, 15, 16 and 17 cover the show-key property, which makes buttonSeven visible when
      // true.
      long seventhFlagDirty = dirtyFlags & 0x3A000L;
      if (seventhFlagDirty != 0L)
      {
        ObservableValue<Boolean> seventhFlag;
        if (viewModel != null) {
          seventhFlag = viewModel.isShowKeyRxProperty();
        } else {
          seventhFlag = null;
        }
        updateRegistration(15, seventhFlag);
        ObservableField<Boolean> seventhFlagField;
        if (seventhFlag != null) {
          seventhFlagField = seventhFlag.asObservableField();
        } else {
          seventhFlagField = null;
        }
        updateRegistration(13, seventhFlagField);
        boolean seventhFlagValue = ViewDataBinding.safeUnbox(seventhFlagField != null ? seventhFlagField.get() : null);
        if (seventhFlagDirty != 0L) {
          dirtyFlags |= seventhFlagValue ? 2097152L : 1048576L;
        }
        buttonSevenVisibility = seventhFlagValue ? 0 : 8;
      }
      else
      {
        buttonSevenVisibility = 0;
      }
    }
    else
    {
      stationName = null;
      seventhClickRelay = null;
      sixthClickRelay = null;
      buttonFourVisibility = 0;
      secondClickRelay = null;
      linkClickRelay = null;
      fourthClickRelay = null;
      firstClickRelay = null;
      buttonFiveVisibility = 0;
      thirdClickRelay = null;
      buttonOneVisibility = 0;
      unavailableSkbText = null;
      fifthClickRelay = null;
      buttonTwoVisibility = 0;
      buttonThreeVisibility = 0;
      buttonThreeEnabled = false;
      buttonSixVisibility = 0;
      buttonSevenVisibility = 0;
    }
    // Each write reuses the mask under which its value was computed, so a default from a branch
    // that was not taken never reaches a view.
    if ((dirtyFlags & 0x30110L) != 0L) {
      this.buttonFive.setVisibility(buttonFiveVisibility);
    }
    // Rebinds click relays for six buttons and the title text. titleText receives both a click
    // relay and the HTML text built above.
    if ((dirtyFlags & 0x30000L) != 0L)
    {
      ViewBinder.bind(this.buttonFive, thirdClickRelay);
      ViewBinder.bind(this.buttonFour, secondClickRelay);
      ViewBinder.bind(this.buttonSeven, fourthClickRelay);
      ViewBinder.bind(this.buttonSix, firstClickRelay);
      ViewBinder.bind(this.buttonThree, fifthClickRelay);
      ViewBinder.bind(this.buttonTwo, seventhClickRelay);
      ViewBinder.bind(this.titleText, sixthClickRelay);
      TextViewExtensions.setHtmlTextNonClickable(this.titleText, unavailableSkbText);
    }
    if ((dirtyFlags & 0x30401L) != 0L) {
      this.buttonFour.setVisibility(buttonFourVisibility);
    }
    if ((0x30048L & dirtyFlags) != 0L) {
      this.buttonOne.setVisibility(buttonOneVisibility);
    }
    if ((0x34200L & dirtyFlags) != 0L) {
      // buttonOne gets the change-station command together with the current station name. It is
      // rebound whenever either the model or the station changes.
      CommandBindings.bindClickCommand(this.buttonOne, linkClickRelay, stationName);
    }
    if ((0x3A000L & dirtyFlags) != 0L) {
      this.buttonSeven.setVisibility(buttonSevenVisibility);
    }
    if ((dirtyFlags & 0x30006L) != 0L) {
      this.buttonSix.setVisibility(buttonSixVisibility);
    }
    if ((0x31800L & dirtyFlags) != 0L) {
      this.buttonThree.setEnabled(buttonThreeEnabled);
    }
    // Both buttons are written together so they always flip as a pair.
    if ((dirtyFlags & 0x300A0L) != 0L)
    {
      this.buttonThree.setVisibility(buttonThreeVisibility);
      this.buttonTwo.setVisibility(buttonTwoVisibility);
    }
  }
  
  /**
   * Returns true while any bit is set, including bit 17 right after construction, so the initial
   * bind counts as pending.
   */
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
}
