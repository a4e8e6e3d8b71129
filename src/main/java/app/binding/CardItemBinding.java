/*
 * Binds a card list item whose root is a MaterialCardView with five id-mapped children, and
 * accepts one model variable. setCardViewModel or setVariable stores the model on the inherited
 * item field. The only dirty state is a single refresh bit, which executeBindings clears without
 * writing any model values into the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.melsaren.CardGroupViewModel;
import jp.co.melneren.toyotashare2.R;

public class CardItemBinding extends PaymentInfoCorporateItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings fills. Slot 0 is the root
     * card, and the super call reads slots 1 to 5 by these indexes.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_selected_tag, 1);
        sViewsWithIds.put(R.id.tv_card_number_label, 2);
        sViewsWithIds.put(R.id.divider1, 3);
        sViewsWithIds.put(R.id.btn_decide_default_card, 4);
        sViewsWithIds.put(R.id.btn_delete_card, 5);
    }

    private long mDirtyFlags = -1L;


    private final MaterialCardView mboundView0;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
 {
        // The zero is the count of observable registrations. No observable is watched, which
        // matches onFieldChange reporting no change in every case.
        super(bindingComponent, root, 0
    , (Button) bindings[4], (Button) bindings[5]
            , (View) bindings[3], (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single full-refresh bit in place of the -1 start value, so
                // hasPendingBindings reports true until the next executeBindings clears it.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setCardViewModel(CardGroupViewModel cardViewModel) {
        this.item = cardViewModel;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 47 is taken. Any other id leaves the model untouched and returns false, so the
        // caller learns the variable is not part of this layout.
        if (47 == variableId) {
            setCardViewModel((CardGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
