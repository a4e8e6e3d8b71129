/*
 * Wraps a layout whose root is itself the single image view, with no data bound to it. It extends
 * ViewDataBinding directly and declares the image field itself. The flags only record that a pass
 * is pending, and executeBindings clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_large_image: one image view as the root, with no bound variables; binding only
 * clears the pending flag.
 */
public class ItemLargeImageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    public final AppCompatImageView image;

    /**
     * Zero means nothing is pending; any other value makes hasPendingBindings report true.
     */
    private long dirtyFlags;

    public ItemLargeImageBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 1, includes, viewsWithIds));
    }

    private ItemLargeImageBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // Set to -1 before invalidateAll replaces it with 0x1, so the flags stay nonzero from
        // construction until the first pass.
        dirtyFlags = -1;
        // The single mapped view is the root at index 0, so image and the root are the same view.
        this.image = (AppCompatImageView) bindings[0];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object value) {
        // There are no variables, so every id is refused with false.
        return false;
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
