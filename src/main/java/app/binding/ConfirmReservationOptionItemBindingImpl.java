/*
 * Wires the option row layout to its two text views and binds nothing else. The constructor maps
 * the views, keeps the root and calls invalidateAll, which sets bit 0x1 and schedules a pass. With
 * no variables, executeBindings only resets the flags to 0, after which hasPendingBindings returns
 * false.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConfirmReservationOptionItemBindingImpl extends ConfirmReservationOptionItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Both text views are found by id, into slots 1 and 2. Slot 0 is the root, found by its
     * binding tag, and it is the one view whose tag is cleared.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(jp.co.melneren.toyotashare2.R.id.nameText, 1);
        viewIdMap.put(jp.co.melneren.toyotashare2.R.id.countText, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConfirmReservationOptionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 3 covers the root and the two text views; note countText is slot 2 but comes
        // first in the constructor call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private ConfirmReservationOptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for a full pass.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so nothing is stored and the method returns true for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; there is no view content to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
