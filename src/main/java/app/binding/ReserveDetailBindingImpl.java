/*
 * Binds the views of a layout with four included sub-layouts to a ChangeReservationViewModel. Each
 * observable the view model exposes is tracked under a numbered local field id, and a change to it
 * sets one bit in mDirtyFlags. executeBindings then reads and clears those bits, recomputing and
 * pushing only the values whose bits are set. Most values come in pairs, a wrapper and the
 * ObservableField inside it, and both are registered, so replacing either one leads to a rebind.
 * setViewModel and invalidateAll set bits 21 and 22, which every section mask contains, so either
 * one recomputes every section. Invalidation, lifecycle owner and pending-state checks are
 * forwarded to the includes, and the includes are executed at the end of each pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.List;

import app.adapters.RecyclerBindings;
import app.livedata.BindableValue;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationClassOption;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationDepartureStation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.reservation.change.ChangeReservationViewModel;

/**
 * Holds the dirty-bit state for one inflated layout. Most view fields it writes to belong to
 * ReservationDetailBinding5 and are filled through the superclass constructor from the mapped slot
 * array.
 */
public class ReserveDetailBindingImpl extends ReservationDetailBinding5 {

    /**
     * Thirty-two slots for the views and bindings found when the layout is mapped. Slot 0 is the
     * root ScrollView, and slots 14 to 17 hold the four included bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(32);
    /**
     * Maps view ids that carry no binding expression to slots 18 to 31, so mapBindings still
     * places those views in the array for the superclass to take.
     */
    private static final SparseIntArray sViewsWithIds;
    // Each bit marks an observable, an included layout or the view model as changed
    private long mDirtyFlags = -1L;
    /**
     * The root view from slot 0; the superclass constructor takes no argument for it, so it is
     * kept here.
     */
    private final ScrollView scrollView;
    /**
     * Included binding from slot 15, the only include declared in this class. The constructor,
     * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to it
     * next to the other three.
     */
    private final LayoutReserveConditionsBinding reserveConditionsBinding;

