/*
 * Binds a check box to a CandidateItem in both directions: its text comes from getCandidateName
 * and its checked state from the ObservableField inside the item's ObservableValue, while user
 * toggles flow back through two listeners. executeBindings registers the ObservableValue as local
 * field 1 and its inner ObservableField as local field 0, so replacing either one or changing the
 * field's value sets a dirty bit through onFieldChange and schedules a rebind. The inverse
 * listener writes the new checked value into that field, and the CheckedChangeCallback forwards
 * the toggle to CandidateItem.onCheckedChanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.livedata.ObservableValue;
import app.search3.CandidateItem;
import app.search3.SearchConditionViewModel;

public class CheckableItemBinding2 extends VehicleOptionCheckItemBinding implements CheckedChangeCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout root;
    private final CompoundButton.OnCheckedChangeListener mCheckedListener;
    private InverseBindingListener mInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the check box state back into the condition's checked observable
            boolean itemCheckedChange = checkBox.isChecked();
            CandidateItem condition = CheckableItemBinding2.this.mCondition;
            ObservableValue<Boolean> conditionItemCheckedState = null;
            ObservableField<Boolean> conditionItemCheckedStateObservable = null;

            // Any null link in the chain condition, checked state, inner field makes the write a
            // no-op rather than throwing.
            if (condition != null) {

                conditionItemCheckedState = condition.getCheckedState();
                if (conditionItemCheckedState != null) {

                    conditionItemCheckedStateObservable = conditionItemCheckedState.getObservable();
                    if (conditionItemCheckedStateObservable != null) {

                        conditionItemCheckedStateObservable.set(itemCheckedChange);
                    }
                }
            }
        }
    };

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 inner field changed, 0x2 ObservableValue changed, 0x8 condition replaced, 0x10
     * full rebind set by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CheckableItemBinding2(DataBindingComponent bindingComponent, View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 2, sIncludes, sViewsWithIds));
    }

    private CheckableItemBinding2(DataBindingComponent bindingComponent, View v, Object[] bindings) {
        super(bindingComponent, v, 2, (AppCompatCheckBox) bindings[1]);
        checkBox.setTag((Object) null);
        root = (ConstraintLayout) bindings[0];
        root.setTag((Object) null);
        this.setRootTag(v);
        // listeners
        mCheckedListener = new CheckedChangeCallback(this, 1);
        invalidateAll();
    }


    /**
     * Only fieldId 0 sets bit 0x1 and returns true; any other id is ignored and returns false, so
     * no rebind is scheduled.
     */
    private boolean onChangeCheckedObservable(ObservableField<Boolean> observable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    {
                        mDirtyFlags |= 0x1;
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeCheckedLiveData(ObservableValue<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    {
                        mDirtyFlags |= 0x2;
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            {
                mDirtyFlags = 0x10;
            }
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls in executeBindings: 0 is the inner
        // ObservableField, 1 the ObservableValue wrapping it.
        switch (localFieldId) {
            case 0:
                return onChangeCheckedObservable((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeCheckedLiveData((ObservableValue<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            setCheckableViewModel((SearchConditionViewModel) variable);
        } else if (7 == variableId) {
            setCondition((CandidateItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCondition(CandidateItem condition) {
        this.mCondition = condition;
        synchronized (this) {
            {
                mDirtyFlags |= 0x8;
            }
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setCheckableViewModel(SearchConditionViewModel vm) {
        mOptionModel = vm;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CandidateItem condition = this.mCondition;
        String conditionItemCandidateName = null;
        ObservableValue<Boolean> conditionItemCheckedState = null;
        ObservableField<Boolean> conditionItemCheckedStateObservable = null;
        boolean conditionItemCheckedStateObservableBoolean = false;
        Boolean conditionItemCheckedStateObservableGet = null;

        // 0x1b is every bit except 0x4, so the checked state is re-read on a change of the field,
        // its wrapper, the condition or a full rebind, while the name is re-read only for 0x18.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (condition != null) {
                    conditionItemCandidateName = condition.getCandidateName();
                }
            }

            if (condition != null) {
                conditionItemCheckedState = condition.getCheckedState();
            }
            // Re-registering on every pass moves the observer to the current wrapper, or drops it
            // when null, so after a condition swap the old item's state no longer triggers
            // rebinds.
            updateRegistration(1, conditionItemCheckedState);


            if (conditionItemCheckedState != null) {
                conditionItemCheckedStateObservable = conditionItemCheckedState.getObservable();
            }
            updateRegistration(0, conditionItemCheckedStateObservable);


            if (conditionItemCheckedStateObservable != null) {
                conditionItemCheckedStateObservableGet = conditionItemCheckedStateObservable.get();
            }


            // safeUnbox turns a null Boolean into false, so a missing condition, wrapper or unset
            // field shows the box unchecked.
            conditionItemCheckedStateObservableBoolean = safeUnbox(conditionItemCheckedStateObservableGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.checkBox, conditionItemCandidateName);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, conditionItemCheckedStateObservableBoolean);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on a full rebind (0x10), which happens at construction,
            // so setCondition never reattaches them.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, mCheckedListener, mInverseBindingListener);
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

    @Override
    public final void onCheckedChanged(int radioTagID, CompoundButton buttonView, boolean isChecked) {
        // mCondition is read at click time, so a toggle after setCondition(null) is dropped.
        CandidateItem vm = mCondition;

        if (vm != null) {
            vm.onCheckedChanged(buttonView, isChecked);
        }
    }
}
