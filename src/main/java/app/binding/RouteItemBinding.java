/*
 * Binds one reservation row to a ReservationListItem (itemModel) and a ReservationViewModel
 * (itemState): station names, date-times and the duration go into text views, three item flags
 * choose VISIBLE or GONE for three views, and the cancel-enable flag enables toggleOn. Clicks go
 * back through the view model. toggleOn emits the whole item on itemState.reservationItemEvent via
 * onClick, while toggleOff and actionButton are bound to relays of itemState together with the
 * item's internalReservationId. Neither variable is registered as an observable, so the views
 * change only when a setter marks a dirty bit and executeBindings runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.adapters.CommandBindings;
import app.livedata.ControlledRelay;
import reservation2.ReservationListItem;
import reservation2.ReservationViewModel;

public class RouteItemBinding extends ReservationItemBinding2 implements CardClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views without binding expressions to their slots 11 to 16 in the 17-slot
        // array; slots 0 to 10 hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_header_group, 11);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.iv_departure_icon, 12);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.line_time_of_use, 13);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.iv_arrival_icon, 14);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_departure_label, 15);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_arrival_label, 16);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // listeners
    private final android.view.View.OnClickListener mCallback;
    private long mDirtyFlags = -1;

    public RouteItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RouteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: no field of either variable is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.toggleOn.setTag(null);
        this.toggleOff.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleLabel.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleLabel.setTag(null);
        this.dateLabel.setTag(null);
        this.statusLabel.setTag(null);
        this.detailLabel.setTag(null);
        this.noteLabel.setTag(null);
        this.footerLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new CardClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit only invalidateAll sets; only this bit attaches mCallback to
                // toggleOn, and it is in masks 0x5 and 0x7, so a full pass also writes every text,
                // visibility and command binding.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
        // Two variables: id 7 is the list item and id 47 the view model; other ids return false,
        // and a value of the wrong type fails the cast.
        if (7 == variableId) {
            setItemModel((ReservationListItem) variable);
        }
        else if (47 == variableId) {
            setItemState((ReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(ReservationListItem ItemModel) {
        this.itemModel = ItemModel;
        synchronized(this) {
            // Bit 0x1 is in masks 0x5 and 0x7, so a new item rewrites all texts and visibilities
            // and rebinds both command buttons with its id.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setItemState(ReservationViewModel ItemState) {
        this.itemState = ItemState;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x7, so a new view model rebinds just toggleOff and
            // actionButton; texts and visibilities are not rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Emits the item held at click time, not at bind time; if itemState or its
     * reservationItemEvent is null the click does nothing, while a null itemModel is emitted as
     * null.
     */
    @Override
    public final void onClick(int id, android.view.View view) {
        // localize variables for thread safety
        // itemState
        ReservationViewModel itemState = this.itemState;
        // itemModel
        ReservationListItem itemModel = this.itemModel;
        // itemState != null
        boolean itemStateJavaLangObjectNull = false;
        // itemState.reservationItemEvent
        ControlledRelay<ReservationListItem> itemStateReservationItemEvent = null;
        // itemState.reservationItemEvent != null
        boolean itemStateReservationItemEventJavaLangObjectNull = false;

        itemStateJavaLangObjectNull = (itemState) != (null);
        if (itemStateJavaLangObjectNull) {




            // read itemState.reservationItemEvent
            itemStateReservationItemEvent = itemState.getReservationItemEvent();

            itemStateReservationItemEventJavaLangObjectNull = (itemStateReservationItemEvent) != (null);
            if (itemStateReservationItemEventJavaLangObjectNull) {


                // read itemState.reservationItemEvent.emit(itemModel)
                itemStateReservationItemEvent.emit(itemModel);
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Flags are read and zeroed together under the lock; bits set during the pass schedule
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReservationListItem itemModel = this.itemModel;
        ReservationViewModel itemState = this.itemState;
        // With a null itemModel the booleans stay false, so the three flagged views become GONE,
        // toggleOn is disabled, the texts are null and the id is 0.
        int itemModelDrabeBexViewVISIBLEViewGONE = 0;
        int itemModelOnewayFlgViewVISIBLEViewGONE = 0;
        java.lang.String itemModelDepartureDatetime = null;
        boolean itemModelReservationCancelEnableFlg = false;
        java.lang.String itemModelDurationDateTime = null;
        boolean itemModelIsDrabeBex = false;
        boolean itemModelOnewayFlg = false;
        java.lang.String itemModelArrivalStationName = null;
        ControlledRelay itemStateCancelIdEvent = null;
        java.lang.String itemModelArrivalDatetime = null;
        ControlledRelay itemStateReservationIdEvent = null;
        int itemModelReservedDriverViewVISIBLEViewGONE = 0;
        java.lang.String itemModelDepartureStationName = null;
        long itemModelInternalReservationId = 0;
        boolean itemModelIsReservedDriver = false;

        if ((dirtyFlags & 0x7L) != 0) {

            // Item fields are read only when the item changed or on a full pass; a change of the
            // view model alone skips them.
            if ((dirtyFlags & 0x5L) != 0) {

                if (itemModel != null) {
                    // read itemModel.departureStationName
                    itemModelDepartureStationName = itemModel.getDepartureStationName();
                    // read itemModel.departureDatetime
                    itemModelDepartureDatetime = itemModel.getDepartureDatetime();
                    // read itemModel.arrivalStationName
                    itemModelArrivalStationName = itemModel.getArrivalStationName();
                    // read itemModel.durationDateTime
                    itemModelDurationDateTime = itemModel.getDurationDateTime();
                    // read itemModel.isDrabeBex
                    itemModelIsDrabeBex = itemModel.isDrabeBex();
                    // read itemModel.arrivalDatetime
                    itemModelArrivalDatetime = itemModel.getArrivalDatetime();
                    // read itemModel.onewayFlg
                    itemModelOnewayFlg = itemModel.getOnewayFlag();
                    // read itemModel.isReservedDriver
                    itemModelIsReservedDriver = itemModel.isReservedDriver();
                    // read itemModel.reservationCancelEnableFlg
                    itemModelReservationCancelEnableFlg = itemModel.getReservationCancelEnableFlg();
                }
                if(itemModelIsDrabeBex) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                if(itemModelOnewayFlg) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                if(itemModelIsReservedDriver) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                // read itemModel.isDrabeBex ? View.VISIBLE : View.GONE
                itemModelDrabeBexViewVISIBLEViewGONE = ((itemModelIsDrabeBex) ? (View.VISIBLE) : (View.GONE));
                // read itemModel.onewayFlg ? View.VISIBLE : View.GONE
                itemModelOnewayFlgViewVISIBLEViewGONE = ((itemModelOnewayFlg) ? (View.VISIBLE) : (View.GONE));
                // read itemModel.isReservedDriver ? View.VISIBLE : View.GONE
                itemModelReservedDriverViewVISIBLEViewGONE = ((itemModelIsReservedDriver) ? (View.VISIBLE) : (View.GONE));
            }

                // The id and the two relays are read on any of the three bits, because the command
                // bindings below need both the item and the view model, whichever one changed.
                if (itemModel != null) {
                    // read itemModel.internalReservationId
                    itemModelInternalReservationId = itemModel.getInternalReservationId();
                }

                if (itemState != null) {
                    // read itemState.reservationIdEvent
                    itemStateReservationIdEvent = itemState.getReservationIdEvent();
                    // read itemState.cancelIdEvent
                    itemStateCancelIdEvent = itemState.getCancelIdEvent();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once per full pass; later item or model changes leave the listener in
            // place, and onClick reads the current fields when clicked.
            this.toggleOn.setOnClickListener(mCallback);
        }
        // Each text view takes a different item field; for example dateLabel gets the arrival
        // date-time and statusLabel the departure date-time.
        if ((dirtyFlags & 0x5L) != 0) {
            this.toggleOn.setEnabled(itemModelReservationCancelEnableFlg);
            this.titleLabel.setVisibility(itemModelDrabeBexViewVISIBLEViewGONE);
            this.actionButton.setVisibility(itemModelReservedDriverViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.subtitleLabel, itemModelDepartureStationName);
            TextViewBindingAdapter.setText(this.dateLabel, itemModelArrivalDatetime);
            TextViewBindingAdapter.setText(this.statusLabel, itemModelDepartureDatetime);
            TextViewBindingAdapter.setText(this.detailLabel, itemModelArrivalStationName);
            this.noteLabel.setVisibility(itemModelOnewayFlgViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.footerLabel, itemModelDurationDateTime);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both buttons pass the same internalReservationId, toggleOff through
            // reservationIdEvent and actionButton through cancelIdEvent; with a null itemState
            // both relays passed are null.
            CommandBindings.bindClickCommand(this.toggleOff, itemStateReservationIdEvent, itemModelInternalReservationId);
            CommandBindings.bindClickCommand(this.actionButton, itemStateCancelIdEvent, itemModelInternalReservationId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): itemState
        flag 2 (0x4L): null
        flag 3 (0x8L): itemModel.reservedDriver ? View.VISIBLE : View.GONE
        flag 4 (0x10L): itemModel.reservedDriver ? View.VISIBLE : View.GONE
        flag 5 (0x20L): itemModel.drabeBex ? View.VISIBLE : View.GONE
        flag 6 (0x40L): itemModel.drabeBex ? View.VISIBLE : View.GONE
        flag 7 (0x80L): itemModel.onewayFlg ? View.VISIBLE : View.GONE
        flag 8 (0x100L): itemModel.onewayFlg ? View.VISIBLE : View.GONE
    flag mapping end*/
}
