/*
 * Concrete binding for a tutorial list item made of an illustration image and four text views. It
 * binds no variables, so its update cycle tracks a single dirty bit. Construction maps the view
 * tree, hands the views to the superclass and schedules a first rebind, after which
 * executeBindings only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import jp.co.melneren.toyotashare2.R;

public class DescriptionBinding extends TutorialListItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_illustration, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
        sViewsWithIds.put(R.id.tv_description2, 3);
        sViewsWithIds.put(R.id.tv_description3, 4);
        sViewsWithIds.put(R.id.tv_sub_description, 5);
    }

    public DescriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings fills a six-slot array. Slot 0 is the root layout, and slots 1 to 5 hold the
        // views whose ids are registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DescriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // All bits are set so the binding counts as pending from the start. invalidateAll then
        // narrows the flags to the one bit in use and requests the rebind.
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Returns true for any id without storing the value; no variable is read anywhere in
            // this class.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind: hasPendingBindings turns false, and no view
            // is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
