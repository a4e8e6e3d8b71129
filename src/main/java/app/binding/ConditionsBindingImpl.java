/*
 * Binds a conditions row from two variables: a list of tag strings, passed with linearLayoutCompat
 * to RecyclerBindings.bindStringRows, and a click relay handed with imageButton to
 * ViewBinder.bind. setTags and setItemsList each store their value, notify its id and request a
 * rebind. executeBindings then updates only the views whose inputs changed, so a new relay does
 * not rebuild the tag rows and new tags do not rebind the button. No observable fields are
 * watched, so editing the list in place has no effect until setTags is called again.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.RecyclerBindings;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ViewBinder;

/**
 * Binds the tag list to linearLayoutCompat and the click relay to imageButton. Dirty bits: 0x1 means the tags
 * changed, 0x2 means the items list changed, and 0x4 means rebind everything.
 */
public class ConditionsBindingImpl extends TagListBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the label text view is found by id, landing in slot 3. Slots 0 to 2 (constraint layout,
     * button, row container) are found by binding tags, and those three have their tags cleared
     * below.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(jp.co.melneren.toyotashare2.R.id.tv_conditions_label, 3);
    }
    private long mDirtyFlags = -1L;

    public ConditionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 4 covers slots 0 to 3; the private constructor casts each slot to the type
        // the TagListBinding constructor takes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private ConditionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.imageButton.setTag(null);
        this.constraintLayout.setTag(null);
        this.linearLayoutCompat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 sets up the first pass to run both the button update and the list
                // update.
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
        if (15 == variableId) {
            // The casts check only the raw type, because generic arguments are erased. A value of
            // the wrong class fails here with ClassCastException, while wrong element types pass
            // unnoticed until the list is read.
            setTags((java.util.ArrayList<java.lang.String>) variable);
        }
        else if (41 == variableId) {
            setItemsList((ControlledRelay<ClickSignal>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTags(java.util.ArrayList<java.lang.String> TagList) {
        this.tagList = TagList;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 or 0x4 bit, so both changes are applied in the same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setItemsList(ControlledRelay<ClickSignal> ItemsList) {
        this.itemsList = ItemsList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter called during this pass mark bits
            // for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<java.lang.String> tagList = this.tagList;
        ControlledRelay<ClickSignal> itemsList = this.itemsList;
        boolean tagListEmpty = false;
        int tagListEmptyViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null list counts as not empty, so the container stays VISIBLE and null is
                // passed on to bindStringRows; only an empty list hides it. Example: tags [] gives
                // GONE, while ["a"] or null gives VISIBLE.
                if (tagList != null) {
                    // read tagList.empty
                    tagListEmpty = tagList.isEmpty();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(tagListEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read tagList.empty ? View.GONE : View.VISIBLE
                tagListEmptyViewGONEViewVISIBLE = ((tagListEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x6 is the relay bit or the full-rebind bit. Example: after only setTags,
        // dirtyFlags is 0x1, so 0x1 & 0x6 is 0; the button keeps its relay while the 0x5 branch
        // below redraws the rows.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBinder.bind(this.imageButton, itemsList);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Visibility is set before the rows are bound, both from the same snapshot of the tag
            // list.
            this.linearLayoutCompat.setVisibility(tagListEmptyViewGONEViewVISIBLE);
            RecyclerBindings.bindStringRows(this.linearLayoutCompat, tagList);
        }
    }


    /* flag mapping
        flag 0 (0x1L): tagList
        flag 1 (0x2L): itemsList
        flag 2 (0x4L): null
        flag 3 (0x8L): tagList.empty ? View.GONE : View.VISIBLE
        flag 4 (0x10L): tagList.empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
