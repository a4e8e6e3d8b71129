/*
 * Binds one screen's views to a VeldeVexViewModel, a ConnectionViewModel presenter and a
 * NetworkMode, and drives five nested bindings. Setters and change callbacks record what changed
 * as bits in mDirtyFlags. executeBindings later takes those bits under the object lock and
 * re-reads only the view-model properties whose section masks match, then writes only the matching
 * views. Bit n (0 to 35) stands for local field id n, bits 36 to 38 for networkMode, presenter and
 * viewModel, and bit 39 for the full refresh set by invalidateAll. Each view-model property is
 * registered under two ids, one for its ObservableValue and one for the ObservableField it
 * returns, so a change reported by either refreshes the same section; the checkbox is two-way
 * through mCheckedListener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.adapters.ImageBindings;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.connection.ConnectionViewModel;
import app.livedata.BindableValue;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.veldevex.VeldeVexViewModel;
import jp.co.melneren.mobility.service.service.enumeration.BluetoothStrength;
import jp.co.melneren.mobility.service.service.enumeration.EngineStartPermission;
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode;
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationReason;
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle;
import jp.co.melneren.toyotashare2.R;

/**
 * 使用中画面用バインディング.
 */
public class VeldeVexBinding extends DashboardBinding {

    /** インクルードレイアウト定義. */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /** IDセット. */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Holds include definitions for 57 binding slots, the same count mapBindings is given in
        // the public constructor. Each setIncludes call names the slot of the containing view (0,
        // 16, 33 or 34) and the slots (35 to 39) where the included layouts' bindings are stored.
        // The constructor casts exactly those slots to nested binding types, so both places must
        // stay in step.
        sIncludes = new ViewDataBinding.IncludedLayouts(57);
        // The names, slot and layout arrays are parallel: entry i of each describes one include,
        // so the root view's first include lands in slot 35 and its second in slot 39.
        final String[] names5 = new String[]{"header_view_oneway", "use_of_car_footer"};
        final int[] la5 = new int[]{35, 39};
        final int[] lb5 = new int[]{R.layout.header_view_oneway, R.layout.use_of_car_footer};
        sIncludes.setIncludes(0, names5, la5, lb5);
        // The view in slot 16 holds one include whose binding goes to slot 36; the next two blocks
        // map slot 33 to 37 and slot 34 to 38 the same way.
        final String[] names6 = new String[]{"layout_use_of_car_station_info"};
        final int[] la6 = new int[]{36};
        final int[] lb6 = new int[]{R.layout.layout_use_of_car_station_info};
        sIncludes.setIncludes(16, names6, la6, lb6);
        final String[] names7 = new String[]{"layout_using_car_btn_contents"};
        final int[] la7 = new int[]{37};
        final int[] lb7 = new int[]{R.layout.layout_using_car_btn_contents};
        sIncludes.setIncludes(33, names7, la7, lb7);
        final String[] names8 = new String[]{"layout_use_of_car_footer_menu"};
        final int[] la8 = new int[]{38};
        final int[] lb8 = new int[]{R.layout.layout_use_of_car_footer_menu};
        sIncludes.setIncludes(34, names8, la8, lb8);
        // Views that have an id but no binding expression get slots 40 to 56, right after the
        // include slots; the constructor hands several of them (for example 40, 42 and 45) to the
        // superclass as plain views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_car_info, 40);
        sViewsWithIds.put(R.id.layout_number_plate, 41);
        sViewsWithIds.put(R.id.layout_bluetooth_strength, 42);
        sViewsWithIds.put(R.id.img_bluetooth_icon, 43);
        sViewsWithIds.put(R.id.tv_bluetooth_label, 44);
        sViewsWithIds.put(R.id.layout_engine_start_permission, 45);
        sViewsWithIds.put(R.id.img_engine_icon, 46);
        sViewsWithIds.put(R.id.tv_engine_start_permission_label, 47);
        sViewsWithIds.put(R.id.tv_using_arrival_label, 48);
        sViewsWithIds.put(R.id.tv_return_cannot_in_time_label, 49);
        sViewsWithIds.put(R.id.layout_extend_time_messages, 50);
        sViewsWithIds.put(R.id.tv_time_exceeded_title, 51);
        sViewsWithIds.put(R.id.tv_time_exceeded_message, 52);
        sViewsWithIds.put(R.id.tv_time_exceeded_annotation, 53);
        sViewsWithIds.put(R.id.layout_avp_messages, 54);
        sViewsWithIds.put(R.id.tv_avp_moving_message, 55);
        sViewsWithIds.put(R.id.tv_avp_stop_message, 56);
    }

    /** チェックボックス用. */
    private final AppCompatCheckBox checkBox;

    /** テキスト用. */
    private final AppCompatTextView textView;

    /** ルートレイアウト. */
    @NonNull
    private final ConstraintLayout rootLayout;

    /** インクルードレイアウト. */
    @Nullable
    private final ProgressDetailBinding includedHeader;

    /** インクルードレイアウト. */
    @Nullable
    private final SettingsMenuBinding includedFooter;

    /** インクルードレイアウト. */
    @Nullable
    private final ButtonBarBinding includedFooterMenu;

    /**
     * Inverse half of the checkbox's two-way binding: when the user toggles checkBox it copies the
     * new state into viewModel.isCheckedRxProperty().getField(). It reads the viewModel field at
     * call time, so it follows a later setViewModel without being reattached, and it does nothing
     * while the view model, its property or the inner field is null. It is attached only in the
     * full-refresh pass of executeBindings.
     */
    private InverseBindingListener mCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isCheckedRxProperty.getField().get()
            boolean checkedValueGet = checkBox.isChecked();
            VeldeVexViewModel viewModel1 = viewModel;
            if (viewModel1 != null) {
                ObservableValue<Boolean> viewModelCheckedValue = viewModel1.isCheckedRxProperty();
                if (viewModelCheckedValue != null) {
                    ObservableField<Boolean> viewModelCheckedValueGet = viewModelCheckedValue.getField();
                    // A changed value notifies the field's observers, including this binding under
                    // local id 17, so a rebind follows and writes the same state back to checkBox.
                    if (viewModelCheckedValueGet != null) {
                        // invert bi-direction data
                        viewModelCheckedValueGet.set(checkedValueGet);
                    }
                }
            }
        }
    };
    //値を更新したことを通知するまでの未処理データ
    private  long mDirtyFlags = -1L;
    /**
     * Second flag word; like mDirtyFlags it starts at -1, is zeroed by invalidateAll and
     * executeBindings, and is consulted by hasPendingBindings.
     */
    private  long mDirtyFlags2 = -1L;

    /**
     * Public entry point: mapBindings walks the inflated root and returns a 57-slot array of views
     * and nested bindings, located through sIncludes and sViewsWithIds, which the private
     * constructor then unpacks.
     */
    public VeldeVexBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * The 36 passed to the superclass is the number of local field ids this binding can observe,
     * matching ids 0 to 35 dispatched in onFieldChange. The other arguments hand slot entries to
     * the superclass in the order its constructor declares, so reordering either side silently
     * swaps views of the same type.
     */
    private VeldeVexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 36
                
                , (com.google.android.material.button.MaterialButton) bindings[25]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                
                , (MapControlsBinding) bindings[39]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (app.binding.ServiceModeBinding) bindings[35]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                );
        // mapBindings finds bound views through marker tags in the layout; each tag is cleared
        // once its view has been captured.
        this.confirmButton.setTag(null);
        this.closeIcon.setTag(null);
        // Links the nested binding to this one as its container; the same is done for every nested
        // binding this class later invalidates, rebinds and gives a lifecycle owner.
        setContainedBinding(this.header);
        this.menuIcon.setTag(null);
        this.searchIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.settingsIcon.setTag(null);
        this.infoIcon.setTag(null);
        this.refreshIcon.setTag(null);
        this.notifyIcon.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        this.fourthRow.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.eleventhRow.setTag(null);
        this.twelfthRow.setTag(null);
        this.thirteenthRow.setTag(null);
        this.fourteenthRow.setTag(null);
        // Slot 0 is the root view, the one whose two includes were registered first in the static
        // block.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 36, 37 and 38 come from the includes inside the views in slots 16, 33 and 34, and
        // are kept in this subclass's own fields rather than passed to the superclass.
        this.includedHeader = (app.binding.ProgressDetailBinding) bindings[36];
        setContainedBinding(this.includedHeader);
        // Slots 27 and 28 are bound views handled only by this subclass: the checkbox takes the
        // two-way checked state and the text view the one-time key status visibility.
        this.checkBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[27];
        this.checkBox.setTag(null);
        this.textView = (androidx.appcompat.widget.AppCompatTextView) bindings[28];
        this.textView.setTag(null);
        this.includedFooter = (app.binding.SettingsMenuBinding) bindings[37];
        setContainedBinding(this.includedFooter);
        this.includedFooterMenu = (app.binding.ButtonBarBinding) bindings[38];
        setContainedBinding(this.includedFooterMenu);
        setContainedBinding(this.statusBar);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        this.labelFive.setTag(null);
        this.labelSix.setTag(null);
        this.labelSeven.setTag(null);
        this.labelEight.setTag(null);
        this.labelThirteen.setTag(null);
        this.labelFourteen.setTag(null);
        this.labelFifteen.setTag(null);
        this.labelSixteen.setTag(null);
        this.labelSeventeen.setTag(null);
        this.labelEighteen.setTag(null);
        this.labelTwenty.setTag(null);
        this.labelTwentyOne.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Queues the first full pass; invalidateAll replaces the -1 start values of both flag
        // words with the full-refresh bit alone.
        invalidateAll();
    }
    /**
     * Invalidate all.
     */
    @Override
    public void invalidateAll() {
        // Assigned, not ORed: bits already pending are dropped, but bit 39 (0x8000000000) appears
        // in every mask executeBindings tests, so every section and the checkbox listener are
        // applied anyway.
        synchronized(this) {
                mDirtyFlags = 0x8000000000L;
                mDirtyFlags2 = 0;
        }
        // Nested bindings keep their own flags, so each one is invalidated separately;
        // requestRebind then schedules this binding's executeBindings, which runs their passes at
        // its end.
        statusBar.invalidateAll();
        includedHeader.invalidateAll();
        includedFooter.invalidateAll();
        includedFooterMenu.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }
    /**
     * Has pending bindings.
     *
     * @return true, if successful
     */
    @Override
    public boolean hasPendingBindings() {
        // Both words are read under the same lock that the setters and change callbacks use to
        // write them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        // Nested bindings are asked only once both own words are zero; a pending nested binding
        // alone still returns true, since executeBindings is what runs their passes.
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (includedFooter.hasPendingBindings()) {
            return true;
        }
        if (includedFooterMenu.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * On field change.
     *
     * @param localFieldId The local field id
     * @param object The object
     * @param fieldId The field id
     * @return true, if successful
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings, and the object is
        // cast to the type registered under that id. Ids 2 and 10 carry nested bindings; their
        // bits make hasPendingBindings true but match no section mask. Any id outside 0 to 35
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onField0Changed((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onField1Changed((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onField2Changed((ServiceModeBinding) object, fieldId);
            case 3 :
                return onField3Changed((ObservableField<ReservationVehicle>) object, fieldId);
            case 4 :
                return onField4Changed((ObservableValue<Boolean>) object, fieldId);
            case 5 :
                return onField5Changed((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onField6Changed((BindableValue<Boolean>) object, fieldId);
            case 7 :
                return onField7Changed((ObservableValue<ReservationArrivalStation>) object, fieldId);
            case 8 :
                return onField8Changed((ObservableValue<Reservation>) object, fieldId);
            case 9 :
                return onField9Changed((ObservableValue<Boolean>) object, fieldId);
            case 10 :
                return onField10Changed((MapControlsBinding) object, fieldId);
            case 11 :
                return onField11Changed((ObservableValue<Boolean>) object, fieldId);
            case 12 :
                return onField12Changed((ObservableField<ReservationArrivalStation>) object, fieldId);
            case 13 :
                return onField13Changed((ObservableValue<Boolean>) object, fieldId);
            case 14 :
                return onField14Changed((ObservableValue<Boolean>) object, fieldId);
            case 15 :
                return onField15Changed((ObservableField<EngineStartPermission>) object, fieldId);
            case 16 :
                return onField16Changed((ObservableField<String>) object, fieldId);
            case 17 :
                return onField17Changed((ObservableField<Boolean>) object, fieldId);
            case 18 :
                return onField18Changed((ObservableValue<BluetoothStrength>) object, fieldId);
            case 19 :
                return onField19Changed((ObservableField<Boolean>) object, fieldId);
            case 20 :
                return onField20Changed((ObservableValue<ServiceMode>) object, fieldId);
            case 21 :
                return onField21Changed((ObservableValue<Boolean>) object, fieldId);
            case 22 :
                return onField22Changed((ObservableField<Reservation>) object, fieldId);
            case 23 :
                return onField23Changed((ObservableField<Boolean>) object, fieldId);
            case 24 :
                return onField24Changed((ObservableValue<String>) object, fieldId);
            case 25 :
                return onField25Changed((ObservableField<Boolean>) object, fieldId);
            case 26 :
                return onField26Changed((ObservableField<ServiceMode>) object, fieldId);
            case 27 :
                return onField27Changed((ObservableValue<EngineStartPermission>) object, fieldId);
            case 28 :
                return onField28Changed((ObservableField<Boolean>) object, fieldId);
            case 29 :
                return onField29Changed((ObservableField<Boolean>) object, fieldId);
            case 30 :
                return onField30Changed((ObservableField<Boolean>) object, fieldId);
            case 31 :
                return onField31Changed((ObservableValue<Boolean>) object, fieldId);
            case 32 :
                return onField32Changed((ObservableField<BluetoothStrength>) object, fieldId);
            case 33 :
                return onField33Changed((ObservableValue<Boolean>) object, fieldId);
            case 34 :
                return onField34Changed((ObservableValue<ReservationVehicle>) object, fieldId);
            case 35 :
                return onField35Changed((ObservableValue<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets the lifecycle owner.
     *
     * @param lifecycleOwner the new lifecycle owner
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner to the superclass and to every nested binding so that all of them
        // observe under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        statusBar.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
        includedFooter.setLifecycleOwner(lifecycleOwner);
        includedFooterMenu.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Variable setting
     * @param variableId variableId
     * @param variable variable value
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 22, 11 and 47, so a caller can tell the variable is
        // not part of this layout. A value of the wrong type fails its cast with
        // ClassCastException, while null is accepted and clears the variable.
        boolean variableSet = true;
        if (22 == variableId) {
            setNetworkMode((jp.co.melneren.mobility.service.service.enumeration.NetworkMode) variable);
        }
        else if (11 == variableId) {
            setPresenter((app.connection.ConnectionViewModel) variable);
        }
        else if (47 == variableId) {
            setViewModel((app.veldevex.VeldeVexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Variable setting
     * @param presenter Presenter
     */
    @Override
    public void setPresenter(@Nullable app.connection.ConnectionViewModel presenter) {
        // Only the header's map state uses the presenter; bit 37 (0x2000000000) matches the
        // 0xa000000000 mask in executeBindings and no other, so setting it leaves every other view
        // as it is.
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        // Notifies observers of this binding itself under the same id that setVariable uses for
        // the presenter.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Variable setting
     * @param networkMode ネットワークモード
     */
    @Override
    public void setNetworkMode(@Nullable NetworkMode networkMode) {
        // Bit 36 (0x1000000000) matches only the 0x9000000000 mask, so a new network mode
        // recomputes just the visibility of labelFour.
        this.networkMode = networkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Variable setting
     * @param viewModel ViewModel
     */
    @Override
    public void setViewModel(@Nullable app.veldevex.VeldeVexViewModel viewModel) {
        // Bit 38 (0x4000000000) is part of the 0xc000000000 prefix of nearly every mask, so a new
        // view model re-reads every property, re-registers every observable and is passed to the
        // three included bindings; only the network mode, presenter and checkbox listener steps
        // skip it.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * On field 0 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField0Changed(final ObservableField<Boolean> vmValue, final int fieldId) {
        // Only a notification with field id 0, which data binding sends for a change of the whole
        // observable, marks the bit; any other id returns false and leaves the flags alone. Every
        // handler below follows this rule.
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched only by mask 0xc080000001: the inner field of
                    // isRemainingTimeRxProperty changed, so labelFourteen's label text is chosen
                    // again.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 1 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField1Changed(final ObservableField<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched only by 0xc000200002: the inner field of isShowGetKeyRxProperty
                    // changed, so only thirdRow's visibility is recomputed.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 2 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField2Changed(final ServiceModeBinding vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Bit 0x4 is left out of the outer 0xcffffffbfb mask and of every section
                    // mask, so this nested binding's change rewrites no view of this class; it
                    // still makes hasPendingBindings true.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 3 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField3Changed(final ObservableField<ReservationVehicle> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc400000008: the vehicle held in the inner field changed, so the
                    // car image and the four plate labels are set again.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 4 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField4Changed(final ObservableValue<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc000020010 together with id 17: the ObservableValue behind
                    // isCheckedRxProperty changed, so its inner field is re-registered and the
                    // checkbox state re-read.
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 5 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField5Changed(final ObservableField<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc000004020: the inner field of isShowOneTimeKeyStatusRxProperty
                    // changed, so textView's visibility is recomputed.
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 6 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField6Changed(final BindableValue<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc002000040: the BindableValue from getCanReturnRxProperty
                    // changed, so its inner field (id 25) is re-registered and twelfthRow shown or
                    // hidden.
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 7 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField7Changed(final ObservableValue<ReservationArrivalStation> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc000001080: the arrival station value changed, so its inner
                    // field (id 12) is re-registered and labelTwenty gets the station name again.
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 8 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField8Changed(final ObservableValue<Reservation> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc000400100: the reservation value changed, so the three
                    // reservation texts and three visibilities derived from it are recomputed.
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 9 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField9Changed(final ObservableValue<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc040000200: the isShowKeyRxProperty value changed, which
                    // re-registers its inner field (id 30) and recomputes secondRow.
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 10 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField10Changed(final MapControlsBinding vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Like bit 0x4, bit 0x400 lies outside the outer mask and every section mask;
                    // it keeps hasPendingBindings true until the next pass, which still runs the
                    // nested bindings' passes.
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 11 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField11Changed(final ObservableValue<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc010000800: the isOverMaxOvertimeRxProperty value changed, so
                    // labelFifteen's minutes text is picked again.
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 12 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField12Changed(final ObservableField<ReservationArrivalStation> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc000001080 together with id 7: the station held in the inner
                    // field changed, so labelTwenty is rewritten.
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 13 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField13Changed(final ObservableValue<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc000802000: the isConnectedStatusRxProperty value changed,
                    // re-registering its inner field (id 23) and recomputing labelTwo's
                    // visibility.
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 14 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField14Changed(final ObservableValue<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc000004020 together with id 5: the
                    // isShowOneTimeKeyStatusRxProperty value changed.
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 15 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField15Changed(final ObservableField<EngineStartPermission> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc008008000: the engine start permission in the inner field
                    // changed, so the three permission icons are shown or hidden again.
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 16 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField16Changed(final ObservableField<String> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc001010000: the string in the inner field of
                    // getTimeMinutesRxProperty changed, so labelThirteen's text is rewritten.
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 17 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField17Changed(final ObservableField<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc000020010: the checked field changed, including changes
                    // written by mCheckedListener itself, so the checkbox is set from the field.
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 18 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField18Changed(final ObservableValue<BluetoothStrength> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc100040000: the Bluetooth strength value changed, so its inner
                    // field (id 32) is re-registered and the four level icons recomputed.
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 19 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField19Changed(final ObservableField<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc800080000: the flag in the inner field of isShowTimeRxProperty
                    // changed, so labelThirteen, labelFourteen and labelFifteen get their shared
                    // visibility.
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 20 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField20Changed(final ObservableValue<ServiceMode> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc004100000: the service mode value changed, re-registering its
                    // inner field (id 26) before the mode is passed to statusBar.
                    mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 21 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField21Changed(final ObservableValue<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc000200002 together with id 1: the isShowGetKeyRxProperty value
                    // changed.
                    mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 22 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField22Changed(final ObservableField<Reservation> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc000400100 together with id 8: the Reservation held in the
                    // inner field changed.
                    mDirtyFlags |= 0x400000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 23 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField23Changed(final ObservableField<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc000802000 together with id 13: the flag in the inner field of
                    // isConnectedStatusRxProperty changed.
                    mDirtyFlags |= 0x800000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 24 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField24Changed(final ObservableValue<String> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc001010000 together with id 16: the value from
                    // getTimeMinutesRxProperty changed.
                    mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 25 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField25Changed(final ObservableField<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc002000040 together with id 6: the flag in the inner field of
                    // getCanReturnRxProperty changed.
                    mDirtyFlags |= 0x2000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 26 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField26Changed(final ObservableField<ServiceMode> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc004100000 together with id 20: the ServiceMode in the inner
                    // field changed.
                    mDirtyFlags |= 0x4000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 27 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField27Changed(final ObservableValue<EngineStartPermission> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc008008000 together with id 15: the engine start permission
                    // value changed.
                    mDirtyFlags |= 0x8000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 28 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField28Changed(final ObservableField<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc010000800 together with id 11: the overtime flag in the inner
                    // field changed.
                    mDirtyFlags |= 0x10000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 29 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField29Changed(final ObservableField<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc220000000 together with id 33: the flag of
                    // isKeyAvailableRxProperty changed, which flips fourthRow and fourteenthRow
                    // together.
                    mDirtyFlags |= 0x20000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 30 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField30Changed(final ObservableField<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc040000200 together with id 9: the flag in the inner field of
                    // isShowKeyRxProperty changed.
                    mDirtyFlags |= 0x40000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 31 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField31Changed(final ObservableValue<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc080000001 together with id 0: the isRemainingTimeRxProperty
                    // value changed.
                    mDirtyFlags |= 0x80000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 32 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField32Changed(final ObservableField<BluetoothStrength> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc100040000 together with id 18: the strength held in the inner
                    // field changed.
                    mDirtyFlags |= 0x100000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 33 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField33Changed(final ObservableValue<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc220000000 together with id 29: the isKeyAvailableRxProperty
                    // value changed.
                    mDirtyFlags |= 0x200000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 34 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField34Changed(final ObservableValue<ReservationVehicle> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Matched by 0xc400000008 together with id 3: the
                    // getReservationVehicleRxProperty value changed.
                    mDirtyFlags |= 0x400000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * On field 35 changed.
     *
     * @param vmValue the vm value
     * @param fieldId the field id
     * @return true, if successful
     */
    private boolean onField35Changed(final ObservableValue<Boolean> vmValue, final int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    // Highest local id; matched by 0xc800080000 together with id 19, just below
                    // the variable bits 36 to 38.
                    mDirtyFlags |= 0x800000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Execute bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears both flag words under the lock, so callbacks that fire while the views
        // are written set fresh bits for the next pass instead of being lost; the rest of the
        // method works only on the local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags2 = 0;
        }
        // Networkモード
        NetworkMode networkMode = this.networkMode;
        // Variables are read once into locals so the whole pass uses one set of values even if a
        // setter runs meanwhile.
        ConnectionViewModel presenter = this.presenter;
        VeldeVexViewModel viewModel = this.viewModel;
        // Set when networkMode changed (bit 36) or on a full refresh (bit 39).
        long networkModeDirty = dirtyFlags & 0x9000000000L;
        int offlineVisibility;
        if (networkModeDirty != 0L) {
            // networkMode == NetworkMode.Online
            boolean networkModeOnline = networkMode == NetworkMode.Online;
            if (networkModeDirty != 0L) {
                dirtyFlags |= networkModeOnline ? 2305843009213693952L : 1152921504606846976L;
            }
            // Example: NetworkMode.Online gives GONE for labelFour; any other mode, including
            // null, gives VISIBLE.
            offlineVisibility = networkModeOnline ? View.GONE : View.VISIBLE;
        } else {
            // Every skipped section gets 0 or null as a placeholder; each write near the end is
            // guarded by the same mask as its computation, so a placeholder never reaches a view.
            offlineVisibility = 0;
        }
        ControlledRelay confirmRelay;
        String plateKana;
        int fourthRowVisibility;
        ServiceMode serviceMode;
        String reservationReturnText;
        String reservationEndText;
        int notPermittedVisibility;
        int permittedVisibility;
        String reservationStartText;
        int labelEightVisibility;
        int lostItemVisibility;
        int secondRowVisibility;
        String minutesText;
        int labelTwoVisibility;
        int checkTextVisibility;
        int eleventhRowVisibility;
        int twelfthRowVisibility;
        boolean checked;
        int level3Visibility;
        int level2Visibility;
        int thirdRowVisibility;
        String remainingTimeText;
        int fourteenthRowVisibility;
        String vehicleImageUrl;
        String plateNumber;
        String plateRegion;
        String timeLabelText;
        String arrivalStationName;
        int level1Visibility;
        int level4Visibility;
        int initialDisplayVisibility;
        String plateClass;
        int timeVisibility;
        // Outer gate over the view-model bits: 0xcffffffbfb covers bits 38 and 39 and every field
        // bit from 0 to 35 except 2 and 10, so a change to only networkMode, presenter or the two
        // nested bindings skips all view-model reads.
        if ((0xcffffffbfbL & dirtyFlags) != 0L) {
            // チェックボックスの状態
            if ((dirtyFlags & 0xc000020010L) != 0L) {
                // Each section reads the wrapper and then its inner field, registering both on
                // every pass so that after a view-model swap both ids observe the new objects;
                // registering null removes the previous observer.
                ObservableValue<Boolean> checkedValue = viewModel != null ? viewModel.isCheckedRxProperty() : null;
                updateRegistration(4, checkedValue);
                ObservableField<Boolean> checkedField = checkedValue != null ? checkedValue.getField() : null;
                updateRegistration(17, checkedField);
                // safeUnbox turns a null Boolean into false, so a missing view model, property or
                // value leaves the checkbox unchecked.
                checked = ViewDataBinding.safeUnbox(checkedField != null ? checkedField.get() : null);
            } else {
                checked = false;
            }
            // The return-dialog command is fetched only when the view model is set or on a full
            // refresh; with a null view model the relay is null and is passed to ViewBinder.bind
            // as null.
            confirmRelay = (dirtyFlags & 0xc000000000L) != 0L && viewModel != null ? viewModel.getShowReturnDialogCommand() : null;
            long twelfthRowDirty = dirtyFlags & 0xc002000040L;
            if (twelfthRowDirty != 0L) {
                BindableValue<Boolean> twelfthRowValue = viewModel != null ? viewModel.getCanReturnRxProperty() : null;
                updateRegistration(6, twelfthRowValue);
                ObservableField<Boolean> twelfthRowField = twelfthRowValue != null ? twelfthRowValue.getField() : null;
                updateRegistration(25, twelfthRowField);
                boolean twelfthRowShown = ViewDataBinding.safeUnbox(twelfthRowField != null ? twelfthRowField.get() : null);
                if (twelfthRowDirty != 0L) {
                    dirtyFlags |= twelfthRowShown ? 8796093022208L : 4398046511104L;
                }
                // twelfthRow is VISIBLE only when getCanReturnRxProperty holds true; false or null
                // hides it with GONE.
                twelfthRowVisibility = !twelfthRowShown ? View.GONE : View.VISIBLE;
            } else {
                twelfthRowVisibility = 0;
            }
            // 駅ラベル
            if ((dirtyFlags & 0xc000001080L) != 0L) {
                ObservableValue<ReservationArrivalStation> stationValue = viewModel != null ? viewModel.getArrivalStationRxProperty() : null;
                updateRegistration(7, stationValue);
                ObservableField<ReservationArrivalStation> stationField = stationValue != null ? stationValue.getField() : null;
                updateRegistration(12, stationField);
                ReservationArrivalStation station = stationField != null ? stationField.get() : null;
                // A null at any level, from view model to station, leaves labelTwenty with null
                // text.
                arrivalStationName = station != null ? station.getStationName() : null;
            } else {
                arrivalStationName = null;
            }
            // 予約情報
            long reservationDirty = dirtyFlags & 0xc000400100L;
            if (reservationDirty != 0L) {
                ObservableValue<Reservation> reservationValue = viewModel != null ? viewModel.getReservationRxProperty() : null;
                updateRegistration(8, reservationValue);
                ObservableField<Reservation> reservationField = reservationValue != null ? reservationValue.getField() : null;
                updateRegistration(22, reservationField);
                Reservation reservation = reservationField != null ? reservationField.get() : null;
                boolean noticeShown;
                boolean cautionShown;
                ReservationReason reservationReason;
                // With a reservation, its start, end and end-clock texts fill labelSixteen,
                // labelSeventeen and labelEighteen, while needsExtendAction, isAfterPeriod and the
                // reason drive three visibilities.
                if (reservation != null) {
                    reservationEndText = reservation.formatReservationEndTime();
                    reservationStartText = reservation.formatReservationStartTime();
                    noticeShown = reservation.needsExtendAction();
                    reservationReason = reservation.getReservationReason();
                    cautionShown = reservation.isAfterPeriod();
                    reservationReturnText = reservation.formatReservationEndClock();
                } else {
                    // Without a reservation every text is null and both flags false, so
                    // labelEight, eleventhRow and labelThree are all GONE.
                    reservationReason = null;
                    reservationReturnText = null;
                    reservationEndText = null;
                    reservationStartText = null;
                    noticeShown = false;
                    cautionShown = false;
                }
                if (reservationDirty != 0L) {
                    dirtyFlags |= noticeShown ? 2251799813685248L : 1125899906842624L;
                }
                labelEightVisibility = noticeShown ? View.VISIBLE : View.GONE;
                // labelThree is shown only for ReservationReason.LostItem; a null or any other
                // reason hides it.
                boolean lostItem = reservationReason == ReservationReason.LostItem;
                eleventhRowVisibility = cautionShown ? View.VISIBLE : View.GONE;
                lostItemVisibility = lostItem ? View.VISIBLE : View.GONE;
            } else {
                lostItemVisibility = 0;
                eleventhRowVisibility = 0;
                reservationReturnText = null;
                reservationEndText = null;
                reservationStartText = null;
                labelEightVisibility = 0;
            }
            long secondRowDirty = dirtyFlags & 0xc040000200L;
            if (secondRowDirty != 0L) {
                ObservableValue<Boolean> secondRowValue = viewModel != null ? viewModel.isShowKeyRxProperty() : null;
                updateRegistration(9, secondRowValue);
                ObservableField<Boolean> secondRowField = secondRowValue != null ? secondRowValue.getField() : null;
                updateRegistration(30, secondRowField);
                boolean secondRowShown = ViewDataBinding.safeUnbox(secondRowField != null ? secondRowField.get() : null);
                if (secondRowDirty != 0L) {
                    dirtyFlags |= secondRowShown ? 144115188075855872L : 72057594037927936L;
                }
                // secondRow follows isShowKeyRxProperty: true shows it, false or null gives GONE.
                secondRowVisibility = !secondRowShown ? View.GONE : View.VISIBLE;
            } else {
                secondRowVisibility = 0;
            }
            // 使用時間超過
            if ((dirtyFlags & 0xc010000800L) != 0L) {
                ObservableValue<Boolean> overtimeValue = viewModel != null ? viewModel.isOverMaxOvertimeRxProperty() : null;
                updateRegistration(11, overtimeValue);
                ObservableField<Boolean> overtimeField = overtimeValue != null ? overtimeValue.getField() : null;
                updateRegistration(28, overtimeField);
                // The string comes from labelFifteen's resources: an overtime flag of true picks
                // reservation_using_time_overtime_minute, false or null picks minutes.
                if (ViewDataBinding.safeUnbox(overtimeField != null ? overtimeField.get() : null)) {
                    minutesText = labelFifteen.getResources().getString(R.string.reservation_using_time_overtime_minute);
                } else {
                    minutesText = labelFifteen.getResources().getString(R.string.minutes);
                }
            } else {
                minutesText = null;
            }
            long labelTwoDirty = dirtyFlags & 0xc000802000L;
            if (labelTwoDirty != 0L) {
                ObservableValue<Boolean> labelTwoValue = viewModel != null ? viewModel.isConnectedStatusRxProperty() : null;
                updateRegistration(13, labelTwoValue);
                ObservableField<Boolean> labelTwoField = labelTwoValue != null ? labelTwoValue.getField() : null;
                updateRegistration(23, labelTwoField);
                boolean labelTwoShown = ViewDataBinding.safeUnbox(labelTwoField != null ? labelTwoField.get() : null);
                if (labelTwoDirty != 0L) {
                    dirtyFlags |= labelTwoShown ? 2199023255552L : 1099511627776L;
                }
                // labelTwo follows isConnectedStatusRxProperty: true shows it, false or null gives
                // GONE.
                labelTwoVisibility = !labelTwoShown ? View.GONE : View.VISIBLE;
            } else {
                labelTwoVisibility = 0;
            }
            if ((dirtyFlags & 0xc000004020L) != 0L) {
                ObservableValue<Boolean> checkTextValue = viewModel != null ? viewModel.isShowOneTimeKeyStatusRxProperty() : null;
                updateRegistration(14, checkTextValue);
                ObservableField<Boolean> checkTextField = checkTextValue != null ? checkTextValue.getField() : null;
                updateRegistration(5, checkTextField);
                // textView follows isShowOneTimeKeyStatusRxProperty in the same way, GONE unless
                // the flag is true.
                checkTextVisibility = !ViewDataBinding.safeUnbox(checkTextField != null ? checkTextField.get() : null)
                        ? View.GONE : View.VISIBLE;
            } else {
                checkTextVisibility = 0;
            }
            // Bluetooth電波強度
            long bluetoothDirty = dirtyFlags & 0xc100040000L;
            if (bluetoothDirty != 0L) {
                ObservableValue<BluetoothStrength> strengthValue = viewModel != null ? viewModel.getBluetoothStrengthRxProperty() : null;
                updateRegistration(18, strengthValue);
                ObservableField<BluetoothStrength> strengthField = strengthValue != null ? strengthValue.getField() : null;
                updateRegistration(32, strengthField);
                BluetoothStrength strength = strengthField != null ? strengthField.get() : null;
                // Only one level can equal the strength, so at most one of the four icons is
                // VISIBLE; example: Level3 shows shareIcon and leaves menuIcon, searchIcon and
                // settingsIcon INVISIBLE, and a null strength hides all four.
                boolean level4 = strength == BluetoothStrength.Level4;
                boolean level2 = strength == BluetoothStrength.Level2;
                boolean level1 = strength == BluetoothStrength.Level1;
                boolean level3 = strength == BluetoothStrength.Level3;
                boolean level4Shown = ViewDataBinding.safeUnbox(level4);
                boolean level2Shown = ViewDataBinding.safeUnbox(level2);
                boolean level1Shown = ViewDataBinding.safeUnbox(level1);
                boolean level3Shown = ViewDataBinding.safeUnbox(level3);
                if (bluetoothDirty != 0L) {
                    dirtyFlags |= level4Shown ? 140737488355328L : 70368744177664L;
                }
                if ((dirtyFlags & 0xc100040000L) != 0L) {
                    dirtyFlags |= level3Shown ? 35184372088832L : 17592186044416L;
                }
                // INVISIBLE rather than GONE keeps the hidden icons' layout space.
                level4Visibility = level4Shown ? View.VISIBLE : View.INVISIBLE;
                level2Visibility = level2Shown ? View.VISIBLE : View.INVISIBLE;
                level1Visibility = level1Shown ? View.VISIBLE : View.INVISIBLE;
                level3Visibility = level3Shown ? View.VISIBLE : View.INVISIBLE;
            } else {
                level3Visibility = 0;
                level2Visibility = 0;
                level1Visibility = 0;
                level4Visibility = 0;
            }
            // サービスモード
            if ((dirtyFlags & 0xc004100000L) != 0L) {
                ObservableValue<ServiceMode> serviceModeValue = viewModel != null ? viewModel.getServiceModeRxProperty() : null;
                updateRegistration(20, serviceModeValue);
                ObservableField<ServiceMode> serviceModeField = serviceModeValue != null ? serviceModeValue.getField() : null;
                updateRegistration(26, serviceModeField);
                // The mode may be null; it is only handed on to statusBar near the end of the
                // pass.
                serviceMode = serviceModeField != null ? serviceModeField.get() : null;
            } else {
                serviceMode = null;
            }
            long thirdRowDirty = dirtyFlags & 0xc000200002L;
            if (thirdRowDirty != 0L) {
                ObservableValue<Boolean> thirdRowValue = viewModel != null ? viewModel.isShowGetKeyRxProperty() : null;
                updateRegistration(21, thirdRowValue);
                ObservableField<Boolean> thirdRowField = thirdRowValue != null ? thirdRowValue.getField() : null;
                updateRegistration(1, thirdRowField);
                boolean thirdRowShown = ViewDataBinding.safeUnbox(thirdRowField != null ? thirdRowField.get() : null);
                if (thirdRowDirty != 0L) {
                    dirtyFlags |= thirdRowShown ? 9007199254740992L : 4503599627370496L;
                }
                // thirdRow follows isShowGetKeyRxProperty: true shows it, false or null gives
                // GONE.
                thirdRowVisibility = !thirdRowShown ? View.GONE : View.VISIBLE;
            } else {
                thirdRowVisibility = 0;
            }
            if ((dirtyFlags & 0xc001010000L) != 0L) {
                ObservableValue<String> remainingTimeValue = viewModel != null ? viewModel.getTimeMinutesRxProperty() : null;
                updateRegistration(24, remainingTimeValue);
                ObservableField<String> remainingTimeField = remainingTimeValue != null ? remainingTimeValue.getField() : null;
                updateRegistration(16, remainingTimeField);
                // The string is shown as is in labelThirteen; null clears the text.
                remainingTimeText = remainingTimeField != null ? remainingTimeField.get() : null;
            } else {
                remainingTimeText = null;
            }
            // エンジン始動許可
            long permissionDirty = dirtyFlags & 0xc008008000L;
            if (permissionDirty != 0L) {
                ObservableValue<EngineStartPermission> permissionValue = viewModel != null ? viewModel.getEngineStartPermissionRxProperty() : null;
                updateRegistration(27, permissionValue);
                ObservableField<EngineStartPermission> permissionField = permissionValue != null ? permissionValue.getField() : null;
                updateRegistration(15, permissionField);
                EngineStartPermission permission = permissionField != null ? permissionField.get() : null;
                // Same pattern as the Bluetooth icons: InitialDisplay shows closeIcon,
                // NotPermitted shows infoIcon and Permitted shows refreshIcon, the others staying
                // INVISIBLE; a null permission hides all three.
                boolean permitted = permission == EngineStartPermission.Permitted;
                boolean initialDisplay = permission == EngineStartPermission.InitialDisplay;
                boolean notPermitted = permission == EngineStartPermission.NotPermitted;
                boolean permittedShown = ViewDataBinding.safeUnbox(permitted);
                boolean initialDisplayShown = ViewDataBinding.safeUnbox(initialDisplay);
                boolean notPermittedShown = ViewDataBinding.safeUnbox(notPermitted);
                if (permissionDirty != 0L) {
                    dirtyFlags |= permittedShown ? 562949953421312L : 281474976710656L;
                }
                if ((dirtyFlags & 0xc008008000L) != 0L) {
                    dirtyFlags |= notPermittedShown ? 36028797018963968L : 18014398509481984L;
                }
                permittedVisibility = permittedShown ? View.VISIBLE : View.INVISIBLE;
                initialDisplayVisibility = initialDisplayShown ? View.VISIBLE : View.INVISIBLE;
                notPermittedVisibility = !notPermittedShown ? View.INVISIBLE : View.VISIBLE;
            } else {
                permittedVisibility = 0;
                initialDisplayVisibility = 0;
                notPermittedVisibility = 0;
            }
            // 残り時間／超過時間ラベル
            if ((0xc080000001L & dirtyFlags) != 0L) {
                ObservableValue<Boolean> remainingValue = viewModel != null ? viewModel.isRemainingTimeRxProperty() : null;
                updateRegistration(31, remainingValue);
                ObservableField<Boolean> remainingField = remainingValue != null ? remainingValue.getField() : null;
                updateRegistration(0, remainingField);
                boolean remaining = ViewDataBinding.safeUnbox(remainingField != null ? remainingField.get() : null);
                // Example: isRemainingTimeRxProperty true gives
                // reservation_using_time_remaining_label; false or null gives
                // reservation_using_time_over_label.
                timeLabelText = labelFourteen.getResources()
                        .getString(remaining ? R.string.reservation_using_time_remaining_label
                        : R.string.reservation_using_time_over_label);
            } else {
                timeLabelText = null;
            }
            long fourteenthRowDirty = dirtyFlags & 0xc220000000L;
            if (fourteenthRowDirty != 0L) {
                ObservableValue<Boolean> fourteenthRowValue = viewModel != null ? viewModel.isKeyAvailableRxProperty() : null;
                updateRegistration(33, fourteenthRowValue);
                ObservableField<Boolean> fourteenthRowField = fourteenthRowValue != null ? fourteenthRowValue.getField() : null;
                updateRegistration(29, fourteenthRowField);
                boolean fourteenthRowShown = ViewDataBinding.safeUnbox(fourteenthRowField != null ? fourteenthRowField.get() : null);
                if (fourteenthRowDirty != 0L) {
                    dirtyFlags |= fourteenthRowShown ? 576460752303423488L : 288230376151711744L;
                }
                // The two rows are exclusive: isKeyAvailableRxProperty true shows fourteenthRow
                // and hides fourthRow, false or null does the opposite.
                fourthRowVisibility = fourteenthRowShown ? View.GONE : View.VISIBLE;
                fourteenthRowVisibility = fourteenthRowShown ? View.VISIBLE : View.GONE;
            } else {
                fourteenthRowVisibility = 0;
                fourthRowVisibility = 0;
            }
            // 車両情報
            if ((dirtyFlags & 0xc400000008L) != 0L) {
                ObservableValue<ReservationVehicle> vehicleValue = viewModel != null ? viewModel.getReservationVehicleRxProperty() : null;
                updateRegistration(34, vehicleValue);
                ObservableField<ReservationVehicle> vehicleField = vehicleValue != null ? vehicleValue.getField() : null;
                updateRegistration(3, vehicleField);
                ReservationVehicle vehicle = vehicleField != null ? vehicleField.get() : null;
                // Vehicle values map to views at the end: image URL to notifyIcon, kana to
                // labelFive, group number to labelSix, serial number to labelSeven and area to
                // labelTwentyOne.
                if (vehicle != null) {
                    plateClass = vehicle.getLicenceGroupNumber();
                    vehicleImageUrl = vehicle.getImageUrl();
                    plateNumber = vehicle.getLicenceSerialNumber();
                    plateRegion = vehicle.getLicenceArea();
                    plateKana = vehicle.getLicenceKana();
                } else {
                    // A null vehicle clears the image URL and all four plate texts.
                    plateKana = null;
                    plateClass = null;
                    vehicleImageUrl = null;
                    plateNumber = null;
                    plateRegion = null;
                }
            } else {
                plateKana = null;
                plateClass = null;
                vehicleImageUrl = null;
                plateNumber = null;
                plateRegion = null;
            }
            long timeDirty = dirtyFlags & 0xc800080000L;
            if (timeDirty != 0L) {
                ObservableValue<Boolean> timeValue = viewModel != null ? viewModel.isShowTimeRxProperty() : null;
                updateRegistration(35, timeValue);
                ObservableField<Boolean> timeField = timeValue != null ? timeValue.getField() : null;
                updateRegistration(19, timeField);
                boolean timeShown = ViewDataBinding.safeUnbox(timeField != null ? timeField.get() : null);
                if (timeDirty != 0L) {
                    dirtyFlags |= timeShown ? Long.MIN_VALUE : 4611686018427387904L;
                }
                // One visibility serves labelThirteen, labelFourteen and labelFifteen;
                // isShowTimeRxProperty true shows them, false or null gives GONE.
                timeVisibility = timeShown ? View.VISIBLE : View.GONE;
            } else {
                timeVisibility = 0;
            }
        } else {
            // The whole view-model block was skipped; none of these placeholders is written,
            // because every write below that uses them needs a bit the outer mask covers.
            plateClass = null;
            plateKana = null;
            level2Visibility = 0;
            level4Visibility = 0;
            level3Visibility = 0;
            confirmRelay = null;
            level1Visibility = 0;
            vehicleImageUrl = null;
            initialDisplayVisibility = 0;
            notPermittedVisibility = 0;
            permittedVisibility = 0;
            arrivalStationName = null;
            minutesText = null;
            timeLabelText = null;
            remainingTimeText = null;
            serviceMode = null;
            secondRowVisibility = 0;
            thirdRowVisibility = 0;
            fourthRowVisibility = 0;
            fourteenthRowVisibility = 0;
            labelTwoVisibility = 0;
            eleventhRowVisibility = 0;
            lostItemVisibility = 0;
            labelEightVisibility = 0;
            twelfthRowVisibility = 0;
            checked = false;
            checkTextVisibility = 0;
            timeVisibility = 0;
            reservationReturnText = null;
            reservationEndText = null;
            reservationStartText = null;
            plateNumber = null;
            plateRegion = null;
        }
        // On a new view model or a full refresh, the confirm button is rebound to the
        // return-dialog relay and the model is passed to the three included bindings,
        // includedFooterMenu through setDialogItem.
        if ((dirtyFlags & 0xc000000000L) != 0L) {
            ViewBinder.bind(confirmButton, confirmRelay);
            includedHeader.setViewModel(viewModel);
            includedFooter.setViewModel(viewModel);
            includedFooterMenu.setDialogItem(viewModel);
        }
        // Engine permission icons: closeIcon for InitialDisplay, infoIcon for NotPermitted,
        // refreshIcon for Permitted.
        if ((dirtyFlags & 0xc008008000L) != 0L) {
            closeIcon.setVisibility(initialDisplayVisibility);
            infoIcon.setVisibility(notPermittedVisibility);
            refreshIcon.setVisibility(permittedVisibility);
        }
        // The header gets the presenter only after setPresenter or on a full refresh, never on a
        // view-model change alone.
        if ((0xa000000000L & dirtyFlags) != 0L) {
            header.setMapState(presenter);
        }
        // Bluetooth level icons in order: menuIcon for Level1, searchIcon for Level2, shareIcon
        // for Level3, settingsIcon for Level4.
        if ((dirtyFlags & 0xc100040000L) != 0L) {
            menuIcon.setVisibility(level1Visibility);
            searchIcon.setVisibility(level2Visibility);
            shareIcon.setVisibility(level3Visibility);
            settingsIcon.setVisibility(level4Visibility);
        }
        if ((dirtyFlags & 0xc400000008L) != 0L) {
            // loadCarImage receives the URL even when it is null, as after the vehicle is cleared.
            ImageBindings.loadCarImage(notifyIcon, vehicleImageUrl);
            TextViewBindingAdapter.setText(labelFive, plateKana);
            TextViewBindingAdapter.setText(labelSix, plateClass);
            TextViewBindingAdapter.setText(labelSeven, plateNumber);
            TextViewBindingAdapter.setText(labelTwentyOne, plateRegion);
        }
        if ((dirtyFlags & 0xc040000200L) != 0L) {
            secondRow.setVisibility(secondRowVisibility);
        }
        if ((dirtyFlags & 0xc000200002L) != 0L) {
            thirdRow.setVisibility(thirdRowVisibility);
        }
        // Both rows are written together from one flag, so they are never both VISIBLE after this
        // step.
        if ((dirtyFlags & 0xc220000000L) != 0L) {
            fourthRow.setVisibility(fourthRowVisibility);
            fourteenthRow.setVisibility(fourteenthRowVisibility);
        }
        if ((dirtyFlags & 0xc000802000L) != 0L) {
            labelTwo.setVisibility(labelTwoVisibility);
        }
        // One reservation change updates three visibilities and three texts together.
        if ((dirtyFlags & 0xc000400100L) != 0L) {
            eleventhRow.setVisibility(eleventhRowVisibility);
            labelThree.setVisibility(lostItemVisibility);
            labelEight.setVisibility(labelEightVisibility);
            TextViewBindingAdapter.setText(labelSixteen, reservationStartText);
            TextViewBindingAdapter.setText(labelSeventeen, reservationEndText);
            TextViewBindingAdapter.setText(labelEighteen, reservationReturnText);
        }
        if ((dirtyFlags & 0xc002000040L) != 0L) {
            twelfthRow.setVisibility(twelfthRowVisibility);
        }
        // Sets the checkbox from the view model's checked field; false when that field or any step
        // to it is null.
        if ((dirtyFlags & 0xc000020010L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkBox, checked);
        }
        // The listener is attached only on the full-refresh bit, so once after invalidateAll,
        // which the constructor calls; the null argument sets no OnCheckedChangeListener.
        if ((0x8000000000L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setListeners(checkBox, null, mCheckedListener);
        }
        if ((dirtyFlags & 0xc000004020L) != 0L) {
            textView.setVisibility(checkTextVisibility);
        }
        // statusBar receives the mode here and applies it in its own pass below.
        if ((0xc004100000L & dirtyFlags) != 0L) {
            statusBar.setServiceMode(serviceMode);
        }
        // labelFour is the only view this binding updates from networkMode.
        if ((0x9000000000L & dirtyFlags) != 0L) {
            labelFour.setVisibility(offlineVisibility);
        }
        // labelThirteen's text and visibility use separate masks, so a new minutes string does not
        // touch its visibility.
        if ((0xc001010000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(labelThirteen, remainingTimeText);
        }
        // The three time labels always share one visibility.
        if ((0xc800080000L & dirtyFlags) != 0L) {
            labelThirteen.setVisibility(timeVisibility);
            labelFourteen.setVisibility(timeVisibility);
            labelFifteen.setVisibility(timeVisibility);
        }
        if ((0xc080000001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(labelFourteen, timeLabelText);
        }
        if ((dirtyFlags & 0xc010000800L) != 0L) {
            TextViewBindingAdapter.setText(labelFifteen, minutesText);
        }
        if ((dirtyFlags & 0xc000001080L) != 0L) {
            TextViewBindingAdapter.setText(labelTwenty, arrivalStationName);
        }
        // Nested passes run after this binding's own writes, so values passed to them above, such
        // as the view model, service mode and presenter, are applied in this same call.
        executeBindingsOn(statusBar);
        executeBindingsOn(includedHeader);
        executeBindingsOn(includedFooter);
        executeBindingsOn(includedFooterMenu);
        executeBindingsOn(header);
    }
}
