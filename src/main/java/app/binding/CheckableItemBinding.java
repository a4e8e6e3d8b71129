/*
 * Binds one checkable list row. The check box shows a VehicleTypeItem's category name and mirrors
 * a Boolean held in an ObservableField, which is reached through the item's ObservableValue.
 * Setters and change callbacks only set bits in mDirtyFlags and request a rebind; executeBindings
 * later snapshots those bits and pushes just the affected values to the view. A user toggle goes
 * the other way: through CheckedChangeCallback to the item's onCheckedChange with the current
 * VehicleSearchViewModel, and through checkedListener back into the same ObservableField.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.livedata.ObservableValue;
import app.ui.list.VehicleSearchViewModel;
import app.ui.list.VehicleTypeItem;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CheckableItemBinding extends VehicleTypeListItemBinding implements CheckedChangeCallback.Listener {

    /**
     * There are no included layouts and no id-only views, so mapBindings fills its two slots from
     * binding tags alone: index 0 is the root layout and index 1 is the check box.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * Created once in the constructor with source id 1 and attached only on a full rebind; it
     * calls onCheckedChanged, which ignores the source id.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

    /**
     * Bits: 0x1 is the inner checked field, 0x2 the item's ObservableValue, 0x4 the view model,
     * 0x8 the item and 0x10 a full rebind. It starts at -1, but the constructor's invalidateAll
     * replaces that with 0x10.
     */
    private long mDirtyFlags = -1L;


    public CheckableItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching cases 0 and 1 of onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            );
        // Clears the binding tag that mapBindings used to locate the view.
        this.checkBox.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        mCheckedChangeListener = new CheckedChangeCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is enough because every mask in
                // executeBindings (0x1b, 0x18 and 0x10) includes it.
                mDirtyFlags = 0x10L;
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
        // Id 47 routes to setTypeItem and id 7 to setTypeData; any other id returns false, so the
        // caller knows it was not handled.
        if (47 == variableId) {
            setTypeItem((VehicleSearchViewModel) variable);
        }
        else if (7 == variableId) {
            setTypeData((VehicleTypeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTypeData(VehicleTypeItem TypeData) {
        this.typeData = TypeData;
        synchronized(this) {
            // Bit 0x8 falls in both 0x1b and 0x18, so the next pass re-reads the name and the
            // checked value but does not reattach listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTypeItem(VehicleSearchViewModel ViewModel) {
        this.typeItem = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in no executeBindings mask; the view model is read only when a toggle
            // reaches onCheckedChanged.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCheckedLiveData((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChecked(androidx.databinding.ObservableField<java.lang.Boolean> Checked, int fieldId) {
        // Only field id 0, the whole-object change, marks the field dirty; other property ids are
        // ignored and return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCheckedLiveData(ObservableValue<java.lang.Boolean> CheckedLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onCheckedChanged(int sourceId, android.widget.CompoundButton button, boolean checked) {
        // Both fields are read at event time, so the latest item and view model are used; with no
        // item the toggle is not forwarded.
        VehicleSearchViewModel viewModel = this.typeItem;
        VehicleTypeItem typeData = this.typeData;

        if (typeData != null) {
            typeData.onCheckedChange(button, checked, viewModel);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while binding sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasTypeData = false;
        java.lang.String typeName = null;
        boolean checked = false;
        VehicleTypeItem typeData = this.typeData;
        java.lang.Boolean checkedValue = null;
        ObservableValue<java.lang.Boolean> typeDataChecked = null;
        ObservableField<java.lang.Boolean> checkedField = null;

        hasTypeData = (typeData) != (null);
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                    if (hasTypeData) {
                            typeName = typeData.getCategoryName();
                    }
            }

            if (hasTypeData) {
                typeDataChecked = typeData.getCheckStatusFlow();
            }
            // Re-registers slot 1 on each pass; a null here drops the old registration, so a
            // previous item no longer triggers rebinds.
            updateRegistration(1, typeDataChecked);

            if (typeDataChecked != null) {
                checkedField = typeDataChecked.getObservable();
            }
            // Slot 0 watches the inner field, so setting its value dirties bit 0x1, which re-reads
            // only the checked state through mask 0x1b.
            updateRegistration(0, checkedField);

            if (checkedField != null) {
                checkedValue = checkedField.get();
            }

            // A missing item, observable or value unboxes to false, so the box shows unchecked.
            checked = androidx.databinding.ViewDataBinding.safeUnbox(checkedValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.checkBox, typeName);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Example: a value change sets only 0x1, which matches 0x1b here but not 0x18 above,
            // so the label is left alone.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners change only on a full rebind; one adapter-installed listener runs both the
            // item callback and checkedListener on each toggle.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, this.mCheckedChangeListener, checkedListener);
        }
    }
    // writes the check box state back into the item's observable
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBox.isChecked();
            VehicleTypeItem typeData = CheckableItemBinding.this.typeData;

            // Any missing link drops the toggle. A successful set notifies slot 0, and the
            // following rebind finds the box already in that state.
            if (typeData != null) {
                ObservableValue<java.lang.Boolean> typeDataChecked = typeData.getCheckStatusFlow();
                if (typeDataChecked != null) {
                    ObservableField<java.lang.Boolean> checkedField = typeDataChecked.getObservable();
                    if (checkedField != null) {
                        checkedField.set(checked);
                    }
                }
            }
        }
    };
}
