/*
 * Binds a reservation number row whose title text shows a String label. setLabel, also reached
 * through setVariable with id 33, stores the label, sets bit 0x1 and requests a rebind;
 * executeBindings clears the flags under the lock and writes the label to titleText when the label
 * bit or the full-rebind bit 0x2 is set. The two views listed in sViewsWithIds are found by id and
 * only handed to the superclass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.melneren.toyotashare2.R;

public class ReservationNumberBinding extends TextTripleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout root;

    private long mDirtyFlags = -1L;

    public ReservationNumberBinding(DataBindingComponent bindingComponent, View v) {
        // mapBindings fills four slots: the root at index 0 and the two id-mapped views at indices
        // 2 and 3 from sViewsWithIds.
        this(bindingComponent, v, mapBindings(bindingComponent, v, 4, sIncludes, sViewsWithIds));
    }

    private ReservationNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        // titleText is the only text view that executeBindings writes.
        this.titleText.setTag((Object) null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            {
                // Assignment rather than OR is enough here: bit 0x2 alone still matches mask 0x3,
                // so the label is rewritten.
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
        if (33 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabel(String label) {
        this.mLabel = label;
        synchronized (this) {
            {
                mDirtyFlags |= 0x1;
            }
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = this.mLabel;

        // A null label is handed to the adapter unchanged, so clearing the variable also clears
        // the shown title.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, label);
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
        sViewsWithIds.put(R.id.tv_reservation_number_label, 2);
        sViewsWithIds.put(R.id.tv_reservation_number_colon, 3);
    }
}
