/*
 * Binds a return-reservation detail screen to a ReservationExtendViewModel. Vehicle name,
 * pre-reservation name, title, arrival station details and charge figures go into table text
 * cells; the charge options go into a TableLayout, the extend signal onto the action button, and
 * the service mode into an included header binding. Most values are reached in two steps, a
 * view-model ObservableValue and the ObservableField inside it, and both layers are registered as
 * observed slots, so replacing either triggers a rebind. Changes only set bits in mDirtyFlags;
 * executeBindings snapshots them and recomputes each group its mask hits, then runs the header in
 * the same pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.adapters.RecyclerBindings;
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOption;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.reservation4.ReservationExtendViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ReturnReservationBinding extends TableDetailBinding 
     {

    /**
     * One included layout sits on the root and is mapped into slot 12, later cast to
     * ServiceModeBinding. The id table maps views without binding expressions to slots 13 to 30,
     * so mapBindings is asked for 31 entries in total.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0, new String[] {"header_view_oneway"}, new int[] { 12 }, new int[] {jp.co.melneren.toyotashare2.R.layout.header_view_oneway});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.scrollView, 13);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.departureStationLabel, 14);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_return_station_information, 15);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_station_opening_time_label, 16);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_station_holiday_label, 17);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_return_datetime_resetting, 18);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_return_datetime, 19);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.img_change_arrow, 20);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_charge_detail, 21);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_charge_info, 22);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_unit_label, 23);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.img_icon_arrow, 24);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_change_unit_label, 25);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_charge_detail_list, 26);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.divider, 27);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.divider_total, 28);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.titleTotal, 29);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_tax_label, 30);
    }
    private final ConstraintLayout mRootLayout;

    // one bit per observed field; -1 marks everything dirty
    private long mDirtyFlags = -1L;


    public ReturnReservationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ReturnReservationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the number of observable slots, matching cases 0 to 13 of onFieldChange. Each
        // cast takes the view that mapBindings stored at that index; slots 1 to 11 are the tagged
        // views that receive bound values.
        super(bindingComponent, root, 14
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (ServiceModeBinding) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.TableLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.actionButton.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Links the header as a contained binding, so its own rebind requests are forwarded to
        // this binding.
        setContainedBinding(this.includedContent);
        this.tableLayout.setTag(null);
        this.tableCell10.setTag(null);
        this.tableCell13.setTag(null);
        this.tableCell11.setTag(null);
        this.tableCell3.setTag(null);
        this.tableCell6.setTag(null);
        this.tableCell8.setTag(null);
        this.tableCell4.setTag(null);
        this.tableCell2.setTag(null);
        this.tableCell16.setTag(null);
        setRootTag(root);
        // Queues the first pass, which binds every view and registers all observed slots.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000 is part of every mask in executeBindings, so assigning it alone forces a
                // full recompute. The header is invalidated as well because it keeps its own
                // flags.
                mDirtyFlags = 0x8000L;
        }
        includedContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts too, because executeBindings runs it at its end.
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 47 is handled, as the view model; other ids return false.
        if (47 == variableId) {
            setViewModel((ReservationExtendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReservationExtendViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4000 is part of every group mask, so a new view model re-reads and re-registers
            // every property; for example, 0x4000 & 0xc088 is 0x4000, which is non-zero.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the header observes under the same lifecycle.
        includedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot-to-bit map, as registered in executeBindings: 0→0x1 option list, 1→0x2 vehicle-name
        // field, 2→0x4, 3→0x8 station value, 4→0x10 charge field, 5→0x20 title value, 6→0x40 title
        // field, 7→0x80 station field, 8→0x100 vehicle-name value, 9→0x200 mode value, 10→0x400
        // pre-reservation-name value, 11→0x800 mode field, 12→0x1000 charge value, 13→0x2000
        // pre-reservation-name field.
        switch(localFieldId) {
            case 0 :
                return onChangeChargeOptions((androidx.databinding.ObservableList<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOption>) object, fieldId);
            case 1 :
                return onChangeReturnDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHeaderViewModel((ServiceModeBinding) object, fieldId);
            case 3 :
                return onChangeArrivalStationLiveData((ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation>) object, fieldId);
            case 4 :
                return onChangeCharge((androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge>) object, fieldId);
            case 5 :
                return onChangeUnitLiveData((ObservableValue<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeArrivalStation((androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation>) object, fieldId);
            case 8 :
                return onChangeReturnDateLiveData((ObservableValue<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeServiceModeLiveData((ObservableValue<jp.co.melneren.mobility.service.service.enumeration.ServiceMode>) object, fieldId);
            case 10 :
                return onChangeOpeningTimeLiveData((ObservableValue<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeServiceMode((androidx.databinding.ObservableField<jp.co.melneren.mobility.service.service.enumeration.ServiceMode>) object, fieldId);
            case 12 :
                return onChangeChargeLiveData((ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge>) object, fieldId);
            case 13 :
                return onChangeOpeningTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-object change, sets the bit; other property ids return false, as
     * in each handler below. Bit 0x4 lies outside the 0xfffb gate and outside every group mask, so
     * it recomputes no group here.
     */
    private boolean onChangeHeaderViewModel(ServiceModeBinding HeaderViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds the arrival-station ObservableValue; bit 0x8 is in mask 0xc088.
     */
    private boolean onChangeArrivalStationLiveData(ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation> ArrivalStationLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 holds the station field inside that value; bit 0x80 also hits 0xc088, so a new
     * station refreshes the name, opening hours and holiday comment cells.
     */
    private boolean onChangeArrivalStation(androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation> ArrivalStation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 holds the vehicle-name ObservableValue; bit 0x100 is in mask 0xc102, which refreshes
     * tableCell13.
     */
    private boolean onChangeReturnDateLiveData(ObservableValue<java.lang.String> ReturnDateLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds the inner vehicle-name field; bit 0x2 is also in mask 0xc102.
     */
    private boolean onChangeReturnDate(androidx.databinding.ObservableField<java.lang.String> ReturnDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 holds the pre-reservation-name ObservableValue; bit 0x400 is in mask 0xe400, which
     * refreshes tableCell3.
     */
    private boolean onChangeOpeningTimeLiveData(ObservableValue<java.lang.String> OpeningTimeLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 13 holds the field inside that value; bit 0x2000 is also in mask 0xe400.
     */
    private boolean onChangeOpeningTime(androidx.databinding.ObservableField<java.lang.String> OpeningTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 12 holds the charge ObservableValue; bit 0x1000 is in mask 0xd010, which covers the
     * three charge cells.
     */
    private boolean onChangeChargeLiveData(ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge> ChargeLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 holds the charge field inside that value; bit 0x10 is also in mask 0xd010.
     */
    private boolean onChangeCharge(androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge> Charge, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 holds the title ObservableValue; bit 0x20 is in mask 0xc060, which refreshes
     * tableCell6.
     */
    private boolean onChangeUnitLiveData(ObservableValue<java.lang.String> UnitLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 holds the title field inside that value; bit 0x40 is also in mask 0xc060.
     */
    private boolean onChangeUnit(androidx.databinding.ObservableField<java.lang.String> Unit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 0 holds the charge option list; bit 0x1 is in mask 0xc001, which rebuilds the table
     * rows.
     */
    private boolean onChangeChargeOptions(androidx.databinding.ObservableList<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOption> ChargeOptions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 holds the service-mode ObservableValue; bit 0x200 is in mask 0xca00, which pushes the
     * mode into the header.
     */
    private boolean onChangeServiceModeLiveData(ObservableValue<jp.co.melneren.mobility.service.service.enumeration.ServiceMode> ServiceModeLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11 holds the mode field inside that value; bit 0x800 is also in mask 0xca00.
     */
    private boolean onChangeServiceMode(androidx.databinding.ObservableField<jp.co.melneren.mobility.service.service.enumeration.ServiceMode> ServiceMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change arriving during this pass sets fresh bits
        // and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReservationExtendViewModel viewModel = this.viewModel;
        // Every value starts null. A group that does not run leaves its values null, but each view
        // write is gated by the same mask as its read, so those nulls are never written.
        ObservableList<PreReservationChargeOption> chargeOptions = null;
        String stationName = null;
        String reservationUnit = null;
        ControlledRelay<ClickSignal> actionSignal = null;
        String vehicleName = null;
        ServiceMode serviceMode = null;
        String tax = null;
        String totalCharge = null;
        String holidayComment = null;
        String openingHours = null;
        String returnDate = null;
        String chargeAmount = null;

        // 0xfffb covers every bit from 0x1 to 0x8000 except 0x4. Each group mask is 0xc000 (full
        // rebind or new view model) plus that group's value and field bits; for example, 0xc088 =
        // 0x8000 + 0x4000 + 0x80 + 0x8.
        if ((dirtyFlags & 0xfffbL) != 0) {
            if ((dirtyFlags & 0xc001L) != 0) {
                if (viewModel != null) {
                    chargeOptions = viewModel.getChargeOptions();
                }
                // With no view model the list is null, which unregisters slot 0 so an earlier list
                // stops triggering rebinds; each updateRegistration below behaves the same way.
                updateRegistration(0, chargeOptions);
            }
            if ((dirtyFlags & 0xc088L) != 0) {
                ObservableValue<ReservationArrivalStation> arrivalStationValue = null;
                if (viewModel != null) {
                    arrivalStationValue = viewModel.getArrivalStationProperty();
                }
                // Both layers are observed, the value in slot 3 and the field in slot 7, so
                // swapping the field and setting its value both rerun this group.
                updateRegistration(3, arrivalStationValue);
                ObservableField<ReservationArrivalStation> arrivalStationField = null;
                if (arrivalStationValue != null) {
                    arrivalStationField = arrivalStationValue.getObservable();
                }
                updateRegistration(7, arrivalStationField);
                ReservationArrivalStation arrivalStation = null;
                if (arrivalStationField != null) {
                    arrivalStation = arrivalStationField.get();
                }
                // With no station, all three strings stay null and are written as null to their
                // cells.
                if (arrivalStation != null) {
                    stationName = arrivalStation.getStationName();
                    openingHours = arrivalStation.getOpeningHoursText();
                    holidayComment = arrivalStation.getHolidayComment();
                }
            }
            if ((dirtyFlags & 0xc060L) != 0) {
                ObservableValue<String> reservationUnitValue = null;
                if (viewModel != null) {
                    reservationUnitValue = viewModel.getTitleProperty();
                }
                updateRegistration(5, reservationUnitValue);
                ObservableField<String> reservationUnitField = null;
                if (reservationUnitValue != null) {
                    reservationUnitField = reservationUnitValue.getObservable();
                }
                updateRegistration(6, reservationUnitField);
                if (reservationUnitField != null) {
                    reservationUnit = reservationUnitField.get();
                }
            }
            // The extend signal has no observed slot, so it is re-read only on a full rebind or a
            // new view model.
            if ((dirtyFlags & 0xc000L) != 0 && viewModel != null) {
                actionSignal = viewModel.getExtendSignal();
            }
            if ((dirtyFlags & 0xc102L) != 0) {
                ObservableValue<String> vehicleNameValue = null;
                if (viewModel != null) {
                    vehicleNameValue = viewModel.getVehicleNameProperty();
                }
                updateRegistration(8, vehicleNameValue);
                ObservableField<String> vehicleNameField = null;
                if (vehicleNameValue != null) {
                    vehicleNameField = vehicleNameValue.getObservable();
                }
                updateRegistration(1, vehicleNameField);
                if (vehicleNameField != null) {
                    vehicleName = vehicleNameField.get();
                }
            }
            if ((dirtyFlags & 0xca00L) != 0) {
                ObservableValue<ServiceMode> serviceModeValue = null;
                if (viewModel != null) {
                    serviceModeValue = viewModel.getServiceModeProperty();
                }
                updateRegistration(9, serviceModeValue);
                ObservableField<ServiceMode> serviceModeField = null;
                if (serviceModeValue != null) {
                    serviceModeField = serviceModeValue.getObservable();
                }
                updateRegistration(11, serviceModeField);
                if (serviceModeField != null) {
                    serviceMode = serviceModeField.get();
                }
            }
            if ((dirtyFlags & 0xe400L) != 0) {
                ObservableValue<String> returnDateValue = null;
                if (viewModel != null) {
                    // The value comes from getPreReservationNameProperty and ends up in
                    // tableCell3.
                    returnDateValue = viewModel.getPreReservationNameProperty();
                }
                updateRegistration(10, returnDateValue);
                ObservableField<String> returnDateField = null;
                if (returnDateValue != null) {
                    returnDateField = returnDateValue.getObservable();
                }
                updateRegistration(13, returnDateField);
                if (returnDateField != null) {
                    returnDate = returnDateField.get();
                }
            }
            // Example: setting the charge field's value gives dirty 0x10. 0x10 & 0xd010 is 0x10,
            // while every other group mask gives 0, so only this group and the three charge cells
            // rerun.
            if ((dirtyFlags & 0xd010L) != 0) {
                ObservableValue<PreReservationCharge> chargeValue = null;
                if (viewModel != null) {
                    chargeValue = viewModel.getPreReservationChargeProperty();
                }
                updateRegistration(12, chargeValue);
                ObservableField<PreReservationCharge> chargeField = null;
                if (chargeValue != null) {
                    chargeField = chargeValue.getObservable();
                }
                updateRegistration(4, chargeField);
                PreReservationCharge charge = null;
                if (chargeField != null) {
                    charge = chargeField.get();
                }
                // Without a charge, the total, the formatted total and the tax all stay null.
                if (charge != null) {
                    chargeAmount = charge.getFormattedTotalCharge();
                    tax = charge.getTaxInclusiveDisplay();
                    totalCharge = charge.getTotalChargeDisplay();
                }
            }
        }
        // Each write below is gated by the same mask as its read above, so a view is touched only
        // when one of its inputs may have changed.
        if ((dirtyFlags & 0xc000L) != 0) {
                ViewBinder.bind(this.actionButton, actionSignal);
        }
        if ((dirtyFlags & 0xca00L) != 0) {
                // Sets the mode on the header before executeBindingsOn runs the header's pending
                // bindings.
                this.includedContent.setServiceMode(serviceMode);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
                // Rebuilds the table's option rows from the list, which is null when there is no
                // view model.
                RecyclerBindings.bindChargeOptionRows(this.tableLayout, chargeOptions);
        }
        if ((dirtyFlags & 0xd010L) != 0) {
                TextViewBindingAdapter.setText(this.tableCell10, totalCharge);
                TextViewBindingAdapter.setText(this.tableCell11, chargeAmount);
                TextViewBindingAdapter.setText(this.tableCell16, tax);
        }
        if ((dirtyFlags & 0xc102L) != 0) {
                TextViewBindingAdapter.setText(this.tableCell13, vehicleName);
        }
        if ((dirtyFlags & 0xe400L) != 0) {
                TextViewBindingAdapter.setText(this.tableCell3, returnDate);
        }
        if ((dirtyFlags & 0xc060L) != 0) {
                TextViewBindingAdapter.setText(this.tableCell6, reservationUnit);
        }
        if ((dirtyFlags & 0xc088L) != 0) {
                TextViewBindingAdapter.setText(this.tableCell8, stationName);
                TextViewBindingAdapter.setText(this.tableCell4, holidayComment);
                TextViewBindingAdapter.setText(this.tableCell2, openingHours);
        }
        // Runs the header in this same pass, so it shows the mode set above without a separate
        // rebind.
        executeBindingsOn(includedContent);
    }
}
