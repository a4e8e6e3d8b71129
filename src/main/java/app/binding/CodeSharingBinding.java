/*
 * Connects one card layout's button to a click relay taken from its cardInfo view model.
 * setCardInfo and invalidateAll only set bits in mDirtyFlags under the instance lock and request a
 * rebind. executeBindings later takes and clears those bits and hands the command, or null, to
 * ViewBinder.bind. The other seven views are only located and passed to the superclass; nothing is
 * bound to them here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ViewBinder;
import app.selection.DrabeBexViewModel;

/**
 * Binds an item card's button to the DrabeBexViewModel's code-sharing command. Bit 0x1 is
 * the cardInfo variable and 0x2 is a full rebind; no observables are registered.
 */
public class CodeSharingBinding extends ItemInfoCardBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 8 are found by view id; slot 0 (the root) and slot 1 (the button) are the
        // views the constructor clears tags on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_additional_driver_code_share, 2);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_barcode_title, 3);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_barcode_description, 4);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_qrcode, 5);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.img_scheme_qrcode, 6);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_code_sharing_title, 7);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_code_sharing_description, 8);
    }
    // views
    private final ConstraintLayout mRoot;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed as one step under the lock. A setCardInfo call that
        // lands while the views are being updated then sets a fresh bit and schedules another
        // pass, instead of having its bit wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DrabeBexViewModel cardInfo = mCardInfo;
        ControlledRelay<ClickSignal> cardInfoCodeSharingCommand = null;

        // Mask 0x3 matches either a new cardInfo or a full rebind. For example, a setCardInfo call
        // before the first pass gives 0x2 | 0x1 = 0x3, and the command is still read only once.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null cardInfo the command stays null and is still passed to bind below,
                // so the button is bound to null rather than keeping an older relay.
                if (cardInfo != null) {
                    // read cardInfo.codeSharingCommand
                    cardInfoCodeSharingCommand = cardInfo.getCodeSharingCommand();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBinder.bind(this.button, cardInfoCodeSharingCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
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
        // 47 is the only variable id this layout accepts. Any other id returns false so the caller
        // can tell the variable was not taken.
        if (47 == variableId) {
            setCardInfo((DrabeBexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardInfo(DrabeBexViewModel CardInfo) {
        // The field is stored before its bit is set, so the pass that the bit triggers always
        // reads the new model.
        this.mCardInfo = CardInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 47 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone falls within the 0x3 mask, so it forces the
                // command to be read again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public CodeSharingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 9-slot array using layout tags and the sViewsWithIds table, and the
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CodeSharingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of local observable slots, which is why onFieldChange has nothing to
        // dispatch.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (AppCompatImageView) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            );
        // Clears the binding tag that mapBindings used to find this view.
        this.button.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Called last so that every view field is assigned before the first pass is scheduled.
        invalidateAll();
    }

}
