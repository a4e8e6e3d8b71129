/*
 * Binds a cancellation-finished screen, built from a layout with two included sub-layouts, to a
 * NorbeToCancelViewModel and a title string. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and pushes
 * only the affected values into the views. The main-screen visibility is watched through two
 * registrations, the ObservableValue wrapper and its inner ObservableField, so replacing either
 * one starts a new pass. The included header and reservation-number bindings receive their values
 * from this class, then run their own pending bindings at the end of each pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.adapters.TextViewExtensions;
import app.livedata.ViewBinder;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.reservation3.NorbeToCancelViewModel;

import com.google.android.material.button.MaterialButton;

import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.toyotashare2.R;

public class CancelFinishBinding extends ActionButtonsBinding3 {
    
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in all. The layout in slot 0 includes the header layout into slot 5,
        // and the layout in slot 1 includes the reservation-number layout into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"header_view_oneway"}, new int[]{5}, new int[]{R.layout.header_view_oneway});
        sIncludes.setIncludes(1, new String[]{"layout_finish_reservation_number"}, new int[]{6}, new int[]{R.layout.layout_finish_reservation_number});
        // The two message text views are looked up by resource ID instead of by binding tag, and
        // they land in slots 7 and 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_finish_cancel_message, 7);
        sViewsWithIds.put(R.id.tv_finish_cancel_thanks_message, 8);
    }
    
    // views
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final TextTripleBinding layoutNorbeToNumber;
    
    /**
     * Bit meanings: 0x1 visibility wrapper, 0x2 its inner field, 0x4 included header, 0x8 view
     * model, 0x10 title, 0x20 full invalidation. Starting at -1 marks every bit dirty until the
     * constructor's invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = -1L;
    
    public CancelFinishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves the root's tagged views into the array that the private constructor
        // reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    
    private CancelFinishBinding(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // The 3 is the number of observable slots that onFieldChange dispatches on: 0 for the
        // wrapper, 1 for the inner field, 2 for the included header.
        super(bindingComponent, root, 3
                , (MaterialButton) bindings[4]
                , (MaterialButton) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (ServiceModeBinding) bindings[5]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[2]
        );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.root.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.layoutNorbeToNumber = (TextTripleBinding) bindings[6];
        // Links the included bindings to this one as their container, so a rebind they request is
        // routed through this binding.
        setContainedBinding(this.layoutNorbeToNumber);
        setContainedBinding(this.includedHeader);
        this.textThird.setTag(null);
        setRootTag(root);
        // Must come last, because invalidateAll dereferences both included bindings, so they have
        // to be assigned first.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the 0x20 bit is needed, since every mask in executeBindings contains it, so the
            // next pass rebinds everything.
            mDirtyFlags = 0x20L;
        }
        // Cascades the full invalidation so the included layouts also rebind from scratch.
        includedHeader.invalidateAll();
        layoutNorbeToNumber.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding has dirty bits or if either included binding
            // still has work queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutNorbeToNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true asks for a
        // rebind, and false leaves the views untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeMainScreenVisibility((ObservableValue<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeMainScreenVisibilityValue((ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeIncludedHeader((ServiceModeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainScreenVisibility(ObservableValue<java.lang.Integer> MainScreenVisibility, int fieldId) {
        // Only field ID 0, a change of the whole object, marks the bit. Changes reported under any
        // other field ID are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainScreenVisibilityValue(ObservableField<java.lang.Integer> MainScreenVisibilityValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedHeader(ServiceModeBinding IncludedHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // The 0x4 bit appears in no mask of executeBindings. It only makes
                // hasPendingBindings report true until the next pass clears it.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included bindings so any lifecycle-aware values they
        // observe follow this screen's lifecycle.
        includedHeader.setLifecycleOwner(lifecycleOwner);
        layoutNorbeToNumber.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34 and 47 are the variable IDs for title and viewModel. Any other ID returns false, so
        // the caller knows the variable is not used here. A value of the wrong type fails the cast
        // with ClassCastException.
        if (34 == variableId) {
            setTitle((String) variable);
        }
        else if (47 == variableId) {
            setViewModel((app.reservation3.NorbeToCancelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            // Only masks containing 0x10 react, so the next pass re-sets just the
            // reservation-number label.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable NorbeToCancelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The 0x8 bit is in both the 0x2b and 0x28 masks, so a new view model re-reads
            // visibility, click relays, service mode and the phone-number text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.Integer> ViewModelMainScreenVisibilityValue = null;
        Object ViewModelServiceSpecialPhoneNumber = null;
        ServiceMode ViewModelServiceMode = null;
        ObservableValue<java.lang.Integer> ViewModelMainScreenVisibility = null;
        NorbeToCancelViewModel viewModel = this.viewModel;
        String title = this.title;
        String stringFormattedTroubleReceivingMail = null;
        ControlledRelay<ClickSignal> ViewModelOnMainScreenButtonClick = null;
        ControlledRelay<ClickSignal> ViewModelOnTroubleReceivingMailClicked = null;
        ControlledRelay<ClickSignal> ViewModelOnCloseScreenClick = null;
        java.lang.Integer mainScreenVisibilityValueGetViewModelMainScreenVisibilityValue = null;
        int mainScreenVisibilityValueGetViewModelMainScreenVisibilityValueViewGone = 0;
        
        // 0x1/0x2: visibility observables, 0x8: view model
        if ((dirtyFlags & 0x2bL) != 0) {
            if (viewModel != null) {
                // With a null view model the wrapper stays null, and updateRegistration with null
                // drops any listener left over from a previous model.
                ViewModelMainScreenVisibility = viewModel.getMainScreenVisibility();
            }
            updateRegistration(0, ViewModelMainScreenVisibility);
            ViewModelMainScreenVisibilityValue = ViewModelMainScreenVisibility != null ? ViewModelMainScreenVisibility.getObservableField() : null;
            updateRegistration(1, ViewModelMainScreenVisibilityValue);
            mainScreenVisibilityValueGetViewModelMainScreenVisibilityValue = ViewModelMainScreenVisibilityValue != null ? ViewModelMainScreenVisibilityValue.get() : null;
            // safeUnbox turns a missing wrapper, field or value into 0, which equals View.VISIBLE.
            // A stored 8 yields View.GONE.
            mainScreenVisibilityValueGetViewModelMainScreenVisibilityValueViewGone = ViewDataBinding.safeUnbox(mainScreenVisibilityValueGetViewModelMainScreenVisibilityValue);
            
            // Click relays, service mode and the phone number are read only when the view model or
            // everything changed, not on a visibility change alone.
            if ((dirtyFlags & 0x28L) != 0) {
                if (viewModel != null) {
                    ViewModelOnMainScreenButtonClick = viewModel.getHomeClicks();
                    ViewModelServiceMode = viewModel.getServiceMode();
                    ViewModelOnCloseScreenClick = viewModel.getCloseClicks();
                    ViewModelOnTroubleReceivingMailClicked = viewModel.getCallCenterClicks();
                    ViewModelServiceSpecialPhoneNumber = viewModel.getCallCenterPhoneNumber();
                }
                // The call-center phone number is passed as the format argument of the
                // trouble_receiving_mail string.
                stringFormattedTroubleReceivingMail = this.textThird.getResources().getString(R.string.trouble_receiving_mail, ViewModelServiceSpecialPhoneNumber);
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ViewBinder.bind(this.buttonFirst, ViewModelOnCloseScreenClick);
            ViewBinder.bind(this.buttonSecond, ViewModelOnMainScreenButtonClick);
            // The header's service mode is set here, before the header's own bindings run at the
            // end of this method.
            this.includedHeader.setServiceMode(ViewModelServiceMode);
            ViewBinder.bind(this.textThird, ViewModelOnTroubleReceivingMailClicked);
            TextViewExtensions.setHtmlTextNonClickable(this.textThird, stringFormattedTroubleReceivingMail);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // Example: if the inner field holds 8, the second button is hidden; if it holds null,
            // the button shows.
            this.buttonSecond.setVisibility(mainScreenVisibilityValueGetViewModelMainScreenVisibilityValueViewGone);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The title reaches the reservation-number layout as its label when the title or
            // everything changed.
            this.layoutNorbeToNumber.setLabel(title);
        }
        // Runs after this pass has set the included bindings' variables, so they apply the new
        // values in the same pass.
        ViewDataBinding.executeBindingsOn(this.includedHeader);
        ViewDataBinding.executeBindingsOn(this.layoutNorbeToNumber);
    }
}
