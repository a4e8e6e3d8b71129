/*
 * Gives a splash screen a logo image and a progress bar, found by the ids in sViewsWithIds at
 * slots 1 and 2 of the three filled by mapBindings. The SplashViewModel passed to setViewModel, or
 * to setVariable with id 47, is only stored: no dirty bit is set and executeBindings updates no
 * view, it only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.splash.SplashViewModel;
import jp.co.melneren.toyotashare2.R;

public class SplashLogoBinding extends ProgressImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout root;

    /**
     * Starts all ones and becomes 0x2 in the constructor's invalidateAll; hasPendingBindings is
     * therefore true only from construction or invalidateAll until the next executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SplashLogoBinding(DataBindingComponent bindingComponent, View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 3, sIncludes, sViewsWithIds));
    }

    private SplashLogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (ProgressBar) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            {
                mDirtyFlags = 0x2;
            }
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            setViewModel((SplashViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SplashViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock invalidateAll uses keeps hasPendingBindings consistent
        // across threads.
        synchronized (this) {
            mDirtyFlags = 0;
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

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_logo, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
}
