/*
 * Binds a layout of two buttons and a text view to an apply view model. setViewModel, or a change
 * in an observed field, sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and pushes only the affected values onto the views. The apply code
 * is observed at two levels, the outer ObservableValue and the ObservableField it returns, so
 * replacing either one refreshes the text. The two click events are read only when the view model
 * itself changes or everything is invalidated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public class ApplyDriverBindingImpl extends ActionButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the header needs a lookup by id; mapBindings places it at index 4, and the
        // constructor passes bindings[4] to the superclass.
        sViewsWithIds.put(R.id.tv_apply_driver_header, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // one bit per observed field, 0x4 for the view model, 0x8 for a full rebind
    private long mDirtyFlags = -1L;

    public ApplyDriverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ApplyDriverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, matching updateRegistration ids 0 and 1 and the two
        // cases handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with just the full-rebind bit 0x8, which falls inside both 0xc
        // and 0xf, so the first executeBindings takes every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Any other id returns false and leaves the binding untouched; a wrong object type under
        // id 47 fails the cast with ClassCastException.
        if (47 == variableId) {
            setViewModel((app.drabebex.DrabeBexApplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.drabebex.DrabeBexApplyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The view-model bit 0x4 is in both masks used by executeBindings, so a new view model
            // refreshes the buttons and the text together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleFlowChanged((app.livedata.ObservableValue<java.lang.String>) object, fieldId);
            case 1 :
                return onTitleChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleFlowChanged(app.livedata.ObservableValue<java.lang.String> ViewModelApplyCode, int fieldId) {
        // Only field id 0 counts as a change. updateRegistration(0, ...) in executeBindings routes
        // this object's notifications to case 0 above.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<java.lang.String> ViewModelApplyCodeValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // bind sets fresh bits and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // viewModel.getApplyRequestEvent()
        app.livedata.ControlledRelay<app.livedata.ClickSignal> viewModelApplyRequestEvent = null;
        // viewModel.getApplyCode().getValue()
        ObservableField<java.lang.String> viewModelApplyCode = null;
        // viewModel.getCloseEvent()
        app.livedata.ControlledRelay<app.livedata.ClickSignal> viewModelCloseEvent = null;
        app.drabebex.DrabeBexApplyViewModel viewModel = this.viewModel;
        java.lang.String viewModelApplyCodeG = null;
        app.livedata.ObservableValue<java.lang.String> viewModelApplyCodeProperty = null;

        // 0xc means view model or full rebind. A change to only the apply code (0x1 or 0x2) skips
        // re-reading and re-binding the buttons.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    viewModelApplyRequestEvent = viewModel.getApplyRequestEvent();
                    viewModelCloseEvent = viewModel.getCloseEvent();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    viewModelApplyCodeProperty = viewModel.getApplyCode();
                }
                // Registering again on each pass moves the listener to the current property
                // object. With a null view model, null is passed here, which unregisters slot 0,
                // and the text ends up null.
                updateRegistration(0, viewModelApplyCodeProperty);

                if (viewModelApplyCodeProperty != null) {
                    viewModelApplyCode = viewModelApplyCodeProperty.getField();
                }
                updateRegistration(1, viewModelApplyCode);

                if (viewModelApplyCode != null) {
                    viewModelApplyCodeG = viewModelApplyCode.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            app.livedata.ViewBinder.bind(this.primaryButton, viewModelApplyRequestEvent);
            app.livedata.ViewBinder.bind(this.secondaryButton, viewModelCloseEvent);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: after the inner field changes, the flags are 0x2. 0x2 & 0xc is 0, so the
            // buttons stay as they are. 0x2 & 0xf is 2, so only the text is reset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, viewModelApplyCodeG);
        }
    }
}
