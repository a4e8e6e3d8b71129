/*
 * Concrete binding for a layout whose single image view shows a picture loaded from a URL.
 * setImageUrl and setVariable record the new URL, set a dirty bit under the object's lock and
 * request a rebind. executeBindings later takes and clears the bits in one locked step and, if any
 * relevant bit was set, passes the image view and URL to ImageBindings.loadImageWithErrorIcon.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.ImageBindings;

public class ImageTextBinding extends ViewImageUrlIconBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final AppCompatImageView imageView;

    /**
     * Bit 0x1 marks a changed URL and bit 0x2 a full invalidation. The value starts at -1, so
     * every bit reads as dirty until the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public ImageTextBinding(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.imageView = (AppCompatImageView) bindings[0];
        this.imageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit. That does no harm, because
                // executeBindings reloads on either bit using the current URL.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted; any other id returns false, telling the caller this
        // binding has no such variable.
        if (16 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String imageUrl = this.mImageUrl;

        // Mask 0x3 covers both bits. After construction the flags are 0x2, so the first pass loads
        // even while the URL is still null; after setImageUrl they include 0x1.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImageWithErrorIcon(this.imageView, imageUrl);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ImageUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
