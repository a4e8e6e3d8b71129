/*
 * Drives four buttons of a dialog from one VeldeVexViewModel. setDialogItem, invalidateAll and the
 * observable callbacks reached through onFieldChange only OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears that bit set under the object lock and recomputes
 * only the outputs whose masks the bits touch. Three boolean properties of the item decide whether
 * buttonB, buttonC and buttonD are visible; each is an ObservableValue wrapping an
 * ObservableField, and both layers are watched. The item's click commands are rebound to all four
 * buttons only under mask 192.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.veldevex.VeldeVexViewModel;

/**
 * Binds four buttons to a VeldeVexViewModel. Local field id N sets dirty bit 1 << N; 0x40 marks
 * the dialog item and 0x80 a full invalidation, so mask 192 means "item replaced or full refresh".
 */
public class CarSharingButtonsBinding extends ButtonBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootView;
    /**
     * Starts with every bit set so hasPendingBindings reports work before the first pass; the
     * constructor's invalidateAll then replaces it with 0x80.
     */
    private long mDirtyFlags = -1;

    public CarSharingButtonsBinding(DataBindingComponent bindingComponent, View view) {
        // Inflated views are collected into a five-slot array, with the root at index 0 and the
        // buttons at indexes 1 to 4, and with no included layouts and no extra id lookups.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private CarSharingButtonsBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 6 is the number of local observable slots, matching the six ids handled in
        // onFieldChange and registered in executeBindings.
        super(bindingComponent, view, 6, (AppCompatButton) objects[1],
                (AppCompatButton) objects[3], (AppCompatButton) objects[4], (AppCompatButton) objects[2]);
        // The binding tags from the layout are cleared now that each view is held in a field.
        this.buttonA.setTag(null);
        this.buttonB.setTag(null);
        this.buttonC.setTag(null);
        this.buttonD.setTag(null);
        this.rootView = (ConstraintLayout) objects[0];
        this.rootView.setTag(null);
        setRootTag(view);
        // Queues a full first pass so every output is computed at least once.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int bindableFlag) {
        // localFieldID is the slot given to updateRegistration in executeBindings: 0 and 3 are the
        // one-time-key field and value, 1 and 4 are share mode, and 5 and 2 are additional
        // drivers. The returned flag decides whether the base class schedules a rebind.
        switch (localFieldID) {
            case 0:
                return onFourthObservableChanged((ObservableField<Boolean>) object, bindableFlag);
            case 1:
                return onSecondObservableChanged((ObservableField<Boolean>) object, bindableFlag);
            case 2:
                return onSecondStateChanged((ObservableValue<Boolean>) object, bindableFlag);
            case 3:
                return onThirdStateChanged((ObservableValue<Boolean>) object, bindableFlag);
            case 4:
                return onFirstStateChanged((ObservableValue<Boolean>) object, bindableFlag);
            case 5:
                return onFirstObservableChanged((ObservableField<Boolean>) object, bindableFlag);
            default:
                return false;
        }
    }

    @Override
    public void setDialogItem(VeldeVexViewModel DialogItem) {
        this.mDialogItem = DialogItem;
        synchronized (this) {
            // This bit is in every mask of executeBindings, so a new item re-reads all three
            // properties, moves the registrations to the new item's observables and rebinds the
            // four commands.
            mDirtyFlags |= 0x40L;
        }
        // 47 is the same variable id that setVariable accepts.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 47 belongs to this layout; false tells the caller the id was not consumed.
        if (47 == variableId) {
            setDialogItem((VeldeVexViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change reported during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ControlledRelay<ClickSignal> mClickSignal0 = null;
        VeldeVexViewModel itemData = this.mDialogItem;
        int mView1Visible = 0;
        boolean checkBv1 = false;
        ControlledRelay<ClickSignal> mClickSignal1 = null;
        int mView2Visible = 0;
        boolean checkBv2 = false;
        ControlledRelay<ClickSignal> mClickSignal2 = null;
        int mView3Visible = 0;
        boolean checkBv3 = false;
        ControlledRelay<ClickSignal> mClickSignal3 = null;

        // Mask 255 covers bits 0x1 to 0x80, so no property is read when no bit is set.
        if (((dirtyFlags) & 255) != 0) {
            // With a null item the four signals stay null, and null is what reaches
            // ViewBinder.bind below.
            if (((dirtyFlags) & 192) != 0) {
                if (itemData != null) {
                    mClickSignal0 = itemData.getCallCenterCommand();
                    mClickSignal1 = itemData.getShowHelpCommand();
                    mClickSignal2 = itemData.getShowVolumeCommand();
                    mClickSignal3 = itemData.getShowAboutUnavailableSkbCommand();
                }
            }

            // Mask 228 is 0x80|0x40|0x20|0x4: full refresh, new item, or either layer of the
            // additional-drivers property (slots 5 and 2). For example, a change on slot 5 gives
            // 0x20, which matches 228 but not 201 or 210, so only buttonC's visibility is
            // recomputed.
            if (((dirtyFlags) & 228) != 0) {
                ObservableValue<Boolean> mView2 = (itemData != null) ? itemData.getHasAdditionalDriversRxProperty() : null;

                // Re-registering on every pass follows the item's current observable; a null
                // argument drops the slot's previous listener.
                updateRegistration(2, mView2);
                ObservableField<Boolean> mField2 = (mView2 != null) ? mView2.getObservableField() : null;
                updateRegistration(5, mField2);
                // safeUnbox turns a missing item, wrapper or value into false, which hides the
                // button.
                checkBv2 = ViewDataBinding.safeUnbox((mField2 != null) ? mField2.get() : null);

                if ((dirtyFlags & 228) != 0) {
                    dirtyFlags |= checkBv2 ? 2048L : 1024L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so a false flag removes the button from
                // the layout.
                mView2Visible = ((checkBv2) ? 0 : 8);
            }

            // Mask 201 is 0x80|0x40|0x8|0x1: the one-time-key value (slot 3) and its field (slot
            // 0), which drive buttonD.
            if (((dirtyFlags) & 201) != 0) {
                ObservableValue<Boolean> mView3 = (itemData != null) ? itemData.isShowOneTimeKeyStatusRxProperty() : null;
                updateRegistration(3, mView3);
                ObservableField<Boolean> mField3 = (mView3 != null) ? mView3.getObservableField() : null;
                updateRegistration(0, mField3);
                checkBv3 = ViewDataBinding.safeUnbox((mField3 != null) ? mField3.get() : null);

                if ((dirtyFlags & 201) != 0) {
                    dirtyFlags |= checkBv3 ? 8192L : 4096L;
                }
                mView3Visible = ((checkBv3) ? 0 : 8);
            }

            // Mask 210 is 0x80|0x40|0x10|0x2: the share-mode value (slot 4) and its field (slot
            // 1), which drive buttonB.
            if (((dirtyFlags) & 210) != 0) {
                ObservableValue<Boolean> mView1 = (itemData != null) ? itemData.isShareModeRxProperty() : null;
                updateRegistration(4, mView1);
                ObservableField<Boolean> mField1 = (mView1 != null) ? mView1.getObservableField() : null;
                updateRegistration(1, mField1);
                checkBv1 = ViewDataBinding.safeUnbox((mField1 != null) ? mField1.get() : null);

                if ((dirtyFlags & 210) != 0) {
                    dirtyFlags |= checkBv1 ? 512L : 256L;
                }
                mView1Visible = ((checkBv1) ? 0 : 8);
            }
        }

        // Set ViewModel to View
        if (((dirtyFlags) & 192) != 0) {
            ViewBinder.bind(this.buttonA, mClickSignal0);
            // buttonB receives the volume command and buttonC the help command, which is not the
            // order in which the signals were fetched.
            ViewBinder.bind(this.buttonB, mClickSignal2);
            ViewBinder.bind(this.buttonC, mClickSignal1);
            ViewBinder.bind(this.buttonD, mClickSignal3);
        }
        // Each view write uses the same mask as its read block, so a value is written only when it
        // was recomputed in this pass.
        if (((dirtyFlags) & 210) != 0) {
            this.buttonB.setVisibility(mView1Visible);
        }
        if (((dirtyFlags) & 228) != 0) {
            this.buttonC.setVisibility(mView2Visible);
        }
        if (((dirtyFlags) & 201) != 0) {
            this.buttonD.setVisibility(mView3Visible);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x80 alone already matches every mask.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    private boolean onFourthObservableChanged(ObservableField<Boolean> mField4, int localFieldID) {
        // The second argument is the bindable property id; only 0, a whole-object change, marks
        // bit 0x1 for slot 0 (the one-time-key field), which feeds mask 201.
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onSecondObservableChanged(ObservableField<Boolean> mField1, int localFieldID) {
        // Slot 1, the share-mode field: bit 0x2 reruns mask 210 for buttonB.
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onSecondStateChanged(ObservableValue<Boolean> mView1, int localFieldID) {
        // Slot 2, the additional-drivers value: bit 0x4 reruns mask 228 for buttonC.
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onThirdStateChanged(ObservableValue<Boolean> mView1, int localFieldID) {
        // Slot 3, the one-time-key value: bit 0x8 reruns mask 201 for buttonD.
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onFirstStateChanged(ObservableValue<Boolean> mView0, int localFieldID) {
        // Slot 4, the share-mode value: bit 0x10 reruns mask 210 for buttonB.
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onFirstObservableChanged(ObservableField<Boolean> mField0, int localFieldID) {
        // Slot 5, the additional-drivers field: bit 0x20 reruns mask 228 for buttonC.
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
}
