/*
 * Binds an information item that shows a title link and a message, with the title hidden unless
 * isVisible is true. Each setter stores its value, sets one dirty bit under the lock and requests
 * a rebind. executeBindings reads and clears the bits and updates only what changed: title
 * visibility for 0x1, message text for 0x2 and the title link for 0x4. 0x8 covers all three after
 * construction or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextViewExtensions;

import jp.co.melneren.toyotashare2.R;

public class WelcabSpecBinding extends InformationItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the label is looked up by id, in slot 3; slots 0 to 2 are found by binding tags.
        sViewsWithIds.put(R.id.tv_welcab_specification_label, 3);
    }

    public WelcabSpecBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WelcabSpecBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are needed, since the three variables are plain values.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.itemLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; it falls in the visibility mask 0x9, the message
                // mask 0xa and the title mask 0xc.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13, 50 and 49 route to isVisible, message and title; any other id returns false.
        if (13 == variableId) {
            setIsVisible((Boolean) variable);
        }
        else if (50 == variableId) {
            setMessage((String) variable);
        }
        else if (49 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsVisible(@Nullable java.lang.Boolean Visible) {
        this.isVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean Visible = isVisible;
        java.lang.String Message = message;
        java.lang.String Title = title;
        long dirtyFlagsVisible = dirtyFlags & 0x9L;
        int visibility = 0;
        if (dirtyFlagsVisible != 0) {
                // A null isVisible unboxes to false, so setIsVisible(null), giving flags 0x1,
                // hides the title with GONE.
                boolean VisibleBoolBox = ViewDataBinding.safeUnbox(Visible);
        if(dirtyFlagsVisible != 0) {
            if(VisibleBoolBox) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
                // Otherwise visibility keeps its start value 0, which is View.VISIBLE.
                if (!VisibleBoolBox) {
                    visibility = android.view.View.GONE;
                }
        }
        long dirtyFlagsMessage = dirtyFlags & 0xaL;
        long dirtyFlagsTitle = dirtyFlags & 0xcL;
        // The title is formatted into the welcab_link_4 string resource, and the result goes to
        // setHtmlText; it is built only when the title or a full rebind is pending.
        java.lang.String linkText = dirtyFlagsTitle != 0 ? this.titleText.getResources().getString(R.string.welcab_link_4, Title) : null;
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs only on 0x1 or 0x8, so a title change alone leaves the visibility as it was.
            this.titleText.setVisibility(visibility);
        }
        if (dirtyFlagsTitle != 0) {
            TextViewExtensions.setHtmlText(this.titleText, linkText);
        }
        if (dirtyFlagsMessage != 0) {
            // A null message is passed to the text adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, Message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
