/*
 * Concrete binding for a layout whose single mapped view is an AppCompatImageView, with no bound
 * variables and no observed fields. Its flags only record that a rebind is pending.
 * executeBindings just clears them, so construction and invalidation leave the image as inflated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageBinding extends BaseImageBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags;

    public ImageBinding(DataBindingComponent component, View root) {
        // mapBindings scans root for one binding slot, with no includes and no id-mapped views;
        // slot 0 holds the image passed to the base class.
        this(component, root, mapBindings(component, root, 1, includes, viewsWithIds));
    }

    private ImageBinding(
        DataBindingComponent component,
        View root,
        Object[] bindings
    ) {
        super(component, root, 0,
            (AppCompatImageView) bindings[0]
        );
        dirtyFlags = -1;
        this.lineImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; any nonzero value makes hasPendingBindings report true
                // until the next executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
