/*
 * Binds an ExtendUsageTimeViewModel to a return-station form: five buttons wired to click relays,
 * one button's text, three station text views, and an included header that receives the service
 * mode. Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the view groups whose masks
 * they touch. Each value is read as ObservableValue, then its ObservableField, then the field's
 * value, and both wrapper levels are registered. Bits: 0x1/0x2 arrival date-time text, 0x4/0x10
 * reservation, 0x8 header, 0x20/0x40 service mode, 0x80 view model, 0x100 full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.reservation4.ExtendUsageTimeViewModel;

import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation;

public class ReservationReturnBindingImpl extends ScrollFormBinding  {

    /**
     * INCLUDES describes the 17-slot binding array: slot 0, the root, includes header_view_oneway
     * at slot 9, which becomes the ServiceModeBinding handed to the superclass.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views that have ids but no binding expressions go into slots 10 to 16, so mapBindings can
     * hand them to the superclass constructor as well.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(
            0, new String[]{"header_view_oneway"},
            new int[]{9}, new int[]{jp.co.melneren.toyotashare2.R.layout.header_view_oneway});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(jp.co.melneren.toyotashare2.R.id.scroll_contents, 10);
        VIEWS_WITH_IDS.put(jp.co.melneren.toyotashare2.R.id.tv_arrival_station_label, 11);
        VIEWS_WITH_IDS.put(jp.co.melneren.toyotashare2.R.id.layout_return_station_information, 12);
        VIEWS_WITH_IDS.put(jp.co.melneren.toyotashare2.R.id.tv_station_opening_time_label, 13);
        VIEWS_WITH_IDS.put(jp.co.melneren.toyotashare2.R.id.tv_station_holiday_label, 14);
        VIEWS_WITH_IDS.put(jp.co.melneren.toyotashare2.R.id.tv_return_datetime_resetting, 15);
        VIEWS_WITH_IDS.put(jp.co.melneren.toyotashare2.R.id.layout_return_datetime, 16);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with the single
     * 0x100 bit before any binding runs.
     */
    private long dirtyFlags = -1L;
    public ReservationReturnBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 17-element array by slot; the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }
    private ReservationReturnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching localFieldId 0 to 6 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (ServiceModeBinding) bindings[9]
            , (android.widget.ScrollView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Clearing the tags removes the markers mapBindings used to find these bound views.
        this.buttonA.setTag(null);
        this.buttonB.setTag(null);
        this.buttonC.setTag(null);
        this.buttonD.setTag(null);
        this.buttonE.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included header as a child binding, so its pending state and rebinds are
        // driven from this binding.
        setContainedBinding(this.includeToolbar);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textSix.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view even before a view model is
        // set; with mSettings null every value read stays null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 lies inside every group mask (0x180, 0x183,
                // 0x194, 0x1e0), so this one bit refreshes all groups.
                dirtyFlags = 0x100L;
        }
        // The header keeps its own dirty bits, so it has to be invalidated separately.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x8 from the header.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clear, but pending work may still sit in the included header.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
        }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 47 is accepted, the same id that setSettings reports through
        // notifyPropertyChanged. Other ids return false, telling the caller the variable is not
        // bound here.
        if (47 == variableId) {
            setSettings((ExtendUsageTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettings(ExtendUsageTimeViewModel Settings) {
        this.mSettings = Settings;
        synchronized(this) {
            // 0x80 lies in every group mask, so a new view model re-reads every value and
            // re-registers each observable slot. Re-registering a slot drops the listener on the
            // previous model's observable.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(47);
        // Only schedules the work; views are updated later, in executeBindings.
        super.requestRebind();
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so its lifecycle-aware observables follow this screen.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each case
        // sets one dirty bit. Returning true makes the framework schedule a rebind; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStationNameField((ObservableValue<String>) object, fieldId);
            case 1 :
                return onChangeStationNameValue((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeReservationField((ObservableValue<Reservation>) object, fieldId);
            case 3 :
                return onChangeHeaderBinding((ServiceModeBinding) object, fieldId);
            case 4 :
                return onChangeReservationValue((ObservableField<Reservation>) object, fieldId);
            case 5 :
                return onChangeModeField((ObservableValue<ServiceMode>) object, fieldId);
            case 6 :
                return onChangeModeValue((ObservableField<ServiceMode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStationNameField(ObservableValue<String> ViewModelStationNameField, int fieldId) {
        // This handler and the ones below react only to field id 0, the whole-object change;
        // notifications about a single property return false and set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is in mask 0x183, so buttonE's arrival date-time text is re-read.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStationNameValue(ObservableField<String> ViewModelStationNameValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 also falls in 0x183; it is set when the derived ObservableField itself
                    // reports a new value.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReservationField(ObservableValue<Reservation> ViewModelReservationField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 and 0x10 both fall in 0x194, which refreshes the three station text
                    // views.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBinding(ServiceModeBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 lies outside every group mask in executeBindings, so it only makes
                    // hasPendingBindings true. The header is rebound by executeBindingsOn at the
                    // end of every pass.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReservationValue(ObservableField<Reservation> ViewModelReservationValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeField(ObservableValue<ServiceMode> ViewModelModeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x20 and 0x40 fall in 0x1e0, which pushes the service mode to the header.
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeValue(ObservableField<ServiceMode> ViewModelModeValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set by callbacks while views update land
        // in the cleared field and start a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExtendUsageTimeViewModel settings = mSettings;
        java.lang.String viewModelStationNameFieldS_default = null;
        ToOne<ReservationArrivalStation> viewModelReservationArrivalStationRelation = null;
        ReservationArrivalStation viewModelReservationArrivalStation = null;
        ReservationArrivalStation viewModelReservationArrivalStationTarget = null;
        java.lang.String viewModelReservationArrivalStationS_sStationName = null;
        java.lang.String viewModelReservationArrivalStationS_sStationOpeningTime = null;
        jp.co.melneren.mobility.service.service.enumeration.ServiceMode viewModelModeValueValue = null;
        ControlledRelay<ClickSignal> viewModelModifyEvent = null;
        ControlledRelay<ClickSignal> viewModelSelectEvent = null;
        ObservableValue<java.lang.String> viewModelStationNameField = null;
        java.lang.String viewModelReservationArrivalStationS_sStationHoliday = null;
        ControlledRelay<ClickSignal> viewModelNotifyEvent = null;
        ControlledRelay<ClickSignal> viewModelNotifyReserveEvent = null;
        ObservableValue<Reservation> viewModelReservationField = null;
        ObservableField<java.lang.String> viewModelStationNameValue = null;
        ObservableField<Reservation> viewModelReservationValue = null;
        Reservation viewModelReservationValueValue = null;
        ObservableField<ServiceMode> viewModelModeValue = null;
        ControlledRelay<ClickSignal> viewModelNotifyArrivalEvent = null;
        ObservableValue<ServiceMode> viewModelModeField = null;

        // 0x1f7 covers every bit except the header's 0x8. If only the header is dirty, all reads
        // are skipped and only executeBindingsOn runs.
        if ((dirtyFlags & 0x1f7L) != 0) {

            // Relays are re-read only on a new view model or a full invalidation (0x180); they are
            // not registered as observables.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (settings != null) {
                        // read Settings.closeEvent
                        viewModelSelectEvent = settings.getCloseEvent();
                        // read Settings.enabledEvent
                        viewModelModifyEvent = settings.getEnabledEvent();
                        // read Settings.pickerOpenEvent
                        viewModelNotifyReserveEvent = settings.getPickerOpenEvent();
                        // read Settings.arrivalChangedEvent
                        viewModelNotifyArrivalEvent = settings.getArrivalChangedEvent();
                        // read Settings.confirmEvent
                        viewModelNotifyEvent = settings.getConfirmEvent();
                    }
            }
            // Example: if only the text's ObservableField fires, dirtyFlags is 0x2. 0x2 & 0x183 is
            // nonzero, while 0x2 & 0x180, 0x194 and 0x1e0 are zero, so only this group and
            // buttonE's text run.
            if ((dirtyFlags & 0x183L) != 0) {

                    if (settings != null) {
                        // read Settings.arrivalDateTimeText
                        viewModelStationNameField = settings.getArrivalDateTimeText();
                    }

                // Moves the slot 0 listener to the current ObservableValue; with no view model,
                // null is passed and the listener is dropped.
                updateRegistration(0, viewModelStationNameField);



                if (viewModelStationNameField != null) {
                    // read Settings.StationNameField.Value
                    viewModelStationNameValue = viewModelStationNameField.toObservableField();
                }

                // Registering the inner ObservableField as slot 1 lets a value change set bit 0x2
                // even when the outer wrapper stays the same.
                updateRegistration(1, viewModelStationNameValue);



                // A null field or view model leaves the text null.
                if (viewModelStationNameValue != null) {
                    // read Settings.StationNameField.Value.get
                    viewModelStationNameFieldS_default = viewModelStationNameValue.get();
                }
            }
            if ((dirtyFlags & 0x194L) != 0) {

                    if (settings != null) {
                        // read Settings.reservation
                        viewModelReservationField = settings.getReservation();
                    }

                updateRegistration(2, viewModelReservationField);



                if (viewModelReservationField != null) {
                    // read Settings.ReservationField.Value
                    viewModelReservationValue = viewModelReservationField.toObservableField();
                }

                updateRegistration(4, viewModelReservationValue);



                if (viewModelReservationValue != null) {
                    // read Settings.ReservationField.Value.get
                    viewModelReservationValueValue = viewModelReservationValue.get();
                }
                // Each link from reservation to arrival-station relation to target is
                // null-guarded. Any missing link leaves all three station strings null, and they
                // are then set as null text.
                if (viewModelReservationValueValue != null) {
                    // read Settings.ReservationField.Value.get.ArrivalStation
                    viewModelReservationArrivalStationRelation = viewModelReservationValueValue.getArrivalStation();
                }
                if (viewModelReservationArrivalStationRelation != null) {
                    // read Settings.ReservationField.Value.get.ArrivalStation.getTarget
                    viewModelReservationArrivalStation = viewModelReservationArrivalStationRelation.getTarget();
                    // getTarget is read twice into separate locals. Station name and opening hours
                    // come from the first read, the holiday comment from the second. The station
                    // object is only read, not registered, so edits to it alone do not trigger a
                    // rebind.
                    viewModelReservationArrivalStationTarget = viewModelReservationArrivalStationRelation.getTarget();
                }


                if (viewModelReservationArrivalStation != null) {
                    viewModelReservationArrivalStationS_sStationOpeningTime = viewModelReservationArrivalStation.getOpeningHoursText();
                    viewModelReservationArrivalStationS_sStationName = viewModelReservationArrivalStation.getStationName();
                }
                if (viewModelReservationArrivalStationTarget != null) {
                    viewModelReservationArrivalStationS_sStationHoliday = viewModelReservationArrivalStationTarget.getHolidayCommentOrEmpty();
                }
            }
            // The service mode uses slots 5 and 6, that is bits 0x20 and 0x40.
            if ((dirtyFlags & 0x1e0L) != 0) {

                    if (settings != null) {
                        // read Settings.serviceMode
                        viewModelModeField = settings.getServiceMode();
                    }

                updateRegistration(5, viewModelModeField);



                if (viewModelModeField != null) {
                    // read Settings.ModeField.Value
                    viewModelModeValue = viewModelModeField.toObservableField();
                }

                updateRegistration(6, viewModelModeValue);



                if (viewModelModeValue != null) {
                    // read Settings.ModeField.Value.get
                    viewModelModeValueValue = viewModelModeValue.get();
                }
            }
        }
        // Button to relay: buttonA arrivalChangedEvent, buttonB closeEvent, buttonC confirmEvent,
        // buttonD enabledEvent, buttonE pickerOpenEvent.
        if ((dirtyFlags & 0x180L) != 0) {

            ViewBinder.bind(this.buttonA, viewModelNotifyArrivalEvent);
            ViewBinder.bind(this.buttonB, viewModelSelectEvent);
            ViewBinder.bind(this.buttonC, viewModelNotifyEvent);
            ViewBinder.bind(this.buttonD, viewModelModifyEvent);
            ViewBinder.bind(this.buttonE, viewModelNotifyReserveEvent);
        }
        if ((dirtyFlags & 0x183L) != 0) {

            // buttonE shows the arrival date-time text as well as carrying the picker-open relay.
            TextViewBindingAdapter.setText(this.buttonE, viewModelStationNameFieldS_default);
        }
        if ((dirtyFlags & 0x1e0L) != 0) {

            // The mode is passed as a plain value; the header updates its views from it in its own
            // binding pass.
            this.includeToolbar.setServiceMode(viewModelModeValueValue);
        }
        if ((dirtyFlags & 0x194L) != 0) {

            TextViewBindingAdapter.setText(this.textThree, viewModelReservationArrivalStationS_sStationName);
            TextViewBindingAdapter.setText(this.textFour, viewModelReservationArrivalStationS_sStationHoliday);
            TextViewBindingAdapter.setText(this.textSix, viewModelReservationArrivalStationS_sStationOpeningTime);
        }
        // Runs on every pass, so the header applies its own pending bindings within this same
        // pass, including the service mode set above.
        executeBindingsOn(includeToolbar);
    }
}
