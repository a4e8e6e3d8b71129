/*
 * Binds one pre-reservation charge option row, showing the option's charge name and formatted
 * charge and choosing between two groups of text views by the option's plusAndMinus flag.
 * setChargeOption, or setVariable with id 7, stores the option, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2 instead. executeBindings snapshots and clears the flags and
 * reads the option once. Whenever either bit is set, it writes text and visibility to seven text
 * views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOption;

public class PreReservationChargeOptionBinding extends ChargeOptionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    public PreReservationChargeOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects eight view slots; sViewsWithIds is null, so no view is looked up by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PreReservationChargeOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the ChargeOptionItemBinding constructor out of numeric order (1, 4, 3, 7, 5,
        // 2, 6), and slot 5 is the only AppCompatTextView. This order must match that
        // constructor's parameter list.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings read from the root and the seven text views, before
        // setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.priceText.setTag(null);
        this.durationText.setTag(null);
        this.unitText.setTag(null);
        this.amountText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh; it falls inside the 0x3 mask that
                // executeBindings checks, so every view is rewritten on the next pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the binding variable id of the charge option
        if (7 == variableId) {
            setChargeOption((PreReservationChargeOption) variable);
        }
        else {
            // Any id other than 7 makes the method return false, telling the caller this variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChargeOption(@Nullable PreReservationChargeOption ChargeOption) {
        // The field is written before the flag is raised, so the pass triggered below reads the
        // new option.
        this.mChargeOption = ChargeOption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 7, then requestRebind schedules executeBindings to apply
        // bit 0x1.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during this pass raises
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String chargeOptionChargeName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxChargeOptionPlusAndMinus = false;
        int chargeOptionPlusAndMinusBooleanViewGONEViewVISIBLE = 0;
        String chargeOptionFormattedCharge = null;
        // Reading mChargeOption once into a local keeps this pass consistent even if the setter
        // replaces the field meanwhile.
        PreReservationChargeOption chargeOption = mChargeOption;
        boolean androidxDatabindingViewDataBindingSafeUnboxChargeOptionPlusAndMinus1 = false;
        int chargeOptionPlusAndMinusBooleanViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null option, name and charge stay null and the flag stays false, so the
                // false case applies. titleText, priceText and amountText are hidden, while
                // timeText, durationText, unitText and noteText are shown, with null text where
                // text is set.
                if (chargeOption != null) {
                    // read chargeOption.plusAndMinus
                    androidxDatabindingViewDataBindingSafeUnboxChargeOptionPlusAndMinus = chargeOption.getPlusAndMinus();
                    // read chargeOption.chargeName
                    chargeOptionChargeName = chargeOption.getChargeName();
                    // read chargeOption.formattedCharge
                    chargeOptionFormattedCharge = chargeOption.getFormattedCharge();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(chargeOption.plusAndMinus)
                androidxDatabindingViewDataBindingSafeUnboxChargeOptionPlusAndMinus1 = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxChargeOptionPlusAndMinus);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxChargeOptionPlusAndMinus1) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(chargeOption.plusAndMinus) ? View.GONE : View.VISIBLE
                chargeOptionPlusAndMinusBooleanViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxChargeOptionPlusAndMinus1) ? (View.GONE) : (View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(chargeOption.plusAndMinus) ? View.VISIBLE : View.GONE
                chargeOptionPlusAndMinusBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxChargeOptionPlusAndMinus1) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: with plusAndMinus true, titleText, priceText and amountText become VISIBLE,
        // while timeText, durationText, unitText and noteText become GONE. The charge name goes to
        // both titleText and timeText, and the formatted charge to both priceText and
        // durationText, so whichever member of each pair is visible shows the same data.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, chargeOptionChargeName);
            this.titleText.setVisibility(chargeOptionPlusAndMinusBooleanViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.timeText, chargeOptionChargeName);
            this.timeText.setVisibility(chargeOptionPlusAndMinusBooleanViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.priceText, chargeOptionFormattedCharge);
            this.priceText.setVisibility(chargeOptionPlusAndMinusBooleanViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.durationText, chargeOptionFormattedCharge);
            this.durationText.setVisibility(chargeOptionPlusAndMinusBooleanViewGONEViewVISIBLE);
            this.unitText.setVisibility(chargeOptionPlusAndMinusBooleanViewGONEViewVISIBLE);
            this.amountText.setVisibility(chargeOptionPlusAndMinusBooleanViewVISIBLEViewGONE);
            this.noteText.setVisibility(chargeOptionPlusAndMinusBooleanViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
