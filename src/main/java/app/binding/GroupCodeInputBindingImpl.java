/*
 * Binds a group-code entry dialog to a group registration view model in both directions. The text
 * field and the checkbox show values held in ObservableFields and write user edits back into them
 * through the two InverseBindingListener instances. Each value sits inside an ObservableValue
 * wrapper, and executeBindings registers listeners on both the wrapper and the inner field, so
 * replacing either one marks a dirty bit through onFieldChange. The group-code wrapper also
 * supplies an error message for the input layout, and the confirm button is tied to the view
 * model's alert event.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public class GroupCodeInputBindingImpl extends TextInputDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView2, 5);
        // mapBindings fills a 7-slot array. These two ids land at indices 5 and 6, the ScrollView
        // and TextView passed to the superclass, and no data is bound to them.
        sViewsWithIds.put(R.id.enterGroupCode1, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener textListener = new InverseBindingListener() {
        // Runs when the user edits the text. Because of the chain of null checks, an edit made
        // while the view model, wrapper or field is missing is dropped rather than stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.groupCode: writes the edited text back
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getGroupCodeProperty() != null
            boolean viewModelJavaLangObjectNull1 = false;
            // viewModel.getGroupCodeProperty()
            app.livedata.ObservableValue<java.lang.String> viewModelGroupCodeProperty = null;
            // viewModel
            app.group.GroupRegistrationViewModel viewModel = GroupCodeInputBindingImpl.this.viewModel;
            // viewModel.getGroupCodeProperty().getValue() != null
            boolean viewModelGroupCodeIJavaLangObjectNull = false;
            // viewModel.getGroupCodeProperty().getValue()
            ObservableField<java.lang.String> viewModelGroupCode;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelGroupCodeProperty = viewModel.getGroupCodeProperty();

                viewModelJavaLangObjectNull1 = (viewModelGroupCodeProperty) != (null);
                if (viewModelJavaLangObjectNull1) {

                    viewModelGroupCode = viewModelGroupCodeProperty.getField();

                    viewModelGroupCodeIJavaLangObjectNull = (viewModelGroupCode) != (null);
                    if (viewModelGroupCodeIJavaLangObjectNull) {

                        // Setting the field notifies its registered listener, which reaches
                        // onGroupCodeChanged, sets 0x1 and leads to a rebind through the 0x65
                        // branch of executeBindings.
                        viewModelGroupCode.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Works like textListener but for the checkbox: the checked state is boxed and stored in the
     * setGroup field only when the view model, wrapper and field are all non-null.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.setGroup: writes the checked state back
            boolean callbackArg_0 = agreeCheck.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSetGroupProperty() != null
            boolean viewModelJavaLangObjectNull1 = false;
            // viewModel.getSetGroupProperty()
            app.livedata.ObservableValue<java.lang.Boolean> viewModelSetGroupProperty = null;
            // viewModel
            app.group.GroupRegistrationViewModel viewModel = GroupCodeInputBindingImpl.this.viewModel;
            // viewModel.getSetGroupProperty().getValue() != null
            boolean viewModelSetGroupIJavaLangObjectNull = false;
            // viewModel.getSetGroupProperty().getValue()
            ObservableField<java.lang.Boolean> viewModelSetGroup;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSetGroupProperty = viewModel.getSetGroupProperty();

                viewModelJavaLangObjectNull1 = (viewModelSetGroupProperty) != (null);
                if (viewModelJavaLangObjectNull1) {

                    viewModelSetGroup = viewModelSetGroupProperty.getField();

                    viewModelSetGroupIJavaLangObjectNull = (viewModelSetGroup) != (null);
                    if (viewModelSetGroupIJavaLangObjectNull) {

                        app.common.callbacks.BooleanBoxes.boxBoolean(callbackArg_0);
                        viewModelSetGroup.set(app.common.callbacks.BooleanBoxes.boxBoolean(callbackArg_0));
                    }
                }
            }
        }
    };
    // End Inverse Binding Event Handlers
    // one bit per observed field, 0x20 for the view model, 0x40 for a full rebind
    private long mDirtyFlags = -1L;

    public GroupCodeInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GroupCodeInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching updateRegistration ids 0 through 4 and the
        // five cases of onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.CheckBox) bindings[3]
            );
        this.inputEditText.setTag(null);
        this.inputLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.agreeCheck.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x40, which every mask in executeBindings contains, so the
        // first pass fills every view and also installs the listeners and the hint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Any other id returns false; an object of the wrong type under id 47 fails the cast with
        // ClassCastException.
        if (47 == variableId) {
            setViewModel((app.group.GroupRegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.group.GroupRegistrationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is in every mask except the bare 0x40 check, so a new view model refreshes all
            // values but does not reinstall the listeners or the hint.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number matches the slot given to updateRegistration: 0 is the code field, 1
        // the setGroup wrapper, 2 the code wrapper, 3 the error field and 4 the setGroup field.
        switch (localFieldId) {
            case 0 :
                return onGroupCodeChanged((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCheckedFlowChanged((app.livedata.ObservableValue<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onGroupCodeFlowChanged((app.livedata.ObservableValue<java.lang.String>) object, fieldId);
            case 3 :
                return onHintChanged((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onCheckedChanged((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks its slot's bit, 1 shifted left by the slot number (0x1 to 0x10). It
     * returns true only for field id 0, and that true result makes the base class request a
     * rebind.
     */
    private boolean onGroupCodeChanged(ObservableField<java.lang.String> ViewModelGroupCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCheckedFlowChanged(app.livedata.ObservableValue<java.lang.Boolean> ViewModelSetGroupProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onGroupCodeFlowChanged(app.livedata.ObservableValue<java.lang.String> ViewModelGroupCodeProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(ObservableField<java.lang.String> ViewModelGroupCodeErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCheckedChanged(ObservableField<java.lang.Boolean> ViewModelSetGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed under the lock, so anything marked while the views
            // are being updated starts a new cycle.
            mDirtyFlags = 0;
        }
        // viewModel.getGroupCodeProperty().getValue()
        ObservableField<java.lang.String> viewModelGroupCode = null;
        app.livedata.ObservableValue<java.lang.String> viewModelGroupCodeProperty = null;
        // viewModel.getSetGroupProperty().getValue()
        ObservableField<java.lang.Boolean> viewModelSetGroup = null;
        java.lang.String viewModelGroupCodeG = null;
        java.lang.Boolean viewModelSetGroupGBoolean = null;
        // viewModel.getAlertEvent()
        app.livedata.ControlledRelay viewModelAlertEvent = null;
        app.group.GroupRegistrationViewModel viewModel = this.viewModel;
        app.livedata.ObservableValue<java.lang.Boolean> viewModelSetGroupProperty = null;
        boolean boxViewModelSetGroupG = false;
        java.lang.String errorMessage = null;
        ObservableField<java.lang.String> viewModelGroupCodeNErrorMessage = null;

        // 0x6d collects everything derived from the group-code wrapper: the wrapper (0x4), its
        // field (0x1) and its error field (0x8), plus the view-model and full-rebind bits.
        if ((dirtyFlags & 0x6dL) != 0) {

                if (viewModel != null) {
                    viewModelGroupCodeProperty = viewModel.getGroupCodeProperty();
                }
                // Slot 2 is registered before the inner values are read, so a later replacement of
                // the wrapper itself is also observed. Passing null unregisters the slot.
                updateRegistration(2, viewModelGroupCodeProperty);

                // 0x65 leaves out 0x8. Example: flags of 0x8 give 0x8 & 0x65 = 0 and 0x8 & 0x6c =
                // 8, so only the error is updated and the typed text is not reset.
                if ((dirtyFlags & 0x65L) != 0) {

                        if (viewModelGroupCodeProperty != null) {
                            viewModelGroupCode = viewModelGroupCodeProperty.getField();
                        }
                        updateRegistration(0, viewModelGroupCode);

                        if (viewModelGroupCode != null) {
                            viewModelGroupCodeG = viewModelGroupCode.get();
                        }
                }
                if ((dirtyFlags & 0x6cL) != 0) {

                        if (viewModelGroupCodeProperty != null) {
                            viewModelGroupCodeNErrorMessage = viewModelGroupCodeProperty.getErrorMessage();
                        }
                        updateRegistration(3, viewModelGroupCodeNErrorMessage);

                        if (viewModelGroupCodeNErrorMessage != null) {
                            errorMessage = viewModelGroupCodeNErrorMessage.get();
                        }
                }
        }
        // 0x72 covers the setGroup wrapper (0x2) and its field (0x10). The checkbox path shares no
        // bits with the group-code path, so typing never touches the checkbox.
        if ((dirtyFlags & 0x72L) != 0) {

                if (viewModel != null) {
                    viewModelSetGroupProperty = viewModel.getSetGroupProperty();
                }
                updateRegistration(1, viewModelSetGroupProperty);

                if (viewModelSetGroupProperty != null) {
                    viewModelSetGroup = viewModelSetGroupProperty.getField();
                }
                updateRegistration(4, viewModelSetGroup);

                if (viewModelSetGroup != null) {
                    viewModelSetGroupGBoolean = viewModelSetGroup.get();
                }
                boxViewModelSetGroupG = app.common.callbacks.BooleanBoxes.unboxBoolean(viewModelSetGroupGBoolean);
        }
        // The alert event is read only on a view-model or full rebind, because no observed slot
        // can replace it.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    viewModelAlertEvent = viewModel.getAlertEvent();
                }
        }
        if ((dirtyFlags & 0x65L) != 0) {

            // On the first pass this runs before the text watcher is attached at the next step, so
            // setting the initial text does not call textListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, viewModelGroupCodeG);
        }
        // Only the full-rebind bit reaches this branch, so the watcher, the hint and the checkbox
        // listeners are installed once per invalidateAll, not on every value change.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, textListener);
            // The hint is built from two string resources combined by a format resource and
            // depends on no view-model value.
            this.inputLayout.setHint(inputLayout.getResources().getString(R.string.format_two_string_space, inputLayout.getResources().getString(R.string.group_code), inputLayout.getResources().getString(R.string.required)));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheck, null, checkedListener);
        }
        if ((dirtyFlags & 0x6cL) != 0) {

            // When the view model, wrapper or field is missing, errorMessage stays null and is
            // passed as is to setError.
            this.inputLayout.setError(errorMessage);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            app.livedata.ViewBinder.bind(this.confirmButton, viewModelAlertEvent);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeCheck, boxViewModelSetGroupG);
        }
    }
}
