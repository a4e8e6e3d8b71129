/*
 * Binds a scrollable content screen whose header comes from an included header_view_oneway layout.
 * setModel stores a ShareKeyViewModel and requests a rebind; executeBindings then pushes the
 * model's current ServiceMode into the contained toolbar binding and binds the action button to
 * the model's retrieve-key relay through ViewBinder. The mode is watched at two levels, the
 * ObservableValue from getModeSubject and the ObservableField inside it, so a new field or a new
 * mode value schedules another pass. The toolbar is kept in step: invalidateAll,
 * setLifecycleOwner, hasPendingBindings and executeBindings each forward to it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import app.keyshare.ShareKeyViewModel;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.toyotashare2.R;

public class ServiceModeBinding2 extends ScrollContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout root;

    /**
     * Bits: 0x1 mode field, 0x2 mode ObservableValue, 0x4 header change, 0x8 model replaced, 0x10
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eleven view slots; the included header layout sits under the root at index 0 and fills
        // slot 2, while the id-mapped views fill slots 3 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"header_view_oneway"}, new int[]{2}, new int[]{R.layout.header_view_oneway});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.scrollView, 3);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.title, 4);
        sViewsWithIds.put(R.id.imageArea, 5);
        sViewsWithIds.put(R.id.problem_list, 6);
        sViewsWithIds.put(R.id.problem_list_msg_1, 7);
        sViewsWithIds.put(R.id.problem_list_msg_2, 8);
        sViewsWithIds.put(R.id.problem_list_msg_3, 9);
        sViewsWithIds.put(R.id.problem_msg, 10);
    }

    public ServiceModeBinding2(DataBindingComponent bindingComponent, View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 11, sIncludes, sViewsWithIds));
    }

    private ServiceModeBinding2(DataBindingComponent bindingComponent, View v, Object[] bindings) {
        super(bindingComponent, v, 3, (ImageView) bindings[5], (ServiceModeBinding) bindings[2], (ConstraintLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (ScrollView) bindings[3], (TextView) bindings[4], (MaterialButton) bindings[1]);
        root = (ConstraintLayout) bindings[0];
        root.setTag((Object) null);
        // Marking the toolbar as contained routes a rebind it requests through this binding.
        this.setContainedBinding(toolbar);
        actionButton.setTag((Object) null);
        this.setRootTag(v);
        invalidateAll();
    }

    private boolean onChangeModeObservable(ObservableField<ServiceMode> observable, int fieldId) {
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

    private boolean onChangeModeLiveData(ObservableValue<ServiceMode> liveData, int fieldId) {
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

    private boolean onChangeHeader(ServiceModeBinding _header, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    {
                        mDirtyFlags |= 0x4;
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
        // Invalidating the toolbar as well makes the next pass refresh every header view, not only
        // the mode pushed from here.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModeObservable((ObservableField<ServiceMode>) object, fieldId);
            case 1:
                return onChangeModeLiveData((ObservableValue<ServiceMode>) object, fieldId);
            case 2:
                return onChangeHeader((ServiceModeBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so both bindings observe LiveData against one
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            setModel((ShareKeyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(ShareKeyViewModel model) {
        this.mModel = model;
        synchronized (this) {
            {
                mDirtyFlags |= 0x8;
            }
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareKeyViewModel model = this.mModel;
        ObservableField<ServiceMode> modelMode = null;
        ObservableValue<ServiceMode> modelModeSubject = null;
        ControlledRelay modelRetrieveKeySubject = null;
        ServiceMode modelModeServiceMode = null;

        // 0x1b matches every bit except 0x4; the relay is read only for 0x18, a model change or
        // full rebind, since it depends only on the model.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (model != null) {
                    modelRetrieveKeySubject = model.getRetrieveKeySubject();
                }
            }

            if (model != null) {
                modelModeSubject = model.getModeSubject();
            }
            // Re-registering each pass moves the observers to the current model's subject and
            // field; with a null model both become null, the mode stays null and the toolbar
            // receives null.
            updateRegistration(1, modelModeSubject);

            if (modelModeSubject != null) {
                modelMode = modelModeSubject.getObservable();
            }
            updateRegistration(0, modelMode);

            if (modelMode != null) {
                modelModeServiceMode = modelMode.get();
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.toolbar.setServiceMode(modelModeServiceMode);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBinder.bind(this.actionButton, modelRetrieveKeySubject);
        }
        // Runs the toolbar's pending bindings after setServiceMode, so it renders the new mode in
        // the same pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the toolbar alone also counts, because executeBindings always runs
        // the toolbar's bindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
