/*
 * Binds a reservation options screen: a grid of option cards, a linear list of insurance cards, an
 * included header that shows the service mode, a cancel/stop button, a submit button and an HTML
 * detail-link text. Setters and observed lists or fields set bits in dirtyFlags and request a
 * rebind. executeBindings then takes a snapshot of the bits and recomputes only the groups whose
 * bits are set, pushes the values to the views, and finally runs the header's own pending
 * bindings. The constructor ends with invalidateAll, so the first pass binds every view. The bit
 * masks in executeBindings must stay in step with the bits set by the setters and onChange
 * methods.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;

import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode;

import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.reservation.option.ChoiceOptionAdapter;
import app.reservation.option.ChoiceOptionData;
import app.reservation.option.OptionPriceAdapter;
import app.reservation.option.ReservationOptionViewModel;
import app.adapters.RecyclerBindings;
import app.adapters.TextViewExtensions;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ReservationDetailBinding8 extends MainContentBinding {

    /**
     * Fourteen binding slots, with the header layout included into the root (slot 0) at index 9.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no expressions, at indices 10 to 13, which the constructor casts and
     * passes to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bits 0x1, 0x2, 0x8 and 0x10 mark the options list, the service mode state, its field and the
     * insurance list. 0x4 marks the header binding, 0x20, 0x40 and 0x80 mark the first, second and
     * third models, and 0x100 marks a full invalidation. Starting at -1 leaves every bit set until
     * invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {
                "header_view_oneway"
        }, new int[] {
                9
        }, new int[] {
                jp.co.melneren.toyotashare2.R.layout.header_view_oneway
        });

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.scroll, 10);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_header_insurance, 11);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_insurance_lbl, 12);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_options_lbl, 13);
    }

    public ReservationDetailBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 14-slot array, so each index used
        // by the private constructor holds the view or included binding for that slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ReservationDetailBinding8(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // The 5 is the count of observed local field slots (0 to 4) that updateRegistration and
        // onFieldChange share. Each bindings index must match the slot numbers set up in the
        // static block.
        super(bindingComponent, root, 5, (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[11], (com.google.android.material.button.MaterialButton) bindings[7], (ServiceModeBinding) bindings[9], (androidx.recyclerview.widget.RecyclerView) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[5], (androidx.core.widget.NestedScrollView) bindings[10], (com.google.android.material.button.MaterialButton) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[12], (androidx.appcompat.widget.AppCompatTextView) bindings[13]);
        // Clears the tag that mapBindings used to find each bound view, once that view has been
        // captured into a field.
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        // Links the header binding to this one so that its rebinds follow this binding.
        this.setContainedBinding(this.headerModel);
        this.listView.setTag(null);
        this.gridView.setTag(null);
        this.secondaryButton.setTag(null);
        this.footerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass can touch all of them.
        this.invalidateAll();
    }

    /**
     * Like the other onChange methods, only fieldId 0 (the whole object changed) marks a bit. Any
     * other id returns false, so no rebind is requested. Bit 4 keeps hasPendingBindings true.
     */
    private boolean onChangeHeader(ServiceModeBinding header, int fieldId) {
        boolean changed = false;
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4;
            }

            changed = true;
        }

        return changed;
    }

    /**
     * Sets 0x10, which feeds the insurance list items, the footer visibility and the titleText
     * visibility.
     */
    private boolean onChangeInsuranceOptions(ObservableList<ChoiceOptionData> insuranceOptions, int fieldId) {
        boolean changed = false;
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16;
            }

            changed = true;
        }

        return changed;
    }

    /**
     * Sets 0x1, which feeds the grid items, the body visibility and the titleText visibility.
     */
    private boolean onChangeOptions(ObservableList<ChoiceOptionData> options, int fieldId) {
        boolean changed = false;
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }

            changed = true;
        }

        return changed;
    }

    /**
     * Sets 0x2. The state is in slot 1 and the field taken from it is in slot 3, so a change in
     * either one re-reads the service mode.
     */
    private boolean onChangeMode(ObservableValue<ServiceMode> modeState, int fieldId) {
        boolean changed = false;
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2;
            }

            changed = true;
        }

        return changed;
    }

    private boolean onChangeModeValue(ObservableField<ServiceMode> modeValue, int fieldId) {
        boolean changed = false;
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8;
            }

            changed = true;
        }

        return changed;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: 0x100 is in every mask in executeBindings, so the
            // next pass recomputes everything and the older bits are no longer needed.
            this.dirtyFlags = 256;
        }

        // The header is invalidated too, so the included layout also rebinds fully.
        this.headerModel.invalidateAll();
        this.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0: {
                changed = this.onChangeOptions(((ObservableList<ChoiceOptionData>)object), fieldId);
                break;
            }
            case 1: {
                changed = this.onChangeMode(((ObservableValue<ServiceMode>)object), fieldId);
                break;
            }
            case 2: {
                changed = this.onChangeHeader(((ServiceModeBinding)object), fieldId);
                break;
            }
            case 3: {
                changed = this.onChangeModeValue(((ObservableField<ServiceMode>)object), fieldId);
                break;
            }
            case 4: {
                changed = this.onChangeInsuranceOptions(((ObservableList<ChoiceOptionData>)object), fieldId);
                break;
            }
            default: {
                changed = false;
            }
        }

        return changed;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included header observes with the same owner.
        this.headerModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // The ids match the ones the setters pass to notifyPropertyChanged. For any other id the
        // method returns false and nothing is stored.
        if(24 == variableId) {
            this.setFirstModel(((ChoiceOptionAdapter)variable));
        }
        else if(17 == variableId) {
            this.setSecondModel(((OptionPriceAdapter)variable));
        }
        else if(47 == variableId) {
            this.setThirdModel(((ReservationOptionViewModel)variable));
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setSecondModel(@Nullable OptionPriceAdapter secondModel) {
        // The model is stored before its bit is set under the lock, so the pass that requestRebind
        // schedules sees the new adapter.
        this.mSecondModel = secondModel;
        synchronized(this) {
            this.dirtyFlags |= 0x40;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setFirstModel(@Nullable ChoiceOptionAdapter firstModel) {
        this.mFirstModel = firstModel;
        synchronized(this) {
            this.dirtyFlags |= 0x20;
        }

        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setThirdModel(@Nullable ReservationOptionViewModel thirdModel) {
        this.mThirdModel = thirdModel;
        synchronized(this) {
            this.dirtyFlags |= 0x80;
        }

        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            // Takes the bits and clears them under the same lock the setters use, so a change that
            // arrives during this pass sets bits for the next pass and is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ChoiceOptionAdapter firstModel = this.mFirstModel;
        OptionPriceAdapter secondModel = this.mSecondModel;
        ReservationOptionViewModel viewModel = this.mThirdModel;
        // 8 and 0 are View.GONE and View.VISIBLE, the visibility values used below.
        int gone = 8;
        // Stays true unless the options list is empty, in which case the insurance list decides.
        boolean anyListNotEmpty = true;
        boolean optionsNotEmpty;
        String cancelText;
        boolean insuranceEmpty;
        int insuranceVisibility;
        int optionsVisibility;
        ControlledRelay<ClickSignal> submitEvent;
        ObservableList<ChoiceOptionData> options;
        ServiceMode serviceMode;
        ObservableList<ChoiceOptionData> insuranceOptions;
        String detailLinkText;
        ControlledRelay<ClickSignal> saveOptionsEvent;
        // 0x19b joins every bit that the view-model-derived values depend on. Only the model
        // adapters (0x20, 0x40) are left out, because they are handled separately.
        if((flags & 0x19bL) != 0L) {
            if((flags & 0x191L) != 0L) {
                if(viewModel != null) {
                    options = viewModel.getOptions();
                }
                else {
                    options = null;
                }

                // Moves slot 0's listener to the current list. Passing null removes it, so an old
                // list no longer triggers rebinds.
                this.updateRegistration(0, options);
                boolean optionsEmpty;
                if(options != null) {
                    optionsEmpty = options.isEmpty();
                }
                else {
                    // A null list counts as not empty, so the body stays visible and titleText can
                    // be hidden.
                    optionsEmpty = false;
                }

                if((flags & 0x181L) != 0L) {
                    // Bits from 0x200 upward only record branch choices within this pass. They
                    // never reach dirtyFlags.
                    flags |= optionsEmpty ? 0x1000L : 0x800L;
                }

                optionsNotEmpty = !optionsEmpty;
                if((flags & 0x191L) != 0L) {
                    if(optionsNotEmpty) {
                        flags |= 0x400L;
                    }
                    else {
                        // 0x200 means the options list is empty, which makes the block further
                        // down look at the insurance list for the titleText decision.
                        flags |= 0x200L;
                    }
                }

                if((flags & 0x181L) != 0L && optionsEmpty) {
                    optionsVisibility = 8;
                }
                else {
                    optionsVisibility = 0;
                }
            }
            else {
                optionsVisibility = 0;
                optionsNotEmpty = false;
                options = null;
            }

            // Only a new view model or a full invalidation re-reads the events, the mode and the
            // detail link, because none of them are observed.
            long modelFlags = flags & 0x180L;
            if(modelFlags != 0L) {
                String detailLink;
                ReservationMode mode;
                if(viewModel != null) {
                    saveOptionsEvent = viewModel.getSaveOptionsEvent();
                    mode = viewModel.getMode();
                    detailLink = viewModel.getInsuranceCompensationDescription();
                    submitEvent = viewModel.getCanSubmitEvent();
                }
                else {
                    mode = null;
                    saveOptionsEvent = null;
                    detailLink = null;
                    submitEvent = null;
                }

                // Register mode labels the secondary button with the stop_reservation string, and
                // any other mode, null included, uses cancel_change.
                boolean registering = mode == ReservationMode.Register;
                // Fills the link_detailed_info format string with the description, which may be
                // null when there is no view model.
                detailLinkText = this.subtitleText.getResources().getString(jp.co.melneren.toyotashare2.R.string.link_detailed_info, detailLink);
                if(modelFlags != 0L) {
                    flags |= registering ? 0x4000L : 0x2000L;
                }

                Resources resources;
                int textId;
                if(registering) {
                    resources = this.secondaryButton.getResources();
                    textId = jp.co.melneren.toyotashare2.R.string.stop_reservation;
                }
                else {
                    resources = this.secondaryButton.getResources();
                    textId = jp.co.melneren.toyotashare2.R.string.cancel_change;
                }

                cancelText = resources.getString(textId);
            }
            else {
                cancelText = null;
                detailLinkText = null;
                saveOptionsEvent = null;
                submitEvent = null;
            }

            if((flags & 0x18aL) != 0L) {
                ObservableValue<ServiceMode> serviceModeState;
                if(viewModel != null) {
                    serviceModeState = viewModel.getServiceModeState();
                }
                else {
                    serviceModeState = null;
                }

                this.updateRegistration(1, serviceModeState);
                ObservableField<ServiceMode> serviceModeField;
                if(serviceModeState != null) {
                    // The field is re-derived from the state on each pass and registered in slot
                    // 3, so changes to its value also reach onChangeModeValue.
                    serviceModeField = serviceModeState.toObservableField();
                }
                else {
                    serviceModeField = null;
                }

                this.updateRegistration(3, serviceModeField);
                if(serviceModeField != null) {
                    serviceMode = serviceModeField.get();
                }
                else {
                    serviceMode = null;
                }
            }
            else {
                serviceMode = null;
            }

            long insuranceFlags = flags & 0x190L;
            if(insuranceFlags != 0L) {
                if(viewModel != null) {
                    insuranceOptions = viewModel.getInsurances();
                }
                else {
                    insuranceOptions = null;
                }

                // Moves slot 4's listener to the current insurance list.
                this.updateRegistration(4, insuranceOptions);
                if(insuranceOptions != null) {
                    insuranceEmpty = insuranceOptions.isEmpty();
                }
                else {
                    insuranceEmpty = false;
                }

                if(insuranceFlags != 0L) {
                    if(insuranceEmpty) {
                        flags |= 0x10000L;
                    }
                    else {
                        flags |= 0x8000L;
                    }
                }

                // The footer is hidden only for a list that is present and empty. A null list
                // leaves it visible.
                insuranceVisibility = insuranceEmpty ? 8 : 0;
            }
            else {
                insuranceOptions = null;
                insuranceEmpty = false;
                insuranceVisibility = 0;
            }
        }
        else {
            serviceMode = null;
            cancelText = null;
            saveOptionsEvent = null;
            insuranceOptions = null;
            detailLinkText = null;
            submitEvent = null;
            options = null;
            insuranceEmpty = false;
            optionsNotEmpty = false;
            insuranceVisibility = 0;
            optionsVisibility = 0;
        }

        boolean insuranceNotEmpty;
        // Runs even when only the options list changed (bit 0x1 without 0x10), because titleText
        // needs the insurance state. For example, with options empty and two insurances,
        // insuranceNotEmpty is true and titleText becomes GONE.
        if((flags & 0x200L) != 0L) {
            if(viewModel != null) {
                insuranceOptions = viewModel.getInsurances();
            }

            this.updateRegistration(4, insuranceOptions);
            if(insuranceOptions != null) {
                insuranceEmpty = insuranceOptions.isEmpty();
            }

            if((flags & 0x190L) != 0L) {
                flags |= insuranceEmpty ? 0x10000L : 0x8000L;
            }

            insuranceNotEmpty = !insuranceEmpty;
        }
        else {
            insuranceNotEmpty = false;
        }

        // The text is hidden as soon as either list has entries
        long emptyTextFlags = flags & 0x191L;
        int emptyTextVisibility;
        if(emptyTextFlags != 0L) {
            // When options has entries, anyListNotEmpty stays true. When options is empty, the
            // insurance state decides.
            if(!optionsNotEmpty) {
                anyListNotEmpty = insuranceNotEmpty;
            }

            if(emptyTextFlags != 0L) {
                flags |= anyListNotEmpty ? 0x40000L : 0x20000L;
            }

            // Visible (0) only when neither list has entries, for example when both lists are
            // present and empty. Otherwise it is GONE (8).
            emptyTextVisibility = !anyListNotEmpty ? 0 : gone;
        }
        else {
            emptyTextVisibility = 0;
        }

        if((flags & 0x191L) != 0L) {
            this.titleText.setVisibility(emptyTextVisibility);
        }

        if((flags & 0x180L) != 0L) {
            // The submit event drives actionButton and the save-options event drives
            // secondaryButton. Each is re-bound only when the view model or the whole binding
            // changes.
            ViewBinder.bind(this.actionButton, submitEvent);
            TextViewBindingAdapter.setText(this.secondaryButton, cancelText);
            ViewBinder.bind(this.secondaryButton, saveOptionsEvent);
            TextViewExtensions.setHtmlText(this.subtitleText, detailLinkText);
        }

        if((0x18aL & flags) != 0L) {
            // Uses the same mask as the service mode read above, so a null mode is pushed whenever
            // the view model is cleared.
            this.headerModel.setServiceMode(serviceMode);
        }

        if((0x140L & flags) != 0L) {
            // The layout and adapter are set up when the second model changes. The items set just
            // below follow the insurance bits, so the two can update separately.
            RecyclerBindings.setupLinearLayout(this.listView, secondModel);
        }

        if((flags & 0x190L) != 0L) {
            RecyclerBindings.setCardListItems(this.listView, insuranceOptions);
            this.footerLayout.setVisibility(insuranceVisibility);
        }

        if((0x120L & flags) != 0L) {
            // The grid is set up from the first model, and its items come from the options list
            // below.
            RecyclerBindings.setupGridLayout(this.gridView, firstModel);
        }

        if((flags & 0x181L) != 0L) {
            RecyclerBindings.setCardItems(this.gridView, options);
            this.bodyLayout.setVisibility(optionsVisibility);
        }

        // Runs the header's pending bindings in this same pass, so the mode set above takes effect
        // without waiting for another frame.
        ViewDataBinding.executeBindingsOn(this.headerModel);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's bits first and falls back to the header, so pending header
            // work also counts.
            if(this.dirtyFlags != 0) {
                return true;
            }
        }

        return this.headerModel.hasPendingBindings();
    }
}
