/*
 * Shows a reservation's vehicle lending period and reservable period in two text views.
 * setReservation stores the reservation, sets bit 0x1 and schedules a rebind, and invalidateAll
 * sets bit 0x2 for a full refresh. executeBindings takes and clears both bits under the lock; when
 * either was set, it walks from the reservation through its vehicle relation to the vehicle and
 * reads the two texts. The reservation is not registered as an observable, so changes inside it
 * show only after setReservation or invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import io.objectbox.relation.ToOne;

import jp.co.melneren.mobility.service.storage.model.reservation.Reservation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle;
import jp.co.melneren.toyotashare2.R;

public class ReservationChangeBinding extends LayoutReserveConditionsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reserve_change_conditions, 3);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    public ReservationChangeBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, the two tagged text views, and the id-only conditions view at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReservationChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Clears the tags that mapBindings used to locate these views; setRootTag then ties the
        // root view to this binding.
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 35 is handled; for any other id nothing is stored and false is returned.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (35 == variableId) {
                setReservation((Reservation) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setReservation(Reservation Reservation) {
        this.reservation = Reservation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a change that lands during the pass
        // sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Reservation vmHand = reservation;
        // 0x3 covers both setReservation (0x1) and invalidateAll (0x2); for example, the first
        // pass after construction sees only 0x2 and still writes both texts.
        long reservationFlags = dirtyFlags & 0x3L;
        String vmHandVehicleTargetLendingPeriodText = null;
        String vmHandVehicleTargetReservablePeriodText;

        if (reservationFlags != 0) {
                ToOne<ReservationVehicle> vmHandVehicle;
                // Each link of the chain may be null; a missing reservation, relation or vehicle
                // leaves both texts null.
                if (vmHand != null) {
                    vmHandVehicle = vmHand.getVehicle();
                } else {
                    vmHandVehicle = null;
                }

                ReservationVehicle vmHandVehicleTarget;
                if (vmHandVehicle != null) {
                    // ToOne.getTarget resolves the related vehicle from the relation.
                    vmHandVehicleTarget = vmHandVehicle.getTarget();
                } else {
                    vmHandVehicleTarget = null;
                }

                if (vmHandVehicleTarget != null) {
                    vmHandVehicleTargetLendingPeriodText = vmHandVehicleTarget.getLendingPeriodText();
                    vmHandVehicleTargetReservablePeriodText = vmHandVehicleTarget.getReservablePeriodText();
                } else {
                    vmHandVehicleTargetReservablePeriodText = null;
                }
        } else {
            vmHandVehicleTargetReservablePeriodText = null;
        }
        // Views are written only when one of the two bits was set; otherwise they keep their last
        // text.
        if (reservationFlags != 0) {
            TextViewBindingAdapter.setText(this.dateText, vmHandVehicleTargetLendingPeriodText);
            TextViewBindingAdapter.setText(this.statusText, vmHandVehicleTargetReservablePeriodText);
        }
    }
}
