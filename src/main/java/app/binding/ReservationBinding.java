/*
 * Binds one layout's views to a ReservationDetailViewModel through the androidx data-binding
 * runtime, writing text, visibility, click bindings and list contents into the views and five
 * included bindings. Each observable the code watches sits in a numbered slot from 0 to 47, and a
 * change notification from slot n sets bit n of dirtyFlags. setViewModel sets bit 48 and
 * invalidateAll sets bit 49. executeBindings takes and clears those bits under the lock,
 * recomputes only the sections whose masks they hit, re-registers the observables it reads, writes
 * the matching views and then runs the included bindings. The confirmation checkbox is two-way:
 * checkedListener pushes the user's choice into the view model, and the next pass writes it back.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.reservation.detail2.ReservationDetailViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationCharge;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationChargeOption;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationClassOption;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationCreditCard;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle;

/**
 * Builds on VehicleStatusBinding, which supplies the view fields and the viewModel field used
 * throughout; this class adds four more views, the two-way checkbox listener and all dirty-flag
 * bookkeeping.
 */
public class ReservationBinding extends VehicleStatusBinding {

    /**
     * Records which layout positions host include tags, so mapBindings can inflate them as child
     * bindings at the listed array indices.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to array indices 46 to 61, for views that mapBindings finds by id rather
     * than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view of the layout, taken from array index 0; its tag is cleared in the constructor.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Confirmation checkbox at array index 15; executeBindings sets its checked state and
     * checkedListener reads it back.
     */
    private final AppCompatCheckBox checkBox;
    /**
     * Container at array index 4, the position that hosts the included layout bound at index 42.
     */
    private final ConstraintLayout bottomLayout;
    /**
     * Text view at array index 40; it gets the formatted confirmation message and is hidden when
     * the departure string is empty.
     */
    private final AppCompatTextView confirmUseText;
    /**
     * Inverse listener attached to checkBox; created once per binding and reused on every full
     * invalidation.
     */
    private final InverseBindingListener checkedListener;
    /**
     * Bit n for n from 0 to 47 marks slot n as changed; bit 48 is set by setViewModel and bit 49
     * by invalidateAll. It is read and cleared together under this object's lock.
     */
    private long dirtyFlags;
    /**
     * Set to all ones in the constructor and cleared by invalidateAll and executeBindings;
     * hasPendingBindings reports pending work while it is nonzero.
     */
    private long dirtyFlagsExtra;

    static {
        // 62 must equal the size of the bindings array that mapBindings is asked to build in the
        // public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(62);
        // Position 1 holds one include whose binding is stored at index 41; the private
        // constructor casts that entry to ServiceModeBinding.
        sIncludes.setIncludes(1, new String[]{
            "header_view_oneway"
        }, new int[]{
            41
        }, new int[]{
            jp.co.melneren.toyotashare2.R.layout.header_view_oneway
        }
        );
        // Position 4 holds one include stored at index 42, which the constructor casts to
        // FilterPanelBinding.
        sIncludes.setIncludes(4, new String[]{
            "layout_reservation_basic_info"
        }, new int[]{
            42
        }, new int[]{
            jp.co.melneren.toyotashare2.R.layout.layout_reservation_basic_info
        }
        );
        // Position 17 holds three includes at indices 43, 44 and 45, cast in the constructor to
        // LayoutReserveConditionsBinding, TagListBinding and InformationItemBinding in that order.
        sIncludes.setIncludes(17, new String[]{
            "layout_reserve_conditions", "layout_reserve_vehicle_conditions", "layout_welcab_info"
        }, new int[]{
            43, 44, 45
        }, new int[]{
            jp.co.melneren.toyotashare2.R.layout.layout_reserve_conditions,
            jp.co.melneren.toyotashare2.R.layout.layout_reserve_vehicle_conditions,
            jp.co.melneren.toyotashare2.R.layout.layout_welcab_info
        }
        );
        // Indices 46 to 61 fill the top of the 62-slot array, above the tag-mapped views and the
        // include indices 41 to 45.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.scrollView, 46);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_reservation_use_start_message, 47);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_vehicle_label, 48);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_vehicle_info, 49);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_remaining_status, 50);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.img_remaining_status, 51);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_charge_timestamp, 52);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_condition_menu, 53);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_condition_detail, 54);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_unit_label, 55);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.divider, 56);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.divider_total, 57);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.titleTotal, 58);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_tax_label, 59);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_price_description3, 60);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_bottom_btn, 61);
    }

