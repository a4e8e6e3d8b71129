/*
 * Binds a ReservationConfirmViewModel to a confirmation screen: dates, departure station, vehicle,
 * option and fare tables, charge texts, credit card text and two buttons, plus four included child
 * bindings. Most view-model properties are reached through a wrapper (ObservableValue or
 * BindableValue) and the ObservableField it exposes. Both are registered as local fields, so a
 * change to either sets its own bit in dirtyFlags through onFieldChange and the matching onChange
 * handler. setViewModel and invalidateAll set bits 41 and 42, which every section mask includes.
 * executeBindings then takes and clears the flags under the lock, re-reads only the flagged
 * properties, writes the views that depend on them and runs the child bindings. Every access to
 * dirtyFlags is synchronized on this.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.List;

import app.adapters.RecyclerBindings;
import app.adapters.TextViewExtensions;
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservation;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOption;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationClassOption;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationDepartureStation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle;
import jp.co.melneren.toyotashare2.R;
import app.livedata.BindableValue;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.reservation.confirm.ReservationConfirmViewModel;

/**
 * Extends ReservationDetailBinding2, which declares the view fields, the four included binding
 * fields and the viewModel field used here. This class maps the inflated views into them, tracks
 * which observed values changed, and copies view-model values onto the views.
 */
public class PreReservationInfoBinding extends ReservationDetailBinding2 {

