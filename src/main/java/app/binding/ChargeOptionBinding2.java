/*
 * Fills a charge option summary row: the price text from ReservationChargeOption.formatCharge and
 * the name text from getChargeName. setChargeOption, also reached through setVariable with id 7,
 * stores the option, sets bit 0x1 and requests a rebind. executeBindings swaps the flags out under
 * the lock and, when the option bit or the full-rebind bit 0x2 is set, writes both texts together.
 * With a null option both texts are set to null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationChargeOption;

public class ChargeOptionBinding2 extends ChargeOptionSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout root;

    /**
     * All bits set at start; the constructor's invalidateAll then replaces them with 0x2, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ChargeOptionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChargeOptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        this.priceText.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            {
                // Assignment rather than OR drops any pending option bit, which loses nothing
                // because mask 0x3 in executeBindings also matches 0x2.
                mDirtyFlags = 0x2;
            }
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setChargeOption((ReservationChargeOption) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChargeOption(ReservationChargeOption option) {
        this.mOption = option;
        synchronized (this) {
            {
                mDirtyFlags |= 0x1;
            }
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock the setters use means a setter running
        // during this pass sets a fresh bit for the next pass instead of being cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReservationChargeOption option = this.mOption;
        String optionChargeName = null;
        String optionChargeNameName = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (option != null) {
                optionChargeName = option.formatCharge();
                optionChargeNameName = option.getChargeName();
            }
        }
        // Price and name are always written as a pair, even when only one of them changed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, optionChargeName);
            TextViewBindingAdapter.setText(this.nameText, optionChargeNameName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
