/*
 * Binds a small layout of a button, an icon and a label to a view model: its resume event is
 * handed to the button and its time message fills the label and the icon's content description.
 * Setters mark bits in dirtyFlags under the object lock and ask for a rebind. executeBindings
 * later takes and clears those bits and writes only the views they cover. Bit 0x1 tracks the item
 * and 0x2 forces a full refresh.
 */
package app.binding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActionButtonBinding extends ButtonItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null; private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows the flags to 0x2.
   */
  private long dirtyFlags = -1L;
  public ActionButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
      // Four binding slots, cast by the private constructor: slot 0 is the root layout, 1 the
      // icon, 2 the label and 3 the button.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
      // Passes zero local observable fields, which is why onFieldChange has nothing to handle and
      // always returns false.
      super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.button.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass fills every view even if no item is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller can tell that the value was not
        // accepted.
        if (47 == variableId) {
            setItem((cyralin.CyraLinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cyralin.CyraLinViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // OR-ing keeps bits that are already pending; the notify and rebind calls run outside
            // the lock.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step lets a setter that runs during this
            // pass mark bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.livedata.ControlledRelay<app.livedata.ClickSignal> resumeEvent = null;
        cyralin.CyraLinViewModel item = this.item;
        java.lang.String timeMessage = null;

        // Mask 0x3 means the item was replaced or a full refresh is due. With a null item both
        // values stay null, and null is passed on to the button binder and to the label's text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.resumeEvent
                    resumeEvent = item.getResumeEvent();
                    // read item.timeMessage
                    timeMessage = item.getTimeMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.livedata.ViewBinder.bind(this.button, resumeEvent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, timeMessage);
            // The icon's content description mirrors the label text, but only when the build SDK
            // value is at least 4.
            if(getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(timeMessage);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
