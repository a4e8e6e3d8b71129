/*
 * Concrete binding for a bottom sheet panel with two inputs, a connection view model and a
 * reservation state, plus an included footer whose binding is held in the toolbar field. Setters
 * store their input, mark a dirty bit, announce the change and request a rebind. executeBindings
 * updates only the parts whose bits are set: the state's click relay goes to the action button,
 * and the view model goes to the footer binding. Invalidation, the pending check and the lifecycle
 * owner are all forwarded to the footer binding.
 */
package app.binding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public class VeldeVexBottomSheetBinding extends MainPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the mapped views, kept privately because the superclass does not take it.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    // 0x1: footer, 0x2: viewModel, 0x4: state, 0x8: full rebind
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The view at slot 1 includes use_of_car_footer, and its binding is stored in slot 3.
        sIncludes.setIncludes(1, new String[]{"use_of_car_footer"}, new int[]{3},
                new int[]{R.layout.use_of_car_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bottom_sheet, 4);
        sViewsWithIds.put(R.id.tv_header_title, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
        sViewsWithIds.put(R.id.img_0513, 7);
        sViewsWithIds.put(R.id.tv_return_process_message, 8);
        sViewsWithIds.put(R.id.tv_alert, 9);
        sViewsWithIds.put(R.id.progressView, 10);
    }

    public VeldeVexBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VeldeVexBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observed local field, index 0, which onFieldChange maps to the footer binding passed
        // from slot 3.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (app.binding.MapControlsBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        // Links the footer binding as contained, so its rebind requests go through this binding.
        setContainedBinding(this.toolbar);
        this.bodyPanel.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 11 takes the connection view model and id 47 the reservation state; any other id
        // returns false.
        if (11 == variableId) {
            setViewModel((app.connection.ConnectionViewModel) variable);
        }
        else if (47 == variableId) {
            setState((gardevex.ReservationViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFooter((app.binding.MapControlsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooter(app.binding.MapControlsBinding Footer, int fieldId) {
        // fieldId 0 is data binding's catch-all property id, so only a whole-object change on the
        // footer sets bit 0x1; any other property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(app.connection.ConnectionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setState(gardevex.ReservationViewModel2 State) {
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.connection.ConnectionViewModel viewModel = this.viewModel;
        gardevex.ReservationViewModel2 state = this.state;
        app.livedata.ControlledRelay stateStateSubject = null;

        // 0xc means state (0x4) or a full rebind (0x8); a null state leaves the relay null.
        if ((dirtyFlags & 0xcL) != 0) {
                if (state != null) {
                    // read state.clickSignalSubject
                    stateStateSubject = state.getClickSignalSubject();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            app.livedata.ViewBinder.bind(this.actionButton, stateStateSubject);
        }
        // 0xa means viewModel (0x2) or a full rebind (0x8). Example: after only setViewModel the
        // flags are 0x2, so 0x2 & 0xc is 0 and the action button is left as it is, while 0x2 & 0xa
        // is nonzero and the footer gets the new view model.
        if ((dirtyFlags & 0xaL) != 0) {
            this.toolbar.setMapState(viewModel);
        }
        // Runs the footer binding's own pending bindings in this pass, whether or not any bit
        // above was set.
        executeBindingsOn(toolbar);
    }
}