    /**
     * Lists which binding slots hold included layouts. mapBindings in the public constructor reads
     * it once per inflation.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to fixed slots, 29 to 51, in the
     * bindings array, so the private constructor can find them by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 52 is the total slot count and must equal the count passed to mapBindings. Slot 0 is the
        // root, 1 to 24 are views tagged for binding, 25 to 28 are included layouts and 29 to 51
        // are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(52);
        // The root view, slot 0, includes header_view_oneway; its binding lands in slot 25, which
        // the private constructor casts to ServiceModeBinding.
        sIncludes.setIncludes(0, new String[]{"header_view_oneway"}, new int[]{25}, new int[]{R.layout.header_view_oneway});
        // View 8 includes layout_reserve_vehicle_info into slot 26, later cast to
        // ReservationVehicleItemBinding.
        sIncludes.setIncludes(8, new String[]{"layout_reserve_vehicle_info"}, new int[]{26}, new int[]{R.layout.layout_reserve_vehicle_info});
        // View 9 includes two layouts. The three parallel arrays pair each layout name with slot
        // 27 or 28 and its layout resource, so they must keep the same length and order.
        sIncludes.setIncludes(9, new String[]{"layout_reserve_vehicle_conditions", "layout_welcab_info"}, new int[]{27, 28}, new int[]{R.layout.layout_reserve_vehicle_conditions, R.layout.layout_welcab_info});
        // Id slots start at 29, directly after the last include slot, so no id-mapped view shares
        // an index with a tagged view or an include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_station_info, 29);
        sViewsWithIds.put(R.id.tv_title_departure_station, 30);
        sViewsWithIds.put(R.id.layout_reserve_datetime, 31);
        sViewsWithIds.put(R.id.tv_use_datetime, 32);
        sViewsWithIds.put(R.id.tv_dep_datetime_label, 33);
        sViewsWithIds.put(R.id.tv_return_datetime_label, 34);
        sViewsWithIds.put(R.id.tv_vehicle_label, 35);
        sViewsWithIds.put(R.id.layout_insurance_info, 36);
        sViewsWithIds.put(R.id.tv_insurance_label, 37);
        sViewsWithIds.put(R.id.layout_charge_info, 38);
        sViewsWithIds.put(R.id.tv_charge_detail, 39);
        sViewsWithIds.put(R.id.tv_unit_label, 40);
        sViewsWithIds.put(R.id.img_icon_arrow, 41);
        sViewsWithIds.put(R.id.tv_change_unit_label, 42);
        sViewsWithIds.put(R.id.layout_charge_detail_list, 43);
        sViewsWithIds.put(R.id.divider, 44);
        sViewsWithIds.put(R.id.divider_total, 45);
        sViewsWithIds.put(R.id.titleTotal, 46);
        sViewsWithIds.put(R.id.tv_tax_label, 47);
        sViewsWithIds.put(R.id.tv_price_description3, 48);
        sViewsWithIds.put(R.id.tile_credit_card, 49);
        sViewsWithIds.put(R.id.tv_payment_method_label, 50);
        sViewsWithIds.put(R.id.tv_credit_card_label, 51);
    }

    /**
     * Bit n, for n from 0 to 40, marks local field n as changed. Bit 41 (0x20000000000) marks a
     * newly set view model and bit 42 (0x40000000000) a full invalidation. The initial -1 has
     * every bit set until the constructor's invalidateAll replaces it with bit 42 alone.
     */
    private long dirtyFlags = -1L;
    /**
     * Holds slot 0, the outer ConstraintLayout. It is the only view field this class declares
     * itself, so the private constructor assigns it after the superclass call.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * mapBindings walks the inflated tree once and fills a 52-entry array using sIncludes and
     * sViewsWithIds. The private constructor then casts its entries into fields.
     */
    public PreReservationInfoBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 52, sIncludes, sViewsWithIds));
    }

    private PreReservationInfoBinding(DataBindingComponent _bindingComponent, @NonNull View _root,
                                      Object[] _bindings) {
        // 41 is the number of observable local fields, ids 0 to 40, one per case in onFieldChange.
        // Each cast below assumes the slot layout set in the static block, so a layout change must
        // update both places together.
        super(_bindingComponent, _root, 41 /* _localFieldCount*/
                , (MaterialButton) _bindings[24]
                , (MaterialButton) _bindings[23]
                , (View) _bindings[44] /* divider*/
                , (View) _bindings[45] /* dividerTotal*/
                , (AppCompatImageView) _bindings[41] /* imgIconArrow*/
                , (TagListBinding) _bindings[27] /* layout_reserve_vehicle_conditions*/
                , (ConstraintLayout) _bindings[43] /* layoutChargeDetailList*/
                , (ConstraintLayout) _bindings[38] /* layoutChargeInfo*/
                , (ConstraintLayout) _bindings[36] /* layoutInsuranceInfo*/
                , (ConstraintLayout) _bindings[11]
                , (ConstraintLayout) _bindings[31] /* layoutReserveDatetime*/
                , (ConstraintLayout) _bindings[29] /* layoutStationInfo*/
                , (ConstraintLayout) _bindings[9]
                , (ConstraintLayout) _bindings[8]
                , (InformationItemBinding) _bindings[28] /* layout_welcab_info*/
                , (ServiceModeBinding) _bindings[25] /* header_view_oneway*/
                , (TableLayout) _bindings[16]
                , (TableLayout) _bindings[10]
                , (TableLayout) _bindings[13]
                , (ConstraintLayout) _bindings[49] /* tileCreditCard*/
                , (AppCompatTextView) _bindings[46] /* titleTotal*/
                , (AppCompatTextView) _bindings[17]
                , (AppCompatTextView) _bindings[4]
                , (AppCompatTextView) _bindings[7]
                , (AppCompatTextView) _bindings[15]
                , (AppCompatTextView) _bindings[42] /* tvChangeUnitLabel*/
                , (AppCompatTextView) _bindings[39] /* tvChargeDetail*/
                , (AppCompatTextView) _bindings[22]
                , (AppCompatTextView) _bindings[51] /* tvCreditCardLabel*/
                , (AppCompatTextView) _bindings[3]
                , (AppCompatTextView) _bindings[6]
                , (AppCompatTextView) _bindings[14]
                , (AppCompatTextView) _bindings[33] /* tvDepDatetimeLabel*/
                , (AppCompatTextView) _bindings[1]
                , (AppCompatTextView) _bindings[37] /* tvInsuranceLabel*/
                , (AppCompatTextView) _bindings[12]
                , (AppCompatTextView) _bindings[50] /* tvPaymentMethodLabel*/
                , (AppCompatTextView) _bindings[19]
                , (AppCompatTextView) _bindings[20]
                , (AppCompatTextView) _bindings[48] /* tvPriceDescription3*/
                , (AppCompatTextView) _bindings[21]
                , (AppCompatTextView) _bindings[34] /* tvReturnDatetimeLabel*/
                , (AppCompatTextView) _bindings[2]
                , (AppCompatTextView) _bindings[5]
                , (AppCompatTextView) _bindings[47] /* tvTaxLabel*/
                , (AppCompatTextView) _bindings[18]
                , (AppCompatTextView) _bindings[30] /* tvTitleDepartureStation*/
                , (AppCompatTextView) _bindings[40] /* tvUnitLabel*/
                , (AppCompatTextView) _bindings[32] /* tvUseDatetime*/
                , (ReservationVehicleItemBinding) _bindings[26] /* layout_reserve_vehicle_info*/
                , (AppCompatTextView) _bindings[35] /* tvVehicleLabel*/
        );
        // Clears the binding tags that mapBindings used to locate each bound view, now that the
        // views are held in fields.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        // setContainedBinding links an included binding to this one, so a rebind it requests is
        // routed through this binding. The same call is made for each of the four includes.
        setContainedBinding(this.headerBinding);
        this.detailLayout.setTag(null);
        this.noticeLayout.setTag(null);
        this.actionLayout.setTag(null);
        setContainedBinding(this.summaryBinding);
        // Assigned here, after the superclass call, because the field is final and declared in
        // this class rather than passed upward.
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.infoBinding);
        this.fareTable.setTag(null);
        this.seatTable.setTag(null);
        this.stopTable.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.priceText.setTag(null);
        this.noteText.setTag(null);
        this.noticeText.setTag(null);
        this.actionText.setTag(null);
        this.detailText.setTag(null);
        this.labelText2.setTag(null);
        this.labelText4.setTag(null);
        this.labelText6.setTag(null);
        this.labelText7.setTag(null);
        this.labelText9.setTag(null);
        this.valueText2.setTag(null);
        this.valueText3.setTag(null);
        this.valueText5.setTag(null);
        setContainedBinding(this.stationBinding);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(_root);
        // Replaces the initial all-ones flags with bit 42, so the first executeBindings fills
        // every view and runs each child binding.
        invalidateAll();
    }

    /**
     * Sets bit 0 when the start-date wrapper reports a whole-object change, field id 0, and
     * returns true so a rebind is requested. Any other field id returns false and schedules
     * nothing. The 40 handlers below follow the same pattern: bit n for local field n.
     */
    private boolean onChangeStartDateLive(ObservableValue<String> startDateLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 is the end-date wrapper. Its ObservableField is tracked separately as bit 33, and the
     * end-date section's mask includes both bits.
     */
    private boolean onChangeEndDateLive(ObservableValue<String> endDateLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2 is the class-options wrapper. Its field is bit 6, and together they drive both option
     * tables.
     */
    private boolean onChangeClassOptionsLive(BindableValue<List<PreReservationClassOption>> classOptionsLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInfoButtonVisibleLive(ObservableValue<Boolean> infoButtonVisibleLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUrlListLive(ObservableValue<ArrayList<String>> urlListLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The charge option list is registered directly, with no wrapper. Bit 5 alone, plus 41 and 42,
     * refreshes the fare table.
     */
    private boolean onChangeChargeOptionList(ObservableList<PreReservationChargeOption> chargeOptionList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeClassOptionsObservable(ObservableField<List<PreReservationClassOption>> classOptionsObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bits 7, 8, 9 and 40 belong to the included bindings. They fall outside the outer mask in
     * executeBindings, so setting one re-reads no view-model value and only leads to the child
     * passes at the end.
     */
    private boolean onChangeSummaryBinding(InformationItemBinding summaryBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInfoBinding(ServiceModeBinding infoBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStationBinding(ReservationVehicleItemBinding stationBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSelectedOptionIdObservable(ObservableField<String> selectedOptionIdObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEndDateChangedLive(ObservableValue<Boolean> endDateChangedLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStartDateChangedObservable(ObservableField<Boolean> startDateChangedObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInfoButtonVisibleObservable(ObservableField<Boolean> infoButtonVisibleObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCreditCardInfoLive(ObservableValue<String> creditCardInfoLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReservationLive(ObservableValue<PreReservation> reservationLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeOriginalEndLive(ObservableValue<String> originalEndLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeOriginalStartObservable(ObservableField<String> originalStartObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeChargeAmountObservable(ObservableField<String> chargeAmountObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUrlListObservable(ObservableField<ArrayList<String>> urlListObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeServiceModeObservable(ObservableField<ServiceMode> serviceModeObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVehicleLive(ObservableValue<ReservationVehicle> vehicleLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHasUnselectedOptionsLive(BindableValue<Boolean> hasUnselectedOptionsLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x400000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCreditCardInfoObservable(ObservableField<String> creditCardInfoObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x800000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeOriginalEndObservable(ObservableField<String> originalEndObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHasUnselectedOptionsObservable(ObservableField<Boolean> hasUnselectedOptionsObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReservationObservable(ObservableField<PreReservation> reservationObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHasSelectedOptionObservable(ObservableField<Boolean> hasSelectedOptionObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVehicleObservable(ObservableField<ReservationVehicle> vehicleObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeChargeObservable(ObservableField<PreReservationCharge> chargeObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeChargeAmountLive(ObservableValue<String> chargeAmountLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSelectedOptionIdLive(BindableValue<String> selectedOptionIdLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStartDateChangedLive(ObservableValue<Boolean> startDateChangedLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEndDateObservable(ObservableField<String> endDateObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x200000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStartDateObservable(ObservableField<String> startDateObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x400000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEndDateChangedObservable(ObservableField<Boolean> endDateChangedObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x800000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHasSelectedOptionLive(ObservableValue<Boolean> hasSelectedOptionLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1000000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeOriginalStartLive(ObservableValue<String> originalStartLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2000000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeServiceModeLive(ObservableValue<ServiceMode> serviceModeLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4000000000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeChargeLive(ObservableValue<PreReservationCharge> chargeLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8000000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 40, the highest local field id, is the last bit below the two view-model bits 41 and 42.
     */
    private boolean onChangeHeaderBinding(TagListBinding headerBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10000000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with bit 42 rather than OR-ing it in, which drops any pending per-field
     * bits. Every section mask includes bit 42, so each section still runs. The children are
     * invalidated too, so they redraw fully in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40000000000L;
        }
        infoBinding.invalidateAll();
        stationBinding.invalidateAll();
        headerBinding.invalidateAll();
        summaryBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Called by the data binding library when a registered observable notifies. localFieldId is
     * the id given to updateRegistration and picks the handler; a true result makes the library
     * request a rebind. Each cast relies on executeBindings always registering a given id with the
     * same type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeStartDateLive((ObservableValue<String>) object, fieldId);
            }
            case 1: {
                return onChangeEndDateLive((ObservableValue<String>) object, fieldId);
            }
            case 2: {
                return onChangeClassOptionsLive((BindableValue<List<PreReservationClassOption>>) object, fieldId);
            }
            case 3: {
                return onChangeInfoButtonVisibleLive((ObservableValue<Boolean>) object, fieldId);
            }
            case 4: {
                return onChangeUrlListLive((ObservableValue<ArrayList<String>>) object, fieldId);
            }
            case 5: {
                return onChangeChargeOptionList((ObservableList<PreReservationChargeOption>) object, fieldId);
            }
            case 6: {
                return onChangeClassOptionsObservable((ObservableField<List<PreReservationClassOption>>) object, fieldId);
            }
            case 7: {
                return onChangeSummaryBinding((InformationItemBinding) object, fieldId);
            }
            case 8: {
                return onChangeInfoBinding((ServiceModeBinding) object, fieldId);
            }
            case 9: {
                return onChangeStationBinding((ReservationVehicleItemBinding) object, fieldId);
            }
            case 10: {
                return onChangeSelectedOptionIdObservable((ObservableField<String>) object, fieldId);
            }
            case 11: {
                return onChangeEndDateChangedLive((ObservableValue<Boolean>) object, fieldId);
            }
            case 12: {
                return onChangeStartDateChangedObservable((ObservableField<Boolean>) object, fieldId);
            }
            case 13: {
                return onChangeInfoButtonVisibleObservable((ObservableField<Boolean>) object, fieldId);
            }
            case 14: {
                return onChangeCreditCardInfoLive((ObservableValue<String>) object, fieldId);
            }
            case 15: {
                return onChangeReservationLive((ObservableValue<PreReservation>) object, fieldId);
            }
            case 16: {
                return onChangeOriginalEndLive((ObservableValue<String>) object, fieldId);
            }
            case 17: {
                return onChangeOriginalStartObservable((ObservableField<String>) object, fieldId);
            }
            case 18: {
                return onChangeChargeAmountObservable((ObservableField<String>) object, fieldId);
            }
            case 19: {
                return onChangeUrlListObservable((ObservableField<ArrayList<String>>) object, fieldId);
            }
            case 20: {
                return onChangeServiceModeObservable((ObservableField<ServiceMode>) object, fieldId);
            }
            case 21: {
                return onChangeVehicleLive((ObservableValue<ReservationVehicle>) object, fieldId);
            }
            case 22: {
                return onChangeHasUnselectedOptionsLive((BindableValue<Boolean>) object, fieldId);
            }
            case 23: {
                return onChangeCreditCardInfoObservable((ObservableField<String>) object, fieldId);
            }
            case 24: {
                return onChangeOriginalEndObservable((ObservableField<String>) object, fieldId);
            }
            case 25: {
                return onChangeHasUnselectedOptionsObservable((ObservableField<Boolean>) object, fieldId);
            }
            case 26: {
                return onChangeReservationObservable((ObservableField<PreReservation>) object, fieldId);
            }
            case 27: {
                return onChangeHasSelectedOptionObservable((ObservableField<Boolean>) object, fieldId);
            }
            case 28: {
                return onChangeVehicleObservable((ObservableField<ReservationVehicle>) object, fieldId);
            }
            case 29: {
                return onChangeChargeObservable((ObservableField<PreReservationCharge>) object, fieldId);
            }
            case 30: {
                return onChangeChargeAmountLive((ObservableValue<String>) object, fieldId);
            }
            case 31: {
                return onChangeSelectedOptionIdLive((BindableValue<String>) object, fieldId);
            }
            case 32: {
                return onChangeStartDateChangedLive((ObservableValue<Boolean>) object, fieldId);
            }
            case 33: {
                return onChangeEndDateObservable((ObservableField<String>) object, fieldId);
            }
            case 34: {
                return onChangeStartDateObservable((ObservableField<String>) object, fieldId);
            }
            case 35: {
                return onChangeEndDateChangedObservable((ObservableField<Boolean>) object, fieldId);
            }
            case 36: {
                return onChangeHasSelectedOptionLive((ObservableValue<Boolean>) object, fieldId);
            }
            case 37: {
                return onChangeOriginalStartLive((ObservableValue<String>) object, fieldId);
            }
            case 38: {
                return onChangeServiceModeLive((ObservableValue<ServiceMode>) object, fieldId);
            }
            case 39: {
                return onChangeChargeLive((ObservableValue<PreReservationCharge>) object, fieldId);
            }
            case 40: {
                return onChangeHeaderBinding((TagListBinding) object, fieldId);
            }
        }
        // An id outside 0 to 40 changes no flag and requests no rebind.
        return false;
    }

    /**
     * Passes the owner to all four included bindings as well, so the observables they register
     * follow the same lifecycle as this binding's own.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        infoBinding.setLifecycleOwner(lifecycleOwner);
        stationBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        summaryBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 47, the view model, is accepted, and its value is cast to
     * ReservationConfirmViewModel. Any other id leaves everything unchanged and returns false, so
     * the caller knows the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            setViewModel((ReservationConfirmViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before setting bit 41. The next pass then re-reads every property from the
     * new model and moves each listener registration onto its observables.
     * notifyPropertyChanged(47) reports the change to anything observing this binding, and
     * requestRebind schedules the pass.
     */
    @Override
    public void setViewModel(@Nullable ReservationConfirmViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * One binding pass. The first half re-reads each property whose bits, or 41/42, are set,
     * registers its wrapper and field, and keeps the value in a local. The second half writes
     * views under the same masks, so a view is written only in a pass where its value was just
     * computed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under one lock means a change arriving during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass works against one model, even if setViewModel
        // replaces the field meanwhile.
        ReservationConfirmViewModel viewModel = this.viewModel;
        // Locals stay null or 0 when their section is skipped. Because each write block uses its
        // section's mask, those defaults are never written to a view.
        String stringTotalCharge = null;
        String stringStartDate = null;
        String stringEndDate = null;
        Boolean vehicleInfoButtonVisibleObj = null;
        ObservableList<PreReservationChargeOption> chargeOptionList = null;
        String stringFormattedTotalCharge = null;
        String stringFormatT62 = null;
        String stringTaxInclusiveDisplay = null;
        int supportedDevicesVisibility = 0;
        String stringFormatT32 = null;
        String stringFormatT12 = null;
        ControlledRelay<ClickSignal> completeEvent = null;
        ControlledRelay<ClickSignal> navigateToReservationEvent = null;
        ControlledRelay<ClickSignal> navigateBackEvent = null;
        ControlledRelay<ClickSignal> showDialogEvent = null;
        int endDateVisibility = 0;
        int changedEndDateVisibility = 0;
        String stringCreditCardInfo = null;
        String stringDepartureStationName = null;
        ReservationVehicle reservationVehicle = null;
        int unselectedOptionsVisibility = 0;
        String stringSelectedOptionId = null;
        String stringChargeAmount = null;
        int startDateVisibility = 0;
        int changedStartDateVisibility = 0;
        int hasSelectedOptionVisibility = 0;
        ArrayList<String> tagList = null;
        ServiceMode serviceMode = null;
        List<PreReservationClassOption> classOptions = null;
        List<String> insuranceList = null;
        String stringOriginalStart = null;
        String stringOriginalReturned = null;

        // The outer mask 0x6fffffffc7f covers bits 0 to 6, 10 to 39, 41 and 42 but not 7, 8, 9 or
        // 40. For example, a change on the summary binding sets only 0x80, fails this test, and
        // the pass only runs the children.
        if ((dirtyFlags & 0x6fffffffc7fL) != 0) {
            // 0x60400000001 is bit 0 (the start-date wrapper), bit 34 (its field) and bits 41/42.
            if ((dirtyFlags & 0x60400000001L) != 0) {
                ObservableValue<String> startDateLive = null;
                if (viewModel != null) {
                    // read viewModel.startDate
                    startDateLive = viewModel.getStartDateProperty();
                }
                // updateRegistration moves the id-0 listener onto the current wrapper. When there
                // is no model it receives null, which removes the listener previously registered
                // under that id.
                updateRegistration(0, startDateLive);
                ObservableField<String> startDateObservable = null;
                if (startDateLive != null) {
                    // The wrapper's ObservableField is registered too, under id 34, so a
                    // notification from either object reaches this section.
                    startDateObservable = startDateLive.asObservable();
                }
                updateRegistration(34, startDateObservable);
                // With no model or wrapper, stringStartDate stays null and dateText is cleared in
                // the write half.
                if (startDateObservable != null) {
                    // read viewModel.startDate.get()
                    stringStartDate = startDateObservable.get();
                }
            }
            // Mask 0x60200000002 is bit 1 (end-date wrapper), bit 33 (its field) and bits 41/42.
            if ((dirtyFlags & 0x60200000002L) != 0) {
                ObservableValue<String> endDateLive = null;
                if (viewModel != null) {
                    // read viewModel.endDate
                    endDateLive = viewModel.getEndDateProperty();
                }
                updateRegistration(1, endDateLive);
                ObservableField<String> endDateObservable = null;
                if (endDateLive != null) {
                    endDateObservable = endDateLive.asObservable();
                }
                updateRegistration(33, endDateObservable);
                if (endDateObservable != null) {
                    // read viewModel.endDate.get()
                    stringEndDate = endDateObservable.get();
                }
            }
            // Mask 0x60000000044 is bits 2 and 6 for the class options. insuranceList is read here
            // without registration, so a change to it alone causes no rebind; it is refreshed only
            // when bit 2, 6, 41 or 42 is set.
            if ((dirtyFlags & 0x60000000044L) != 0) {
                BindableValue<List<PreReservationClassOption>> classOptionsLive = null;
                if (viewModel != null) {
                    // read viewModel.classOptionsList
                    classOptionsLive = viewModel.getSortedClassOptions();
                    insuranceList = viewModel.getInsuranceOptionIds();
                }
                updateRegistration(2, classOptionsLive);
                ObservableField<List<PreReservationClassOption>> classOptionsObservable = null;
                if (classOptionsLive != null) {
                    // BindableValue exposes its field through asField, while ObservableValue uses
                    // asObservable; both results are ObservableFields registered the same way.
                    classOptionsObservable = classOptionsLive.asField();
                }
                updateRegistration(6, classOptionsObservable);
                if (classOptionsObservable != null) {
                    // read viewModel.classOptionsList.get()
                    classOptions = classOptionsObservable.get();
                }
            }
            // Mask 0x60000002008 is bit 3 (wrapper) and bit 13 (field). The Boolean is kept boxed
            // and may reach the station binding as null.
            if ((dirtyFlags & 0x60000002008L) != 0) {
                ObservableValue<Boolean> infoButtonVisibleLive = null;
                if (viewModel != null) {
                    // read viewModel.infoButtonVisible
                    infoButtonVisibleLive = viewModel.getVehicleInfoButtonVisible();
                }
                updateRegistration(3, infoButtonVisibleLive);
                ObservableField<Boolean> infoButtonVisibleObservable = null;
                if (infoButtonVisibleLive != null) {
                    infoButtonVisibleObservable = infoButtonVisibleLive.asObservable();
                }
                updateRegistration(13, infoButtonVisibleObservable);
                if (infoButtonVisibleObservable != null) {
                    // read viewModel.infoButtonVisible.get()
                    vehicleInfoButtonVisibleObj = infoButtonVisibleObservable.get();
                }
            }
            // Mask 0x60000080010 is bit 4 (wrapper) and bit 19 (field). The list read here becomes
            // headerBinding's tags.
            if ((dirtyFlags & 0x60000080010L) != 0) {
                ObservableValue<ArrayList<String>> urlListLive = null;
                if (viewModel != null) {
                    // read viewModel.urlList
                    urlListLive = viewModel.getUrlListProperty();
                }
                updateRegistration(4, urlListLive);
                ObservableField<ArrayList<String>> urlListObservable = null;
                if (urlListLive != null) {
                    urlListObservable = urlListLive.asObservable();
                }
                updateRegistration(19, urlListObservable);
                if (urlListObservable != null) {
                    // read viewModel.urlList.get()
                    tagList = urlListObservable.get();
                }
            }
            // The list itself is the observable here, so bit 5 is the only registration. Without a
            // model the fare table receives null.
            if ((dirtyFlags & 0x60000000020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.chargeOptionList
                    chargeOptionList = viewModel.getChargeOptionList();
                }
                updateRegistration(5, chargeOptionList);
            }
            // Only bits 41/42 run this section. The two URLs, the four event relays and the device
            // text are not observed, so they change on screen only when a model is set or
            // everything is invalidated.
            if ((dirtyFlags & 0x60000000000L) != 0) {
                String aboutChargesUrl = null;
                String aboutPenaltyUrl = null;
                String supportedDevices = null;
                if (viewModel != null) {
                    aboutChargesUrl = viewModel.getAboutChargesUrl();
                    completeEvent = viewModel.getCompleteEvent();
                    aboutPenaltyUrl = viewModel.getAboutPenaltyUrl();
                    navigateToReservationEvent = viewModel.getNavigateToReservationEvent();
                    navigateBackEvent = viewModel.getNavigateBackEvent();
                    showDialogEvent = viewModel.getShowDialogEvent();
                    supportedDevices = viewModel.getSupportedDevices();
                }
                // Each string is formatted from the view's own Resources with the URL or device
                // text as its argument. The write half passes the result to
                // TextViewExtensions.setHtmlText.
                stringFormatT32 = labelText6.getResources().getString(R.string.description_reservation_info1, aboutChargesUrl);
                stringFormatT12 = labelText7.getResources().getString(R.string.description_reservation_info2, aboutPenaltyUrl);
                stringFormatT62 = labelText9.getResources().getString(R.string.message_supported_devices, supportedDevices);
                // a null list still shows the message; only an empty one hides it
                boolean supportedDevicesEmpty = supportedDevices != null && supportedDevices.isEmpty();
                if ((dirtyFlags & 0x60000000000L) != 0) {
                    dirtyFlags |= supportedDevicesEmpty ? 0x1000000000000L : 0x800000000000L;
                }
                supportedDevicesVisibility = supportedDevicesEmpty ? View.GONE : View.VISIBLE;
            }
            // Mask 0x60800000800 is bit 11 (wrapper) and bit 35 (field).
            if ((dirtyFlags & 0x60800000800L) != 0) {
                ObservableValue<Boolean> endDateChangedLive = null;
                if (viewModel != null) {
                    endDateChangedLive = viewModel.getEndDateChangedProperty();
                }
                updateRegistration(11, endDateChangedLive);
                ObservableField<Boolean> endDateChangedObservable = null;
                if (endDateChangedLive != null) {
                    endDateChangedObservable = endDateChangedLive.asObservable();
                }
                updateRegistration(35, endDateChangedObservable);
                // safeUnbox turns a null Boolean into false. With no model, endDateChanged is
                // false: timeText and actionText end up VISIBLE and valueText3 GONE.
                boolean endDateChanged = ViewDataBinding.safeUnbox(endDateChangedObservable != null ? endDateChangedObservable.get() : null);
                if ((dirtyFlags & 0x60800000800L) != 0) {
                    if (endDateChanged) {
                        dirtyFlags |= 0x4000000000000L;
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                // The two visibilities are always opposite, so the original end text and the
                // changed end text never show together.
                endDateVisibility = endDateChanged ? View.GONE : View.VISIBLE;
                changedEndDateVisibility = endDateChanged ? View.VISIBLE : View.GONE;
            }
            // Mask 0x60000804000 is bit 14 (wrapper) and bit 23 (field).
            if ((dirtyFlags & 0x60000804000L) != 0) {
                ObservableValue<String> creditCardInfoLive = null;
                if (viewModel != null) {
                    creditCardInfoLive = viewModel.getCreditCardInfoProperty();
                }
                updateRegistration(14, creditCardInfoLive);
                ObservableField<String> creditCardInfoObservable = null;
                if (creditCardInfoLive != null) {
                    creditCardInfoObservable = creditCardInfoLive.asObservable();
                }
                updateRegistration(23, creditCardInfoObservable);
                if (creditCardInfoObservable != null) {
                    stringCreditCardInfo = creditCardInfoObservable.get();
                }
            }
            // Mask 0x60004008000 is bit 15 (wrapper) and bit 26 (field). Only these two are
            // observed, so a change inside the PreReservation or its departure station alone does
            // not rebind.
            if ((dirtyFlags & 0x60004008000L) != 0) {
                ObservableValue<PreReservation> reservationLive = null;
                if (viewModel != null) {
                    // read viewModel.reservation
                    reservationLive = viewModel.getReservationProperty();
                }
                updateRegistration(15, reservationLive);
                ObservableField<PreReservation> reservationObservable = null;
                if (reservationLive != null) {
                    reservationObservable = reservationLive.asObservable();
                }
                updateRegistration(26, reservationObservable);
                PreReservation reservation = null;
                if (reservationObservable != null) {
                    // read viewModel.reservation.get()
                    reservation = reservationObservable.get();
                }
                // Each step of reservation, departureStation, target and stationName is
                // null-checked. A null at any step leaves the name null, which clears labelText2.
                // ObjectBox's ToOne.getTarget may load the related entity from its box on first
                // access.
                ToOne<PreReservationDepartureStation> stationRel = null;
                if (reservation != null) {
                    // read viewModel.reservation.get().departureStation
                    stationRel = reservation.getDepartureStation();
                }
                PreReservationDepartureStation departureStation = null;
                if (stationRel != null) {
                    // read viewModel.reservation.get().departureStation.target
                    departureStation = stationRel.getTarget();
                }
                if (departureStation != null) {
                    // read viewModel.reservation.get().departureStation.target.stationName
                    stringDepartureStationName = departureStation.getStationName();
                }
            }
            // Mask 0x60001010000 is bit 16 (wrapper) and bit 24 (field).
            if ((dirtyFlags & 0x60001010000L) != 0) {
                ObservableValue<String> originalEndLive = null;
                if (viewModel != null) {
                    // read viewModel.originalEnd
                    originalEndLive = viewModel.getOriginalEndProperty();
                }
                updateRegistration(16, originalEndLive);
                ObservableField<String> originalEndObservable = null;
                if (originalEndLive != null) {
                    originalEndObservable = originalEndLive.asObservable();
                }
                updateRegistration(24, originalEndObservable);
                if (originalEndObservable != null) {
                    // read viewModel.originalEnd.get()
                    stringOriginalReturned = originalEndObservable.get();
                }
            }
            // Mask 0x60010200000 is bit 21 (wrapper) and bit 28 (field). The vehicle object goes
            // to stationBinding unchanged.
            if ((dirtyFlags & 0x60010200000L) != 0) {
                ObservableValue<ReservationVehicle> vehicleLive = null;
                if (viewModel != null) {
                    // read viewModel.vehicle
                    vehicleLive = viewModel.getVehicleProperty();
                }
                updateRegistration(21, vehicleLive);
                ObservableField<ReservationVehicle> vehicleObservable = null;
                if (vehicleLive != null) {
                    vehicleObservable = vehicleLive.asObservable();
                }
                updateRegistration(28, vehicleObservable);
                if (vehicleObservable != null) {
                    // read viewModel.vehicle.get()
                    reservationVehicle = vehicleObservable.get();
                }
            }
            // Mask 0x60002400000 is bit 22 (wrapper) and bit 25 (field). A true value makes
            // detailLayout and labelText4 VISIBLE, and false or null makes them GONE.
            if ((dirtyFlags & 0x60002400000L) != 0) {
                BindableValue<Boolean> hasUnselectedOptionsLive = null;
                if (viewModel != null) {
                    // read viewModel.hasUnselectedOptions
                    hasUnselectedOptionsLive = viewModel.getHasUnselectedOptions();
                }
                updateRegistration(22, hasUnselectedOptionsLive);
                ObservableField<Boolean> hasUnselectedOptionsObservable = null;
                if (hasUnselectedOptionsLive != null) {
                    hasUnselectedOptionsObservable = hasUnselectedOptionsLive.asField();
                }
                updateRegistration(25, hasUnselectedOptionsObservable);
                boolean hasUnselectedOptions = ViewDataBinding.safeUnbox(hasUnselectedOptionsObservable != null ? hasUnselectedOptionsObservable.get() : null);
                if ((dirtyFlags & 0x60002400000L) != 0) {
                    dirtyFlags |= hasUnselectedOptions ? 0x40000000000000L : 0x20000000000000L;
                }
                unselectedOptionsVisibility = hasUnselectedOptions ? View.VISIBLE : View.GONE;
            }
            // Here the wrapper is registered under 30 and its field under 18, the reverse of the
            // usual low-then-high order. The mask 0x60040040000 covers both.
            if ((dirtyFlags & 0x60040040000L) != 0) {
                ObservableValue<String> chargeAmountLive = null;
                if (viewModel != null) {
                    // read viewModel.chargeAmount
                    chargeAmountLive = viewModel.getChargeAmountProperty();
                }
                updateRegistration(30, chargeAmountLive);
                ObservableField<String> chargeAmountObservable = null;
                if (chargeAmountLive != null) {
                    chargeAmountObservable = chargeAmountLive.asObservable();
                }
                updateRegistration(18, chargeAmountObservable);
                if (chargeAmountObservable != null) {
                    // read viewModel.chargeAmount.get()
                    stringChargeAmount = chargeAmountObservable.get();
                }
            }
            // The wrapper is id 31 and its field id 10, covered by mask 0x60080000400. The string
            // read here becomes the summary binding's title.
            if ((dirtyFlags & 0x60080000400L) != 0) {
                BindableValue<String> selectedOptionIdLive = null;
                if (viewModel != null) {
                    // read viewModel.selectedOptionId
                    selectedOptionIdLive = viewModel.getSelectedOptionId();
                }
                updateRegistration(31, selectedOptionIdLive);
                ObservableField<String> selectedOptionIdObservable = null;
                if (selectedOptionIdLive != null) {
                    selectedOptionIdObservable = selectedOptionIdLive.asField();
                }
                updateRegistration(10, selectedOptionIdObservable);
                if (selectedOptionIdObservable != null) {
                    // read viewModel.selectedOptionId.get()
                    stringSelectedOptionId = selectedOptionIdObservable.get();
                }
            }
            // The wrapper is id 32 and its field id 12, covered by mask 0x60100001000.
            if ((dirtyFlags & 0x60100001000L) != 0) {
                ObservableValue<Boolean> startDateChangedLive = null;
                if (viewModel != null) {
                    // read viewModel.startDateChangedProperty
                    startDateChangedLive = viewModel.getStartDateChangedProperty();
                }
                updateRegistration(32, startDateChangedLive);
                ObservableField<Boolean> startDateChangedObservable = null;
                if (startDateChangedLive != null) {
                    startDateChangedObservable = startDateChangedLive.asObservable();
                }
                updateRegistration(12, startDateChangedObservable);
                // A null flag counts as false. With startDateChanged true, dateText and noticeText
                // become GONE and valueText2 VISIBLE; with false it is the reverse.
                boolean startDateChanged = ViewDataBinding.safeUnbox(startDateChangedObservable != null ? startDateChangedObservable.get() : null);
                if ((dirtyFlags & 0x60100001000L) != 0) {
                    if (startDateChanged) {
                        dirtyFlags |= 0x100000000000L;
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                startDateVisibility = startDateChanged ? View.GONE : View.VISIBLE;
                changedStartDateVisibility = startDateChanged ? View.VISIBLE : View.GONE;
            }
            // The wrapper is id 36 and its field id 27, covered by mask 0x61008000000. The result
            // controls the whole summary layout's visibility.
            if ((dirtyFlags & 0x61008000000L) != 0) {
                ObservableValue<Boolean> hasSelectedOptionLive = null;
                if (viewModel != null) {
                    // read viewModel.hasSelectedOptionProperty
                    hasSelectedOptionLive = viewModel.getHasSelectedOptionProperty();
                }
                updateRegistration(36, hasSelectedOptionLive);
                ObservableField<Boolean> hasSelectedOptionObservable = null;
                if (hasSelectedOptionLive != null) {
                    hasSelectedOptionObservable = hasSelectedOptionLive.asObservable();
                }
                updateRegistration(27, hasSelectedOptionObservable);
                boolean hasSelectedOption = ViewDataBinding.safeUnbox(hasSelectedOptionObservable != null ? hasSelectedOptionObservable.get() : null);
                if ((dirtyFlags & 0x61008000000L) != 0) {
                    dirtyFlags |= hasSelectedOption ? 0x400000000000L : 0x200000000000L;
                }
                hasSelectedOptionVisibility = hasSelectedOption ? View.VISIBLE : View.GONE;
            }
            // The wrapper is id 37 and its field id 17, covered by mask 0x62000020000.
            if ((dirtyFlags & 0x62000020000L) != 0) {
                ObservableValue<String> originalStartLive = null;
                if (viewModel != null) {
                    // read viewModel.originalStart
                    originalStartLive = viewModel.getOriginalStartProperty();
                }
                updateRegistration(37, originalStartLive);
                ObservableField<String> originalStartObservable = null;
                if (originalStartLive != null) {
                    originalStartObservable = originalStartLive.asObservable();
                }
                updateRegistration(17, originalStartObservable);
                if (originalStartObservable != null) {
                    // read viewModel.originalStart.get()
                    stringOriginalStart = originalStartObservable.get();
                }
            }
            // The wrapper is id 38 and its field id 20, covered by mask 0x64000100000. The mode is
            // forwarded to infoBinding.
            if ((dirtyFlags & 0x64000100000L) != 0) {
                ObservableValue<ServiceMode> serviceModeLive = null;
                if (viewModel != null) {
                    // read viewModel.serviceModeProperty
                    serviceModeLive = viewModel.getServiceModeProperty();
                }
                updateRegistration(38, serviceModeLive);
                ObservableField<ServiceMode> serviceModeObservable = null;
                if (serviceModeLive != null) {
                    serviceModeObservable = serviceModeLive.asObservable();
                }
                updateRegistration(20, serviceModeObservable);
                if (serviceModeObservable != null) {
                    // read viewModel.serviceModeProperty.get()
                    serviceMode = serviceModeObservable.get();
                }
            }
            // The wrapper is id 39 and its field id 29, covered by mask 0x68020000000. When the
            // charge is null, all three display strings stay null and their views are cleared.
            if ((dirtyFlags & 0x68020000000L) != 0) {
                ObservableValue<PreReservationCharge> chargeLive = null;
                if (viewModel != null) {
                    // read viewModel.chargeProperty
                    chargeLive = viewModel.getChargeProperty();
                }
                updateRegistration(39, chargeLive);
                ObservableField<PreReservationCharge> chargeObservable = null;
                if (chargeLive != null) {
                    chargeObservable = chargeLive.asObservable();
                }
                updateRegistration(29, chargeObservable);
                PreReservationCharge charge = null;
                if (chargeObservable != null) {
                    // read viewModel.chargeProperty.get()
                    charge = chargeObservable.get();
                }
                if (charge != null) {
                    // read viewModel.chargeProperty.get().formattedTotalCharge
                    stringFormattedTotalCharge = charge.getFormattedTotalCharge();
                    // read viewModel.chargeProperty.get().taxInclusiveDisplay
                    stringTaxInclusiveDisplay = charge.getTaxInclusiveDisplay();
                    // read viewModel.chargeProperty.get().totalChargeDisplay
                    stringTotalCharge = charge.getTotalChargeDisplay();
                }
            }
        }

        // This write block uses the same 41/42-only mask as the section that read these values.
        // The buttons, the three formatted labels and the relays given to the child bindings
        // therefore refresh together.
        if ((dirtyFlags & 0x60000000000L) != 0) {
            ViewBinder.bind(this.confirmButton, completeEvent);
            ViewBinder.bind(this.cancelButton, showDialogEvent);
            // headerBinding receives navigateBackEvent through setItemsList, the same relay the
            // view model returns from getNavigateBackEvent.
            this.headerBinding.setItemsList(navigateBackEvent);
            TextViewExtensions.setHtmlText(this.labelText6, stringFormatT32);
            TextViewExtensions.setHtmlText(this.labelText7, stringFormatT12);
            // Visibility is applied before the text, and both come from the same pass. An empty
            // device string hides labelText9 even though its formatted text is still set.
            this.labelText9.setVisibility(supportedDevicesVisibility);
            TextViewExtensions.setHtmlText(this.labelText9, stringFormatT62);
            this.stationBinding.setClickEvent(navigateToReservationEvent);
        }
        if ((dirtyFlags & 0x60000080010L) != 0) {
            // A null list, when there is no model or wrapper, is passed on as null.
            this.headerBinding.setTags(tagList);
        }
        if ((dirtyFlags & 0x60002400000L) != 0) {
            // detailLayout and labelText4 share one visibility value, so they always appear and
            // disappear together.
            this.detailLayout.setVisibility(unselectedOptionsVisibility);
            this.labelText4.setVisibility(unselectedOptionsVisibility);
        }
        // Only bit 42 runs this, so a new model alone does not resend the constant TRUE. It is set
        // once per full invalidation.
        if ((dirtyFlags & 0x40000000000L) != 0) {
            this.summaryBinding.setIsVisible(Boolean.TRUE);
        }
        if ((dirtyFlags & 0x60080000400L) != 0) {
            this.summaryBinding.setTitle(stringSelectedOptionId);
        }
        if ((dirtyFlags & 0x61008000000L) != 0) {
            // Visibility is set on the included layout's root view from here. With no selected
            // option, or a null flag, the whole summary block is GONE.
            this.summaryBinding.getRoot().setVisibility(hasSelectedOptionVisibility);
        }
        if ((dirtyFlags & 0x64000100000L) != 0) {
            this.infoBinding.setServiceMode(serviceMode);
        }
        if ((dirtyFlags & 0x60000000020L) != 0) {
            // The fare table is rebuilt from the current charge option list whenever bit 5, 41 or
            // 42 is set.
            RecyclerBindings.bindChargeOptionRows(this.fareTable, chargeOptionList);
        }
        if ((dirtyFlags & 0x60000000044L) != 0) {
            // Both tables get the same class options and insurance ids but through two different
            // RecyclerBindings helpers, so they always change in the same pass.
            RecyclerBindings.bindPreClassOptionsWithDefault(this.seatTable, classOptions, insuranceList);
            RecyclerBindings.bindPreClassOptions(this.stopTable, classOptions, insuranceList);
        }
        if ((dirtyFlags & 0x68020000000L) != 0) {
            // All three charge texts come from one PreReservationCharge read, so they always
            // reflect the same object.
            TextViewBindingAdapter.setText(this.subtitleText, stringTotalCharge);
            TextViewBindingAdapter.setText(this.priceText, stringFormattedTotalCharge);
            TextViewBindingAdapter.setText(this.valueText5, stringTaxInclusiveDisplay);
        }
        if ((dirtyFlags & 0x60400000001L) != 0) {
            // Text and visibility use different masks. A new start date updates dateText without
            // touching its visibility, and a flag change updates visibility without resetting the
            // text.
            TextViewBindingAdapter.setText(this.dateText, stringStartDate);
        }
        if ((dirtyFlags & 0x60100001000L) != 0) {
            // dateText and noticeText share startDateVisibility, while valueText2 gets the
            // opposite value.
            this.dateText.setVisibility(startDateVisibility);
            this.noticeText.setVisibility(startDateVisibility);
            this.valueText2.setVisibility(changedStartDateVisibility);
        }
        if ((dirtyFlags & 0x60200000002L) != 0) {
            // The end date follows the same split as the start date: text here, visibility in the
            // next block.
            TextViewBindingAdapter.setText(this.timeText, stringEndDate);
        }
        if ((dirtyFlags & 0x60800000800L) != 0) {
            // timeText and actionText share endDateVisibility, while valueText3 gets the opposite
            // value.
            this.timeText.setVisibility(endDateVisibility);
            this.actionText.setVisibility(endDateVisibility);
            this.valueText3.setVisibility(changedEndDateVisibility);
        }
        if ((dirtyFlags & 0x60000804000L) != 0) {
            TextViewBindingAdapter.setText(this.noteText, stringCreditCardInfo);
        }
        if ((dirtyFlags & 0x62000020000L) != 0) {
            // The original start is written to both noticeText and valueText2. Whichever one the
            // start-changed flag leaves visible shows it.
            TextViewBindingAdapter.setText(this.noticeText, stringOriginalStart);
            TextViewBindingAdapter.setText(this.valueText2, stringOriginalStart);
        }
        if ((dirtyFlags & 0x60001010000L) != 0) {
            // The original end is written to both actionText and valueText3, mirroring the
            // start-date pair.
            TextViewBindingAdapter.setText(this.actionText, stringOriginalReturned);
            TextViewBindingAdapter.setText(this.valueText3, stringOriginalReturned);
        }
        if ((dirtyFlags & 0x60040040000L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, stringChargeAmount);
        }
        if ((dirtyFlags & 0x60004008000L) != 0) {
            // The departure station name, or null when any link in the reservation chain is
            // missing.
            TextViewBindingAdapter.setText(this.labelText2, stringDepartureStationName);
        }
        if ((dirtyFlags & 0x60000002008L) != 0) {
            // The Boolean is passed boxed and may be null when there is no model.
            this.stationBinding.setSelected(vehicleInfoButtonVisibleObj);
        }
        if ((dirtyFlags & 0x60010200000L) != 0) {
            this.stationBinding.setReservationVehicle(reservationVehicle);
        }
        // Children run last, after their variables were set above, so they bind the new values in
        // this same pass rather than waiting for their own scheduled rebind.
        executeBindingsOn(infoBinding);
        executeBindingsOn(stationBinding);
        executeBindingsOn(headerBinding);
        executeBindingsOn(summaryBinding);
    }

    /**
     * Returns true if this binding has any flag set or any of the four included bindings has
     * pending changes. Its own flags are checked under the lock, and the children through their
     * own hasPendingBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (infoBinding.hasPendingBindings()) {
            return true;
        }
        if (stationBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (summaryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
