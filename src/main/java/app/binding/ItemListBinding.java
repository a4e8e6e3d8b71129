/*
 * Binds a layout whose only view is a RecyclerView root exposed as list. Nothing in it is bound to
 * the model, so the binding just stores the model, and a binding pass only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lending.LendingCertificateViewModel;

public class ItemListBinding extends RecyclerListBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No ids outside the bindings array are needed, because the only view is the root at slot
        // 0.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1;

    public ItemListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.list.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 47 is the only one accepted; other ids return false.
        if (47 == variableId) {
            setModel((LendingCertificateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The model is stored only; no view of this layout is bound to it.
    @Override
    public void setModel(LendingCertificateViewModel Model) {
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does, so hasPendingBindings is true only from
        // construction or invalidateAll until the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
