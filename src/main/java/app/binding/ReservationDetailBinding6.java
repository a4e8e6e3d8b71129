/*
 * Binds a SelveViaViewModel to a reservation detail panel with an included header binding, a title
 * and subheader, and ok and cancel buttons. The reservation observable and its inner field supply
 * the vehicle, whose model name and licence display fill the title and subheader. The network mode
 * observable and its field decide whether the ok button shows. Service mode and the two click
 * relays are read from the model directly and pushed to the header and buttons. The included
 * header binding is invalidated, checked for pending work and executed along with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.objectbox.relation.ToOne;

import app.selvevia.SelveViaViewModel;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode;
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle;

public class ReservationDetailBinding6 extends DetailPanelBinding {

    /**
     * IncludedLayouts records that slot 5 holds the header_view_oneway include inside slot 0, so
     * mapBindings returns that include's binding rather than a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    // Bits of the bindings that still have to be executed
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        includedLayouts.setIncludes(0, new String[]{"header_view_oneway"}, new int[]{5}, new int[]{jp.co.melneren.toyotashare2.R.layout.header_view_oneway});
        // Views without expressions are found by id into slots 6 to 16; slots 0 to 4 come from the
        // root and tagged views, and slot 5 from the include.
        viewIds = new SparseIntArray();
        viewIds.put(jp.co.melneren.toyotashare2.R.id.tv_complete_label, 6);
        viewIds.put(jp.co.melneren.toyotashare2.R.id.iv_complete, 7);
        viewIds.put(jp.co.melneren.toyotashare2.R.id.layout_note_messages, 8);
        viewIds.put(jp.co.melneren.toyotashare2.R.id.messageDrivingCaution1, 9);
        viewIds.put(jp.co.melneren.toyotashare2.R.id.divider1, 10);
        viewIds.put(jp.co.melneren.toyotashare2.R.id.messageDrivingCaution2, 11);
        viewIds.put(jp.co.melneren.toyotashare2.R.id.divider2, 12);
        viewIds.put(jp.co.melneren.toyotashare2.R.id.messageDrivingCaution3, 13);
        viewIds.put(jp.co.melneren.toyotashare2.R.id.divider3, 14);
        viewIds.put(jp.co.melneren.toyotashare2.R.id.messageDrivingCaution4, 15);
        viewIds.put(jp.co.melneren.toyotashare2.R.id.messageDrivingCautionCall, 16);
    }

    public ReservationDetailBinding6(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 17, includedLayouts, viewIds));
    }

    private ReservationDetailBinding6(DataBindingComponent component, View root, Object[] bindings) {
        // Five observable fields, local ids 0 to 4: the header binding, the reservation value, the
        // network value, the network field and the reservation field.
        super(component, root, 5
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (View) bindings[10]
                , (View) bindings[12]
                , (View) bindings[14]
                , (ServiceModeBinding) bindings[5]
                , (AppCompatImageView) bindings[7]
                , (ConstraintLayout) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[16]
                , (AppCompatButton) bindings[4]
                , (MaterialButton) bindings[3]
                , (AppCompatTextView) bindings[6]
                );
        dirtyFlags = -1;
        this.titleText.setTag(null);
        this.subHeaderText.setTag(null);
        // Marks the header binding as contained in this one; executeBindingsOn at the end of
        // executeBindings then runs the header's pending bindings.
        setContainedBinding(this.toolbar);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.okButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 64L;
        }
        // Bit 64 is the full-rebind bit and lies in every mask used below; the header is
        // invalidated too, so both bind fresh.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for this binding, even when none
        // of its own bits are set.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Bits per local id: 0 (header) sets 1, 1 (reservation value) sets 2, 2 (network value)
        // sets 4, 3 (network field) sets 8, and 4 (reservation field) sets 16.
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((ServiceModeBinding) obj, fieldId);
            case 1:
                return onReservationChanged((ObservableValue) obj, fieldId);
            case 2:
                return onNetworkModeChanged((ObservableValue) obj, fieldId);
            case 3:
                return onNetworkModeLiveChanged((ObservableField) obj, fieldId);
            case 4:
                return onReservationLiveChanged((ObservableField) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onHeaderChanged(ServiceModeBinding header, int fieldId) {
        // A change to the header binding sets only bit 1, which lies in no mask below, so only the
        // last line of executeBindings acts on it.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onReservationChanged(ObservableValue<Reservation> observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onNetworkModeChanged(ObservableValue<NetworkMode> observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onNetworkModeLiveChanged(ObservableField<NetworkMode> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onReservationLiveChanged(ObservableField<Reservation> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Only variable id 47 is accepted, and it sets the model through setReservationViewModel.
        if (47 != variableId) {
            return false;
        }
        setReservationViewModel((SelveViaViewModel) obj);
        return true;
    }

    public void setReservationViewModel(SelveViaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 records a new model and, like bit 64, lies in all four masks, so every part
            // is re-read.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        ObservableValue<NetworkMode> networkState;
        ObservableField<NetworkMode> liveNetworkMode;
        NetworkMode mode;
        ObservableValue<Reservation> reservationState;
        ObservableField<Reservation> liveReservation;
        Reservation reservation;
        ToOne<ReservationVehicle> vehiclelnk;
        ReservationVehicle vehicle;
        ServiceMode serviceMode;
        ControlledRelay<ClickSignal> enabled;
        ControlledRelay<ClickSignal> startCommand;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        int visibilityConfirm;
        String vehicleName;
        String vehicleNumber;
        SelveViaViewModel vm = this.viewModel;
        // Mask 126 is every bit except the header's bit 1, so a header-only change skips all model
        // reads.
        if ((126 & flags) != 0) {
            // Mask 96 holds the model and full-rebind bits, because service mode and both relays
            // are read from the model and not observed.
            if ((96 & flags) != 0 && vm != null) {
                serviceMode = vm.getServiceMode();
                enabled = vm.getStartUseEnabled();
                startCommand = vm.getStartUseCommand();
            } else {
                serviceMode = null;
                enabled = null;
                startCommand = null;
            }
            // Mask 114 is bits 2, 16, 32 and 64: the reservation observables plus the model and
            // full-rebind bits.
            if ((114 & flags) != 0) {
                if (vm != null) {
                    reservationState = vm.getReservationState();
                } else {
                    reservationState = null;
                }
                // Registering the value at id 1 and its field at id 4 means a change to either one
                // re-runs this block; null drops an earlier registration.
                updateRegistration(1, reservationState);
                if (reservationState != null) {
                    liveReservation = reservationState.getField();
                } else {
                    liveReservation = null;
                }
                updateRegistration(4, liveReservation);
                if (liveReservation != null) {
                    reservation = liveReservation.get();
                } else {
                    reservation = null;
                }
                // Each step from reservation to vehicle relation to its target is null-checked, so
                // any missing link leaves both the title and subheader null.
                if (reservation != null) {
                    vehiclelnk = reservation.getVehicle();
                } else {
                    vehiclelnk = null;
                }
                if (vehiclelnk != null) {
                    vehicle = vehiclelnk.getTarget();
                } else {
                    vehicle = null;
                }
                if (vehicle != null) {
                    vehicleName = vehicle.getModelName();
                    vehicleNumber = vehicle.getLicenceDisplay();
                } else {
                    vehicleNumber = null;
                    vehicleName = null;
                }
            } else {
                vehicleNumber = null;
                vehicleName = null;
            }
            // Mask 108 is bits 4, 8, 32 and 64: the network observables plus the model and
            // full-rebind bits.
            if ((flags & 108) != 0) {
                if (vm != null) {
                    networkState = vm.getNetworkModeState();
                } else {
                    networkState = null;
                }
                updateRegistration(2, networkState);
                if (networkState != null) {
                    liveNetworkMode = networkState.getField();
                } else {
                    liveNetworkMode = null;
                }
                updateRegistration(3, liveNetworkMode);
                if (liveNetworkMode != null) {
                    mode = liveNetworkMode.get();
                } else {
                    mode = null;
                }
                // A null mode is not Online, so onlineState is false. Online gives View.VISIBLE
                // (0) for the ok button, and anything else gives View.GONE (8).
                boolean onlineState = ViewDataBinding.safeUnbox(Boolean.valueOf(mode == NetworkMode.Online));
                if ((flags & 108) != 0) {
                    flags |= onlineState ? 256L : 128L;
                }
                visibilityConfirm = onlineState ? 0 : 8;
            } else {
                visibilityConfirm = 0;
            }
        } else {
            vehicleNumber = null;
            serviceMode = null;
            startCommand = null;
            visibilityConfirm = 0;
            vehicleName = null;
            enabled = null;
        }
        // Each setter runs only under its own mask; for example, a network change alone (bits 4 or
        // 8) updates only the ok button's visibility.
        if ((flags & 114) != 0) {
            TextViewBindingAdapter.setText(this.titleText, vehicleName);
            TextViewBindingAdapter.setText(this.subHeaderText, vehicleNumber);
        }
        if ((flags & 96) != 0) {
            // The relay from getStartUseCommand goes to the ok button, and the relay from
            // getStartUseEnabled goes to the cancel button.
            this.toolbar.setServiceMode(serviceMode);
            app.livedata.ViewBinder.bind(this.okButton, startCommand);
            app.livedata.ViewBinder.bind(this.cancelButton, enabled);
        }
        if ((flags & 108) != 0) {
            this.okButton.setVisibility(visibilityConfirm);
        }
        // Runs the header's own pending bindings on every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
