/*
 * Binds a station detail screen to a station search view model and to an included header layout
 * held as mapSection. The station record arrives through an ObservableValue wrapper and its inner
 * ObservableField, and the vehicle-selectable flag through another such pair. executeBindings
 * reads the group of values that the dirty bits select, derives visibilities from them and writes
 * them onto the text, button and layout views. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on mapSection, so the included layout stays
 * in step with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.toyotashare2.R;

public class StationDetailBindingImpl extends DetailScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 is the size of the bindings array. setIncludes places the included header, which sits
        // inside the view at index 1, at index 13; the constructor casts that entry to
        // ServiceModeBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1,
                new String[] {"header_view_oneway"},
                new int[] {13},
                new int[] {R.layout.header_view_oneway});
        sViewsWithIds = new SparseIntArray();
        // These ids fill indices 14 to 23. They are handed to the superclass, but executeBindings
        // writes no value to any of them.
        sViewsWithIds.put(R.id.scrollview_station, 14);
        sViewsWithIds.put(R.id.tile_basic_info, 15);
        sViewsWithIds.put(R.id.header_area, 16);
        sViewsWithIds.put(R.id.tv_station_opening_time_label, 17);
        sViewsWithIds.put(R.id.tv_station_holiday_label, 18);
        sViewsWithIds.put(R.id.tv_station_address_label, 19);
        sViewsWithIds.put(R.id.layout_map, 20);
        sViewsWithIds.put(R.id.layout_map_station, 21);
        sViewsWithIds.put(R.id.img_map_mask, 22);
        sViewsWithIds.put(R.id.tv_detail_title, 23);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Held by this class rather than the superclass: contentLayout hosts the included header, and
     * infoLabel receives the station description.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    private final androidx.appcompat.widget.AppCompatTextView infoLabel;
    // one bit per observed field, 0x20 for the view model, 0x40 for a full rebind
    private long mDirtyFlags = -1L;

    public StationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private StationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching the five cases of onFieldChange.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (ServiceModeBinding) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        this.actionButton.setTag(null);
        this.backButton.setTag(null);
        this.shareButton.setTag(null);
        // Marks mapSection as contained in this binding, so a rebind it requests is routed through
        // this binding.
        setContainedBinding(this.mapSection);
        this.closeButton.setTag(null);
        this.footerLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.infoLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.infoLabel.setTag(null);
        this.infoLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.unitText.setTag(null);
        this.timeText.setTag(null);
        this.addressText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x40, which every mask contains, and also invalidates
        // mapSection, so the first pass fills both layouts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included header is invalidated together with this binding; its pending work runs
        // later through executeBindingsOn at the end of executeBindings.
        mapSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this screen even when no local
        // bit is set.
        if (mapSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            // Any other id returns false; an object of the wrong type under id 47 fails the cast
            // with ClassCastException.
            setViewModel((app.map.StationSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.map.StationSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is in all three masks, 0x71, 0x60 and 0x66, so a new view model refreshes the
            // station data, the events and the selectable flag in one pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included layout receives the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        mapSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot of the changed observable: 0 is the station wrapper, 1 the
        // selectable field, 2 the selectable wrapper, 3 the included header and 4 the station
        // field.
        switch (localFieldId) {
            case 0 :
                return onStationFlowChanged((app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.search.StationListRefine>) object, fieldId);
            case 1 :
                return onBusyChanged((ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onBusyFlowChanged((app.livedata.ObservableValue<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onHeader((ServiceModeBinding) object, fieldId);
            case 4 :
                return onStationChanged((ObservableField<jp.co.melneren.mobility.service.storage.model.search.StationListRefine>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets 1 shifted left by its slot number (0x1 to 0x10) and returns true
     * only for field id 0.
     */
    private boolean onStationFlowChanged(app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.search.StationListRefine> ViewModelStationInfoRefine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBusyChanged(ObservableField<java.lang.Boolean> ViewModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBusyFlowChanged(app.livedata.ObservableValue<java.lang.Boolean> ViewModelVehicleSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeader(ServiceModeBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onStationChanged(ObservableField<jp.co.melneren.mobility.service.storage.model.search.StationListRefine> ViewModelStationInfoRefineValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags under the lock means a change that arrives mid-bind
            // queues a fresh pass.
            mDirtyFlags = 0;
        }
        // viewModel.getShowMapEvent()
        app.livedata.ControlledRelay<app.livedata.ClickSignal> viewModelShowMapEvent = null;
        java.lang.String stationInfoRefineGetHolidayText = null;
        java.lang.String stationInfoRefineGetOpeningTimeText = null;
        // viewModel.getVehicleSelectable()
        app.livedata.ObservableValue<java.lang.Boolean> viewModelVehicleSelectable = null;
        // viewModel.getVehicleSelectable().getValue()
        ObservableField<java.lang.Boolean> viewModelVehicleSelectableP = null;
        int vehicleSelectableGBooleanViewVISIBLEViewGONE = 0;
        app.map.StationSearchViewModel viewModel = this.viewModel;
        java.lang.Boolean vehicleSelectableG = null;
        // viewModel.getConfirmEvent()
        app.livedata.ControlledRelay<app.livedata.ClickSignal> viewModelConfirmEvent = null;
        java.lang.String stationInfoRefineGetStationDescription = null;
        int layoutDescriptionInfoTextVISIBLEViewGONE = 0;
        int stationInfoRefineGetStationImageUrlIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String stationInfoRefineGetStationImageUrl = null;
        // viewModel.getStationInfoRefine()
        app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.search.StationListRefine> viewModelStationInfoRefine = null;
        java.lang.String stationInfoRefineFormatAddress = null;
        // viewModel.getStationInfoRefine().getValue()
        ObservableField<jp.co.melneren.mobility.service.storage.model.search.StationListRefine> viewModelStationInfoRefineP = null;
        jp.co.melneren.mobility.service.storage.model.search.StationListRefine stationInfoRefine = null;
        // viewModel.getServiceMode()
        ServiceMode viewModelServiceMode = null;
        java.lang.String stationInfoRefineStationName = null;
        // viewModel.getOpenStationListEvent()
        app.livedata.ControlledRelay<app.livedata.ClickSignal> viewModelOpenStationListEvent = null;
        // viewModel.getRefineEvent()
        app.livedata.ControlledRelay viewModelRefineEvent = null;

        // 0x71 covers the station wrapper (0x1), its field (0x10), the view model and a full
        // rebind. The refine event is fetched here because the share button's command takes it
        // together with the station record.
        if ((dirtyFlags & 0x71L) != 0) {

                if (viewModel != null) {
                    viewModelStationInfoRefine = viewModel.getStationInfoRefine();
                    viewModelRefineEvent = viewModel.getRefineEvent();
                }
                updateRegistration(0, viewModelStationInfoRefine);

                if (viewModelStationInfoRefine != null) {
                    viewModelStationInfoRefineP = viewModelStationInfoRefine.getField();
                }
                // Because the inner field is registered in slot 4, replacing the record inside the
                // same wrapper still reaches this branch through bit 0x10.
                updateRegistration(4, viewModelStationInfoRefineP);

                if (viewModelStationInfoRefineP != null) {
                    stationInfoRefine = viewModelStationInfoRefineP.get();
                }

                // With no station record, all six strings stay null, which clears the texts and
                // leaves both emptiness checks false.
                if (stationInfoRefine != null) {
                    stationInfoRefineGetStationImageUrl = stationInfoRefine.getStationImageUrl();
                    stationInfoRefineStationName = stationInfoRefine.getStationName();
                    stationInfoRefineFormatAddress = stationInfoRefine.formatAddress();
                    stationInfoRefineGetStationDescription = stationInfoRefine.getStationDescription();
                    stationInfoRefineGetHolidayText = stationInfoRefine.getHolidayText();
                    stationInfoRefineGetOpeningTimeText = stationInfoRefine.getOpeningTimeText();
                }

                // image url is empty
                boolean stationInfoRefineGetStationImageUrlIsEmpty = false;
                // A null URL counts as not empty, so the footer stays VISIBLE; only a zero-length
                // URL hides it.
                if (stationInfoRefineGetStationImageUrl != null) {
                    stationInfoRefineGetStationImageUrlIsEmpty = stationInfoRefineGetStationImageUrl.isEmpty();
                }
                if ((dirtyFlags & 0x71L) != 0) {
                    if (stationInfoRefineGetStationImageUrlIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // hide the footer when there is no image
                stationInfoRefineGetStationImageUrlIsEmptyViewGONEViewVISIBLE = stationInfoRefineGetStationImageUrlIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;

                // description is empty
                boolean stationInfoRefineGetStationDescriptionIsEmpty = false;
                // The description follows the same rule: null keeps infoLayout VISIBLE with a null
                // text, and a zero-length string hides it.
                if (stationInfoRefineGetStationDescription != null) {
                    stationInfoRefineGetStationDescriptionIsEmpty = stationInfoRefineGetStationDescription.isEmpty();
                }
                if ((dirtyFlags & 0x71L) != 0) {
                    if (stationInfoRefineGetStationDescriptionIsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // hide the description block when there is no description
                layoutDescriptionInfoTextVISIBLEViewGONE = stationInfoRefineGetStationDescriptionIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // 0x60 means view model or full rebind only. These four values have no observed slot, so
        // nothing else can change them.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    viewModelConfirmEvent = viewModel.getConfirmEvent();
                    viewModelOpenStationListEvent = viewModel.getOpenStationListEvent();
                    viewModelServiceMode = viewModel.getServiceMode();
                    viewModelShowMapEvent = viewModel.getShowMapEvent();
                }
        }
        // 0x66 covers the selectable wrapper (0x4), its field (0x2), the view model and a full
        // rebind.
        if ((dirtyFlags & 0x66L) != 0) {

                if (viewModel != null) {
                    viewModelVehicleSelectable = viewModel.getVehicleSelectable();
                }
                updateRegistration(2, viewModelVehicleSelectable);

                if (viewModelVehicleSelectable != null) {
                    viewModelVehicleSelectableP = viewModelVehicleSelectable.getField();
                }
                updateRegistration(1, viewModelVehicleSelectableP);

                if (viewModelVehicleSelectableP != null) {
                    vehicleSelectableG = viewModelVehicleSelectableP.get();
                }
                // safeUnbox turns a null Boolean into false, so with no view model or no value the
                // action button is GONE.
                boolean vehicleSelectableGBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vehicleSelectableG);
                if ((dirtyFlags & 0x66L) != 0) {
                    if (vehicleSelectableGBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // show the action button only while a vehicle can be selected
                vehicleSelectableGBooleanViewVISIBLEViewGONE = vehicleSelectableGBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x66L) != 0) {

            this.actionButton.setVisibility(vehicleSelectableGBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            app.livedata.ViewBinder.bind(this.actionButton, viewModelConfirmEvent);
            app.livedata.ViewBinder.bind(this.backButton, viewModelShowMapEvent);
            // The service mode reaches the included header before executeBindingsOn runs it at the
            // end, so the header binds with the new mode in the same pass.
            this.mapSection.setServiceMode(viewModelServiceMode);
            app.livedata.ViewBinder.bind(this.closeButton, viewModelOpenStationListEvent);
        }
        if ((dirtyFlags & 0x71L) != 0) {

            // All station-derived writes share mask 0x71. Example: flags of 0x10 give 0x10 & 0x71
            // = 0x10, but 0x10 & 0x66 and 0x10 & 0x60 are both 0, so every station view is
            // rewritten while the event bindings and the action button's visibility stay as they
            // are.
            app.adapters.ImageBindings.loadStationImage(this.backButton, stationInfoRefineGetStationImageUrl);
            // The command receives the refine event and the current record together; both are null
            // when no view model is set.
            app.adapters.CommandBindings.bindClickCommand(this.shareButton, viewModelRefineEvent, stationInfoRefine);
            this.footerLayout.setVisibility(stationInfoRefineGetStationImageUrlIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoLabel, stationInfoRefineGetStationDescription);
            this.infoLayout.setVisibility(layoutDescriptionInfoTextVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, stationInfoRefineFormatAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, stationInfoRefineGetHolidayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, stationInfoRefineStationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, stationInfoRefineGetOpeningTimeText);
        }
        // Runs the included layout's pending bindings last, after this pass has set its service
        // mode, and does so even when this pass wrote nothing locally.
        executeBindingsOn(mapSection);
    }
}
