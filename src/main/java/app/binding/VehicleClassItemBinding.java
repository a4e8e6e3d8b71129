/*
 * Binds one vehicle class row, whose only expression is the selection check box's checked state,
 * taken from a VehicleClassListData item. setItem stores the item in mItem and sets bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings clears the flags. When either bit was set,
 * executeBindings copies the item's check status onto selectCheckBox. The item is not registered
 * as an observable, so a change to its check status shows only after setItem or invalidateAll is
 * called again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.ui.list.VehicleClassListData;

import jp.co.melneren.toyotashare2.R;

public class VehicleClassItemBinding extends app.binding.VehicleModelClassItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The name, charge, arrow icon and toggle button have ids but no expressions and take
        // slots 2 to 5; the check box is slot 1 and the root slot 0.
        sViewsWithIds.put(R.id.tv_vehicle_class_name, 2);
        sViewsWithIds.put(R.id.tv_min_charge, 3);
        sViewsWithIds.put(R.id.img_icon_arrow, 4);
        sViewsWithIds.put(R.id.btn_toggle_expand, 5);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    public VehicleClassItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VehicleClassItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[5]
            , (AppCompatCheckBox) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        // Only the check box has its binding tag cleared, as it is the only child view with an
        // expression.
        this.selectCheckBox.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 7 is the item; any other id stores nothing and returns false.
            if (7 == variableId) {
                setItem((VehicleClassListData) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItem(VehicleClassListData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is never passed to updateRegistration, so no field callback can arrive and this
        // always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VehicleClassListData currentItem = mItem;
        long itemFlags = dirtyFlags & 0x3L;
        // With no item the box is set unchecked: itemFlags is nonzero but currentItem is null,
        // which gives false. When neither bit is set, the status is not read and the box is left
        // alone.
        boolean currentItemGetCheckStatus = itemFlags != 0 && currentItem != null ? currentItem.getCheckStatus() : false;
        if (itemFlags != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, currentItemGetCheckStatus);
        }
    }
}
