/*
 * Concrete binding driven by a single input, the search model. Every step of its update cycle is
 * mirrored onto the nested binding of the included layout: invalidation, the pending check, the
 * lifecycle owner and execution, so both refresh together. A rebind reads the model's map move
 * relay and binds it to the root view before handing the model on.
 */
package app.binding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

/**
 * Binds a VeldeVexSearchViewModel to the search header. It passes the same model on to the
 * included fragment_search_base layout, held as searchBaseBinding.
 */
public class SearchHeaderBinding extends IconTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final app.binding.FabBinding searchBaseBinding;
    // 0x1: model changed, 0x2: full rebind
    private long mDirtyFlags;

    static {
        // Five slots. The entry at slot 0 states that the view at that index includes
        // fragment_search_base, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"fragment_search_base"}, new int[]{2}, new int[]{R.layout.fragment_search_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_arrow, 3);
        sViewsWithIds.put(R.id.tv_use_of_car, 4);
    }

    public SearchHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Slots 3 and 4 come from sViewsWithIds, slot 0 is the outer root layout, and slot 1 is
        // the layout passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        this.searchBaseBinding = (app.binding.FabBinding) bindings[2];
        // Registers the nested binding as contained, so its own rebind requests are routed through
        // this binding.
        setContainedBinding(this.searchBaseBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        searchBaseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the nested binding counts too, so a caller that waits for no pending
        // bindings also waits for the included layout.
        if (searchBaseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 47 is accepted; a value of any other class fails the cast with
        // ClassCastException.
        if (47 == variableId) {
            setModel((ui.search.VeldeVexSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that LiveData bound inside the included layout observes with the
        // same lifecycle.
        searchBaseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(ui.search.VeldeVexSearchViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        ui.search.VeldeVexSearchViewModel model = this.model;
        app.livedata.ControlledRelay modelMapMoveEvents = null;

        // Bit 0x1 (model set) or 0x2 (full rebind) triggers the read. With a null model the relay
        // stays null, and null is passed on below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.mapMoveEvents
                    modelMapMoveEvents = model.getMapMoveEvents();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.livedata.ViewBinder.bind(this.root, modelMapMoveEvents);
            this.searchBaseBinding.setPlan(model);
        }
        // Runs the nested binding's pending work now, in the same pass, so it reflects the model
        // just passed by setPlan.
        executeBindingsOn(searchBaseBinding);
    }
}
