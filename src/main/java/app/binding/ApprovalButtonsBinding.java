/*
 * Binds one list row's driver and approval data to its views: the driver's name into the text
 * view, the approval status into the visibility of the first button and the status label, and
 * click commands onto both buttons. Setters and observable callbacks only set bits in dirtyFlags
 * under a lock and ask for a rebind. executeBindings later takes and clears those bits and touches
 * only the views whose inputs changed. The status comes from the vehicle view model as an
 * ObservableValue and the ObservableField it converts to, watched in registration slots 0 and 1,
 * so a status change alone re-runs the visibility step.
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
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.selection.ApprovalViewModel;
import app.selection.DriverData;
import jp.co.melneren.mobility.service.service.enumeration.reservation.ApproveStatus;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ApprovalButtonsBinding extends DriverListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Held only in this class, taken from bindings[2]. The parent receives the other four views.
     */
    @NonNull
    private final AppCompatTextView statusLabel;

    // 0x1/0x2: status observables, 0x4: driver, 0x8: vehicle, 0x10: invalidate all
    private long dirtyFlags = -1;
    /**
     * mapBindings finds five views in the inflated root: bindings[0] is the root layout, [1] the
     * text view, [2] the status label, and [3] and [4] the two buttons.
     */
    public ApprovalButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ApprovalButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding registers, matching ids 0 and 1 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
        );
        // Clears the tag that mapBindings used to find each view.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.statusLabel = (AppCompatTextView) bindings[2];
        this.statusLabel.setTag(null);
        this.root.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask tested in executeBindings (0x1c,
                // 0x14, 0x1f, 0x1b) includes 0x10, so this bit alone refreshes all views.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both the initial -1 and any bit set later count as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the status ObservableValue
        // and 1 is its ObservableField. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusObservable((ObservableValue<ApproveStatus>) object, fieldId);
            case 1 :
                return onChangeStatusList((ObservableField<ApproveStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusObservable(ObservableValue<ApproveStatus> StatusObservable, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a whole-object change (id 0) marks the slot. Returning true asks for a
                    // rebind, and other property ids return false.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusList(ObservableField<ApproveStatus> StatusList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout accepts only ids 7 and 47. Any other id returns false, and a value of the
        // wrong type throws ClassCastException at the cast.
        if (7 == variableId) {
            setDriver((DriverData) variable);
        }
        else if (47 == variableId) {
            setVehicle((ApprovalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDriver(@Nullable DriverData Driver) {
        // Bit 0x4 makes executeBindings redo the name text and both click commands. It then
        // notifies observers of id 7 and schedules a rebind.
        this.mDriver = Driver;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setVehicle(@Nullable ApprovalViewModel Vehicle) {
        // Bit 0x8 makes executeBindings re-read the status and both events. It does not touch the
        // name text, whose mask is 0x14.
        this.mVehicle = Vehicle;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while the views
        // are being set is kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DriverData driver = this.mDriver;
        ApprovalViewModel vehicle = this.mVehicle;
        String driverName;
        int internalMemberId;
        // Mask 0x1c covers driver, vehicle or invalidate-all. The member id is read whenever the
        // click commands are rebound. The name is read only under 0x14, the same mask that writes
        // the text.
        if ((dirtyFlags & 0x1cL) != 0) {
            driverName = (dirtyFlags & 0x14L) != 0 && driver != null ? driver.getDriverName() : null;
            // A null driver gives member id 0.
            internalMemberId = driver != null ? driver.getInternalMemberId() : 0;
        }
        else {
            internalMemberId = 0;
            driverName = null;
        }
        int approvedVisibility;
        int pendingVisibility;
        ControlledRelay memberIdEvent;
        ControlledRelay driverEvent;
        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x1b covers either status slot, the vehicle or invalidate-all, so a driver-only
            // change (0x4) skips the status lookup.
            long statusFlags = dirtyFlags & 0x1bL;
            if (statusFlags != 0) {
                ObservableValue<ApproveStatus> statusObservable = vehicle != null ? vehicle.getApproveStatus() : null;
                // Points slot 0 at the current vehicle's status observable, so later status
                // changes come back through onFieldChange.
                updateRegistration(0, statusObservable);
                ObservableField<ApproveStatus> statusField = statusObservable != null ? statusObservable.toObservableField() : null;
                updateRegistration(1, statusField);
                ApproveStatus status = statusField != null ? statusField.get() : null;
                // A null vehicle, observable or status makes both flags false.
                boolean isApproved = status == ApproveStatus.Approved;
                boolean isPending = status == ApproveStatus.ApprovalPending;
                if (statusFlags != 0) {
                    dirtyFlags |= isApproved ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= isPending ? 0x100L : 0x80L;
                }
                // Example: Approved gives the label VISIBLE and the first button GONE.
                // ApprovalPending gives the reverse, and any other or null status hides both.
                pendingVisibility = isPending ? View.VISIBLE : View.GONE;
                approvedVisibility = isApproved ? View.VISIBLE : View.GONE;
            }
            else {
                approvedVisibility = 0;
                pendingVisibility = 0;
            }
            // Events are read only when the click commands are rebound below. A status-only change
            // leaves them null and unused.
            if ((dirtyFlags & 0x1cL) != 0 && vehicle != null) {
                driverEvent = vehicle.getDriverEvent();
                memberIdEvent = vehicle.getMemberIdEvent();
            }
            else {
                driverEvent = null;
                memberIdEvent = null;
            }
        }
        else {
            driverEvent = null;
            approvedVisibility = 0;
            memberIdEvent = null;
            pendingVisibility = 0;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // The second button's visibility is never changed here.
            this.firstButton.setVisibility(pendingVisibility);
            this.statusLabel.setVisibility(approvedVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The first button's command gets the member id and the second gets the whole driver
            // object. Both events are null when the vehicle is null.
            CommandBindings.bindClickCommand(this.firstButton, memberIdEvent, internalMemberId);
            CommandBindings.bindClickCommand(this.secondButton, driverEvent, driver);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.text, driverName);
        }
    }
}
