/*
 * Wires the arrival date-time picker layout to its pickers and separator without binding any data.
 * The constructor maps the views, keeps the root, tags the root with this binding and calls
 * invalidateAll, which sets bit 0x1 and schedules a pass. That pass, in executeBindings, only
 * clears the flags, after which hasPendingBindings returns false until invalidateAll is called
 * again.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogArrivalDateTimePickerBindingImpl extends DialogArrivalDateTimePickerBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * All four child views are found by id. The separator takes slot 3 and the minute picker slot
     * 4, matching the casts below; slot 0 is the root, found by its binding tag.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(jp.co.melneren.toyotashare2.R.id.dayPicker, 1);
        viewIdMap.put(jp.co.melneren.toyotashare2.R.id.hourPicker, 2);
        viewIdMap.put(jp.co.melneren.toyotashare2.R.id.separator, 3);
        viewIdMap.put(jp.co.melneren.toyotashare2.R.id.minutePicker, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogArrivalDateTimePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private DialogArrivalDateTimePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor argument order is day, hour, minute, separator, so slots 1, 2, 4 and 3
        // are passed in that order.
        super(bindingComponent, root, 0
            , (android.widget.NumberPicker) bindings[1]
            , (android.widget.NumberPicker) bindings[2]
            , (android.widget.NumberPicker) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag means a full pass, which here does nothing but clear it.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
