/*
 * Binds a drawer footer row: a label showing the application version string built from a
 * DrawerItem's name, and a button wired to a click command. setAppVersionItem and setAppViewModel,
 * also reached through setVariable, store their variable, set its dirty bit and request a rebind.
 * executeBindings later reads and clears the bits under the lock and updates only the views those
 * bits affect. No observables are registered, so a change inside the item or view model shows only
 * after a setter or invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.adapters.CommandBindings;
import app.menu.DrawerItem;
import app.menu.NavMenuViewModel;
import jp.co.melneren.toyotashare2.R;
import app.livedata.ControlledRelay;

public class AppVersionBinding extends DrawerFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout root;

    /**
     * Bit 0x1 marks the view model, 0x2 the item and 0x4 a full rebind; the all-ones start value
     * is replaced by 0x4 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AppVersionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AppVersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[2], (AppCompatTextView) bindings[1]);
        this.button.setTag((Object) null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        this.label.setTag((Object) null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            {
                mDirtyFlags = 0x4;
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
        // Ids other than 47 and 7 return false, so the caller can tell the variable does not
        // belong to this layout.
        if (47 == variableId) {
            setAppViewModel((NavMenuViewModel) variable);
        } else if (7 == variableId) {
            setAppVersionItem((DrawerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAppVersionItem(DrawerItem appVersionItem) {
        this.mSelection = appVersionItem;
        synchronized (this) {
            {
                mDirtyFlags |= 0x2;
            }
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setAppViewModel(NavMenuViewModel appViewModel) {
        this.mStateModel = appViewModel;
        synchronized (this) {
            {
                mDirtyFlags |= 0x1;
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
        NavMenuViewModel appViewModel = this.mStateModel;
        DrawerItem appVersionItem = this.mSelection;
        String label = null;
        ControlledRelay appViewModelMenuItemChanges = null;

        // 0x7 covers every bit, so the relay is fetched whenever anything changed; it stays null
        // when no view model is set, and that null is what bindClickCommand receives.
        if ((dirtyFlags & 0x7L) != 0) {

            if (appViewModel != null) {
                appViewModelMenuItemChanges = appViewModel.getMenuItemChanges();
            }
            // Only an item change or full rebind (0x6) reformats the label, so a view model change
            // alone leaves the text untouched; for example flags 0x1 give 0x1 & 0x6 = 0 and the
            // text is skipped.
            if ((dirtyFlags & 0x6L) != 0) {
                label = this.label.getResources().getString(R.string.application_version, appVersionItem != null ? appVersionItem.getName() : null);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CommandBindings.bindClickCommand(this.button, appViewModelMenuItemChanges, appVersionItem);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.label, label);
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
        sViewsWithIds = null;
    }
}
