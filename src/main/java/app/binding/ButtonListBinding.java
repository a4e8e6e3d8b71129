/*
 * Binds a CourseViewModel to a screen made of a root ConstraintLayout, a RecyclerView and a
 * MaterialButton. Setting the model or invalidating sets bits in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, reads the vehicle list adapter and action
 * signal from the model, and hands them to RecyclerBindings and ViewBinder. When the model is
 * null, both views are bound with null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.adapters.RecyclerBindings;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import welfare.vehiclelist.CourseViewModel;
import welfare.vehiclelist.VehicleListAdapter;

public class ButtonListBinding extends RecyclerListBinding {

    /**
     * Null means no views are looked up by id, so mapBindings fills its three slots only from the
     * root and tagged views.
     */
    private static final SparseIntArray viewIds = null;

    // Bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public ButtonListBinding(DataBindingComponent component, View view) {
        // The slot count 3 must match the casts in the private constructor: slot 0 is the root
        // layout, slot 1 the list and slot 2 the button.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewIds));
    }

    private ButtonListBinding(DataBindingComponent component, View root, Object[] objArr) {
        // The 0 is the count of observable fields this binding listens to, which is why
        // onFieldChange has nothing to handle.
        super(component, root, 0
                , (MaterialButton) objArr[2]
                , (RecyclerView) objArr[1]
                );
        this.actionButton.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag((Object) null);
        this.modelRecyclerView.setTag((Object) null);
        setRootTag(root);
        // Leaves bit 2 set, so the first pass binds both views even before any model is supplied.
        invalidateAll();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        // Any id other than 47 returns false, telling the caller this layout has no such variable.
        if (47 != variableId) {
            return false;
        }
        setViewModel((CourseViewModel) obj);
        return true;
    }

    @Override
    // app.binding.RecyclerListBinding
    public void setViewModel(CourseViewModel courseViewModel) {
        this.viewModel = courseViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        VehicleListAdapter vehicleListAdapter;
        ControlledRelay<ClickSignal> controlledRelay;
        long j;
        synchronized (this) {
            // Copying and clearing the flags under the lock keeps any bits another thread sets
            // mid-pass for the next rebind instead of losing them.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CourseViewModel courseViewModel = this.viewModel;
        if ((j & 3) != 0 && courseViewModel != null) {
            vehicleListAdapter = courseViewModel.getVehicleListAdapter();
            controlledRelay = courseViewModel.getActionSignal();
        } else {
            vehicleListAdapter = null;
            controlledRelay = null;
        }
        // Mask 3 covers bit 1 (model set) and bit 2 (invalidateAll), so the list and button are
        // rebound together whenever either bit is set.
        if ((j & 3) != 0) {
            app.livedata.ViewBinder.bind(this.actionButton, controlledRelay);
            RecyclerBindings.setupLinearLayout(this.modelRecyclerView, vehicleListAdapter);
        }
    }
}