    /**
     * Public entry point: mapBindings walks the inflated root once, fills a 62-entry array and
     * hands it to the private constructor.
     */
    public ReservationBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }

    /**
     * Unpacks the mapped array into typed view fields; each cast relies on the layout placing the
     * right view type at that index, and a mismatch fails here with a ClassCastException.
     */
    private ReservationBinding(final DataBindingComponent bindingComponent, final View root,
                               final Object[] bindings) {
        // 48 is the number of observable slots; onFieldChange handles 0 through 47, so adding a
        // slot means raising this count and adding a case.
        super(bindingComponent, root, 48, (MaterialButton) bindings[37], (MaterialButton) bindings[38],
                (MaterialButton) bindings[39], (MaterialButton) bindings[36], (View) bindings[56], (View) bindings[57],
                (ServiceModeBinding) bindings[41], (AppCompatImageView) bindings[51],
                (AppCompatImageView) bindings[9], (AppCompatImageButton) bindings[14],
                (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[6],
                (FilterPanelBinding) bindings[42], (ConstraintLayout) bindings[61],
                (TagListBinding) bindings[44], (ConstraintLayout) bindings[28],
                (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[53],
                (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[22],
                (LayoutReserveConditionsBinding) bindings[43], (ConstraintLayout) bindings[49],
                (InformationItemBinding) bindings[45], (ScrollView) bindings[46],
                (TableLayout) bindings[29], (TableLayout) bindings[20], (TableLayout) bindings[23],
                (AppCompatTextView) bindings[58], (AppCompatTextView) bindings[30],
                (AppCompatButton) bindings[3], (AppCompatButton) bindings[2],
                (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[32], (AppCompatTextView) bindings[24],
                (AppCompatTextView) bindings[52], (AppCompatTextView) bindings[54],
                (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[21],
                (AppCompatTextView) bindings[33], (AppCompatTextView) bindings[34],
                (AppCompatTextView) bindings[60], (AppCompatTextView) bindings[35],
                (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[50],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[47],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[59],
                (AppCompatTextView) bindings[31], (AppCompatTextView) bindings[26],
                (AppCompatTextView) bindings[55], (AppCompatTextView) bindings[48],
                (View) bindings[8]);
        // Writes the checkbox state back to the view model (two-way binding).
        this.checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The static accessor reaches the private checkBox field from inside the anonymous
                // class.
                final boolean checked = checkBoxOf(ReservationBinding.this).isChecked();
                final ReservationDetailViewModel viewModel = ReservationBinding.this.viewModel;
                // Each link in the chain may be null: no view model, no confirmCheckedRx or no
                // field. In any of those cases the user's choice is dropped silently.
                if (viewModel != null) {
                    final ObservableValue<Boolean> confirmCheckedRx = viewModel.getConfirmCheckedRx();
                    if (confirmCheckedRx != null) {
                        final ObservableField<Boolean> model = confirmCheckedRx.asObservable();
                        if (model != null) {
                            // Setting the field notifies slot 34, which sets bit 34 and makes the
                            // next pass call setChecked with the same value; the library adapter
                            // skips the call when the state already matches, so the round trip
                            // stops there.
                            model.set(checked);
                        }
                    }
                }
            }
        };
        // Starts with every bit set until invalidateAll below replaces the value.
        this.dirtyFlags = -1L;
        this.dirtyFlagsExtra = -1L;
        // Clears the binding tags the layout used to mark views for mapping, leaving the views'
        // own tags empty after construction.
        mapButton.setTag(null);
        detailButton.setTag(null);
        infoButton.setTag(null);
        returnButton.setTag(null);
        // Registers the included binding as a child of this one, so it takes part in this
        // binding's lifecycle.
        setContainedBinding(toolbar);
        statusIcon.setTag(null);
        changeButton.setTag(null);
        paymentLayout.setTag(null);
        chargeLayout.setTag(null);
        setContainedBinding(statusHeader);
        setContainedBinding(statusSummary);
        carLayout.setTag(null);
        periodLayout.setTag(null);
        pointLayout.setTag(null);
        fuelLayout.setTag(null);
        couponLayout.setTag(null);
        optionLayout.setTag(null);
        setContainedBinding(statusDetail);
        setContainedBinding(informationItem);
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag((Object) null);
        (this.checkBox = (AppCompatCheckBox) bindings[15]).setTag((Object) null);
        (this.bottomLayout = (ConstraintLayout) bindings[4]).setTag((Object) null);
        (this.confirmUseText = (AppCompatTextView) bindings[40]).setTag((Object) null);
        // The three table views are filled later from charge options and class options through the
        // RecyclerBindings adapters.
        optionTable.setTag(null);
        periodTable.setTag(null);
        chargeTable.setTag(null);
        stationLabelText.setTag(null);
        cancelButton.setTag(null);
        extendButton.setTag(null);
        statusText.setTag(null);
        couponLabelText.setTag(null);
        chargeText.setTag(null);
        couponText.setTag(null);
        chargeLabelText.setTag(null);
        optionLabelText.setTag(null);
        fuelText.setTag(null);
        optionText.setTag(null);
        noteText.setTag(null);
        pointLabelText.setTag(null);
        carNumberText.setTag(null);
        totalText.setTag(null);
        fuelLabelText.setTag(null);
        paymentLabelText.setTag(null);
        paymentText.setTag(null);
        periodText.setTag(null);
        middleDivider.setTag(null);
        // Links the root view to this binding so the library can later find the binding from the
        // view.
        setRootTag(root);
        // Must come last: it sets the flags to the full-invalidation value and schedules the first
        // pass once every field above is assigned.
        this.invalidateAll();
    }

    /**
     * Slot 47, registered on getLoadedStateRx(): sets bit 47, which recomputes
     * loadedStateVisibility for chargeLayout and middleDivider. Like every handler here, it
     * returns false and leaves the flags alone for any fieldId other than 0.
     */
    private boolean onPanelVisibleChanged(final ObservableValue<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 41, the field behind getLoadedStateRx(): sets bit 41, which feeds the same loaded-state
     * section as bit 47.
     */
    private boolean onPanelVisibleFieldChanged(final ObservableField<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 33, registered on getNonOnewayRx(): sets bit 33, which recomputes infoButton's
     * visibility.
     */
    private boolean onTotalChanged(final ObservableValue<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 46, the field behind getNonOnewayRx(): sets bit 46, which drives the same infoButton
     * section as bit 33.
     */
    private boolean onTotalFieldChanged(final ObservableField<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8, registered on getLendingLicenceRx(): sets bit 8, which recomputes the visibility
     * shared by carLayout, periodLayout and optionLabelText.
     */
    private boolean onSubtitleChanged(final ObservableValue<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 43, the field behind getLendingLicenceRx(): sets bit 43, which drives the same three
     * views as bit 8.
     */
    private boolean onSubtitleFieldChanged(final ObservableField<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 13, registered on getEnabledRx(): sets bit 13, which recomputes detailButton's
     * visibility.
     */
    private boolean onTaxLabelChanged(final ObservableValue<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 23, the field behind getEnabledRx(): sets bit 23, which drives the same detailButton
     * section.
     */
    private boolean onTaxLabelFieldChanged(final ObservableField<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12, registered on getOptionVisibleRx(): sets bit 12, which recomputes the visibility of
     * optionLayout and optionText.
     */
    private boolean onTitleChanged(final ObservableValue<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 16, the field behind getOptionVisibleRx(): sets bit 16, which drives the same option
     * section.
     */
    private boolean onTitleFieldChanged(final ObservableField<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 20, registered on getEnabledFlagRx(): sets bit 20, which recomputes returnButton's
     * visibility.
     */
    private boolean onOptionChanged(final ObservableValue<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, the field behind getEnabledFlagRx(): sets bit 2, which drives the same returnButton
     * section.
     */
    private boolean onOptionFieldChanged(final ObservableField<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 28, registered on getVehicleMatchRx(): sets bit 28, which recomputes changeButton's
     * visibility.
     */
    private boolean onMessageChanged(final ObservableValue<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9, the field behind getVehicleMatchRx(): sets bit 9, which drives the same changeButton
     * section.
     */
    private boolean onMessageFieldChanged(final ObservableField<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 22, registered on getCancelEnabledRx(): sets bit 22, which recomputes the visibility of
     * informationItem's root view.
     */
    private boolean onNoteChanged(final ObservableValue<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 40, the field behind getCancelEnabledRx(): sets bit 40, which drives the same section
     * as bit 22.
     */
    private boolean onNoteFieldChanged(final ObservableField<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 19, registered on getStatusTextRx(): sets bit 19, which re-reads the string passed to
     * informationItem.setTitle.
     */
    private boolean onDescriptionChanged(final ObservableValue<String> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 32, the field behind getStatusTextRx(): sets bit 32, which drives the same title
     * section.
     */
    private boolean onDescriptionFieldChanged(final ObservableField<String> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, typed for the ServiceModeBinding child: sets bit 1. No mask in executeBindings tests
     * bit 1, so this bit alone rewrites no view of this binding.
     */
    private boolean onHeaderChanged(final ServiceModeBinding headerViewBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 36, typed for the FilterPanelBinding child: sets bit 36. Like bit 1, it is outside
     * every mask executeBindings tests.
     */
    private boolean onBasicInfoChanged(final FilterPanelBinding layoutBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 26, typed for the TagListBinding child: sets bit 26, which is also outside every
     * section mask.
     */
    private boolean onVehicleConditionsChanged(final TagListBinding layoutBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 39, typed for the LayoutReserveConditionsBinding child: sets bit 39, which is outside
     * every section mask.
     */
    private boolean onConditionsChanged(final LayoutReserveConditionsBinding layoutBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 30, typed for the InformationItemBinding child: sets bit 30, which is outside every
     * section mask.
     */
    private boolean onWelcabInfoChanged(final InformationItemBinding layoutBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, registered on getLoadedOrStartedRx(): sets bit 6, which recomputes paymentLayout's
     * visibility.
     */
    private boolean onPriceChanged(final ObservableValue<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, the field behind getLoadedOrStartedRx(): sets bit 4, which drives the same
     * paymentLayout section.
     */
    private boolean onPriceFieldChanged(final ObservableField<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 15, registered on getConfirmCheckedRx(): sets bit 15, which re-reads the checked state
     * pushed into checkBox.
     */
    private boolean onAvailabilityChanged(final ObservableValue<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 34, the field behind getConfirmCheckedRx(): sets bit 34. This is the slot that
     * checkedListener's own write triggers.
     */
    private boolean onAvailabilityFieldChanged(final ObservableField<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 45, registered on getCreditCardRx(): sets bit 45, which recomputes chargeLabelText's
     * text and visibility.
     */
    private boolean onCreditCardChanged(final ObservableValue<ReservationCreditCard> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0, the field behind getCreditCardRx(): sets bit 0, which drives the same credit-card
     * section.
     */
    private boolean onCreditCardFieldChanged(final ObservableField<ReservationCreditCard> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 25, registered on getChargeRx(): sets bit 25, which re-reads the four charge strings
     * shown in stationLabelText, totalText, paymentText and periodText.
     */
    private boolean onChargeChanged(final ObservableValue<ReservationCharge> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 18, the field behind getChargeRx(): sets bit 18, which drives the same charge section.
     */
    private boolean onChargeFieldChanged(final ObservableField<ReservationCharge> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 37, registered on getDriverListTextRx(): sets bit 37, which rewrites mapButton's text.
     */
    private boolean onChargeTimestampChanged(final ObservableValue<String> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 14, the field behind getDriverListTextRx(): sets bit 14, which drives the same
     * mapButton text.
     */
    private boolean onChargeTimestampFieldChanged(final ObservableField<String> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 27, registered on getClassOptionsRx(): sets bit 27, which rebinds periodTable and
     * chargeTable.
     */
    private boolean onClassOptionsChanged(final ObservableValue<List<ReservationClassOption>> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, the field behind getClassOptionsRx(): sets bit 5, which drives the same two tables.
     */
    private boolean onClassOptionsFieldChanged(final ObservableField<List<ReservationClassOption>> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 35, the charge-option list registered directly with no wrapper slot: sets bit 35, which
     * rebinds optionTable.
     */
    private boolean onChargeOptionsChanged(final ObservableList<ReservationChargeOption> options, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 42, registered on getReservationInfoRx(): sets bit 42, which re-reads the reservation
     * and rewrites returnButton's command, statusDetail, fuelLabelText and paymentLabelText.
     */
    private boolean onReservationChanged(final ObservableValue<Reservation> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 31, the field behind getReservationInfoRx(): sets bit 31, which drives the same
     * reservation section.
     */
    private boolean onReservationFieldChanged(final ObservableField<Reservation> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 44, registered on getServiceModeRx(): sets bit 44, which passes the mode to
     * toolbar.setServiceMode.
     */
    private boolean onServiceModeChanged(final ObservableValue<ServiceMode> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 24, the field behind getServiceModeRx(): sets bit 24, which drives the same toolbar
     * section.
     */
    private boolean onServiceModeFieldChanged(final ObservableField<ServiceMode> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 29, registered on getSelectedItemsRx(): sets bit 29, which passes the list to
     * statusSummary.setTags.
     */
    private boolean onSelectedItemsChanged(final ObservableValue<ArrayList<String>> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10, the field behind getSelectedItemsRx(): sets bit 10, which drives the same tags
     * section.
     */
    private boolean onSelectedItemsFieldChanged(final ObservableField<ArrayList<String>> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11, registered on getVehicleRx(): sets bit 11, which reloads the car image and the four
     * vehicle text views.
     */
    private boolean onVehicleChanged(final ObservableValue<ReservationVehicle> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 17, the field behind getVehicleRx(): sets bit 17, which drives the same vehicle
     * section.
     */
    private boolean onVehicleFieldChanged(final ObservableField<ReservationVehicle> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, registered on getCancelableRx(): sets bit 7, which recomputes the paired
     * visibilities of cancelButton and of mapButton, couponLayout and fuelText.
     */
    private boolean onLoadingChanged(final ObservableValue<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 21, the field behind getCancelableRx(): sets bit 21, which drives the same cancel
     * section.
     */
    private boolean onLoadingFieldChanged(final ObservableField<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, registered on getShowDriverRx(): sets bit 3, which recomputes extendButton's
     * visibility.
     */
    private boolean onEnabledChanged(final ObservableValue<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 38, the field behind getShowDriverRx(): sets bit 38, which drives the same extendButton
     * section.
     */
    private boolean onEnabledFieldChanged(final ObservableField<Boolean> model, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000000000L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flag pair against notifications that arrive on other threads while
        // this assignment runs.
        synchronized (this) {
            // Sets bit 49 only and clears slot bits 0 to 47. Every section mask in executeBindings
            // includes bit 49, so the next pass recomputes and writes everything and also
            // reinstalls the checkbox listener.
            this.dirtyFlags = 562949953421312L;
            this.dirtyFlagsExtra = 0L;
        }
        // Each included binding is invalidated as well, so a full refresh reaches their views as
        // well as this one's.
        toolbar.invalidateAll();
        statusHeader.invalidateAll();
        statusDetail.invalidateAll();
        statusSummary.invalidateAll();
        informationItem.invalidateAll();
        // Schedules the pass instead of running it now, so several invalidations before the next
        // frame collapse into one executeBindings call.
        requestRebind();
    }

    /**
     * Called by the library when an observable registered under localFieldId notifies. It routes
     * to the handler that sets bit localFieldId, and returning true asks the library to schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Each case casts the notifying object to the type its slot was registered with;
        // registering a different type under a slot would throw a ClassCastException here.
        switch (localFieldId) {
            case 0: {
                return this.onCreditCardFieldChanged((ObservableField<ReservationCreditCard>) object, fieldId);
            }
            case 1: {
                return this.onHeaderChanged((ServiceModeBinding) object, fieldId);
            }
            case 2: {
                return this.onOptionFieldChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 3: {
                return this.onEnabledChanged((ObservableValue<Boolean>) object, fieldId);
            }
            case 4: {
                return this.onPriceFieldChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 5: {
                return this.onClassOptionsFieldChanged((ObservableField<List<ReservationClassOption>>) object, fieldId);
            }
            case 6: {
                return this.onPriceChanged((ObservableValue<Boolean>) object, fieldId);
            }
            case 7: {
                return this.onLoadingChanged((ObservableValue<Boolean>) object, fieldId);
            }
            case 8: {
                return this.onSubtitleChanged((ObservableValue<Boolean>) object, fieldId);
            }
            case 9: {
                return this.onMessageFieldChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 10: {
                return this.onSelectedItemsFieldChanged((ObservableField<ArrayList<String>>) object, fieldId);
            }
            case 11: {
                return this.onVehicleChanged((ObservableValue<ReservationVehicle>) object, fieldId);
            }
            case 12: {
                return this.onTitleChanged((ObservableValue<Boolean>) object, fieldId);
            }
            case 13: {
                return this.onTaxLabelChanged((ObservableValue<Boolean>) object, fieldId);
            }
            case 14: {
                return this.onChargeTimestampFieldChanged((ObservableField<String>) object, fieldId);
            }
            case 15: {
                return this.onAvailabilityChanged((ObservableValue<Boolean>) object, fieldId);
            }
            case 16: {
                return this.onTitleFieldChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 17: {
                return this.onVehicleFieldChanged((ObservableField<ReservationVehicle>) object, fieldId);
            }
            case 18: {
                return this.onChargeFieldChanged((ObservableField<ReservationCharge>) object, fieldId);
            }
            case 19: {
                return this.onDescriptionChanged((ObservableValue<String>) object, fieldId);
            }
            case 20: {
                return this.onOptionChanged((ObservableValue<Boolean>) object, fieldId);
            }
            case 21: {
                return this.onLoadingFieldChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 22: {
                return this.onNoteChanged((ObservableValue<Boolean>) object, fieldId);
            }
            case 23: {
                return this.onTaxLabelFieldChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 24: {
                return this.onServiceModeFieldChanged((ObservableField<ServiceMode>) object, fieldId);
            }
            case 25: {
                return this.onChargeChanged((ObservableValue<ReservationCharge>) object, fieldId);
            }
            case 26: {
                return this.onVehicleConditionsChanged((TagListBinding) object, fieldId);
            }
            case 27: {
                return this.onClassOptionsChanged((ObservableValue<List<ReservationClassOption>>) object, fieldId);
            }
            case 28: {
                return this.onMessageChanged((ObservableValue<Boolean>) object, fieldId);
            }
            case 29: {
                return this.onSelectedItemsChanged((ObservableValue<ArrayList<String>>) object, fieldId);
            }
            case 30: {
                return this.onWelcabInfoChanged((InformationItemBinding) object, fieldId);
            }
            case 31: {
                return this.onReservationFieldChanged((ObservableField<Reservation>) object, fieldId);
            }
            case 32: {
                return this.onDescriptionFieldChanged((ObservableField<String>) object, fieldId);
            }
            case 33: {
                return this.onTotalChanged((ObservableValue<Boolean>) object, fieldId);
            }
            case 34: {
                return this.onAvailabilityFieldChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 35: {
                return this.onChargeOptionsChanged((ObservableList<ReservationChargeOption>) object, fieldId);
            }
            case 36: {
                return this.onBasicInfoChanged((FilterPanelBinding) object, fieldId);
            }
            case 37: {
                return this.onChargeTimestampChanged((ObservableValue<String>) object, fieldId);
            }
            case 38: {
                return this.onEnabledFieldChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 39: {
                return this.onConditionsChanged((LayoutReserveConditionsBinding) object, fieldId);
            }
            case 40: {
                return this.onNoteFieldChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 41: {
                return this.onPanelVisibleFieldChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 42: {
                return this.onReservationChanged((ObservableValue<Reservation>) object, fieldId);
            }
            case 43: {
                return this.onSubtitleFieldChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 44: {
                return this.onServiceModeChanged((ObservableValue<ServiceMode>) object, fieldId);
            }
            case 45: {
                return this.onCreditCardChanged((ObservableValue<ReservationCreditCard>) object, fieldId);
            }
            case 46: {
                return this.onTotalFieldChanged((ObservableField<Boolean>) object, fieldId);
            }
            case 47: {
                return this.onPanelVisibleChanged((ObservableValue<Boolean>) object, fieldId);
            }
            // Ids outside 0 to 47 are ignored and trigger no rebind.
            default: {
                return false;
            }
        }
    }

    /**
     * Passes the owner on to all five included bindings, so observables inside them follow the
     * same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        statusHeader.setLifecycleOwner(lifecycleOwner);
        statusDetail.setLifecycleOwner(lifecycleOwner);
        statusSummary.setLifecycleOwner(lifecycleOwner);
        informationItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only variable id 47, the same id setViewModel notifies. Any other id returns false,
     * and a non-null value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            this.setViewModel((ReservationDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final ReservationDetailViewModel viewModel) {
        // Stored outside the lock; the flag update below is what makes the next pass see it.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 48 is in every section mask, so the next pass re-reads every view-model getter
            // and re-registers every slot against the new model. Unlike bit 49, it does not
            // reinstall the checkbox listener.
            this.dirtyFlags |= 0x1000000000000L;
        }
        // Tells property observers of this binding that variable 47 changed, then schedules the
        // pass through the superclass.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Runs one binding pass: it computes values for the sections whose mask bits are set, then
     * writes only the views those sections own, and finally lets the child bindings bind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock; a notification that arrives during the rest
        // of this method sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            this.dirtyFlagsExtra = 0L;
        }
        // Read once into a local so that every section in this pass uses the same view model, even
        // if setViewModel runs during the pass.
        final ReservationDetailViewModel viewModel = this.viewModel;
        int driverVisibility = 0;
        int loadedOrStartedVisibility = 0;
        int cancelVisibility = 0;
        int notCancelableVisibility = 0;
        int lendingLicenceVisibility = 0;
        String aboutChargesMessage = null;
        String confirmUseMessage = null;
        String aboutPenaltyMessage = null;
        String supportedDevicesMessage = null;
        int confirmUseVisibility = 0;
        int supportedDevicesVisibility = 0;
        ControlledRelay<ClickSignal> reloadEvent = null;
        ControlledRelay<ClickSignal> vehicleChangeEvent = null;
        String welcabDescription = null;
        ControlledRelay<ClickSignal> finishedEvent = null;
        ControlledRelay<ClickSignal> refreshEvent = null;
        ControlledRelay<ClickSignal> noOptionEvent = null;
        ControlledRelay<ClickSignal> approveDriverListEvent = null;
        String modelName = null;
        String capacityText = null;
        String className = null;
        String imageUrl = null;
        String licenceDisplay = null;
        int optionVisibility = 0;
        int enabledVisibility = 0;
        boolean confirmChecked = false;
        String statusText = null;
        int enabledFlagVisibility = 0;
        int cancelEnabledVisibility = 0;
        String startDateTime = null;
        String primaryText = null;
        String primaryValue = null;
        String secondaryText = null;
        List<ReservationClassOption> classOptions = null;
        List<String> classOptionIds = null;
        int vehicleMatchVisibility = 0;
        ArrayList<String> selectedItems = null;
        int nonOnewayVisibility = 0;
        ObservableList<ReservationChargeOption> chargeOptions = null;
        String driverListText = null;
        ControlledRelay reservationIdEvent = null;
        Reservation reservation = null;
        String startPlus15Min = null;
        long internalReservationId = 0L;
        String reservationNumberTitle = null;
        int reservationNumberVisibility = 0;
        ServiceMode serviceMode = null;
        String brandAndNumber = null;
        int creditCardVisibility = 0;
        int loadedStateVisibility = 0;
        // The mask holds every bit from 0 to 49 except 1, 26, 30, 36 and 39, the slots typed for
        // the child bindings. A pass flagged only by those bits skips all value work and writes no
        // view of this binding.
        if ((dirtyFlags & 0x3FF6FBBFFFFFDL) != 0x0L) {
            // Bits 3 and 38 belong to the showDriver observables, and 48 and 49 to the view-model
            // and full-refresh triggers; every section mask follows this pattern of its two slot
            // bits plus 48 and 49.
            if ((dirtyFlags & 0x3004000000008L) != 0x0L) {
                ObservableValue<Boolean> showDriverRx = null;
                if (viewModel != null) {
                    showDriverRx = viewModel.getShowDriverRx();
                }
                // Re-registering on every run moves slot 3's listener to whatever observable the
                // current view model returns, and a null clears the slot; the inner field is then
                // registered under its own slot 38.
                this.updateRegistration(3, showDriverRx);
                ObservableField<Boolean> showDriverField = null;
                if (showDriverRx != null) {
                    showDriverField = showDriverRx.asObservable();
                }
                this.updateRegistration(38, showDriverField);
                Boolean showDriver = null;
                if (showDriverField != null) {
                    showDriver = showDriverField.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model, observable
                // or value hides extendButton (8 is View.GONE, 0 is View.VISIBLE).
                if (!safeUnbox(showDriver)) {
                    driverVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x3000000000050L) != 0x0L) {
                ObservableValue<Boolean> loadedOrStartedRx = null;
                if (viewModel != null) {
                    loadedOrStartedRx = viewModel.getLoadedOrStartedRx();
                }
                this.updateRegistration(6, loadedOrStartedRx);
                ObservableField<Boolean> loadedOrStartedField = null;
                if (loadedOrStartedRx != null) {
                    loadedOrStartedField = loadedOrStartedRx.asObservable();
                }
                this.updateRegistration(4, loadedOrStartedField);
                Boolean loadedOrStartedValue = null;
                if (loadedOrStartedField != null) {
                    loadedOrStartedValue = loadedOrStartedField.get();
                }
                // The same null-as-false rule applies: with no loaded-or-started value,
                // paymentLayout is hidden.
                final boolean loadedOrStarted = safeUnbox(loadedOrStartedValue);
                if ((dirtyFlags & 0x3000000000050L) != 0x0L) {
                    // Records the branch taken as bit 58 or 59 of the local copy only; the field
                    // was cleared above, so the bit is not carried into the next pass.
                    dirtyFlags |= (loadedOrStarted ? 576460752303423488L : 288230376151711744L);
                }
                if (!loadedOrStarted) {
                    loadedOrStartedVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x3000000200080L) != 0x0L) {
                ObservableValue<Boolean> cancelableRx = null;
                if (viewModel != null) {
                    cancelableRx = viewModel.getCancelableRx();
                }
                this.updateRegistration(7, cancelableRx);
                ObservableField<Boolean> cancelableField = null;
                if (cancelableRx != null) {
                    cancelableField = cancelableRx.asObservable();
                }
                this.updateRegistration(21, cancelableField);
                Boolean cancelableValue = null;
                if (cancelableField != null) {
                    cancelableValue = cancelableField.get();
                }
                // One value drives two opposite visibilities: true gives cancelVisibility 0 and
                // notCancelableVisibility 8; false or null gives 8 and 0. Exactly one of the two
                // groups is shown.
                final boolean cancelable = safeUnbox(cancelableValue);
                if ((dirtyFlags & 0x3000000200080L) != 0x0L) {
                    // Sets bits 52 and 56 or bits 53 and 57 in the local copy, depending on the
                    // branch; the field stays untouched.
                    long n = dirtyFlags;
                    long n2;
                    if (cancelable) {
                        n |= 0x20000000000000L;
                        n2 = 144115188075855872L;
                    }
                    else {
                        n |= 0x10000000000000L;
                        n2 = 72057594037927936L;
                    }
                    dirtyFlags = (n | n2);
                }
                cancelVisibility = (cancelable ? 0 : 8);
                if (cancelable) {
                    notCancelableVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x3080000000100L) != 0x0L) {
                ObservableValue<Boolean> lendingLicenceRx = null;
                if (viewModel != null) {
                    lendingLicenceRx = viewModel.getLendingLicenceRx();
                }
                this.updateRegistration(8, lendingLicenceRx);
                ObservableField<Boolean> lendingLicenceField = null;
                if (lendingLicenceRx != null) {
                    lendingLicenceField = lendingLicenceRx.asObservable();
                }
                this.updateRegistration(43, lendingLicenceField);
                Boolean lendingLicenceValue = null;
                if (lendingLicenceField != null) {
                    lendingLicenceValue = lendingLicenceField.get();
                }
                final boolean lendingLicence = safeUnbox(lendingLicenceValue);
                if ((dirtyFlags & 0x3080000000100L) != 0x0L) {
                    dirtyFlags |= (lendingLicence ? 2305843009213693952L : 1152921504606846976L);
                }
                // Unlike most sections, a true value here hides the views: lendingLicence true
                // gives 8 for carLayout, periodLayout and optionLabelText, while false or null
                // leaves them at 0.
                if (lendingLicence) {
                    lendingLicenceVisibility = 8;
                }
            }
            // Runs only on bits 48 or 49. The getters read here are plain values or events with no
            // registered slot, so later changes to them reach the views only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0x3000000000000L) != 0x0L) {
                String aboutCharges = null;
                String departure = null;
                String aboutPenalty = null;
                String supportedDevices = null;
                // With no view model, every string here stays null and every event stays null
                // before formatting and binding.
                if (viewModel != null) {
                    aboutCharges = viewModel.getAboutCharges();
                    reloadEvent = viewModel.getReloadEvent();
                    vehicleChangeEvent = viewModel.getVehicleChangeEvent();
                    welcabDescription = viewModel.getWelcabDescription();
                    departure = viewModel.getDeparture();
                    aboutPenalty = viewModel.getAboutPenalty();
                    finishedEvent = viewModel.getFinishedEvent();
                    refreshEvent = viewModel.getRefreshEvent();
                    noOptionEvent = viewModel.getNoOptionEvent();
                    approveDriverListEvent = viewModel.getApproveDriverListEvent();
                    supportedDevices = viewModel.getSupportedDevices();
                }
                // Each message is built from the resources of the view that shows it, with the
                // view-model string as the format argument of the named string resource.
                aboutChargesMessage = noteText.getResources().getString(
                        jp.co.melneren.toyotashare2.R.string.description_reservation_info1, aboutCharges);
                confirmUseMessage = this.confirmUseText.getResources().getString(
                        jp.co.melneren.toyotashare2.R.string.confirm_reservation_use, departure);
                aboutPenaltyMessage = pointLabelText.getResources().getString(
                        jp.co.melneren.toyotashare2.R.string.description_reservation_info2, aboutPenalty);
                supportedDevicesMessage = carNumberText.getResources().getString(
                        jp.co.melneren.toyotashare2.R.string.message_supported_devices, supportedDevices);
                // Only a non-null empty string counts as empty. For example, departure "" hides
                // confirmUseText, while a null departure leaves it visible with the message
                // formatted from null.
                final boolean departureEmpty = departure != null && departure.isEmpty();
                if ((dirtyFlags & 0x3000000000000L) != 0x0L) {
                    dirtyFlags |= (departureEmpty ? 2251799813685248L : 1125899906842624L);
                }
                // Applies the same rule to carNumberText: "" hides it, and null or any non-empty
                // text shows it.
                final boolean supportedDevicesEmpty = supportedDevices != null && supportedDevices.isEmpty();
                confirmUseVisibility = (departureEmpty ? 8 : 0);
                if ((dirtyFlags & 0x3000000000000L) != 0x0L) {
                    dirtyFlags |= (supportedDevicesEmpty ? 36028797018963968L : 18014398509481984L);
                }
                supportedDevicesVisibility = (supportedDevicesEmpty ? 8 : 0);
            }
            if ((dirtyFlags & 0x3000000020800L) != 0x0L) {
                ObservableValue<ReservationVehicle> vehicleRx = null;
                if (viewModel != null) {
                    vehicleRx = viewModel.getVehicleRx();
                }
                this.updateRegistration(11, vehicleRx);
                ObservableField<ReservationVehicle> vehicleField = null;
                if (vehicleRx != null) {
                    vehicleField = vehicleRx.asObservable();
                }
                this.updateRegistration(17, vehicleField);
                ReservationVehicle vehicle = null;
                if (vehicleField != null) {
                    vehicle = vehicleField.get();
                }
                // A null vehicle leaves all five vehicle strings null, so the image loader gets a
                // null URL and the four text views are set to null text.
                if (vehicle != null) {
                    modelName = vehicle.getModelName();
                    capacityText = vehicle.getCapacityText();
                    className = vehicle.getClassName();
                    imageUrl = vehicle.getImageUrl();
                    licenceDisplay = vehicle.getLicenceDisplay();
                }
            }
            if ((dirtyFlags & 0x3000000011000L) != 0x0L) {
                ObservableValue<Boolean> optionVisibleRx = null;
                if (viewModel != null) {
                    optionVisibleRx = viewModel.getOptionVisibleRx();
                }
                this.updateRegistration(12, optionVisibleRx);
                ObservableField<Boolean> optionVisibleField = null;
                if (optionVisibleRx != null) {
                    optionVisibleField = optionVisibleRx.asObservable();
                }
                this.updateRegistration(16, optionVisibleField);
                Boolean optionVisible = null;
                if (optionVisibleField != null) {
                    optionVisible = optionVisibleField.get();
                }
                if (!safeUnbox(optionVisible)) {
                    optionVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x3000000802000L) != 0x0L) {
                ObservableValue<Boolean> enabledRx = null;
                if (viewModel != null) {
                    enabledRx = viewModel.getEnabledRx();
                }
                this.updateRegistration(13, enabledRx);
                ObservableField<Boolean> enabledField = null;
                if (enabledRx != null) {
                    enabledField = enabledRx.asObservable();
                }
                this.updateRegistration(23, enabledField);
                Boolean enabled = null;
                if (enabledField != null) {
                    enabled = enabledField.get();
                }
                if (!safeUnbox(enabled)) {
                    enabledVisibility = 8;
                }
            }
            // Bits 15 and 34 come from the confirmCheckedRx slots, which checkedListener writes
            // through; null reads as unchecked.
            if ((dirtyFlags & 0x3000400008000L) != 0x0L) {
                ObservableValue<Boolean> confirmCheckedRx = null;
                if (viewModel != null) {
                    confirmCheckedRx = viewModel.getConfirmCheckedRx();
                }
                this.updateRegistration(15, confirmCheckedRx);
                ObservableField<Boolean> confirmCheckedField = null;
                if (confirmCheckedRx != null) {
                    confirmCheckedField = confirmCheckedRx.asObservable();
                }
                this.updateRegistration(34, confirmCheckedField);
                Boolean confirmCheckedValue = null;
                if (confirmCheckedField != null) {
                    confirmCheckedValue = confirmCheckedField.get();
                }
                // Unlike the visibility sections, the unboxed value is used directly as the
                // checkbox state.
                confirmChecked = safeUnbox(confirmCheckedValue);
            }
            if ((dirtyFlags & 0x3000100080000L) != 0x0L) {
                ObservableValue<String> statusTextRx = null;
                if (viewModel != null) {
                    statusTextRx = viewModel.getStatusTextRx();
                }
                this.updateRegistration(19, statusTextRx);
                ObservableField<String> statusTextField = null;
                if (statusTextRx != null) {
                    statusTextField = statusTextRx.asObservable();
                }
                this.updateRegistration(32, statusTextField);
                if (statusTextField != null) {
                    statusText = statusTextField.get();
                }
            }
            // Bits 2 and 20 are the enabledFlag slots; a false or null value hides returnButton.
            if ((dirtyFlags & 0x3000000100004L) != 0x0L) {
                ObservableValue<Boolean> enabledFlagRx = null;
                if (viewModel != null) {
                    enabledFlagRx = viewModel.getEnabledFlagRx();
                }
                this.updateRegistration(20, enabledFlagRx);
                ObservableField<Boolean> enabledFlagField = null;
                if (enabledFlagRx != null) {
                    enabledFlagField = enabledFlagRx.asObservable();
                }
                this.updateRegistration(2, enabledFlagField);
                Boolean enabledFlag = null;
                if (enabledFlagField != null) {
                    enabledFlag = enabledFlagField.get();
                }
                if (!safeUnbox(enabledFlag)) {
                    enabledFlagVisibility = 8;
                }
            }
            // Bits 22 and 40 are the cancelEnabled slots; a false or null value hides
            // informationItem's whole root view.
            if ((dirtyFlags & 0x3010000400000L) != 0x0L) {
                ObservableValue<Boolean> cancelEnabledRx = null;
                if (viewModel != null) {
                    cancelEnabledRx = viewModel.getCancelEnabledRx();
                }
                this.updateRegistration(22, cancelEnabledRx);
                ObservableField<Boolean> cancelEnabledField = null;
                if (cancelEnabledRx != null) {
                    cancelEnabledField = cancelEnabledRx.asObservable();
                }
                this.updateRegistration(40, cancelEnabledField);
                Boolean cancelEnabled = null;
                if (cancelEnabledField != null) {
                    cancelEnabled = cancelEnabledField.get();
                }
                if (!safeUnbox(cancelEnabled)) {
                    cancelEnabledVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x3000002040000L) != 0x0L) {
                ObservableValue<ReservationCharge> chargeRx = null;
                if (viewModel != null) {
                    chargeRx = viewModel.getChargeRx();
                }
                this.updateRegistration(25, chargeRx);
                ObservableField<ReservationCharge> chargeField = null;
                if (chargeRx != null) {
                    chargeField = chargeRx.asObservable();
                }
                this.updateRegistration(18, chargeField);
                ReservationCharge charge = null;
                if (chargeField != null) {
                    charge = chargeField.get();
                }
                // A null charge leaves all four strings null, so the four charge text views are
                // cleared on the next write.
                if (charge != null) {
                    startDateTime = charge.getChargeStatusText();
                    primaryText = charge.getTotalChargeDisplay();
                    primaryValue = charge.getTotalChargeFormatted();
                    secondaryText = charge.getTaxInclusiveDisplay();
                }
            }
            if ((dirtyFlags & 0x3000008000020L) != 0x0L) {
                ObservableValue<List<ReservationClassOption>> classOptionsRx = null;
                if (viewModel != null) {
                    classOptionsRx = viewModel.getClassOptionsRx();
                    // The option id list is read only when this section runs and has no slot of
                    // its own, so changing it alone triggers no rebind.
                    classOptionIds = viewModel.getClassOptionIds();
                }
                this.updateRegistration(27, classOptionsRx);
                ObservableField<List<ReservationClassOption>> classOptionsField = null;
                if (classOptionsRx != null) {
                    classOptionsField = classOptionsRx.asObservable();
                }
                this.updateRegistration(5, classOptionsField);
                if (classOptionsField != null) {
                    classOptions = classOptionsField.get();
                }
            }
            if ((dirtyFlags & 0x3000010000200L) != 0x0L) {
                ObservableValue<Boolean> vehicleMatchRx = null;
                if (viewModel != null) {
                    vehicleMatchRx = viewModel.getVehicleMatchRx();
                }
                this.updateRegistration(28, vehicleMatchRx);
                ObservableField<Boolean> vehicleMatchField = null;
                if (vehicleMatchRx != null) {
                    vehicleMatchField = vehicleMatchRx.asObservable();
                }
                this.updateRegistration(9, vehicleMatchField);
                Boolean vehicleMatch = null;
                if (vehicleMatchField != null) {
                    vehicleMatch = vehicleMatchField.get();
                }
                // A false or null vehicle match hides changeButton.
                if (!safeUnbox(vehicleMatch)) {
                    vehicleMatchVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x3000020000400L) != 0x0L) {
                ObservableValue<ArrayList<String>> selectedItemsRx = null;
                if (viewModel != null) {
                    selectedItemsRx = viewModel.getSelectedItemsRx();
                }
                this.updateRegistration(29, selectedItemsRx);
                ObservableField<ArrayList<String>> selectedItemsField = null;
                if (selectedItemsRx != null) {
                    selectedItemsField = selectedItemsRx.asObservable();
                }
                this.updateRegistration(10, selectedItemsField);
                if (selectedItemsField != null) {
                    selectedItems = selectedItemsField.get();
                }
            }
            // Bits 33 and 46 are the nonOneway slots; a false or null value hides infoButton.
            if ((dirtyFlags & 0x3400200000000L) != 0x0L) {
                ObservableValue<Boolean> nonOnewayRx = null;
                if (viewModel != null) {
                    nonOnewayRx = viewModel.getNonOnewayRx();
                }
                this.updateRegistration(33, nonOnewayRx);
                ObservableField<Boolean> nonOnewayField = null;
                if (nonOnewayRx != null) {
                    nonOnewayField = nonOnewayRx.asObservable();
                }
                this.updateRegistration(46, nonOnewayField);
                Boolean nonOnewayValue = null;
                if (nonOnewayField != null) {
                    nonOnewayValue = nonOnewayField.get();
                }
                final boolean nonOneway = safeUnbox(nonOnewayValue);
                if ((dirtyFlags & 0x3400200000000L) != 0x0L) {
                    // Long.MIN_VALUE is bit 63 and the other constant is bit 62; as above, they
                    // mark only the local copy.
                    dirtyFlags |= (nonOneway ? Long.MIN_VALUE : 4611686018427387904L);
                }
                if (!nonOneway) {
                    nonOnewayVisibility = 8;
                }
            }
            // The list is registered directly under slot 35, so a change to the list itself, not
            // only its replacement, marks bit 35.
            if ((dirtyFlags & 0x3000800000000L) != 0x0L) {
                if (viewModel != null) {
                    chargeOptions = viewModel.getChargeOptions();
                }
                this.updateRegistration(35, chargeOptions);
            }
            if ((dirtyFlags & 0x3002000004000L) != 0x0L) {
                ObservableValue<String> driverListTextRx = null;
                if (viewModel != null) {
                    driverListTextRx = viewModel.getDriverListTextRx();
                }
                this.updateRegistration(37, driverListTextRx);
                ObservableField<String> driverListTextField = null;
                if (driverListTextRx != null) {
                    driverListTextField = driverListTextRx.asObservable();
                }
                this.updateRegistration(14, driverListTextField);
                if (driverListTextField != null) {
                    driverListText = driverListTextField.get();
                }
            }
            // Bits 31 and 42 are the reservation slots. The command event is fetched here too, so
            // returnButton's click binding is refreshed whenever the reservation changes.
            if ((dirtyFlags & 0x3040080000000L) != 0x0L) {
                ObservableValue<Reservation> reservationRx = null;
                if (viewModel != null) {
                    reservationIdEvent = viewModel.getReservationIdEvent();
                    reservationRx = viewModel.getReservationInfoRx();
                }
                this.updateRegistration(42, reservationRx);
                ObservableField<Reservation> reservationField = null;
                if (reservationRx != null) {
                    reservationField = reservationRx.asObservable();
                }
                this.updateRegistration(31, reservationField);
                if (reservationField != null) {
                    reservation = reservationField.get();
                }
                // Defaults to false, so with no reservation the reservation-number view stays
                // visible (showing null text) and the id passed to the click command is 0.
                boolean drabeBex = false;
                if (reservation != null) {
                    drabeBex = reservation.isDrabeBex();
                    startPlus15Min = reservation.formatStartPlus15Min();
                    internalReservationId = reservation.getInternalReservationId();
                    reservationNumberTitle = reservation.getReservationNumberTitle();
                }
                // A reservation whose isDrabeBex() is true hides fuelLabelText, the view that
                // shows the reservation-number title.
                if (drabeBex) {
                    reservationNumberVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x3100001000000L) != 0x0L) {
                ObservableValue<ServiceMode> serviceModeRx = null;
                if (viewModel != null) {
                    serviceModeRx = viewModel.getServiceModeRx();
                }
                this.updateRegistration(44, serviceModeRx);
                ObservableField<ServiceMode> serviceModeField = null;
                if (serviceModeRx != null) {
                    serviceModeField = serviceModeRx.asObservable();
                }
                this.updateRegistration(24, serviceModeField);
                if (serviceModeField != null) {
                    serviceMode = serviceModeField.get();
                }
            }
            if ((dirtyFlags & 0x3200000000001L) != 0x0L) {
                ObservableValue<ReservationCreditCard> creditCardRx = null;
                if (viewModel != null) {
                    creditCardRx = viewModel.getCreditCardRx();
                }
                this.updateRegistration(45, creditCardRx);
                ObservableField<ReservationCreditCard> creditCardField = null;
                if (creditCardRx != null) {
                    creditCardField = creditCardRx.asObservable();
                }
                this.updateRegistration(0, creditCardField);
                ReservationCreditCard creditCard = null;
                if (creditCardField != null) {
                    creditCard = creditCardField.get();
                }
                if (creditCard != null) {
                    brandAndNumber = creditCard.getBrandAndNumber();
                }
                // Visibility follows presence alone: a card with a null brand-and-number string is
                // still shown, but with empty text.
                if (creditCard != null) {
                    creditCardVisibility = 0;
                }
                else {
                    creditCardVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x3820000000000L) != 0x0L) {
                ObservableValue<Boolean> loadedStateRx = null;
                if (viewModel != null) {
                    loadedStateRx = viewModel.getLoadedStateRx();
                }
                this.updateRegistration(47, loadedStateRx);
                ObservableField<Boolean> loadedStateField = null;
                if (loadedStateRx != null) {
                    loadedStateField = loadedStateRx.asObservable();
                }
                this.updateRegistration(41, loadedStateField);
                Boolean loadedState = null;
                if (loadedStateField != null) {
                    loadedState = loadedStateField.get();
                }
                // Visible only for a true value; false or null hides both chargeLayout and
                // middleDivider.
                loadedStateVisibility = (safeUnbox(loadedState) ? 0 : 8);
            }
        }
        // From here on each block writes views only when its section's bits are set, using the
        // locals computed above; a skipped section leaves its views as they were.
        if ((dirtyFlags & 0x3002000004000L) != 0x0L) {
            TextViewBindingAdapter.setText(mapButton, driverListText);
        }
        // The three views that take notCancelableVisibility always end up with the opposite state
        // of cancelButton.
        if ((dirtyFlags & 0x3000000200080L) != 0x0L) {
            mapButton.setVisibility(notCancelableVisibility);
            couponLayout.setVisibility(notCancelableVisibility);
            cancelButton.setVisibility(cancelVisibility);
            fuelText.setVisibility(notCancelableVisibility);
        }
        if ((dirtyFlags & 0x3000000000000L) != 0x0L) {
            // The driver-list buttons open the drivers, the cancel button asks before cancelling and
            // the button shown with a model page opens that page.
            ViewBinder.bind(mapButton, approveDriverListEvent);
            ViewBinder.bind(detailButton, finishedEvent);
            ViewBinder.bind(infoButton, reloadEvent);
            ViewBinder.bind(cancelButton, refreshEvent);
            ViewBinder.bind(changeButton, noOptionEvent);
            // The whole view model is handed to statusHeader, which reads what it needs when its
            // own executeBindings runs at the end of this pass.
            statusHeader.setItem(viewModel);
            statusSummary.setItemsList(vehicleChangeEvent);
            informationItem.setMessage(welcabDescription);
            this.confirmUseText.setVisibility(confirmUseVisibility);
            app.adapters.TextViewExtensions.setHtmlText(this.confirmUseText, confirmUseMessage);
            // extendButton is bound to the same event object as mapButton, so both fire
            // approveDriverListEvent.
            ViewBinder.bind(extendButton, approveDriverListEvent);
            app.adapters.TextViewExtensions.setHtmlText(noteText, aboutChargesMessage);
            app.adapters.TextViewExtensions.setHtmlText(pointLabelText, aboutPenaltyMessage);
            carNumberText.setVisibility(supportedDevicesVisibility);
            app.adapters.TextViewExtensions.setHtmlText(carNumberText, supportedDevicesMessage);
        }
        if ((dirtyFlags & 0x3000000802000L) != 0x0L) {
            detailButton.setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 0x3400200000000L) != 0x0L) {
            infoButton.setVisibility(nonOnewayVisibility);
        }
        if ((dirtyFlags & 0x3000000100004L) != 0x0L) {
            returnButton.setVisibility(enabledFlagVisibility);
        }
        if ((dirtyFlags & 0x3040080000000L) != 0x0L) {
            // The click command is bound with the current internal id; with no reservation that id
            // is 0.
            app.adapters.CommandBindings.bindClickCommand(returnButton, reservationIdEvent, internalReservationId);
            statusDetail.setReservation(reservation);
            TextViewBindingAdapter.setText(fuelLabelText, reservationNumberTitle);
            fuelLabelText.setVisibility(reservationNumberVisibility);
            TextViewBindingAdapter.setText(paymentLabelText, startPlus15Min);
        }
        if ((dirtyFlags & 0x3100001000000L) != 0x0L) {
            toolbar.setServiceMode(serviceMode);
        }
        // The image and the four vehicle texts are always written together, so a null vehicle
        // clears all of them in one pass.
        if ((dirtyFlags & 0x3000000020800L) != 0x0L) {
            app.adapters.ImageBindings.loadCarImage(statusIcon, imageUrl);
            TextViewBindingAdapter.setText(this.statusText, capacityText);
            TextViewBindingAdapter.setText(couponLabelText, modelName);
            TextViewBindingAdapter.setText(chargeText, className);
            TextViewBindingAdapter.setText(couponText, licenceDisplay);
        }
        if ((dirtyFlags & 0x3000010000200L) != 0x0L) {
            changeButton.setVisibility(vehicleMatchVisibility);
        }
        if ((dirtyFlags & 0x3000000000050L) != 0x0L) {
            paymentLayout.setVisibility(loadedOrStartedVisibility);
        }
        if ((dirtyFlags & 0x3820000000000L) != 0x0L) {
            chargeLayout.setVisibility(loadedStateVisibility);
            middleDivider.setVisibility(loadedStateVisibility);
        }
        if ((dirtyFlags & 0x3000020000400L) != 0x0L) {
            statusSummary.setTags(selectedItems);
        }
        if ((dirtyFlags & 0x3080000000100L) != 0x0L) {
            carLayout.setVisibility(lendingLicenceVisibility);
            periodLayout.setVisibility(lendingLicenceVisibility);
            optionLabelText.setVisibility(lendingLicenceVisibility);
        }
        if ((dirtyFlags & 0x3000000011000L) != 0x0L) {
            optionLayout.setVisibility(optionVisibility);
            optionText.setVisibility(optionVisibility);
        }
        if ((dirtyFlags & 0x3010000400000L) != 0x0L) {
            // Sets the visibility on the included binding's root view, which hides or shows the
            // whole included layout at once.
            informationItem.getRoot().setVisibility(cancelEnabledVisibility);
        }
        if ((dirtyFlags & 0x3000100080000L) != 0x0L) {
            informationItem.setTitle(statusText);
        }
        // The adapter calls setChecked only when the state differs, which keeps the two-way path
        // from looping.
        if ((dirtyFlags & 0x3000400008000L) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(checkBox, confirmChecked);
        }
        // The two-way listener is installed only on a full invalidation.
        if ((dirtyFlags & 0x2000000000000L) != 0x0L) {
            // setViewModel sets only bit 48, so a listener installed earlier stays attached; it
            // looks up this.viewModel on each change and so writes to whichever model is current.
            CompoundButtonBindingAdapter.setListeners(checkBox, null, checkedListener);
        }
        if ((dirtyFlags & 0x3000800000000L) != 0x0L) {
            app.adapters.RecyclerBindings.bindChargeOptions(optionTable, chargeOptions);
        }
        // Both tables take the same option list and id list; periodTable uses the adapter variant
        // with a default, chargeTable the selectable variant.
        if ((dirtyFlags & 0x3000008000020L) != 0x0L) {
            app.adapters.RecyclerBindings.bindClassOptionsWithDefault(periodTable, classOptions, classOptionIds);
            app.adapters.RecyclerBindings.bindSelectableClassOptions(chargeTable, classOptions, classOptionIds);
        }
        if ((dirtyFlags & 0x3000002040000L) != 0x0L) {
            TextViewBindingAdapter.setText(stationLabelText, primaryValue);
            TextViewBindingAdapter.setText(totalText, primaryText);
            TextViewBindingAdapter.setText(paymentText, secondaryText);
            TextViewBindingAdapter.setText(periodText, startDateTime);
        }
        if ((dirtyFlags & 0x3004000000008L) != 0x0L) {
            extendButton.setVisibility(driverVisibility);
        }
        if ((dirtyFlags & 0x3200000000001L) != 0x0L) {
            TextViewBindingAdapter.setText(chargeLabelText, brandAndNumber);
            chargeLabelText.setVisibility(creditCardVisibility);
        }
        // The children run after this binding has passed them their values above, so they bind
        // with data from the same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(statusHeader);
        executeBindingsOn(statusDetail);
        executeBindingsOn(statusSummary);
        executeBindingsOn(informationItem);
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked under the same lock that executeBindings and the handlers use,
        // so a bit set on another thread is seen here.
        synchronized (this) {
            if (this.dirtyFlags != 0x0L || this.dirtyFlagsExtra != 0L) {
                return true;
            }
        }
        // Then each child is asked in turn; any pending work in one of them counts as pending for
        // this binding.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.statusHeader.hasPendingBindings()) {
            return true;
        }
        if (this.statusDetail.hasPendingBindings()) {
            return true;
        }
        if (this.statusSummary.hasPendingBindings()) {
            return true;
        }
        if (this.informationItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Package-level accessor for the private checkBox field, used by checkedListener to read the
     * current checked state.
     */
    static AppCompatCheckBox checkBoxOf(ReservationBinding binding) {
        return binding.checkBox;
    }
}
