/*
 * Binds a search-condition screen to a SearchConditionViewModel and two SearchGroupAdapter
 * objects: model texts go onto buttons, click relays onto five views, two booleans drive
 * visibility, two option-group lists fill RecyclerViews, and the check box is two-way. Each
 * observed holder in the model gets one of sixteen local-field slots with its own dirty bit, 0x1
 * to 0x8000; the three setters use 0x10000 to 0x40000 and invalidateAll uses 0x80000. Observable
 * callbacks and setters only set bits and request a rebind, and executeBindings later turns the
 * bits into re-reads and view writes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.adapters.RecyclerBindings;
import app.adapters.TextViewExtensions;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.livedata.BindableValue;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.search3.SearchConditionViewModel;
import app.search3.SearchConditionsGroup;
import app.search3.SearchGroupAdapter;

import jp.co.melneren.toyotashare2.R;

public class ReservationDetailBinding3 extends app.binding.SelectionListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no expressions take slots 11 to 15 of the bindings array; slot 0 is
        // the root and slots 1 to 10 are the tagged views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 11);
        sViewsWithIds.put(R.id.dateAndTimeOfUse, 12);
        sViewsWithIds.put(R.id.departureDateTimeTitle, 13);
        sViewsWithIds.put(R.id.returnDateTimeTitle, 14);
        sViewsWithIds.put(R.id.tv_vehicle_model_title, 15);
    }
    // Writes the check box state back to the view model's checked pull-down list value
    private InverseBindingListener mCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = selectAllCheckBox.isChecked();
            // If the model, its holder or the inner field is null, the new check state is dropped.
            // The model is read from summaryModel at callback time, so the listener follows later
            // calls to setSummaryModel.
            SearchConditionViewModel viewModel = summaryModel;
            if (viewModel != null) {
                ObservableValue<Boolean> checkedPullDownList = viewModel.getCheckedPullDownList();
                if (checkedPullDownList != null) {
                    ObservableField<Boolean> checkedPullDownListField = checkedPullDownList.getObservableField();
                    if (checkedPullDownListField != null) {
                        checkedPullDownListField.set(checked);
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80000
     * before any pass runs; every read and write of it is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    public ReservationDetailBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills sixteen slots, which the private constructor casts to the view types
        // the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ReservationDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 16 is the local-field count, matching slots 0 to 15 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 16
            , (AppCompatCheckBox) bindings[8]
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[6]
            , (AppCompatTextView) bindings[12]
            , (AppCompatButton) bindings[1]
            , (AppCompatTextView) bindings[13]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[7]
            , (AppCompatButton) bindings[2]
            , (AppCompatTextView) bindings[14]
            , (NestedScrollView) bindings[11]
            , (MaterialButton) bindings[10]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            );
        // The tags that mapBindings matched on are cleared once each view is held in a field;
        // setRootTag then ties the root view to this binding.
        this.selectAllCheckBox.setTag(null);
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.deleteButton.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
        this.addButton.setTag(null);
        this.primaryButton.setTag(null);
        this.hintText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // The first pass runs with only 0x80000 set, which is in every mask checked by
        // executeBindings, so every view is written and the check box listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags instead of OR-ing is enough, because 0x80000 alone selects
                // every branch of executeBindings.
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still set, that is, between a change or setter call and the pass
        // that clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (4 == variableId) {
                setSecondAdapter((SearchGroupAdapter) variable);
            }
            else if (3 == variableId) {
                setFirstAdapter((SearchGroupAdapter) variable);
            }
            else if (47 == variableId) {
                setSummaryModel((SearchConditionViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setFirstAdapter(SearchGroupAdapter FirstAdapter) {
        this.secondAdapter = FirstAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setSecondAdapter(SearchGroupAdapter SecondAdapter) {
        this.firstAdapter = SecondAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * A new model sets 0x40000, which every model-derived mask includes, so the next pass re-reads
     * all model values and moves all sixteen registrations onto the new model's holders, dropping
     * those of the old one.
     */
    public void setSummaryModel(SearchConditionViewModel SummaryModel) {
        this.summaryModel = SummaryModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable notifies; localFieldId is the slot given to
        // updateRegistration in executeBindings, and a true result makes the binding request a
        // rebind. Slots map as follows: 0 and 12 arrival date holder and field, 1 and 8 checked
        // pull-down holder and field, 3 and 14 departure date, 9 and 5 selected welfare vehicle,
        // 11 and 2 selected vehicle, 6 and 13 welfare availability, 10 and 15 pull-down state, 4
        // welfare option groups, 7 vehicle option groups.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((BindableValue<String>) object, fieldId);
            case 1 :
                return onChangeVmEnabled((ObservableValue<Boolean>) object, fieldId);
            case 2 :
                return onChangeVmName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeVmDeparture((BindableValue<String>) object, fieldId);
            case 4 :
                return onChangeVmItems((ObservableList<SearchConditionsGroup>) object, fieldId);
            case 5 :
                return onChangeVmTime((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeVmLoading((ObservableValue<Boolean>) object, fieldId);
            case 7 :
                return onChangeVmPlans((ObservableList<SearchConditionsGroup>) object, fieldId);
            case 8 :
                return onChangeVmVisible((ObservableField<Boolean>) object, fieldId);
            case 9 :
                return onChangeVmDate((BindableValue<String>) object, fieldId);
            case 10 :
                return onChangeVmChecked((ObservableValue<Boolean>) object, fieldId);
            case 11 :
                return onChangeVmDescription((BindableValue<String>) object, fieldId);
            case 12 :
                return onChangeVmSubtitle((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeVmError((ObservableField<Boolean>) object, fieldId);
            case 14 :
                return onChangeVmReturnLabel((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeVmHint((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object notification that ObservableField.set sends, counts as a
     * change; a callback naming a single property id returns false and schedules nothing. Each
     * handler below follows this pattern with its own bit.
     */
    private boolean onChangeVmTitle(BindableValue<String> VmTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEnabled(ObservableValue<Boolean> VmEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmName(ObservableField<String> VmName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDeparture(BindableValue<String> VmDeparture, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Observable list callbacks for inserts, removals, moves and changes all arrive with fieldId
     * 0, so any edit to the welfare option groups sets 0x10 and reapplies them to firstList.
     */
    private boolean onChangeVmItems(ObservableList<SearchConditionsGroup> VmItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTime(ObservableField<String> VmTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoading(ObservableValue<Boolean> VmLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlans(ObservableList<SearchConditionsGroup> VmPlans, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVisible(ObservableField<Boolean> VmVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDate(BindableValue<String> VmDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmChecked(ObservableValue<Boolean> VmChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDescription(BindableValue<String> VmDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSubtitle(ObservableField<String> VmSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmError(ObservableField<Boolean> VmError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmReturnLabel(ObservableField<String> VmReturnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHint(ObservableField<Boolean> VmHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a change that lands during the pass
        // sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The three variables are read once into locals; every later step in the pass uses these
        // copies.
        SearchGroupAdapter currentFirstAdapter = firstAdapter;
        SearchGroupAdapter currentSecondAdapter = secondAdapter;
        SearchConditionViewModel vmHand2 = summaryModel;
        String welcabLinkText;
        boolean currentVmCheckedGet;
        String currentVmDeparture;
        int welfareVisibility;
        String currentVmName;
        String currentVmTime;
        ControlledRelay<ClickSignal> vmHand2ArrivalEvents;
        String currentVmDate;
        ObservableList<SearchConditionsGroup> vmHand2VehicleOptionGroups;
        ControlledRelay<ClickSignal> vmHand2NavigationEvents;
        ControlledRelay<ClickSignal> vmHand2MessageEvents;
        ObservableList<SearchConditionsGroup> vmHand2WelfareOptionGroups;
        ControlledRelay<ClickSignal> vmHand2DepartureEvents;
        ControlledRelay<ClickSignal> vmHand2DialogEvents;
        int pullDownListStateVisibility;

        // 0xcffff is every bit except the two adapter bits. When only an adapter bit is set, the
        // else branch nulls every model value, and none of those nulls reaches a view, since every
        // later model check uses a subset of this mask.
        if ((dirtyFlags & 0xcffffL) != 0) {
            // 0xc0000 means the model was replaced or a full refresh was requested. The
            // description and the five click relays come from plain getters with no registration,
            // so they are re-read only in that case.
            if ((dirtyFlags & 0xc0000L) != 0) {
                String currentVmDescription;
                if (vmHand2 != null) {
                    currentVmDescription = vmHand2.getWelfareFunctionDescription();
                    vmHand2ArrivalEvents = vmHand2.getArrivalEvents();
                    vmHand2NavigationEvents = vmHand2.getNavigationEvents();
                    vmHand2MessageEvents = vmHand2.getMessageEvents();
                    vmHand2DepartureEvents = vmHand2.getDepartureEvents();
                    vmHand2DialogEvents = vmHand2.getDialogEvents();
                } else {
                    currentVmDescription = null;
                    vmHand2ArrivalEvents = null;
                    vmHand2NavigationEvents = null;
                    vmHand2MessageEvents = null;
                    vmHand2DepartureEvents = null;
                    vmHand2DialogEvents = null;
                }
                welcabLinkText = hintText.getResources().getString(R.string.welcab_link, currentVmDescription);
            } else {
                welcabLinkText = null;
                vmHand2ArrivalEvents = null;
                vmHand2NavigationEvents = null;
                vmHand2MessageEvents = null;
                vmHand2DepartureEvents = null;
                vmHand2DialogEvents = null;
            }
            if ((dirtyFlags & 0xc1001L) != 0) {
                BindableValue<String> vmHand2ArrivalDateText = vmHand2 != null ? vmHand2.getArrivalDateText() : null;
                // Both the holder and its inner field are watched: slot 0 sets 0x1 and slot 12
                // sets 0x1000, and the mask 0xc1001 includes both. For example, setting the
                // arrival field's value fires slot 12, and the next pass enters this block, reads
                // the new text and writes it to addButton. updateRegistration also drops the
                // listener on whatever object the slot watched before, and with a null argument
                // the slot watches nothing.
                updateRegistration(0, vmHand2ArrivalDateText);
                ObservableField<String> vmHand2ArrivalDateTextObservableField =
                        vmHand2ArrivalDateText != null ? vmHand2ArrivalDateText.getObservableField() : null;
                updateRegistration(12, vmHand2ArrivalDateTextObservableField);
                currentVmDate = vmHand2ArrivalDateTextObservableField != null ? vmHand2ArrivalDateTextObservableField.get() : null;
            } else {
                currentVmDate = null;
            }
            // 0xc0102 covers slots 1 and 8 plus model and full refresh; this value is written to
            // the check box and is also the field the inverse listener writes to.
            if ((dirtyFlags & 0xc0102L) != 0) {
                ObservableValue<Boolean> vmHand2CheckedPullDownList = vmHand2 != null ? vmHand2.getCheckedPullDownList() : null;
                updateRegistration(1, vmHand2CheckedPullDownList);
                ObservableField<Boolean> vmHand2CheckedPullDownListObservableField =
                        vmHand2CheckedPullDownList != null ? vmHand2CheckedPullDownList.getObservableField() : null;
                updateRegistration(8, vmHand2CheckedPullDownListObservableField);
                // safeUnbox turns a null Boolean into false, so a missing model, holder or value
                // leaves the check box unchecked.
                currentVmCheckedGet = ViewDataBinding.safeUnbox(
                        vmHand2CheckedPullDownListObservableField != null ? vmHand2CheckedPullDownListObservableField.get() : null);
            } else {
                currentVmCheckedGet = false;
            }
            // Same holder-plus-field pattern with slots 3 and 14; the text ends up on
            // deleteButton.
            if ((dirtyFlags & 0xc4008L) != 0) {
                BindableValue<String> vmHand2DepartureDateText = vmHand2 != null ? vmHand2.getDepartureDateText() : null;
                updateRegistration(3, vmHand2DepartureDateText);
                ObservableField<String> vmHand2DepartureDateTextObservableField =
                        vmHand2DepartureDateText != null ? vmHand2DepartureDateText.getObservableField() : null;
                updateRegistration(14, vmHand2DepartureDateTextObservableField);
                currentVmDeparture = vmHand2DepartureDateTextObservableField != null ? vmHand2DepartureDateTextObservableField.get() : null;
            } else {
                currentVmDeparture = null;
            }
            // Only the list object is watched (slot 4); the groups inside it are not registered.
            if ((dirtyFlags & 0xc0010L) != 0) {
                vmHand2WelfareOptionGroups = vmHand2 != null ? vmHand2.getWelfareOptionGroups() : null;
                updateRegistration(4, vmHand2WelfareOptionGroups);
            } else {
                vmHand2WelfareOptionGroups = null;
            }
            // 0xc2040 combines model, full refresh, slot 6 (holder, 0x40) and slot 13 (field,
            // 0x2000).
            long welfareAvailableFlags = dirtyFlags & 0xc2040L;
            if (welfareAvailableFlags != 0) {
                ObservableValue<Boolean> vmHand2WelfareAvailable = vmHand2 != null ? vmHand2.getWelfareAvailable() : null;
                updateRegistration(6, vmHand2WelfareAvailable);
                ObservableField<Boolean> vmHand2WelfareAvailableObservableField =
                        vmHand2WelfareAvailable != null ? vmHand2WelfareAvailable.getObservableField() : null;
                updateRegistration(13, vmHand2WelfareAvailableObservableField);
                boolean currentVmHintGet = ViewDataBinding.safeUnbox(
                        vmHand2WelfareAvailableObservableField != null ? vmHand2WelfareAvailableObservableField.get() : null);
                if (welfareAvailableFlags != 0) {
                    if (currentVmHintGet) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // True shows saveButton, hintText and countText; false or null hides them with
                // GONE so they take no space. The 0 in the else branch is never written, because
                // the visibility update below checks the same 0xc2040 mask.
                welfareVisibility = currentVmHintGet ? View.VISIBLE : View.GONE;
            } else {
                welfareVisibility = 0;
            }
            // Slot 7 watches the vehicle option group list that secondList shows.
            if ((dirtyFlags & 0xc0080L) != 0) {
                vmHand2VehicleOptionGroups = vmHand2 != null ? vmHand2.getVehicleOptionGroups() : null;
                updateRegistration(7, vmHand2VehicleOptionGroups);
            } else {
                vmHand2VehicleOptionGroups = null;
            }
            // Slots 9 (holder) and 5 (field) feed saveButton's text.
            if ((dirtyFlags & 0xc0220L) != 0) {
                BindableValue<String> vmHand2SelectedWelfareVehicleText = vmHand2 != null ? vmHand2.getSelectedWelfareVehicleText() : null;
                updateRegistration(9, vmHand2SelectedWelfareVehicleText);
                ObservableField<String> vmHand2SelectedWelfareVehicleTextObservableField =
                        vmHand2SelectedWelfareVehicleText != null ? vmHand2SelectedWelfareVehicleText.getObservableField() : null;
                updateRegistration(5, vmHand2SelectedWelfareVehicleTextObservableField);
                currentVmTime = vmHand2SelectedWelfareVehicleTextObservableField != null
                        ? vmHand2SelectedWelfareVehicleTextObservableField.get() : null;
            } else {
                currentVmTime = null;
            }
            // 0xc8400 combines model, full refresh, slot 10 (holder, 0x400) and slot 15 (field,
            // 0x8000); the result drives only firstList's visibility.
            long pullDownListStateFlags = dirtyFlags & 0xc8400L;
            if (pullDownListStateFlags != 0) {
                ObservableValue<Boolean> vmHand2CheckedPullDownListState = vmHand2 != null ? vmHand2.getCheckedPullDownListState() : null;
                updateRegistration(10, vmHand2CheckedPullDownListState);
                ObservableField<Boolean> vmHand2CheckedPullDownListStateObservableField =
                        vmHand2CheckedPullDownListState != null ? vmHand2CheckedPullDownListState.getObservableField() : null;
                updateRegistration(15, vmHand2CheckedPullDownListStateObservableField);
                boolean currentVmVisibleGet = ViewDataBinding.safeUnbox(
                        vmHand2CheckedPullDownListStateObservableField != null ? vmHand2CheckedPullDownListStateObservableField.get() : null);
                if (pullDownListStateFlags != 0) {
                    if (currentVmVisibleGet) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                pullDownListStateVisibility = currentVmVisibleGet ? View.VISIBLE : View.GONE;
            } else {
                pullDownListStateVisibility = 0;
            }
            // Slots 11 (holder) and 2 (field) feed cancelButton's text.
            if ((dirtyFlags & 0xc0804L) != 0) {
                BindableValue<String> vmHand2SelectedVehicleText = vmHand2 != null ? vmHand2.getSelectedVehicleText() : null;
                updateRegistration(11, vmHand2SelectedVehicleText);
                ObservableField<String> vmHand2SelectedVehicleTextObservableField =
                        vmHand2SelectedVehicleText != null ? vmHand2SelectedVehicleText.getObservableField() : null;
                updateRegistration(2, vmHand2SelectedVehicleTextObservableField);
                currentVmName = vmHand2SelectedVehicleTextObservableField != null ? vmHand2SelectedVehicleTextObservableField.get() : null;
            } else {
                currentVmName = null;
            }
        } else {
            vmHand2DepartureEvents = null;
            currentVmName = null;
            currentVmTime = null;
            pullDownListStateVisibility = 0;
            welcabLinkText = null;
            currentVmCheckedGet = false;
            vmHand2NavigationEvents = null;
            currentVmDeparture = null;
            vmHand2DialogEvents = null;
            welfareVisibility = 0;
            vmHand2MessageEvents = null;
            vmHand2ArrivalEvents = null;
            currentVmDate = null;
            vmHand2VehicleOptionGroups = null;
            vmHand2WelfareOptionGroups = null;
        }
        // Also runs when slot 8 reports a change made by the check box's own inverse listener, so
        // the view is set to the value it just wrote.
        if ((dirtyFlags & 0xc0102L) != 0) {
            CompoundButtonBindingAdapter.setChecked(selectAllCheckBox, currentVmCheckedGet);
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // The inverse listener is attached only on a full refresh, which the constructor
            // always requests, and is not reattached when the model changes; the null first
            // argument installs no plain checked-change listener.
            CompoundButtonBindingAdapter.setListeners(selectAllCheckBox, null, mCheckedListener);
        }
        if ((dirtyFlags & 0xc0804L) != 0) {
            TextViewBindingAdapter.setText(cancelButton, currentVmName);
        }
        // Each of the five views is paired with one of the model's click relays; they are rebound
        // together whenever the model is replaced or a full refresh runs.
        if ((dirtyFlags & 0xc0000L) != 0) {
            ViewBinder.bind(cancelButton
                , vmHand2NavigationEvents);
            ViewBinder.bind(saveButton
                , vmHand2DialogEvents);
            ViewBinder.bind(deleteButton
                , vmHand2DepartureEvents);
            ViewBinder.bind(addButton
                , vmHand2ArrivalEvents);
            ViewBinder.bind(primaryButton
                , vmHand2MessageEvents);
            // The formatted welcab_link string is applied through setHtmlText, and hintText shares
            // the welfare visibility set below.
            TextViewExtensions.setHtmlText(hintText, welcabLinkText);
        }
        if ((dirtyFlags & 0xc0220L) != 0) {
            TextViewBindingAdapter.setText(saveButton, currentVmTime);
        }
        if ((dirtyFlags & 0xc2040L) != 0) {
            this.saveButton.setVisibility(welfareVisibility);
            this.hintText.setVisibility(welfareVisibility);
            this.countText.setVisibility(welfareVisibility);
        }
        if ((dirtyFlags & 0xc4008L) != 0) {
            TextViewBindingAdapter.setText(deleteButton, currentVmDeparture);
        }
        if ((dirtyFlags & 0xc8400L) != 0) {
            this.firstList.setVisibility(pullDownListStateVisibility);
        }
        // 0xa0000 is full refresh or setFirstAdapter's bit 0x20000, and 0x90000 below is full
        // refresh or setSecondAdapter's bit 0x10000. For each list, the setupLinearLayout call
        // comes before setSearchGroupItems within the same pass.
        if ((dirtyFlags & 0xa0000L) != 0) {
                RecyclerBindings.setupLinearLayout(this.firstList, currentSecondAdapter);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
                // Welfare option groups go to firstList and vehicle option groups go to
                // secondList; each is reapplied on a list edit, a model change or a full refresh.
                RecyclerBindings.setSearchGroupItems(this.firstList, vmHand2WelfareOptionGroups);
        }
        if ((dirtyFlags & 0x90000L) != 0) {
                RecyclerBindings.setupLinearLayout(this.secondList, currentFirstAdapter);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
                RecyclerBindings.setSearchGroupItems(this.secondList, vmHand2VehicleOptionGroups);
        }
        // Slots 0 and 12 feed addButton's text; it changes only when the arrival holder, its
        // field, the model or a full refresh is flagged.
        if ((dirtyFlags & 0xc1001L) != 0) {
            TextViewBindingAdapter.setText(addButton, currentVmDate);
        }
    }
}
