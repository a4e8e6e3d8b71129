/*
 * Keeps a reservation confirmation layout in step with a ReservationViewModel: station names,
 * dates, the vehicle and its option tags, the option and charge tables, the charge totals, the
 * card status and the terms check box, plus click relays handed to three buttons and two included
 * bindings. Each observed value is registered under a local id from 0 to 36. When one reports a
 * change, onFieldChange ORs that id's bit into mDirtyFlags and the library schedules a rebind.
 * executeBindings then takes and clears the flags under the instance lock, re-reads and
 * re-registers only the values whose masks match, writes them to views and included bindings, and
 * runs the four included bindings last. Setting headerModel marks bit 37 and invalidateAll marks
 * bit 38, and the check box writes its state back into viewModel.termsAccepted through
 * checkBoxCallback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.ArrayList;
import java.util.List;

import app.adapters.RecyclerBindings;
import app.adapters.TextViewExtensions;
import app.domain.ReservationViewModel;
import app.livedata.BindableValue;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationArrivalStation;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCard;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOption;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationClassOption;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationDepartureStation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle;
import jp.co.melneren.mobility.service.storage.model.reservation.StationInfoBase;
import jp.co.melneren.toyotashare2.BR;
import jp.co.melneren.toyotashare2.R;

public class PreReservationConfirmBinding extends TripDetailBinding {
    /**
     * Layout slot table sized 49, the same count passed to mapBindings. Slots 0 to 24 hold views
     * with bound expressions, 25 to 28 hold included bindings, and 29 to 48 hold views that are
     * only looked up by id.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(49);
    
    /**
     * Resource id to slot index for views found by id rather than by binding tag. It is filled
     * once in the static block and shared by every instance.
     */
    private static final SparseIntArray VIEW_IDS;
    
    static {
        // Slot 0, the root container, hosts one include whose binding lands in slot 25; the
        // constructor casts that slot to ServiceModeBinding.
        INCLUDES.setIncludes(0, new String[] {"header_view_oneway"}, new int[] {25},
                new int[] {R.layout.header_view_oneway});
        // Slot 1 hosts one include whose binding lands in slot 26; the constructor casts that slot
        // to ReservationVehicleItemBinding.
        INCLUDES.setIncludes(1, new String[] {"layout_reserve_vehicle_info"}, new int[] {26},
                new int[] {R.layout.layout_reserve_vehicle_info});
        // Slot 6 hosts two includes, in slots 27 and 28, in the order of the name and layout
        // arrays. The constructor casts 27 to TagListBinding and 28 to InformationItemBinding, so
        // both arrays must keep this order.
        INCLUDES.setIncludes(6, new String[] {"layout_reserve_vehicle_conditions", "layout_welcab_info"}, new int[] {27, 28},
                new int[] {R.layout.layout_reserve_vehicle_conditions,
                R.layout.layout_welcab_info});
        // Slots 29 to 48 follow the put order below. For example, divider goes to 41 and
        // divider_total to 42, which the constructor casts to plain View.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.txt_header_base_info, 29);
        VIEW_IDS.put(R.id.layout_departure_info, 30);
        VIEW_IDS.put(R.id.tv_dep_datetime_label, 31);
        VIEW_IDS.put(R.id.layout_arrival_info, 32);
        VIEW_IDS.put(R.id.tv_arr_datetime_label, 33);
        VIEW_IDS.put(R.id.tv_vehicle_label, 34);
        VIEW_IDS.put(R.id.tv_insurance_label, 35);
        VIEW_IDS.put(R.id.layout_insurance_info, 36);
        VIEW_IDS.put(R.id.tv_charge_detail, 37);
        VIEW_IDS.put(R.id.layout_charge_info, 38);
        VIEW_IDS.put(R.id.tv_unit_label, 39);
        VIEW_IDS.put(R.id.layout_charge_detail_list, 40);
        VIEW_IDS.put(R.id.divider, 41);
        VIEW_IDS.put(R.id.divider_total, 42);
        VIEW_IDS.put(R.id.titleTotal, 43);
        VIEW_IDS.put(R.id.tv_tax_label, 44);
        VIEW_IDS.put(R.id.tv_price_description3, 45);
        VIEW_IDS.put(R.id.tv_payment_method_label, 46);
        VIEW_IDS.put(R.id.tile_credit_card, 47);
        VIEW_IDS.put(R.id.tv_credit_card_label, 48);
    }
    
    // Writes the check box state back to viewModel.termsAccepted
    private InverseBindingListener checkBoxCallback = new InverseBindingListener() {
        // Runs when the user toggles checkBox. Each link of viewModel.termsAccepted.field is
        // null-checked in turn, so a missing view model, wrapper or field drops the new state
        // without an exception.
        @Override
        public void onChange() {
            // Inverse of viewModel.termsAccepted.field.get()
            //         is checkBox.isChecked()
            boolean isTermsAccepted = checkBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.termsAccepted.field
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelTermsAcceptedField = null;
            // viewModel != null ? viewModel.termsAccepted : null
            app.livedata.ObservableValue<java.lang.Boolean> viewModelTermsAccepted = null;
            // viewModel.termsAccepted != null
            boolean viewModelTermsAcceptedJavaLangObjectNull = false;
            // viewModel
            app.domain.ReservationViewModel viewModel = headerModel;
            // viewModel.termsAccepted
            app.livedata.ObservableValue<java.lang.Boolean> viewModelTermsAccepted1 = null;
            // viewModel.termsAccepted.field != null
            boolean viewModelTermsAcceptedFieldJavaLangObjectNull = false;


            // headerModel is read once into a local, so the whole chain works on one view model
            // even if setHeaderModel runs during the callback.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Reads the wrapper with getTermsAccepted on each call, so a replaced wrapper is
                // written through without rebinding.
                viewModelTermsAccepted1 = viewModel.getTermsAccepted();

                viewModelTermsAccepted = viewModelTermsAccepted1;
                viewModelTermsAcceptedJavaLangObjectNull = (viewModelTermsAccepted) != (null);
                if (viewModelTermsAcceptedJavaLangObjectNull) {




                    // Writes go to the inner ObservableField, which is registered under local id
                    // 36. A change from the user therefore sets bit 0x1000000000 and schedules a
                    // rebind that calls setChecked with the value already shown; the library
                    // adapter skips setChecked when the state is unchanged.
                    viewModelTermsAcceptedField = viewModelTermsAccepted.getField();

                    viewModelTermsAcceptedFieldJavaLangObjectNull = (viewModelTermsAcceptedField) != (null);
                    if (viewModelTermsAcceptedFieldJavaLangObjectNull) {




                        viewModelTermsAcceptedField.set(isTermsAccepted);
                    }
                }
            }
        }
    };
    
    /**
     * Pending-change bits. Bits 0 to 36 match the local registration ids used in onFieldChange,
     * bit 37 (0x2000000000) marks a new headerModel, and bit 38 (0x4000000000) marks a full
     * invalidation. It starts as all ones until the constructor's invalidateAll replaces it. Every
     * read or write holds the instance lock.
     */
    private long mDirtyFlags = -1L;
    
    /**
     * Slots 0 and 1 of the mapped array, the parents of the included layouts. The constructor
     * clears their tags like the other bound views.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout secondaryLayout;
    
    /**
     * mapBindings walks the inflated tree from root and fills a 49-element array by tag, include
     * and id, using INCLUDES and VIEW_IDS. The private constructor then takes each view from that
     * array.
     */
    public PreReservationConfirmBinding(DataBindingComponent  bindings, View  root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 49, INCLUDES, VIEW_IDS));
    }
    
    /**
     * The 37 passed to the superclass is the number of local observable ids, 0 through 36, which
     * matches the cases in onFieldChange. Each cast must match the view type at that slot, or
     * construction fails with a ClassCastException.
     */
    private PreReservationConfirmBinding(DataBindingComponent  bindings, View  root, Object[] bindingComponents) {
        super(bindings, root, 37, ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[5])
            , ((com.google.android.material.button.MaterialButton) bindingComponents[24])
            , ((com.google.android.material.button.MaterialButton) bindingComponents[20])
            , ((com.google.android.material.button.MaterialButton) bindingComponents[23])
            , ((androidx.appcompat.widget.AppCompatCheckBox) bindingComponents[21])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[3])
            , ((android.view.View) bindingComponents[41])
            , ((android.view.View) bindingComponents[42])
            , ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[32])
            , ((app.binding.TagListBinding) bindingComponents[27])
            , ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[40])
            , ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[38])
            , ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[30])
            , ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[36])
            , ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[9])
            , ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[6])
            , ((app.binding.ReservationVehicleItemBinding) bindingComponents[26])
            , ((app.binding.InformationItemBinding) bindingComponents[28])
            , ((app.binding.ServiceModeBinding) bindingComponents[25])
            , ((android.widget.TableLayout) bindingComponents[12])
            , ((android.widget.TableLayout) bindingComponents[7])
            , ((android.widget.TableLayout) bindingComponents[10])
            , ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[47])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[43])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[13])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[4])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[33])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[19])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[37])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[18])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[48])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[2])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[31])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[35])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[8])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[46])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[15])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[16])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[45])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[17])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[44])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[14])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[22])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[11])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[39])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[34])
            , ((androidx.appcompat.widget.AppCompatTextView) bindingComponents[29])
            );
        // Bound views carry tags that mapBindings used to locate them; clearing them leaves the
        // views' tags null after setup.
        this.textView11.setTag(null);
        this.materialButton2.setTag(null);
        this.materialButton3.setTag(null);
        this.materialButton.setTag(null);
        this.checkBox.setTag(null);
        this.textView2.setTag(null);
        // setContainedBinding ties each included binding to this parent. The parent also
        // invalidates them, passes on the lifecycle owner and executes them in its own pass.
        setContainedBinding(this.tagListBinding);
        this.constraintLayout7.setTag(null);
        this.constraintLayout6.setTag(null);
        setContainedBinding(this.reservationVehicleItemBinding);
        setContainedBinding(this.informationItemBinding);
        // Slots 0 and 1 are read here rather than passed to the superclass, and get the same tag
        // clearing.
        this.containerLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0]);
        this.containerLayout.setTag(null);
        this.secondaryLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[1]);
        this.secondaryLayout.setTag(null);
        setContainedBinding(this.serviceModeBinding);
        this.tableLayout2.setTag(null);
        this.tableLayout3.setTag(null);
        this.tableLayout.setTag(null);
        this.textView5.setTag(null);
        this.textView.setTag(null);
        this.textView14.setTag(null);
        this.textView23.setTag(null);
        this.textView4.setTag(null);
        this.textView21.setTag(null);
        this.textView16.setTag(null);
        this.textView17.setTag(null);
        this.textView19.setTag(null);
        this.textView9.setTag(null);
        this.textView7.setTag(null);
        this.textView22.setTag(null);
        // Stores this binding as root's tag, so the library can find the binding again from the
        // root view.
        setRootTag(root);
        // Sets bit 38 and requests the first rebind, so every view is filled in the first pass
        // even before a view model is set. With no view model, the text values are null and both
        // view model flags count as false.
        invalidateAll();
    }
    
    /**
     * Forces a full refresh of this binding and its includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because bit 38 is in every mask that
                // executeBindings tests, so no pending bit is lost. Bit 38 alone also triggers the
                // check box listener setup and setIsVisible(TRUE).
                mDirtyFlags = 0x4000000000L;
        }
        // Each included binding is invalidated as well, so its own values are re-evaluated when
        // executeBindingsOn runs it at the end of this binding's pass.
        serviceModeBinding.invalidateAll();
        reservationVehicleItemBinding.invalidateAll();
        tagListBinding.invalidateAll();
        informationItemBinding.invalidateAll();
        // Schedules executeBindings rather than running it now. Repeated calls before the pass
        // only set the same bit.
        requestRebind();
    }
    
    /**
     * Reports pending work for this binding or any of its four includes, checking its own flags
     * first.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flag check holds the lock. The included bindings are asked outside it, so
            // they are not queried under this binding's monitor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (serviceModeBinding.hasPendingBindings()) {
            return true;
        }
        if (reservationVehicleItemBinding.hasPendingBindings()) {
            return true;
        }
        if (tagListBinding.hasPendingBindings()) {
            return true;
        }
        if (informationItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * Variable id 47 is the only one accepted, and it sets headerModel. Any other id leaves the
     * binding unchanged and returns false, which tells the caller that this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // A value of the wrong type for id 47 fails in the cast with a ClassCastException;
            // null is accepted and clears the view model.
            if (47 == variableId) {
                setHeaderModel((app.domain.ReservationViewModel) variable);
            }
            else {
                variableSet = false;
                }
        return variableSet;
    }
            /**
             * Replaces the view model and schedules a rebind. Bit 37 is in every value mask, so
             * every view model value is re-read and re-registered and the old view model's
             * observables are dropped. The bit 38 listener block does not run.
             */
            @Override
            public void setHeaderModel(app.domain.ReservationViewModel HeaderModel) {
                // The field is assigned before the bit is set, so the pass that sees bit 37 also
                // reads the new model.
                this.headerModel = HeaderModel;
                synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
                }
                // Tells listeners on this binding that id 47 changed, then queues a rebind through
                // the superclass.
                notifyPropertyChanged(47);
                super.requestRebind();
            }
    
    /**
     * The same owner goes to this binding and to all four includes, so the observables in each are
     * tied to one lifecycle.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.serviceModeBinding.setLifecycleOwner(lifecycleOwner);
        this.reservationVehicleItemBinding.setLifecycleOwner(lifecycleOwner);
        this.tagListBinding.setLifecycleOwner(lifecycleOwner);
        this.informationItemBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    /**
     * Maps each local id to its handler by the order in which executeBindings registers the
     * values. Each handler sets its own bit and returns true, which schedules a rebind. Ids
     * outside 0 to 36 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderTextChanged((app.livedata.ObservableValue<java.lang.String>) object, fieldId);
            case 1 :
                return onDepartureTextChanged((app.livedata.ObservableValue<java.lang.String>) object, fieldId);
            case 2 :
                return onCardValueChanged((androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCard>) object, fieldId);
            case 3 :
                return onDepartureValueChanged((androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationDepartureStation>) object, fieldId);
            case 4 :
                return onClassOptionsChanged((app.livedata.BindableValue<java.util.List<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationClassOption>>) object, fieldId);
            case 5 :
                return onTermsAcceptedChanged((app.livedata.ObservableValue<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onFeaturesChanged((app.livedata.ObservableValue<java.util.ArrayList<java.lang.String>>) object, fieldId);
            case 7 :
                return onChargeOptionsChanged((androidx.databinding.ObservableList<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOption>) object, fieldId);
            case 8 :
                return onClassOptionsValueChanged((androidx.databinding.ObservableField<java.util.List<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationClassOption>>) object, fieldId);
            case 9 :
                return onWelcabInfoChanged((app.binding.InformationItemBinding) object, fieldId);
            case 10 :
                return onVehicleInfoChanged((app.binding.ReservationVehicleItemBinding) object, fieldId);
            case 11 :
                return onHeaderChanged((app.binding.ServiceModeBinding) object, fieldId);
            case 12 :
                return onDepartureChanged((app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationDepartureStation>) object, fieldId);
            case 13 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onRegisterFlagChanged((app.livedata.ObservableValue<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onInsuranceSwitchChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onPrimaryTextChanged((app.livedata.ObservableValue<java.lang.String>) object, fieldId);
            case 17 :
                return onColorValueChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 18 :
                return onFeaturesValueChanged((androidx.databinding.ObservableField<java.util.ArrayList<java.lang.String>>) object, fieldId);
            case 19 :
                return onVehicleChanged((app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle>) object, fieldId);
            case 20 :
                return onPaymentFlagChanged((app.livedata.BindableValue<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onArrivalValueChanged((androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationArrivalStation>) object, fieldId);
            case 22 :
                return onSecondaryTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onPaymentValueChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onArrivalChanged((app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationArrivalStation>) object, fieldId);
            case 25 :
                return onDisplayFlagChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 26 :
                return onVehicleValueChanged((androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle>) object, fieldId);
            case 27 :
                return onChargeValueChanged((androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge>) object, fieldId);
            case 28 :
                return onSupportedDevicesChanged((app.livedata.BindableValue<java.lang.String>) object, fieldId);
            case 29 :
                return onDateTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 30 :
                return onColorChanged((app.livedata.ObservableValue<java.lang.Integer>) object, fieldId);
            case 31 :
                return onHeaderValueChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 32 :
                return onChargeEnabledChanged((app.livedata.ObservableValue<java.lang.Boolean>) object, fieldId);
            case 33 :
                return onCardChanged((app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCard>) object, fieldId);
            case 34 :
                return onChargeChanged((app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge>) object, fieldId);
            case 35 :
                return onConditionsChanged((app.binding.TagListBinding) object, fieldId);
            case 36 :
                return onArrivalFlagChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 is the viewModel.startDate wrapper. Only a whole-object change (BR._all) sets bit 0x1.
     * That bit is in mask 0x6080000001, which re-reads the start date and sets textView4. Any
     * other property id returns false and schedules nothing, and every handler below follows the
     * same rule.
     */
    private boolean onHeaderTextChanged(app.livedata.ObservableValue<java.lang.String> HeaderText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 is the viewModel.endDate wrapper. Bit 0x2 falls in mask 0x6020000002, which updates
     * textView.
     */
    private boolean onDepartureTextChanged(app.livedata.ObservableValue<java.lang.String> DepartureText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 is the inner field of viewModel.card. Bit 0x4 falls in mask 0x6200000004, which
     * recomputes the card button text and the textView23 color.
     */
    private boolean onCardValueChanged(androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCard> CardValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 is the inner field of viewModel.departureStation. Bit 0x8 falls in mask 0x6000001008,
     * which updates textView2.
     */
    private boolean onDepartureValueChanged(androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationDepartureStation> DepartureValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 is the viewModel.classOptions wrapper. Bit 0x10 falls in mask 0x6000000110, which
     * rebuilds tableLayout3 and tableLayout and re-reads disclaimerOptionIds.
     */
    private boolean onClassOptionsChanged(app.livedata.BindableValue<java.util.List<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationClassOption>> ClassOptions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 is the viewModel.vehicleModelMatched wrapper registered in executeBindings. Bit 0x20
     * falls in mask 0x6000008020, which calls setSelected on the vehicle item binding.
     */
    private boolean onTermsAcceptedChanged(app.livedata.ObservableValue<java.lang.Boolean> TermsAccepted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 is the viewModel.vehicleOptionIconUrls wrapper. Bit 0x40 falls in mask 0x6000040040,
     * which passes the list to tagListBinding.setTags.
     */
    private boolean onFeaturesChanged(app.livedata.ObservableValue<java.util.ArrayList<java.lang.String>> Features, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 is the chargeOptions list itself. Bit 0x80 falls in mask 0x6000000080, which rebuilds
     * tableLayout2.
     */
    private boolean onChargeOptionsChanged(androidx.databinding.ObservableList<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOption> ChargeOptions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 is the inner field of the classOptions wrapper and shares mask 0x6000000110 with id 4.
     */
    private boolean onClassOptionsValueChanged(androidx.databinding.ObservableField<java.util.List<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationClassOption>> ClassOptionsValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 is the included InformationItemBinding. Bit 0x200 is left out of every mask in
     * executeBindings, so it only causes a pass in which the includes are executed.
     */
    private boolean onWelcabInfoChanged(app.binding.InformationItemBinding WelcabInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 is the included ReservationVehicleItemBinding. Like bit 0x200, bit 0x400 matches no
     * mask and recomputes no parent values.
     */
    private boolean onVehicleInfoChanged(app.binding.ReservationVehicleItemBinding VehicleInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11 is the included ServiceModeBinding. Bit 0x800 likewise matches no mask.
     */
    private boolean onHeaderChanged(app.binding.ServiceModeBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 is the viewModel.departureStation wrapper. Bit 0x1000 shares mask 0x6000001008 with id
     * 3, so a new inner field is picked up and registered.
     */
    private boolean onDepartureChanged(app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationDepartureStation> Departure, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 is the inner field of viewModel.vehicleOptionName. Bit 0x2000 falls in mask
     * 0x6010002000, which sets the information item's message.
     */
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14 is the viewModel.termsAccepted wrapper. Bit 0x4000 falls in mask 0x7000004000, which
     * re-checks checkBox.
     */
    private boolean onRegisterFlagChanged(app.livedata.ObservableValue<java.lang.Boolean> RegisterFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15 is the inner field of vehicleModelMatched and shares mask 0x6000008020 with id 5.
     */
    private boolean onInsuranceSwitchChanged(androidx.databinding.ObservableField<java.lang.Boolean> InsuranceSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16 is the viewModel.cardLabel wrapper. Bit 0x10000 falls in mask 0x6000410000, which sets
     * textView23's text.
     */
    private boolean onPrimaryTextChanged(app.livedata.ObservableValue<java.lang.String> PrimaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17 is the inner field of viewModel.cardVisibility. Bit 0x20000 falls in mask
     * 0x6040020000, which sets textView14's visibility.
     */
    private boolean onColorValueChanged(androidx.databinding.ObservableField<java.lang.Integer> ColorValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18 is the inner field of the icon URL wrapper and shares mask 0x6000040040 with id 6.
     */
    private boolean onFeaturesValueChanged(androidx.databinding.ObservableField<java.util.ArrayList<java.lang.String>> FeaturesValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19 is the viewModel.vehicle wrapper. Bit 0x80000 falls in mask 0x6004080000, which passes
     * the vehicle to the vehicle item binding.
     */
    private boolean onVehicleChanged(app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle> Vehicle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20 is the viewModel.hasUnselectedClassOptions wrapper. Bit 0x100000 falls in mask
     * 0x6000900000, which shows or hides constraintLayout7 and textView21.
     */
    private boolean onPaymentFlagChanged(app.livedata.BindableValue<java.lang.Boolean> PaymentFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21 is the inner field of viewModel.arrivalStation. Bit 0x200000 falls in mask
     * 0x6001200000, which updates textView11.
     */
    private boolean onArrivalValueChanged(androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationArrivalStation> ArrivalValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22 is the inner field of cardLabel and shares mask 0x6000410000 with id 16.
     */
    private boolean onSecondaryTextChanged(androidx.databinding.ObservableField<java.lang.String> SecondaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 23 is the inner field of hasUnselectedClassOptions and shares mask 0x6000900000 with id
     * 20.
     */
    private boolean onPaymentValueChanged(androidx.databinding.ObservableField<java.lang.Boolean> PaymentValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 24 is the arrivalStation wrapper and shares mask 0x6001200000 with id 21.
     */
    private boolean onArrivalChanged(app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationArrivalStation> Arrival, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 25 is the inner field of viewModel.hasMatchedVehicleOption. Bit 0x2000000 falls in mask
     * 0x6102000000, which sets the information item root's visibility.
     */
    private boolean onDisplayFlagChanged(androidx.databinding.ObservableField<java.lang.Boolean> DisplayFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 26 is the inner field of the vehicle wrapper and shares mask 0x6004080000 with id 19.
     */
    private boolean onVehicleValueChanged(androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle> VehicleValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 27 is the inner field of viewModel.charge. Bit 0x8000000 falls in mask 0x6408000000,
     * which updates textView5, textView9 and textView22.
     */
    private boolean onChargeValueChanged(androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge> ChargeValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 28 is the viewModel.vehicleOptionName wrapper and shares mask 0x6010002000 with id 13.
     */
    private boolean onSupportedDevicesChanged(app.livedata.BindableValue<java.lang.String> SupportedDevices, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 29 is the inner field of endDate and shares mask 0x6020000002 with id 1.
     */
    private boolean onDateTextChanged(androidx.databinding.ObservableField<java.lang.String> DateText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 30 is the cardVisibility wrapper and shares mask 0x6040020000 with id 17.
     */
    private boolean onColorChanged(app.livedata.ObservableValue<java.lang.Integer> Color, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 31 is the inner field of startDate and shares mask 0x6080000001 with id 0.
     */
    private boolean onHeaderValueChanged(androidx.databinding.ObservableField<java.lang.String> HeaderValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 32 is the hasMatchedVehicleOption wrapper, and bit 0x100000000 shares mask 0x6102000000
     * with id 25.
     */
    private boolean onChargeEnabledChanged(app.livedata.ObservableValue<java.lang.Boolean> ChargeEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 33 is the viewModel.card wrapper, and bit 0x200000000 shares mask 0x6200000004 with id 2.
     */
    private boolean onCardChanged(app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCard> Card, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 34 is the viewModel.charge wrapper, and bit 0x400000000 shares mask 0x6408000000 with id
     * 27.
     */
    private boolean onChargeChanged(app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge> Charge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 35 is the included TagListBinding. Bit 0x800000000 is left out of the outer mask and
     * matches no mask, like bits 9 to 11.
     */
    private boolean onConditionsChanged(app.binding.TagListBinding Conditions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 36 is the inner field of termsAccepted, the field that checkBoxCallback writes. Bit
     * 0x1000000000 falls in mask 0x7000004000, so a write from the user rebinds only the check
     * box.
     */
    private boolean onArrivalFlagChanged(androidx.databinding.ObservableField<java.lang.Boolean> ArrivalFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives during the
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked example: after setHeaderModel, dirtyFlags is 0x2000000000. That ANDs non-zero
        // with every value mask below, but zero with the 0x4000000000 listener mask, so all values
        // are re-read and the listener is not set up again.
        ReservationViewModel viewModel = headerModel;
        String startDateText = null;
        String endDateText = null;
        List<PreReservationClassOption> classOptions = null;
        List<String> disclaimerOptionIds = null;
        Boolean vehicleModelMatched = null;
        ArrayList<String> vehicleOptionIconUrls = null;
        ObservableList<PreReservationChargeOption> chargeOptions = null;
        String departureStationName = null;
        ControlledRelay<ClickSignal> proceedSignal = null;
        ControlledRelay<ClickSignal> openTermsSignal = null;
        ControlledRelay<ClickSignal> closeSignal = null;
        ControlledRelay<ClickSignal> resetSignal = null;
        ControlledRelay<ClickSignal> loadedSignal = null;
        ServiceMode serviceMode = null;
        String reservationInfo1 = null;
        String reservationInfo2 = null;
        String supportedDevicesMessage = null;
        String termsAgreeMessage = null;
        int supportedDevicesVisibility = 0;
        boolean termsAccepted = false;
        String cardLabelText = null;
        ReservationVehicle vehicle = null;
        int unselectedClassOptionsVisibility = 0;
        String arrivalStationName = null;
        String vehicleOptionName = null;
        int cardVisibility = 0;
        int matchedVehicleOptionVisibility = 0;
        int cardLabelColor = 0;
        String cardButtonText = null;
        String formattedTotalCharge = null;
        String taxInclusiveDisplay = null;
        String totalChargeDisplay = null;

        // This mask leaves out bits 9, 10, 11 and 35, the four included bindings. A change
        // reported only by an include therefore skips all re-reading here, and the locals keep
        // their defaults, which no later block uses under those bits.
        if ((dirtyFlags & 0x77fffff1ffL) != 0) {
            // Each wrapped value follows the same steps: read the wrapper from the view model,
            // register it under one id, read its inner field, register that under a second id,
            // then read the value. Both ids feed this block, so a new inner field is re-registered
            // as well as a new value.
            if ((dirtyFlags & 0x6080000001L) != 0) {
                ObservableValue<String> startDate = null;
                if (viewModel != null) {
                    // read viewModel.startDate
                    startDate = viewModel.getStartDate();
                }
                // Registering null unregisters the id, so a missing view model or wrapper stops
                // the old observable from triggering passes.
                updateRegistration(0, startDate);
                ObservableField<String> startDateField = null;
                if (startDate != null) {
                    startDateField = startDate.getField();
                }
                updateRegistration(31, startDateField);
                if (startDateField != null) {
                    startDateText = startDateField.get();
                }
            }
            if ((dirtyFlags & 0x6020000002L) != 0) {
                ObservableValue<String> endDate = null;
                if (viewModel != null) {
                    // read viewModel.endDate
                    endDate = viewModel.getEndDate();
                }
                updateRegistration(1, endDate);
                ObservableField<String> endDateField = null;
                if (endDate != null) {
                    endDateField = endDate.getField();
                }
                updateRegistration(29, endDateField);
                if (endDateField != null) {
                    endDateText = endDateField.get();
                }
            }
            // disclaimerOptionIds is read as a plain value and is not registered. A new list on
            // the view model shows up only when this block runs for another reason.
            if ((dirtyFlags & 0x6000000110L) != 0) {
                BindableValue<List<PreReservationClassOption>> classOptionsValue = null;
                if (viewModel != null) {
                    // read viewModel.classOptions
                    classOptionsValue = viewModel.getClassOptions();
                    // read viewModel.disclaimerOptionIds
                    disclaimerOptionIds = viewModel.getDisclaimerOptionIds();
                }
                updateRegistration(4, classOptionsValue);
                ObservableField<List<PreReservationClassOption>> classOptionsField = null;
                if (classOptionsValue != null) {
                    classOptionsField = classOptionsValue.getField();
                }
                updateRegistration(8, classOptionsField);
                if (classOptionsField != null) {
                    classOptions = classOptionsField.get();
                }
            }
            if ((dirtyFlags & 0x6000008020L) != 0) {
                ObservableValue<Boolean> vehicleModelMatchedValue = null;
                if (viewModel != null) {
                    // read viewModel.vehicleModelMatched
                    vehicleModelMatchedValue = viewModel.getVehicleModelMatched();
                }
                updateRegistration(5, vehicleModelMatchedValue);
                ObservableField<Boolean> vehicleModelMatchedField = null;
                if (vehicleModelMatchedValue != null) {
                    vehicleModelMatchedField = vehicleModelMatchedValue.getField();
                }
                updateRegistration(15, vehicleModelMatchedField);
                if (vehicleModelMatchedField != null) {
                    vehicleModelMatched = vehicleModelMatchedField.get();
                }
            }
            if ((dirtyFlags & 0x6000040040L) != 0) {
                ObservableValue<ArrayList<String>> iconUrls = null;
                if (viewModel != null) {
                    // read viewModel.vehicleOptionIconUrls
                    iconUrls = viewModel.getVehicleOptionIconUrls();
                }
                updateRegistration(6, iconUrls);
                ObservableField<ArrayList<String>> iconUrlsField = null;
                if (iconUrls != null) {
                    iconUrlsField = iconUrls.getField();
                }
                updateRegistration(18, iconUrlsField);
                if (iconUrlsField != null) {
                    vehicleOptionIconUrls = iconUrlsField.get();
                }
            }
            // The list is registered directly under id 7; a null view model passes null and
            // unregisters it.
            if ((dirtyFlags & 0x6000000080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.chargeOptions
                    chargeOptions = viewModel.getChargeOptions();
                }
                // chargeOptions is registered directly, with no wrapper. Content changes to the
                // list are reported as BR._all and set bit 7, so adds and removes rebuild
                // tableLayout2.
                updateRegistration(7, chargeOptions);
            }
            // Only the station name is kept. A null wrapper, field or station leaves
            // departureStationName null.
            if ((dirtyFlags & 0x6000001008L) != 0) {
                ObservableValue<PreReservationDepartureStation> departure = null;
                if (viewModel != null) {
                    // read viewModel.departureStation
                    departure = viewModel.getDepartureStation();
                }
                updateRegistration(12, departure);
                ObservableField<PreReservationDepartureStation> departureField = null;
                if (departure != null) {
                    departureField = departure.getField();
                }
                updateRegistration(3, departureField);
                StationInfoBase departureStation = null;
                if (departureField != null) {
                    departureStation = departureField.get();
                }
                if (departureStation != null) {
                    departureStationName = departureStation.getStationName();
                }
            }
            // These values are read only when the view model is replaced or everything is
            // invalidated. The relays, URLs, service mode and supported-device string are not
            // observed, so replacing them inside the same view model does not rebind.
            long viewModelFlags = dirtyFlags & 0x6000000000L;
            if (viewModelFlags != 0) {
                String aboutChargesUrl = null;
                String aboutPenaltyUrl = null;
                String supportedDevices = null;
                String termsOfUseUrl = null;
                // Each of these values is read from the view model only here, under bits 37 and
                // 38.
                if (viewModel != null) {
                    proceedSignal = viewModel.getProceedSignal();
                    aboutChargesUrl = viewModel.getAboutChargesUrl();
                    aboutPenaltyUrl = viewModel.getAboutPenaltyUrl();
                    openTermsSignal = viewModel.getOpenTermsSignal();
                    closeSignal = viewModel.getCloseSignal();
                    resetSignal = viewModel.getResetSignal();
                    loadedSignal = viewModel.getLoadedSignal();
                    serviceMode = viewModel.getServiceMode();
                    supportedDevices = viewModel.getSupportedDevices3();
                    termsOfUseUrl = viewModel.getTermsOfUseUrl();
                }
                // The four messages are formatted from string resources with the URLs or device
                // text as the argument, and each view's own resources are used. They are later set
                // as HTML.
                reservationInfo1 = textView16.getResources().getString(R.string.description_reservation_info1, aboutChargesUrl);
                reservationInfo2 = textView17.getResources().getString(R.string.description_reservation_info2, aboutPenaltyUrl);
                supportedDevicesMessage = textView19.getResources().getString(R.string.message_supported_devices, supportedDevices);
                termsAgreeMessage = textView7.getResources().getString(R.string.terms_agree, termsOfUseUrl);
                // an empty device list hides the message; a missing one does not
                boolean supportedDevicesEmpty = supportedDevices != null ? supportedDevices.isEmpty() : false;
                if (viewModelFlags != 0) {
                    dirtyFlags |= supportedDevicesEmpty ? 0x100000000000L : 0x80000000000L;
                }
                // For example, supportedDevices "" gives GONE, while null or any non-empty string
                // gives VISIBLE.
                supportedDevicesVisibility = supportedDevicesEmpty ? View.GONE : View.VISIBLE;
            }
            // The mask includes bit 36 from the inner field, so a write made by checkBoxCallback
            // comes back through this block only.
            if ((dirtyFlags & 0x7000004000L) != 0) {
                ObservableValue<Boolean> termsAcceptedValue = null;
                if (viewModel != null) {
                    // read viewModel.termsAccepted
                    termsAcceptedValue = viewModel.getTermsAccepted();
                }
                updateRegistration(14, termsAcceptedValue);
                ObservableField<Boolean> termsAcceptedField = null;
                if (termsAcceptedValue != null) {
                    termsAcceptedField = termsAcceptedValue.getField();
                }
                updateRegistration(36, termsAcceptedField);
                // A null wrapper, field or value unboxes to false, so checkBox is unchecked when
                // no state is available.
                termsAccepted = ViewDataBinding.safeUnbox(termsAcceptedField != null ? termsAcceptedField.get() : null);
            }
            // cardLabel feeds only textView23's text. The card's validity sets that view's color
            // under a different mask.
            if ((dirtyFlags & 0x6000410000L) != 0) {
                ObservableValue<String> cardLabel = null;
                if (viewModel != null) {
                    // read viewModel.cardLabel
                    cardLabel = viewModel.getCardLabel();
                }
                updateRegistration(16, cardLabel);
                ObservableField<String> cardLabelField = null;
                if (cardLabel != null) {
                    cardLabelField = cardLabel.getField();
                }
                updateRegistration(22, cardLabelField);
                if (cardLabelField != null) {
                    cardLabelText = cardLabelField.get();
                }
            }
            // The vehicle object is passed on as it is, and null clears it in the vehicle item
            // binding.
            if ((dirtyFlags & 0x6004080000L) != 0) {
                ObservableValue<ReservationVehicle> vehicleValue = null;
                if (viewModel != null) {
                    // read viewModel.vehicle
                    vehicleValue = viewModel.getVehicle();
                }
                updateRegistration(19, vehicleValue);
                ObservableField<ReservationVehicle> vehicleField = null;
                if (vehicleValue != null) {
                    vehicleField = vehicleValue.getField();
                }
                updateRegistration(26, vehicleField);
                if (vehicleField != null) {
                    vehicle = vehicleField.get();
                }
            }
            // The same local mask is used for registering the value and for setting visibility
            // later, so both update together.
            long unselectedFlags = dirtyFlags & 0x6000900000L;
            if (unselectedFlags != 0) {
                BindableValue<Boolean> hasUnselectedClassOptions = null;
                if (viewModel != null) {
                    // read viewModel.hasUnselectedClassOptions
                    hasUnselectedClassOptions = viewModel.getHasUnselectedClassOptions();
                }
                updateRegistration(20, hasUnselectedClassOptions);
                ObservableField<Boolean> hasUnselectedClassOptionsField = null;
                if (hasUnselectedClassOptions != null) {
                    hasUnselectedClassOptionsField = hasUnselectedClassOptions.getField();
                }
                updateRegistration(23, hasUnselectedClassOptionsField);
                // A null value counts as false, which hides both constraintLayout7 and textView21.
                boolean unselected = ViewDataBinding.safeUnbox(hasUnselectedClassOptionsField != null ? hasUnselectedClassOptionsField.get() : null);
                if (unselectedFlags != 0) {
                    dirtyFlags |= unselected ? 0x400000000000L : 0x200000000000L;
                }
                unselectedClassOptionsVisibility = unselected ? View.VISIBLE : View.GONE;
            }
            // arrivalStation mirrors the departure block: a null at any level leaves
            // arrivalStationName null.
            if ((dirtyFlags & 0x6001200000L) != 0) {
                ObservableValue<PreReservationArrivalStation> arrival = null;
                if (viewModel != null) {
                    // read viewModel.arrivalStation
                    arrival = viewModel.getArrivalStation();
                }
                updateRegistration(24, arrival);
                ObservableField<PreReservationArrivalStation> arrivalField = null;
                if (arrival != null) {
                    arrivalField = arrival.getField();
                }
                updateRegistration(21, arrivalField);
                StationInfoBase arrivalStation = null;
                if (arrivalField != null) {
                    arrivalStation = arrivalField.get();
                }
                if (arrivalStation != null) {
                    arrivalStationName = arrivalStation.getStationName();
                }
            }
            // vehicleOptionName becomes the information item's message, and null is passed
            // through.
            if ((dirtyFlags & 0x6010002000L) != 0) {
                BindableValue<String> vehicleOptionNameValue = null;
                if (viewModel != null) {
                    // read viewModel.vehicleOptionName
                    vehicleOptionNameValue = viewModel.getVehicleOptionName();
                }
                updateRegistration(28, vehicleOptionNameValue);
                ObservableField<String> vehicleOptionNameField = null;
                if (vehicleOptionNameValue != null) {
                    vehicleOptionNameField = vehicleOptionNameValue.getField();
                }
                updateRegistration(13, vehicleOptionNameField);
                if (vehicleOptionNameField != null) {
                    vehicleOptionName = vehicleOptionNameField.get();
                }
            }
            if ((dirtyFlags & 0x6040020000L) != 0) {
                ObservableValue<Integer> cardVisibilityValue = null;
                if (viewModel != null) {
                    // read viewModel.cardVisibility
                    cardVisibilityValue = viewModel.getCardVisibility();
                }
                updateRegistration(30, cardVisibilityValue);
                ObservableField<Integer> cardVisibilityField = null;
                if (cardVisibilityValue != null) {
                    cardVisibilityField = cardVisibilityValue.getField();
                }
                updateRegistration(17, cardVisibilityField);
                // safeUnbox maps null to 0, which equals View.VISIBLE, so textView14 stays shown
                // when no value is available. Any other stored Integer goes straight to
                // setVisibility, so it should be VISIBLE, INVISIBLE or GONE.
                cardVisibility = ViewDataBinding.safeUnbox(cardVisibilityField != null ? cardVisibilityField.get() : null);
            }
            // hasMatchedVehicleOption controls whether the information item root is shown.
            long matchedFlags = dirtyFlags & 0x6102000000L;
            if (matchedFlags != 0) {
                ObservableValue<Boolean> hasMatchedVehicleOption = null;
                if (viewModel != null) {
                    // read viewModel.hasMatchedVehicleOption
                    hasMatchedVehicleOption = viewModel.getHasMatchedVehicleOption();
                }
                updateRegistration(32, hasMatchedVehicleOption);
                ObservableField<Boolean> hasMatchedVehicleOptionField = null;
                if (hasMatchedVehicleOption != null) {
                    hasMatchedVehicleOptionField = hasMatchedVehicleOption.getField();
                }
                updateRegistration(25, hasMatchedVehicleOptionField);
                // A null value unboxes to false, so the information item root becomes GONE.
                boolean matched = ViewDataBinding.safeUnbox(hasMatchedVehicleOptionField != null ? hasMatchedVehicleOptionField.get() : null);
                if (matchedFlags != 0) {
                    dirtyFlags |= matched ? 0x40000000000L : 0x20000000000L;
                }
                matchedVehicleOptionVisibility = matched ? View.VISIBLE : View.GONE;
            }
            // The card wrapper and its inner field decide the button label and the label color
            // together.
            long cardFlags = dirtyFlags & 0x6200000004L;
            if (cardFlags != 0) {
                ObservableValue<PreReservationCard> cardValue = null;
                if (viewModel != null) {
                    // read viewModel.card
                    cardValue = viewModel.getCard();
                }
                updateRegistration(33, cardValue);
                ObservableField<PreReservationCard> cardField = null;
                if (cardValue != null) {
                    cardField = cardValue.getField();
                }
                updateRegistration(2, cardField);
                PreReservationCard card = null;
                if (cardField != null) {
                    card = cardField.get();
                }
                boolean cardValid;
                int cardSequence;
                // A null card takes sequence 0 and validity false. Worked through: 0 is not
                // negative, so the button shows R.string.change_credit, and the label uses
                // R.color.color7.
                if (card != null) {
                    cardValid = card.isValid();
                    cardSequence = card.getCardSequence();
                } else {
                    cardSequence = 0;
                    cardValid = false;
                }
                if (cardFlags != 0) {
                    dirtyFlags |= cardValid ? 0x10000000000L : 0x8000000000L;
                }
                // getColorFromResource resolves the color against textView23's context, so the
                // color follows that view's theme.
                cardLabelColor = ViewDataBinding.getColorFromResource(textView23,
                        cardValid ? R.color.color4 : R.color.color7);
                // a negative sequence means no card is registered yet
                boolean noCard = cardSequence < 0;
                if ((dirtyFlags & 0x6200000004L) != 0) {
                    dirtyFlags |= noCard ? 0x1000000000000L : 0x800000000000L;
                }
                // For example, a card with sequence -1 gives R.string.register_card, and sequence
                // 0 or above gives R.string.change_credit.
                cardButtonText = materialButton3.getResources()
                        .getString(noCard ? R.string.register_card : R.string.change_credit);
            }
            // The three charge strings are read together and stay null when the wrapper, field or
            // charge is null, which clears all three text views.
            if ((dirtyFlags & 0x6408000000L) != 0) {
                ObservableValue<PreReservationCharge> chargeValue = null;
                if (viewModel != null) {
                    // read viewModel.charge
                    chargeValue = viewModel.getCharge();
                }
                updateRegistration(34, chargeValue);
                ObservableField<PreReservationCharge> chargeField = null;
                if (chargeValue != null) {
                    chargeField = chargeValue.getField();
                }
                updateRegistration(27, chargeField);
                PreReservationCharge charge = null;
                if (chargeField != null) {
                    charge = chargeField.get();
                }
                if (charge != null) {
                    formattedTotalCharge = charge.getFormattedTotalCharge();
                    taxInclusiveDisplay = charge.getTaxInclusiveDisplay();
                    totalChargeDisplay = charge.getTotalChargeDisplay();
                }
            }
        }
        // textView11 gets the arrival station name and textView2 gets the departure name, each
        // under its own mask. A null station or field leaves the text null, which shows as empty.
        if ((dirtyFlags & 0x6001200000L) != 0) {
            // Below, each block writes views under the same mask that computed its values, so a
            // view is touched only when one of its sources changed.
            TextViewBindingAdapter.setText(textView11, arrivalStationName);
        }
        // Buttons, included-binding inputs and the four HTML messages change only when the view
        // model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x6000000000L) != 0) {
            // ViewBinder.bind links each button to its click relay. The relays come from the view
            // model, so a null view model passes null for all three.
            ViewBinder.bind(materialButton2, loadedSignal);
            ViewBinder.bind(materialButton3, resetSignal);
            ViewBinder.bind(materialButton, proceedSignal);
            // The close relay goes to tagListBinding's items list and the open-terms relay to the
            // vehicle item's click event, as shown here.
            tagListBinding.setItemsList(closeSignal);
            reservationVehicleItemBinding.setClickEvent(openTermsSignal);
            serviceModeBinding.setServiceMode(serviceMode);
            TextViewExtensions.setHtmlText(textView16, reservationInfo1);
            TextViewExtensions.setHtmlText(textView17, reservationInfo2);
            // Visibility is set before the text. An empty device string hides textView19, but
            // its text is still set.
            textView19.setVisibility(supportedDevicesVisibility);
            TextViewExtensions.setHtmlText(textView19, supportedDevicesMessage);
            TextViewExtensions.setHtmlText(textView7, termsAgreeMessage);
        }
        // Mask 0x6200000004 is the card mask: bits 37 and 38 plus ids 2 and 33.
        if ((dirtyFlags & 0x6200000004L) != 0) {
            TextViewBindingAdapter.setText(materialButton3, cardButtonText);
            // The label color and the button text come from the card. textView23's text comes from
            // cardLabel under a different mask, so the two can update independently.
            textView23.setTextColor(cardLabelColor);
        }
        // Runs on view model changes, full invalidation, and either termsAccepted id (14 or 36).
        if ((dirtyFlags & 0x7000004000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(checkBox, termsAccepted);
        }
        // Bit 38 alone selects this block, so the inverse listener is attached and
        // setIsVisible(TRUE) is set on construction and on each invalidateAll. A plain
        // setHeaderModel does not repeat it.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            // The null argument leaves no checked-change listener on checkBox, and
            // checkBoxCallback is the inverse listener that writes back to the view model.
            CompoundButtonBindingAdapter.setListeners(checkBox, null, checkBoxCallback);
            informationItemBinding.setIsVisible(Boolean.TRUE);
        }
        if ((dirtyFlags & 0x6000001008L) != 0) {
            TextViewBindingAdapter.setText(textView2, departureStationName);
        }
        // The icon URL list, or null, is passed to the tag list binding, which builds its tags
        // from it.
        if ((dirtyFlags & 0x6000040040L) != 0) {
            tagListBinding.setTags(vehicleOptionIconUrls);
        }
        if ((dirtyFlags & 0x6000900000L) != 0) {
            // constraintLayout7 and textView21 always share one visibility and are shown only when
            // hasUnselectedClassOptions is true.
            constraintLayout7.setVisibility(unselectedClassOptionsVisibility);
            textView21.setVisibility(unselectedClassOptionsVisibility);
        }
        // vehicleModelMatched is passed as a boxed Boolean, so null reaches the vehicle item
        // binding unchanged.
        if ((dirtyFlags & 0x6000008020L) != 0) {
            reservationVehicleItemBinding.setSelected(vehicleModelMatched);
        }
        if ((dirtyFlags & 0x6004080000L) != 0) {
            reservationVehicleItemBinding.setReservationVehicle(vehicle);
        }
        if ((dirtyFlags & 0x6010002000L) != 0) {
            informationItemBinding.setMessage(vehicleOptionName);
        }
        // The root visibility is set from this binding, separately from the include's own
        // setIsVisible value.
        if ((dirtyFlags & 0x6102000000L) != 0) {
            informationItemBinding.getRoot().setVisibility(matchedVehicleOptionVisibility);
        }
        // Rebuilding follows both a replaced list and, through id 7, changes to the list's
        // contents.
        if ((dirtyFlags & 0x6000000080L) != 0) {
            RecyclerBindings.bindChargeOptionRows(tableLayout2, chargeOptions);
        }
        // Both tables get the same class options and disclaimer ids, through two different
        // RecyclerBindings methods.
        if ((dirtyFlags & 0x6000000110L) != 0) {
            RecyclerBindings.bindPreClassOptionsWithDefault(tableLayout3, classOptions, disclaimerOptionIds);
            RecyclerBindings.bindPreClassOptions(tableLayout, classOptions, disclaimerOptionIds);
        }
        // The total charge display goes to textView5, the tax-inclusive text to textView9, and the
        // formatted total to textView22.
        if ((dirtyFlags & 0x6408000000L) != 0) {
            TextViewBindingAdapter.setText(textView5, totalChargeDisplay);
            TextViewBindingAdapter.setText(textView9, taxInclusiveDisplay);
            TextViewBindingAdapter.setText(textView22, formattedTotalCharge);
        }
        // The end date text goes to textView and the start date text to textView4 further down,
        // each under its own date mask.
        if ((dirtyFlags & 0x6020000002L) != 0) {
            TextViewBindingAdapter.setText(textView, endDateText);
        }
        // The unboxed Integer is passed directly to setVisibility, so it must be a visibility
        // constant.
        if ((dirtyFlags & 0x6040020000L) != 0) {
            textView14.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0x6000410000L) != 0) {
            TextViewBindingAdapter.setText(textView23, cardLabelText);
        }
        if ((dirtyFlags & 0x6080000001L) != 0) {
            TextViewBindingAdapter.setText(textView4, startDateText);
        }
        // The included bindings run last, so they see every variable and event this pass just set
        // on them. They also run in passes caused only by their own changes.
        ViewDataBinding.executeBindingsOn(serviceModeBinding);
        ViewDataBinding.executeBindingsOn(reservationVehicleItemBinding);
        ViewDataBinding.executeBindingsOn(tagListBinding);
        ViewDataBinding.executeBindingsOn(informationItemBinding);
    }
}
