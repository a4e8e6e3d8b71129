/*
 * Connects the AVP description sheet's views to a SolneTorDescriptionViewModel. Calls to setItem
 * and changes in observed values set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later copies and clears those bits and recomputes only the groups they cover. The SolneTorFlag
 * picks which of the secondary and tertiary buttons shows, and AvpAvailable decides whether the
 * message is shown. The item itself supplies the click relays, the toolbar's service mode and the
 * URL placed in the message. The included toolbar binding is invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.adapters.TextViewExtensions;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import solnetor.SolneTorDescriptionViewModel;
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.toyotashare2.BR;
import jp.co.melneren.toyotashare2.R;

/**
 * Binds the AVP station description sheet to an SolneTorDescriptionViewModel. Each bit in
 * mDirtyFlags marks one input that needs rebinding, and executeBindings only touches the views
 * whose bits are set.
 */
public class AvpDescriptionBinding extends ActionSheetBinding  {

    /**
     * Describes one included layout, header_view_oneway, placed inside root view 0 and stored at
     * binding index 5, which the constructor casts to ServiceModeBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag, at indices 6 to 8; executeBindings never
     * updates them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Bits: 0x1 SolneTorFlag value, 0x2 its inner field, 0x4 toolbar binding, 0x8 AvpAvailable
     * value, 0x10 its inner field, 0x20 item, 0x40 full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        // Size 9 matches the nine binding slots mapBindings fills for this layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"header_view_oneway"}, new int[] {5},
                new int[] {R.layout.header_view_oneway});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_header_avp, 6);
        sViewsWithIds.put(R.id.img_avp, 7);
        sViewsWithIds.put(R.id.tv_avp_description_body, 8);
    }

    public AvpDescriptionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AvpDescriptionBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 5 is the number of observable slots this binding can register, matching cases 0 to 4
        // in onFieldChange.
        super(bindingComponent, root, 5
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (app.binding.ServiceModeBinding) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.buttonPrimary.setTag(null);
        this.buttonSecondary.setTag(null);
        this.buttonTertiary.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.includeToolbar);
        this.textMessage.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x40 is inside every mask executeBindings tests and
            // so covers any narrower bits already pending.
            mDirtyFlags = 0x40L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending state counts because it is executed from this binding's
        // executeBindings.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 47 is the one setItem notifies; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (47 == variableId) {
            setItem((solnetor.SolneTorDescriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable solnetor.SolneTorDescriptionViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x20 selects every item-dependent block in executeBindings; the new item's
            // observables are registered there, not here.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included toolbar observe lifecycle-aware sources as well.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 3 and 4 are those given to updateRegistration in executeBindings, and slot 2
        // is the toolbar. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangePrimaryFlow((ObservableValue<Boolean>) object, fieldId);
            case 1 :
                return onChangePrimaryObservable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeHeaderView((app.binding.ServiceModeBinding) object, fieldId);
            case 3 :
                return onChangeSecondaryFlow((ObservableValue<Boolean>) object, fieldId);
            case 4 :
                return onChangeSecondaryObservable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the SolneTorFlag value; only a whole-object change (BR._all) sets 0x1, and any
     * other field id returns false.
     */
    private boolean onChangePrimaryFlow(ObservableValue<Boolean> PrimaryFlow, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 is the SolneTorFlag's inner ObservableField. Its bit 0x2 falls inside mask 0x63, so a
     * change refreshes only the two button visibilities.
     */
    private boolean onChangePrimaryObservable(ObservableField<Boolean> PrimaryObservable, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 lies outside every mask executeBindings tests, so a toolbar change updates no view
     * here; executeBindingsOn(includeToolbar) handles it.
     */
    private boolean onChangeHeaderView(app.binding.ServiceModeBinding HeaderView, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds the AvpAvailable value; its bit 0x8 falls inside mask 0x78.
     */
    private boolean onChangeSecondaryFlow(ObservableValue<Boolean> SecondaryFlow, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 is AvpAvailable's inner field; its bit 0x10 falls inside mask 0x78.
     */
    private boolean onChangeSecondaryObservable(ObservableField<Boolean> SecondaryObservable, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving while views update sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read once, so the whole pass uses one item even if setItem runs meanwhile.
        SolneTorDescriptionViewModel item = mItem;
        java.lang.String itemAvpUrl = null;
        java.lang.String textMessageResourcesGetStringStringItemAvpUrl = null;
        ServiceMode itemServiceMode = null;
        ControlledRelay<ClickSignal> itemBackEvent = null;
        ControlledRelay<ClickSignal> itemVehicleListEvent = null;
        ControlledRelay<ClickSignal> itemTopEvent = null;
        ObservableValue<Boolean> itemSolneTorFlag = null;
        ObservableField<Boolean> itemSolneTorFlagObservable = null;
        ObservableValue<Boolean> itemAvpAvailable = null;
        ObservableField<Boolean> itemAvpAvailableObservable = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSolneTorFlagObservableFieldGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxAvpAvailableObservableFieldGet = false;
        int buttonSecondaryVisibility = 0;
        int buttonTertiaryVisibility = 0;
        int textMessageVisibility = 0;

        // 0x7b is the union of 0x63 and 0x78; with only 0x4 set nothing is recomputed.
        if ((dirtyFlags & 0x7bL) != 0) {

            // Example: setItem sets 0x20, and 0x20 & 0x63 is nonzero, so the flag is read again
            // from the new item.
            if ((dirtyFlags & 0x63L) != 0) {
                if (item != null) {
                    // read item.SolneTorFlag
                    itemSolneTorFlag = item.getSolneTorFlag();
                }
                // updateRegistration moves slot 0 to the new value and drops the listener on the
                // previous one; a null value only unregisters.
                updateRegistration(0, itemSolneTorFlag);
                if (itemSolneTorFlag != null) {
                    itemSolneTorFlagObservable = itemSolneTorFlag.getObservable();
                }
                updateRegistration(1, itemSolneTorFlagObservable);
                // safeUnbox turns a null item, value or field content into false. So with no item,
                // the tertiary button shows and the secondary is hidden.
                androidxDatabindingViewDataBindingSafeUnboxSolneTorFlagObservableFieldGet = ViewDataBinding.safeUnbox(itemSolneTorFlagObservable != null ? itemSolneTorFlagObservable.get() : null);
                if ((dirtyFlags & 0x63L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxSolneTorFlagObservableFieldGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
                }
                // the secondary button is shown with the flag, the tertiary one without it
                buttonTertiaryVisibility = androidxDatabindingViewDataBindingSafeUnboxSolneTorFlagObservableFieldGet ? View.GONE : View.VISIBLE;
                buttonSecondaryVisibility = androidxDatabindingViewDataBindingSafeUnboxSolneTorFlagObservableFieldGet ? View.VISIBLE : View.GONE;
            }

            // 0x60 means a new item or a full rebind; changes in inner fields never reach this
            // block.
            if ((dirtyFlags & 0x60L) != 0) {
                if (item != null) {
                    // read jp.co.melneren.mobility.service.service.enumeration.ServiceMode
                    itemServiceMode = item.getServiceMode();
                    // read item.AvpUrl
                    itemAvpUrl = item.getAvpUrl();
                    // read item.BackEvent
                    itemBackEvent = item.getBackEvent();
                    // read item.VehicleListEvent
                    itemVehicleListEvent = item.getVehicleListEvent();
                    // read item.TopEvent
                    itemTopEvent = item.getTopEvent();
                }

                // read context.getResources().getString(R.string.avp_description_link, item.AvpUrl)
                textMessageResourcesGetStringStringItemAvpUrl = textMessage.getResources().getString(R.string.avp_description_link, itemAvpUrl);
            }

            // Example: a change in AvpAvailable's inner field sets only 0x10. That misses 0x63 and
            // 0x60, so only the message visibility is recomputed and applied.
            if ((dirtyFlags & 0x78L) != 0) {
                if (item != null) {
                    // read item.AvpAvailable
                    itemAvpAvailable = item.getAvpAvailable();
                }
                updateRegistration(3, itemAvpAvailable);
                if (itemAvpAvailable != null) {
                    itemAvpAvailableObservable = itemAvpAvailable.getObservable();
                }
                updateRegistration(4, itemAvpAvailableObservable);
                androidxDatabindingViewDataBindingSafeUnboxAvpAvailableObservableFieldGet = ViewDataBinding.safeUnbox(itemAvpAvailableObservable != null ? itemAvpAvailableObservable.get() : null);
                if ((dirtyFlags & 0x78L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxAvpAvailableObservableFieldGet) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // The message is shown only when AvpAvailable holds true.
                textMessageVisibility = androidxDatabindingViewDataBindingSafeUnboxAvpAvailableObservableFieldGet ? View.VISIBLE : View.GONE;
            }
        }
        // Relays, service mode and message text depend only on the item, so they are reapplied
        // only under 0x60; a null item binds null relays.
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBinder.bind(buttonPrimary, itemVehicleListEvent);
            ViewBinder.bind(buttonSecondary, itemBackEvent);
            ViewBinder.bind(buttonTertiary, itemTopEvent);
            includeToolbar.setServiceMode(itemServiceMode);
            TextViewExtensions.setHtmlText(textMessage, textMessageResourcesGetStringStringItemAvpUrl);
        }
        // Uses the same mask as the block that computed the values, so the zero defaults are never
        // written when that block was skipped.
        if ((dirtyFlags & 0x63L) != 0) {
            buttonSecondary.setVisibility(buttonSecondaryVisibility);
            buttonTertiary.setVisibility(buttonTertiaryVisibility);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            textMessage.setVisibility(textMessageVisibility);
        }
        // Runs last, after setServiceMode may have marked the toolbar dirty, so the new mode
        // appears in this same pass.
        ViewDataBinding.executeBindingsOn(includeToolbar);
    }
}