    static {
        // The view in slot 7 contains an include whose binding goes into slot 14, inflated from
        // the named layout resource; the next three calls pair slots 8, 9 and 10 with 15, 16 and
        // 17 the same way.
        sIncludes.setIncludes(7, new String[]{"layout_reserve_vehicle_info"}, new int[]{14},
                new int[]{jp.co.melneren.toyotashare2.R.layout.layout_reserve_vehicle_info});
        sIncludes.setIncludes(8, new String[]{"layout_reserve_conditions"}, new int[]{15},
                new int[]{jp.co.melneren.toyotashare2.R.layout.layout_reserve_conditions});
        sIncludes.setIncludes(9, new String[]{"layout_reserve_vehicle_conditions"}, new int[]{16},
                new int[]{jp.co.melneren.toyotashare2.R.layout.layout_reserve_vehicle_conditions});
        sIncludes.setIncludes(10, new String[]{"layout_welcab_info"}, new int[]{17},
                new int[]{jp.co.melneren.toyotashare2.R.layout.layout_welcab_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_station_info, 18);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_title_departure_station, 19);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_station_opening_time_title, 20);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_station_holiday_title, 21);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_reserve_datetime, 22);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_use_datetime, 23);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_dep_datetime_label, 24);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.divider_departure, 25);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_return_datetime_label, 26);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.divider_return, 27);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_vehicle_label, 28);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_vehicle_change, 29);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_vehicle_option, 30);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_option_label, 31);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observable number localFieldId to its handler. The ids are the ones
        // passed to updateRegistration in executeBindings, so each cast here must match the type
        // registered under the same id there. Ids outside 0 to 20 return false, meaning no rebind
        // is needed.
        switch (localFieldId) {
            case 0:
                return onChangeReservationDetailValue((ObservableField<Reservation>) object, fieldId);
            case 1:
                return onChangeArrivalDateText((BindableValue<String>) object, fieldId);
            case 2:
                return onChangeClassOptions((BindableValue<List<ReservationClassOption>>) object, fieldId);
            case 3:
                return onChangeVehicleInfoButtonVisible((ObservableValue<Boolean>) object, fieldId);
            case 4:
                return onChangeNoteList((ObservableValue<ArrayList<String>>) object, fieldId);
            case 5:
                return onChangeClassOptionsValue((ObservableField<List<ReservationClassOption>>) object, fieldId);
            case 6:
                // Ids 6, 7 and 20 are included bindings rather than view-model observables.
                return onChangeLayoutWelcabInfo((InformationItemBinding) object, fieldId);
            case 7:
                return onChangeLayoutVehicleInfoInclude((ReservationVehicleItemBinding) object, fieldId);
            case 8:
                return onChangeDepartureDateText((BindableValue<String>) object, fieldId);
            case 9:
                return onChangeEnableFooterValue((ObservableField<Boolean>) object, fieldId);
            case 10:
                return onChangeReservationVehicleValue((ObservableField<ReservationVehicle>) object, fieldId);
            case 11:
                return onChangeSelectedOptionNameValue((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeSelectedOptionName((ObservableValue<String>) object, fieldId);
            case 13:
                return onChangeVehicleInfoButtonVisibleValue((ObservableField<Boolean>) object, fieldId);
            case 14:
                return onChangeArrivalDateTextValue((ObservableField<String>) object, fieldId);
            case 15:
                return onChangeNoteListValue((ObservableField<ArrayList<String>>) object, fieldId);
            case 16:
                return onChangeEnableFooter((ObservableValue<Boolean>) object, fieldId);
            case 17:
                return onChangeDepartureDateTextValue((ObservableField<String>) object, fieldId);
            case 18:
                return onChangeReservationDetail((ObservableValue<Reservation>) object, fieldId);
            case 19:
                return onChangeReservationVehicle((ObservableValue<ReservationVehicle>) object, fieldId);
            case 20:
                return onChangeLayoutReserveVehicleConditions((TagListBinding) object, fieldId);
            default:
                return false;
        }
    }
    /**
     * Reacts only to fieldId 0, the whole-object change notice; a change to a single named
     * property returns false and is ignored. Bit 20, like bits 6 and 7 set by the other two
     * include handlers, lies outside every section mask in executeBindings. Such a change
     * therefore leads to a pass whose only work is running the included bindings at the end.
     */
    private boolean onChangeLayoutReserveVehicleConditions(TagListBinding LayoutReserveVehicleConditions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVehicleInfoInclude(ReservationVehicleItemBinding LayoutVehicleInfoInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutWelcabInfo(InformationItemBinding LayoutWelcabInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 marks the ArrivalDateText wrapper. Together with bit 14 for its inner field, either
     * bit matches mask 0x604002, so the arrival text is read again.
     */
    private boolean onChangeArrivalDateText(BindableValue<String> ArrivalDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: the inner arrival field is set, so 0x4000 is ORed into the flags. In
     * executeBindings, 0x4000 & 0x604002 is nonzero, so the text is read again and written to
     * reserveButton. Sections whose masks lack bit 14 are skipped.
     */
    private boolean onChangeArrivalDateTextValue(ObservableField<String> ArrivalDateTextValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (wrapper) and bit 17 (inner field) both fall in mask 0x620100, which refreshes the
     * departure text on actionButton.
     */
    private boolean onChangeDepartureDateText(BindableValue<String> DepartureDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDepartureDateTextValue(ObservableField<String> DepartureDateTextValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 2 and 5 select mask 0x600024. That mask also fetches insuranceOptionIds again, although
     * that list has no registration of its own.
     */
    private boolean onChangeClassOptions(BindableValue<List<ReservationClassOption>> ClassOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClassOptionsValue(ObservableField<List<ReservationClassOption>> ClassOptionsValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 for the wrapper and bit 0 for its inner field, both in mask 0x640001.
     */
    private boolean onChangeReservationDetail(ObservableValue<Reservation> ReservationDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change here recomputes the station name, opening hours and holiday comment, and the
     * reservation handed to the conditions include.
     */
    private boolean onChangeReservationDetailValue(ObservableField<Reservation> ReservationDetailValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 4 and 15 fall in mask 0x608010. The list it drives is fetched from getOptionIconUrls
     * and passed to actionInclude as tags.
     */
    private boolean onChangeNoteList(ObservableValue<ArrayList<String>> NoteList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoteListValue(ObservableField<ArrayList<String>> NoteListValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 19 and 10 select mask 0x680400, which hands the vehicle to vehicleInclude.
     */
    private boolean onChangeReservationVehicle(ObservableValue<ReservationVehicle> ReservationVehicle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReservationVehicleValue(ObservableField<ReservationVehicle> ReservationVehicleValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 3 and 13 select mask 0x602008, which updates the selected state of vehicleInclude.
     */
    private boolean onChangeVehicleInfoButtonVisible(ObservableValue<Boolean> VehicleInfoButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicleInfoButtonVisibleValue(ObservableField<Boolean> VehicleInfoButtonVisibleValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 16 and 9 select mask 0x610200, which recomputes the visibility of bodyLayout.
     */
    private boolean onChangeEnableFooter(ObservableValue<Boolean> EnableFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnableFooterValue(ObservableField<Boolean> EnableFooterValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 12 and 11 select mask 0x601800, which sets the title of warningInclude.
     */
    private boolean onChangeSelectedOptionName(ObservableValue<String> SelectedOptionName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedOptionNameValue(ObservableField<String> SelectedOptionNameValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * mapBindings walks the view tree under root and fills a 32-slot array, using sIncludes for
     * the include slots and sViewsWithIds for plain id-only views. The private constructor then
     * unpacks that array.
     */
    public ReserveDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ReserveDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 21 is the number of local observable ids, matching ids 0 to 20 in onFieldChange. Each
        // cast below must agree with the view or binding type actually found at that slot.
        super(bindingComponent, root, 21
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[13]
            , (AppCompatButton) bindings[4]
            , (AppCompatButton) bindings[5]
            , (MaterialButton) bindings[11]
            , (View) bindings[25]
            , (View) bindings[27]
            , (TagListBinding) bindings[16]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[22]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[29]
            , (ReservationVehicleItemBinding) bindings[14]
            , (ConstraintLayout) bindings[30]
            , (InformationItemBinding) bindings[17]
            , (AppCompatTextView) bindings[3]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[10]
            , (TableLayout) bindings[12]
            , (AppCompatTextView) bindings[24]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[31]
            , (AppCompatTextView) bindings[26]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[28]);
        // Views with binding expressions carry a layout tag that is only needed to find them
        // during mapping. The tag is cleared once the view is held in a field.
        this.closeButton.setTag(null);
        this.retryButton.setTag(null);
        this.actionButton.setTag(null);
        this.reserveButton.setTag(null);
        this.detailButton.setTag(null);
        // setContainedBinding makes this binding the container of the include, so rebind requests
        // from the include go through this binding.
        setContainedBinding(this.actionInclude);
        this.vehicleLayout.setTag(null);
        setContainedBinding(this.vehicleInclude);
        setContainedBinding(this.warningInclude);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.reserveConditionsBinding = (LayoutReserveConditionsBinding) bindings[15];
        setContainedBinding(this.reserveConditionsBinding);
        this.detailTextTwo.setTag(null);
        this.bottomLayout.setTag(null);
        this.topLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.detailTable.setTag(null);
        this.detailTextSix.setTag(null);
        this.headerText.setTag(null);
        // setRootTag stores this binding on the root view, so it can later be looked up from that
        // view.
        setRootTag(root);
        // Replaces the initial all-ones flags with bit 22 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        vehicleInclude.invalidateAll();
        reserveConditionsBinding.invalidateAll();
        actionInclude.invalidateAll();
        warningInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vehicleInclude.hasPendingBindings()) {
            return true;
        }
        if (reserveConditionsBinding.hasPendingBindings()) {
            return true;
        }
        if (actionInclude.hasPendingBindings()) {
            return true;
        }
        if (warningInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setViewModel((ChangeReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ChangeReservationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vehicleInclude.setLifecycleOwner(lifecycleOwner);
        reserveConditionsBinding.setLifecycleOwner(lifecycleOwner);
        actionInclude.setLifecycleOwner(lifecycleOwner);
        warningInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view model even if setViewModel runs
        // during it.
        ChangeReservationViewModel viewModel = this.viewModel;
        int welcabVisibility;
        String selectedOptionName;
        List<ReservationClassOption> classOptions;
        Reservation reservation;
        String holidayComment;
        String arrivalDateText;
        ArrayList<String> noteList;
        String operatingHours;
        ControlledRelay<ClickSignal> returnDatetimeEvent;
        ControlledRelay<ClickSignal> changeDatetimeEvent;
        ControlledRelay<ClickSignal> departureDatetimeEvent;
        String welcabTitle;
        String stationName;
        List<String> insuranceOptionIds;
        ControlledRelay<ClickSignal> vehicleConditionsEvent;
        Boolean vehicleInfoButtonVisible;
        ControlledRelay<ClickSignal> confirmEvent;
        ControlledRelay<ClickSignal> selectOptionEvent;
        String departureDateText;
        ControlledRelay<ClickSignal> vehicleChangeEvent;
        ReservationVehicle reservationVehicle;

        // 0x6fff3f covers bits 0 to 5, 8 to 19, 21 and 22, which is every observable bit except
        // the include bits 6, 7 and 20. Every write mask further down lies inside it, so when it
        // fails nothing is written.
        if ((dirtyFlags & 0x6fff3fL) != 0) {
            // The click relays and welcabTitle are fetched again only when the view model is
            // replaced or everything is invalidated. They have no registration, so a change inside
            // a relay does not trigger this section.
            if ((dirtyFlags & 0x600000L) != 0 && viewModel != null) {
                vehicleConditionsEvent = viewModel.getCompleteEvent();
                confirmEvent = viewModel.getDateRangeInvalidEvent();
                returnDatetimeEvent = viewModel.getReservationReloadEvent();
                changeDatetimeEvent = viewModel.getInitialLoadEvent();
                departureDatetimeEvent = viewModel.getArrivalEditedEvent();
                vehicleChangeEvent = viewModel.getDepartureEditedEvent();
                selectOptionEvent = viewModel.getCloseEvent();
                // Reads the selected option name directly without registering it; the same
                // observable is registered under ids 12 and 11 further down.
                welcabTitle = viewModel.getSelectedOptionName().get();
            } else {
                vehicleConditionsEvent = null;
                confirmEvent = null;
                returnDatetimeEvent = null;
                changeDatetimeEvent = null;
                departureDatetimeEvent = null;
                vehicleChangeEvent = null;
                selectOptionEvent = null;
                welcabTitle = null;
            }
            // Pattern shared by the sections below: fetch the wrapper and register it under one
            // id, fetch its inner ObservableField and register that under a second id, then read
            // the value. A null at any step leaves the value null and removes that registration.
            if ((dirtyFlags & 0x604002L) != 0) {
                BindableValue<String> viewModelArrivalDateText = (viewModel != null) ? viewModel.getArrivalDateText() : null;
                updateRegistration(1, viewModelArrivalDateText);
                ObservableField<String> arrivalDateTextField = (viewModelArrivalDateText != null) ? viewModelArrivalDateText.getObservable() : null;
                updateRegistration(14, arrivalDateTextField);
                arrivalDateText = (arrivalDateTextField != null) ? arrivalDateTextField.get() : null;
            } else {
                arrivalDateText = null;
            }
            if ((dirtyFlags & 0x600024L) != 0) {
                BindableValue<List<ReservationClassOption>> viewModelClassOptions;
                if (viewModel != null) {
                    viewModelClassOptions = viewModel.getClassOptionList();
                    // insuranceOptionIds has no registration, so it is refreshed only when bits 2,
                    // 5, 21 or 22 are set.
                    insuranceOptionIds = viewModel.getInsuranceOptionIds();
                } else {
                    viewModelClassOptions = null;
                    insuranceOptionIds = null;
                }
                updateRegistration(2, viewModelClassOptions);
                ObservableField<List<ReservationClassOption>> classOptionsField = (viewModelClassOptions != null) ? viewModelClassOptions.getObservable() : null;
                updateRegistration(5, classOptionsField);
                classOptions = (classOptionsField != null) ? classOptionsField.get() : null;
            } else {
                classOptions = null;
                insuranceOptionIds = null;
            }
            if ((dirtyFlags & 0x602008L) != 0) {
                ObservableValue<Boolean> viewModelVehicleInfoButtonVisible = (viewModel != null) ? viewModel.getVehicleInfoButtonVisible() : null;
                updateRegistration(3, viewModelVehicleInfoButtonVisible);
                ObservableField<Boolean> vehicleInfoButtonVisibleField = (viewModelVehicleInfoButtonVisible != null) ? viewModelVehicleInfoButtonVisible.getField() : null;
                updateRegistration(13, vehicleInfoButtonVisibleField);
                vehicleInfoButtonVisible = (vehicleInfoButtonVisibleField != null) ? vehicleInfoButtonVisibleField.get() : null;
            } else {
                vehicleInfoButtonVisible = null;
            }
            if ((dirtyFlags & 0x608010L) != 0) {
                ObservableValue<ArrayList<String>> viewModelNoteList = (viewModel != null) ? viewModel.getOptionIconUrls() : null;
                updateRegistration(4, viewModelNoteList);
                ObservableField<ArrayList<String>> noteListField = (viewModelNoteList != null) ? viewModelNoteList.getField() : null;
                updateRegistration(15, noteListField);
                noteList = (noteListField != null) ? noteListField.get() : null;
            } else {
                noteList = null;
            }
            if ((dirtyFlags & 0x620100L) != 0) {
                BindableValue<String> viewModelDepartureDateText = (viewModel != null) ? viewModel.getDepartureDateText() : null;
                updateRegistration(8, viewModelDepartureDateText);
                ObservableField<String> departureDateTextField = (viewModelDepartureDateText != null) ? viewModelDepartureDateText.getObservable() : null;
                updateRegistration(17, departureDateTextField);
                departureDateText = (departureDateTextField != null) ? departureDateTextField.get() : null;
            } else {
                departureDateText = null;
            }
            if ((dirtyFlags & 0x601800L) != 0) {
                ObservableValue<String> viewModelSelectedOptionName = (viewModel != null) ? viewModel.getSelectedOptionName() : null;
                updateRegistration(12, viewModelSelectedOptionName);
                ObservableField<String> selectedOptionNameField = (viewModelSelectedOptionName != null) ? viewModelSelectedOptionName.getField() : null;
                updateRegistration(11, selectedOptionNameField);
                selectedOptionName = (selectedOptionNameField != null) ? selectedOptionNameField.get() : null;
            } else {
                selectedOptionName = null;
            }
            long enableFooterDirty = dirtyFlags & 0x610200L;
            if (enableFooterDirty != 0) {
                ObservableValue<Boolean> viewModelEnableFooter = (viewModel != null) ? viewModel.getHasSelectedClassOption() : null;
                updateRegistration(16, viewModelEnableFooter);
                ObservableField<Boolean> enableFooterField = (viewModelEnableFooter != null) ? viewModelEnableFooter.getField() : null;
                updateRegistration(9, enableFooterField);
                // safeUnbox maps a null Boolean to false, so a missing view model or an empty
                // field hides bodyLayout with GONE. Example: the field holds true, so enableFooter
                // is true, the visibility is VISIBLE and bit 24 is ORed into the local flags;
                // false gives GONE and bit 23.
                boolean enableFooter = ViewDataBinding.safeUnbox(enableFooterField != null ? enableFooterField.get() : null);
                if (enableFooterDirty != 0) {
                    dirtyFlags |= enableFooter ? 0x1000000L : 0x800000L;
                }
                welcabVisibility = enableFooter ? View.VISIBLE : View.GONE;
            } else {
                welcabVisibility = 0;
            }
            if ((dirtyFlags & 0x640001L) != 0) {
                ObservableValue<Reservation> viewModelReservationDetail = (viewModel != null) ? viewModel.getReservationDetail() : null;
                updateRegistration(18, viewModelReservationDetail);
                ObservableField<Reservation> reservationDetailField = (viewModelReservationDetail != null) ? viewModelReservationDetail.getField() : null;
                updateRegistration(0, reservationDetailField);
                reservation = (reservationDetailField != null) ? reservationDetailField.get() : null;
                // The departure station is reached through an ObjectBox ToOne relation. When no
                // reservation or no linked target exists, all three station texts become null,
                // which clears them on screen.
                ToOne<ReservationDepartureStation> departureStationRelation = (reservation != null) ? reservation.getDepartureStation() : null;
                ReservationDepartureStation departureStation = (departureStationRelation != null) ? departureStationRelation.getTarget() : null;
                if (departureStation != null) {
                    operatingHours = departureStation.getOperatingHoursText();
                    stationName = departureStation.getStationName();
                    holidayComment = departureStation.getHolidayComment();
                } else {
                    holidayComment = null;
                    operatingHours = null;
                    stationName = null;
                }
            } else {
                reservation = null;
                holidayComment = null;
                operatingHours = null;
                stationName = null;
            }
            if ((dirtyFlags & 0x680400L) != 0) {
                ObservableValue<ReservationVehicle> viewModelReservationVehicle = (viewModel != null) ? viewModel.getReservationVehicle() : null;
                updateRegistration(19, viewModelReservationVehicle);
                ObservableField<ReservationVehicle> reservationVehicleField = (viewModelReservationVehicle != null) ? viewModelReservationVehicle.getField() : null;
                updateRegistration(10, reservationVehicleField);
                // A null vehicle is still passed to vehicleInclude, so that include can clear
                // whatever it showed before.
                reservationVehicle = (reservationVehicleField != null) ? reservationVehicleField.get() : null;
            } else {
                reservationVehicle = null;
            }
        } else {
            welcabVisibility = 0;
            confirmEvent = null;
            departureDatetimeEvent = null;
            returnDatetimeEvent = null;
            selectOptionEvent = null;
            vehicleConditionsEvent = null;
            vehicleChangeEvent = null;
            welcabTitle = null;
            departureDateText = null;
            arrivalDateText = null;
            noteList = null;
            reservationVehicle = null;
            changeDatetimeEvent = null;
            vehicleInfoButtonVisible = null;
            selectedOptionName = null;
            reservation = null;
            holidayComment = null;
            stationName = null;
            operatingHours = null;
            classOptions = null;
            insuranceOptionIds = null;
        }

        // With a null view model, each button and both includes receive a null relay, which
        // detaches the previous one.
        if ((dirtyFlags & 0x600000L) != 0) {
            ViewBinder.bind(this.closeButton, changeDatetimeEvent);
            ViewBinder.bind(this.retryButton, confirmEvent);
            ViewBinder.bind(this.actionButton, departureDatetimeEvent);
            ViewBinder.bind(this.reserveButton, returnDatetimeEvent);
            ViewBinder.bind(this.detailButton, selectOptionEvent);
            this.actionInclude.setItemsList(vehicleConditionsEvent);
            this.vehicleInclude.setClickEvent(vehicleChangeEvent);
            // When the view model changes, the selectedOptionName write further down runs in the
            // same pass, because its mask also contains bits 21 and 22. That later value is the
            // title the include ends up with.
            this.warningInclude.setTitle(welcabTitle);
        }
        if ((dirtyFlags & 0x620100L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text, so an unchanged value does not reset the view.
            TextViewBindingAdapter.setText(this.actionButton, departureDateText);
        }
        if ((dirtyFlags & 0x604002L) != 0) {
            TextViewBindingAdapter.setText(this.reserveButton, arrivalDateText);
        }
        if ((dirtyFlags & 0x608010L) != 0) {
            this.actionInclude.setTags(noteList);
        }
        if ((dirtyFlags & 0x602008L) != 0) {
            this.vehicleInclude.setSelected(vehicleInfoButtonVisible);
        }
        if ((dirtyFlags & 0x680400L) != 0) {
            this.vehicleInclude.setReservationVehicle(reservationVehicle);
        }
        if ((dirtyFlags & 0x601800L) != 0) {
            this.warningInclude.setTitle(selectedOptionName);
        }
        if ((dirtyFlags & 0x640001L) != 0) {
            // The reservation goes to the conditions include, which shows it in its own
            // executeBindings at the end of this pass.
            this.reserveConditionsBinding.setReservation(reservation);
            TextViewBindingAdapter.setText(this.detailTextTwo, holidayComment);
            TextViewBindingAdapter.setText(this.detailTextSix, stationName);
            TextViewBindingAdapter.setText(this.headerText, operatingHours);
        }
        if ((dirtyFlags & 0x610200L) != 0) {
            this.bodyLayout.setVisibility(welcabVisibility);
        }
        if ((dirtyFlags & 0x600024L) != 0) {
            // Receives the table with both lists; either list may be null when the view model is
            // absent.
            RecyclerBindings.bindChangeClassOptions(this.detailTable, classOptions, insuranceOptionIds);
        }

        // Runs last, so each include applies the values set on it above in this same pass instead
        // of waiting for its own scheduled frame.
        ViewDataBinding.executeBindingsOn(this.vehicleInclude);
        ViewDataBinding.executeBindingsOn(this.reserveConditionsBinding);
        ViewDataBinding.executeBindingsOn(this.actionInclude);
        ViewDataBinding.executeBindingsOn(this.warningInclude);
    }

}
