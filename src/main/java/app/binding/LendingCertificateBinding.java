/*
 * Binding for a static layout with no variables or observables: the root ConstraintLayout and one
 * label are located at inflation, and nothing is bound afterwards.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public class LendingCertificateBinding extends SimpleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is found by view id rather than by binding tag, which gives the two-slot array
        // its label entry.
        sViewsWithIds.put(R.id.lendingCertificateGroupLabel, 1);
    }

    private long mDirtyFlags = -1;

    public LendingCertificateBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private LendingCertificateBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // There are zero local observable slots; objects[0] is the root and objects[1] is the
        // label.
        super(bindingComponent, view, 0, (ConstraintLayout) objects[0], (TextView) objects[1]);

        this.layoutRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; executeBindings just clears it, which stops
            // hasPendingBindings from returning true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int bindableFlag) {
        // No observables are registered, so no change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
