/*
 * Binds a coordinator-layout bottom sheet whose content area includes a footer layout, and keeps
 * that footer's map state in step with the VeldeVexInfo variable. Setters and the footer change
 * callback set bits in mDirtyFlags under the object lock and request a rebind. executeBindings
 * then reads and clears those bits in one step and pushes only what they name into the footer,
 * then runs the footer's own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all forward to the footer, so the two bindings are flushed, reported and
 * observed together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.connection.ConnectionViewModel;
import app.veldevex.ReservationViewModel;

import jp.co.melneren.toyotashare2.R;

/**
 * Bottom sheet and its included footer. Only VeldeVexInfo changes are pushed into the footer.
 */
public class BottomSheetBinding extends BottomSheetBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in all: 0 is the root, 1 the content layout, 2 the included footer, and 3
        // to 12 the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Declares that the view in slot 1 contains one include, laid out from use_of_car_footer,
        // whose binding lands in slot 2.
        sIncludes.setIncludes(1, new String[] {"use_of_car_footer"}, new int[] {2}, new int[] {R.layout.use_of_car_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bottom_sheet, 3);
        sViewsWithIds.put(R.id.tv_header_title, 4);
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(R.id.tv_alert, 6);
        sViewsWithIds.put(R.id.img_pylon, 7);
        sViewsWithIds.put(R.id.tv_use_start_message1, 8);
        sViewsWithIds.put(R.id.img_icon_unlock, 9);
        sViewsWithIds.put(R.id.tv_use_start_message2, 10);
        sViewsWithIds.put(R.id.tv_use_start_message3, 11);
        sViewsWithIds.put(R.id.progressView, 12);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public BottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 13-slot array that the private
        // constructor casts into the typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (app.binding.MapControlsBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Makes the footer a child of this binding, so a rebind the footer requests is routed
        // here, where executeBindings flushes it.
        setContainedBinding(this.footer);
        this.layoutContent.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the full-rebind bit, so the first
        // pass pushes every value.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 footer changed, 0x2 VeldeVexInfo, 0x8 full rebind.
                mDirtyFlags = 0x8L;
        }
        // The footer is flushed by this binding's executeBindings, so it has to be invalidated as
        // well, or a full rebind would leave its values stale.
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A footer with unflushed changes counts as pending even when this binding's own flags are
        // zero.
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 11 or 47 returns false, telling the caller this layout has no such
        // variable; a value of the wrong type fails at the cast.
        if (11 == variableId) {
            setVeldeVexInfo((ConnectionViewModel) variable);
        }
        else if (47 == variableId) {
            setBottomSheetHandler((ReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVeldeVexInfo(@Nullable app.connection.ConnectionViewModel VeldeVexInfo) {
        this.mVeldeVexInfo = VeldeVexInfo;
        synchronized(this) {
            // Bit 0x2 is caught by the 0xa test in executeBindings, which passes the value to
            // footer.setMapState.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setBottomSheetHandler(@Nullable app.veldevex.ReservationViewModel BottomSheetHandler) {
        this.mBottomSheetHandler = BottomSheetHandler;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local slot 0 is the footer; changes in any other slot are ignored.
                return onChangeFooter((app.binding.MapControlsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooter(app.binding.MapControlsBinding Footer, int fieldId) {
        // Only field id 0 marks the footer dirty and returns true so that a rebind follows; other
        // ids return false and nothing is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter that runs during this pass
            // sets fresh bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.connection.ConnectionViewModel VeldeVexInfo = mVeldeVexInfo;
        if ((dirtyFlags & 0x8L) != 0) {
            // Only on a full rebind. A later setVeldeVexInfo alone, with flags 0x2, leaves the
            // selected state untouched.
            this.footer.setSelected(Boolean.TRUE);
        }
        // 0xa means VeldeVexInfo or a full rebind; a null value is passed through as is.
        if ((dirtyFlags & 0xaL) != 0) {
            this.footer.setMapState(VeldeVexInfo);
        }
        // Runs on every pass, even when only bit 0x1 is set. That is how a footer change gets
        // flushed without calling setSelected or setMapState.
        ViewDataBinding.executeBindingsOn(this.footer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
