/*
 * Concrete binding for a map marker layout that picks the marker icon from two nullable Boolean
 * inputs, highlighted and visible. Each setter stores its value, ORs its own bit into mDirtyFlags,
 * announces the change and requests a rebind. executeBindings snapshots and clears the flags under
 * the lock, then sets the image on icon. Any pending bit triggers a full recomputation of the
 * drawable, so the result depends only on the two current values.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import jp.co.melneren.toyotashare2.R;

public class MarkerBinding2 extends ReturnStationMarkerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root ConstraintLayout from slot 0, kept privately because the superclass only receives
     * the icon and the text view.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // 0x1: visible, 0x2: highlighted, 0x4: full rebind
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_marker_text, 2);
    }

    public MarkerBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Three slots: 0 is the root layout, 1 is the icon, which has no id entry, and 2 is the
        // marker text registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MarkerBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mDirtyFlags = -1L;
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is set only here; it makes executeBindings recompute the icon even when
                // neither input changed.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 18 and 1 route to setVisible and setHighlighted, and any other id returns false. A
        // non-Boolean value fails the cast with ClassCastException.
        if (18 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setHighlighted((java.lang.Boolean) variable);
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
    public void setHighlighted(java.lang.Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            // The bit is marked under the same lock that executeBindings uses, so a flag set
            // during a rebind is either taken by that pass or left for the next one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVisible(java.lang.Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset atomically; the inputs are then read from the fields
        // outside the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = this.visible;
        java.lang.Boolean highlighted = this.highlighted;
        boolean highlightedValue = false;
        Drawable highlightedIcon = null;
        Drawable markerIcon = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset highlighted behaves as
                // not highlighted; the result selects internal bit 0x40 or 0x20.
                highlightedValue = ViewDataBinding.safeUnbox(highlighted);
            if((dirtyFlags & 0x7L) != 0) {
                if(highlightedValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // This branch is reached only when highlighted is true. A null visible also unboxes to
        // false here.
        if ((dirtyFlags & 0x40L) != 0) {
                boolean visibleValue = ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x40L) != 0) {
                if(visibleValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // a highlighted marker shows the stroke pin when visible, the normal pin otherwise
                highlightedIcon = visibleValue
                        ? AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_common_stroke_pin)
                        : AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_android_common_pin_normal);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // When the marker is not highlighted, the blank pin is used. Example: with
                // highlighted=true and visible=null, visibleValue is false, so the normal pin
                // chosen above is used.
                markerIcon = highlightedValue ? highlightedIcon : AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_android_common_pin_blank);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs for any of the three pending bits and replaces the icon image each time.
            ImageViewBindingAdapter.setImageDrawable(this.icon, markerIcon);
        }
    }
}
