/*
 * Binds a screen of four checkboxes, an apply button and two included layouts to a
 * ReservationViewModel filter and a ConnectionViewModel option. The header include receives the
 * service mode and the footer include receives the option as its map state. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits, re-reads the filter flags whose masks match, pushes checked state, visibility, the
 * apply relay and the include values, then runs the included bindings. Four inverse listeners
 * write user toggles back into the same filter fields the checkboxes display, which makes the
 * check states two-way.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.connection.ConnectionViewModel;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import gardevex.ReservationViewModel;
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.toyotashare2.R;

public class ReturnVehicleBinding extends CheckboxListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are ten binding slots. The root (slot 0) includes header_view_oneway into slot 6
        // and use_of_car_footer into slot 7, which the constructor casts to ServiceModeBinding and
        // MapControlsBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"header_view_oneway", "use_of_car_footer"}, new int[]{6, 7}, new int[]{R.layout.header_view_oneway, R.layout.use_of_car_footer});
        sViewsWithIds = new SparseIntArray();
        // Slots 8 and 9 are plain views found by id, with no bound expressions.
        sViewsWithIds.put(R.id.scroll_contents, 8);
        sViewsWithIds.put(R.id.tv_return_vehicle_message, 9);
    }

    private final ConstraintLayout rootView;
    /**
     * Starts with every bit set so a pass is pending from construction; invalidateAll then
     * replaces it with 0x40000.
     */
    private long mDirtyFlags = -1;

    public ReturnVehicleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ReturnVehicleBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // 16 is the number of local observable slots, numbered as in onFieldChange.
        super(bindingComponent, view, 16, (MaterialButton) objects[5], (AppCompatCheckBox) objects[4], (AppCompatCheckBox) objects[2],
                (AppCompatCheckBox) objects[1], (AppCompatCheckBox) objects[3], (MapControlsBinding) objects[7],
                (ServiceModeBinding) objects[6], (ScrollView) objects[8], (AppCompatTextView) objects[9]);

        this.buttonApply.setTag(null);
        this.checkBoxA.setTag(null);
        this.checkBoxB.setTag(null);
        this.checkBoxC.setTag(null);
        this.checkBoxD.setTag(null);
        // Linking each include as a contained binding routes its rebind requests through this
        // binding, whose pass runs it at the end.
        setContainedBinding(this.includeFooter);
        rootView = (ConstraintLayout) objects[0];
        rootView.setTag(null);
        setContainedBinding(this.includeToolbar);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Inverse half of checkBoxA's two-way binding: a user toggle is written into the filter's
     * unavailable flag, which is the field that executeBindings reads back into checkBoxA. With no
     * filter, wrapper or field, the toggle is dropped.
     */
    private InverseBindingListener gCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBoxA.isChecked();
            if (mFilter != null) {
                ObservableValue<Boolean> flMealValue = mFilter.getUnavailableFlag();
                if (flMealValue != null) {
                    ObservableField<Boolean> mField = flMealValue.getObservableField();
                    if (mField != null) {
                        mField.set(checked);
                    }
                }
            }
        }
    };

    /**
     * Same pattern for checkBoxB and the share flag that is read under mask 0x60060.
     */
    private InverseBindingListener hCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBoxB.isChecked();
            if (mFilter != null) {
                ObservableValue<Boolean> flMealValue = mFilter.getShareFlag();
                if (flMealValue != null) {
                    ObservableField<Boolean> mField = flMealValue.getObservableField();
                    if (mField != null) {
                        mField.set(checked);
                    }
                }
            }
        }
    };

    /**
     * Same pattern for checkBoxC and the ready flag that is read under mask 0x6000a.
     */
    private InverseBindingListener iCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBoxC.isChecked();
            if (mFilter != null) {
                ObservableValue<Boolean> glMealValue = mFilter.getReadyFlag();
                if (glMealValue != null) {
                    ObservableField<Boolean> mField = glMealValue.getObservableField();
                    if (mField != null) {
                        mField.set(checked);
                    }
                }
            }
        }
    };

    /**
     * Same pattern for checkBoxD and the connecting flag that is read under mask 0x68004.
     */
    private InverseBindingListener jCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBoxD.isChecked();
            if (mFilter != null) {
                ObservableValue<Boolean> glMealValue = mFilter.getConnectingFlag();
                if (glMealValue != null) {
                    ObservableField<Boolean> mField = glMealValue.getObservableField();
                    if (mField != null) {
                        mField.set(checked);
                    }
                }
            }
        }
    };

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40000 is in every mask of executeBindings, and it is the only bit that attaches
            // the checkbox listeners. The includes are invalidated too, so they rebind fully when
            // this pass runs them.
            mDirtyFlags = 0x40000L;
        }
        this.includeToolbar.invalidateAll();
        this.includeFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either include counts, because this binding's pass is what executes
        // them.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (this.includeFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed down so the includes observe against the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeToolbar.setLifecycleOwner(lifecycleOwner);
        this.includeFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int bindableFlag) {
        // Slot numbers are the ids given to updateRegistration. Each filter flag uses two slots,
        // one for its ObservableValue and one for the ObservableField inside it; for example, the
        // one-way flag uses slots 0 and 11. The helper for slot i sets bit 1 << i.
        switch (localFieldID) {
            case 0:
                return onEnabledStateChanged((ObservableValue<Boolean>) object, bindableFlag);
            case 1:
                return onPaidStateChanged((ObservableValue<Boolean>) object, bindableFlag);
            case 2:
                return onRefundStateChanged((ObservableValue<Boolean>) object, bindableFlag);
            case 3:
                return onPaidObservableChanged((ObservableField<Boolean>) object, bindableFlag);
            case 4:
                return onHeaderChanged((ServiceModeBinding) object, bindableFlag);
            case 5:
                return onCostObservableChanged((ObservableField<Boolean>) object, bindableFlag);
            case 6:
                return onInsuranceChanged((ObservableValue<Boolean>) object, bindableFlag);
            case 7:
                return onReturnableChanged((ObservableValue<Boolean>) object, bindableFlag);
            case 8:
                return onReturnableObservableChanged((ObservableField<Boolean>) object, bindableFlag);
            case 9:
                return onVisibleObservableChanged((ObservableField<Boolean>) object, bindableFlag);
            case 10:
                return onVisibleStateChanged((ObservableValue<Boolean>) object, bindableFlag);
            case 11:
                return onEnabledObservableChanged((ObservableField<Boolean>) object, bindableFlag);
            case 12:
                return onFooterChanged((MapControlsBinding) object, bindableFlag);
            case 13:
                return onServiceModeChanged((ObservableValue<ServiceMode>) object, bindableFlag);
            case 14:
                return onServiceModeObservableChanged((ObservableField<ServiceMode>) object, bindableFlag);
            case 15:
                return onRefundObservableChanged((ObservableField<Boolean>) object, bindableFlag);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 11 selects the option and 47 selects the filter; any other id returns false.
        if (11 == variableId) {
            setOption((ConnectionViewModel) value);
        } else if (47 == variableId) {
            setFilter((ReservationViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOption(ConnectionViewModel Option) {
        this.mOption = Option;
        synchronized (this) {
            // Bit 0x10000 is only in mask 0x50000 and lies outside 0x6efef. A new option therefore
            // updates the footer's map state without re-reading any filter flag.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setFilter(ReservationViewModel Filter) {
        this.mFilter = Filter;
        synchronized (this) {
            // Bit 0x20000 appears in every read mask, so a new filter re-reads all its flags,
            // moves every registration to its observables and rebinds the apply relay.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock; bits set by changes during the pass start a new
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ControlledRelay applyClickRelay = null;
        int checkBoxBVisible = 0;
        int checkBoxAVisible = 0;
        boolean shareFlagState = false;
        boolean oneWayFlagState = false;
        boolean connectingFlagState = false;
        boolean unavailableFlagState = false;
        ServiceMode mServiceMode = null;
        boolean readyFlagState = false;
        ConnectionViewModel option = mOption;
        ReservationViewModel filter = mFilter;

        // 0x6efef is every observable bit except 0x10 and 0x1000, plus 0x20000 and 0x40000.
        if ((dirtyFlags & 0x6efefL) != 0L) {
            // 0x60801 matches a full refresh, a new filter, the one-way field (0x800, slot 11) or
            // its value (0x1, slot 0). The flag shows checkBoxB (0 is View.VISIBLE) or removes it
            // (8 is View.GONE).
            if ((dirtyFlags & 0x60801L) != 0L) {
                ObservableValue<Boolean> mView = (filter != null) ? filter.getOneWayFlag() : null;
                updateRegistration(0, mView);
                ObservableField<Boolean> mField = (mView != null) ? mView.getObservableField() : null;
                updateRegistration(11, mField);
                // safeUnbox maps a missing filter, wrapper or value to false.
                oneWayFlagState = ViewDataBinding.safeUnbox((mField != null) ? mField.get() : null);

                if ((dirtyFlags & 0x60801L) != 0L) {
                    dirtyFlags |= oneWayFlagState ? 4194304L : 2097152L;
                }
                checkBoxBVisible = ((oneWayFlagState) ? 0 : 8);
            }

            // 0x6000a matches the ready value (0x2, slot 1) or field (0x8, slot 3), which drive
            // checkBoxC's checked state.
            if ((dirtyFlags & 0x6000aL) != 0L) {

                ObservableValue<Boolean> mView = (filter != null) ? filter.getReadyFlag() : null;
                updateRegistration(1, mView);
                ObservableField<Boolean> mField = (mView != null) ? mView.getObservableField() : null;
                updateRegistration(3, mField);
                readyFlagState = ViewDataBinding.safeUnbox((mField != null) ? mField.get() : null);
            }

            // 0x68004 matches the connecting value (0x4, slot 2) or field (0x8000, slot 15), which
            // drive checkBoxD's checked state.
            if ((dirtyFlags & 0x68004L) != 0L) {

                ObservableValue<Boolean> mView = (filter != null) ? filter.getConnectingFlag() : null;
                updateRegistration(2, mView);
                ObservableField<Boolean> mField = (mView != null) ? mView.getObservableField() : null;
                updateRegistration(15, mField);
                connectingFlagState = ViewDataBinding.safeUnbox((mField != null) ? mField.get() : null);
            }

            // 0x60060 matches the share value (0x40, slot 6) or field (0x20, slot 5), which drive
            // checkBoxB's checked state.
            if ((dirtyFlags & 0x60060L) != 0L) {

                ObservableValue<Boolean> mView = (filter != null) ? filter.getShareFlag() : null;
                updateRegistration(6, mView);
                ObservableField<Boolean> mField = (mView != null) ? mView.getObservableField() : null;
                updateRegistration(5, mField);
                shareFlagState = ViewDataBinding.safeUnbox((mField != null) ? mField.get() : null);
            }

            // 0x60180 matches the unavailable value (0x80, slot 7) or field (0x100, slot 8), which
            // drive checkBoxA's checked state.
            if ((dirtyFlags & 0x60180L) != 0L) {

                ObservableValue<Boolean> mView = (filter != null) ? filter.getUnavailableFlag() : null;
                updateRegistration(7, mView);
                ObservableField<Boolean> mField = (mView != null) ? mView.getObservableField() : null;
                updateRegistration(8, mField);
                unavailableFlagState = ViewDataBinding.safeUnbox((mField != null) ? mField.get() : null);
            }

            // The apply relay is fetched only for a new filter or a full refresh; with no filter
            // it stays null and null is bound.
            if ((dirtyFlags & 0x60000L) != 0L) {
                if (filter != null) {
                    applyClickRelay = filter.getReservationStateSubject();
                }
            }
            // 0x60600 matches the available value (0x400, slot 10) or field (0x200, slot 9), which
            // decide whether checkBoxA is visible.
            if ((dirtyFlags & 0x60600L) != 0L) {

                ObservableValue<Boolean> mView = (filter != null) ? filter.getAvailableFlag() : null;
                updateRegistration(10, mView);
                ObservableField<Boolean> mField = (mView != null) ? mView.getObservableField() : null;
                updateRegistration(9, mField);
                boolean availableFlagState = ViewDataBinding.safeUnbox((mField != null) ? mField.get() : null);

                if ((dirtyFlags & 0x60600L) != 0L) {
                    dirtyFlags |= availableFlagState ? 1048576L : 524288L;
                }
                checkBoxAVisible = ((availableFlagState) ? 0 : 8);
            }
            // 0x66000 matches the service-mode value (0x2000, slot 13) or field (0x4000, slot 14);
            // a null mode is passed on when any layer is missing.
            if ((dirtyFlags & 0x66000L) != 0L) {
                ObservableValue<ServiceMode> mView = (filter != null) ? filter.getServiceMode() : null;
                updateRegistration(13, mView);
                ObservableField<ServiceMode> mField = (mView != null) ? mView.getObservableField() : null;
                updateRegistration(14, mField);
                mServiceMode = (mField != null) ? mField.get() : null;
            }
        }

        // Set ViewModel to View
        if ((dirtyFlags & 0x60000L) != 0L) {
            ViewBinder.bind(this.buttonApply, applyClickRelay);
        }

        if ((dirtyFlags & 0x60600L) != 0L) {
            this.checkBoxA.setVisibility(checkBoxAVisible);
        }

        if ((dirtyFlags & 0x60180L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxA, unavailableFlagState);
        }

        // Attached only on a full invalidation, which the constructor triggers, rather than on
        // every pass.
        if ((dirtyFlags & 0x40000L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.checkBoxA, null, this.gCheckListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxB, null, this.hCheckListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxC, null, this.iCheckListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxD, null, this.jCheckListener);
        }

        if ((dirtyFlags & 0x60060L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxB, shareFlagState);
        }

        if ((dirtyFlags & 0x60801L) != 0) {
            this.checkBoxB.setVisibility(checkBoxBVisible);
        }

        if ((dirtyFlags & 0x6000aL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxC, readyFlagState);
        }

        if ((dirtyFlags & 0x68004L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxD, connectingFlagState);
        }

        // 0x50000 matches a full refresh or a new option; the footer receives the option even when
        // it is null.
        if ((dirtyFlags & 0x50000L) != 0L) {
            this.includeFooter.setMapState(option);
        }

        // Written before the includes run, so they bind the new values in this same pass.
        if ((dirtyFlags & 0x66000L) != 0L) {
            this.includeToolbar.setServiceMode(mServiceMode);
        }

        // Runs each include's pending bindings after the values above were pushed into it.
        ViewDataBinding.executeBindingsOn(this.includeToolbar);
        ViewDataBinding.executeBindingsOn(this.includeFooter);
    }

    /**
     * The second argument is the bindable property id, and only 0 (a whole-object change) marks a
     * bit. Slot 12 is typed as the footer binding, and its bit 0x1000 lies outside mask 0x6efef.
     */
    private boolean onFooterChanged(MapControlsBinding footer, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    /**
     * Slot 4 is typed as the header binding, and its bit 0x10 also lies outside mask 0x6efef.
     */
    private boolean onHeaderChanged(ServiceModeBinding header, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Slot 7, the unavailable-flag value: bit 0x80 reruns mask 0x60180 for checkBoxA's checked
     * state.
     */
    private boolean onReturnableChanged(ObservableValue<Boolean> mView, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Slot 8, the unavailable-flag field: bit 0x100 reruns mask 0x60180.
     */
    private boolean onReturnableObservableChanged(ObservableField<Boolean> mField, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Slot 6, the share-flag value: bit 0x40 reruns mask 0x60060 for checkBoxB's checked state.
     */
    private boolean onInsuranceChanged(ObservableValue<Boolean> mView, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Slot 5, the share-flag field: bit 0x20 reruns mask 0x60060.
     */
    private boolean onCostObservableChanged(ObservableField<Boolean> mField, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Slot 1, the ready-flag value: bit 0x2 reruns mask 0x6000a for checkBoxC.
     */
    private boolean onPaidStateChanged(ObservableValue<Boolean> mView, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Slot 3, the ready-flag field: bit 0x8 reruns mask 0x6000a.
     */
    private boolean onPaidObservableChanged(ObservableField<Boolean> mField, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Slot 2, the connecting-flag value: bit 0x4 reruns mask 0x68004 for checkBoxD.
     */
    private boolean onRefundStateChanged(ObservableValue<Boolean> mView, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Slot 15, the connecting-flag field: bit 0x8000 reruns mask 0x68004.
     */
    private boolean onRefundObservableChanged(ObservableField<Boolean> mField, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        return true;
    }

    /**
     * Slot 13, the service-mode value: bit 0x2000 reruns mask 0x66000 for the header include.
     */
    private boolean onServiceModeChanged(ObservableValue<ServiceMode> mView, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }

    /**
     * Slot 14, the service-mode field: bit 0x4000 reruns mask 0x66000.
     */
    private boolean onServiceModeObservableChanged(ObservableField<ServiceMode> mField, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        return true;
    }

    /**
     * Slot 10, the available-flag value: bit 0x400 reruns mask 0x60600 for checkBoxA's visibility.
     */
    private boolean onVisibleStateChanged(ObservableValue<Boolean> mView, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Slot 9, the available-flag field: bit 0x200 reruns mask 0x60600.
     */
    private boolean onVisibleObservableChanged(ObservableField<Boolean> mField, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Slot 0, the one-way flag value: bit 0x1 reruns mask 0x60801 for checkBoxB's visibility.
     */
    private boolean onEnabledStateChanged(ObservableValue<Boolean> mView, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Slot 11, the one-way flag field: bit 0x800 reruns mask 0x60801.
     */
    private boolean onEnabledObservableChanged(ObservableField<Boolean> mField, int localFieldID) {
        if (localFieldID != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }
}
