/*
 * Binds a two-text-view list row layout that declares no variables and no expressions, so the
 * binding only resolves the label view, the value view and the root, and tracks a single refresh
 * bit. The constructor finds the views through mapBindings, passes the two text views to
 * TwoLineTextBinding and requests one initial pass, and that pass only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public class LendingCertificateItemBinding extends app.binding.TwoLineTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lendingCertificateItemLabel, 1);
        sViewsWithIds.put(R.id.lendingCertificateItemValue, 2);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    public LendingCertificateItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: the root at 0 and the two id-only views from
        // sViewsWithIds at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LendingCertificateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts every variable id and reports it as set without storing anything, because the layout
     * has no variables.
     */
    public boolean setVariable(int variableId, Object variable)  {
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a pass only resets the dirty flag, which makes
     * hasPendingBindings return false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
