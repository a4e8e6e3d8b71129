/*
 * Binds a ReservationDetailViewModel item to the views of a reservation route panel and keeps them
 * current. setItem and invalidateAll mark bits in mDirtyFlags and request a rebind; observable
 * changes arrive through onFieldChange, which marks one bit per watched slot. executeBindings
 * later takes and clears those bits, re-reads only the parts of the item whose bits are set,
 * re-registers its listeners, and writes texts, visibility and click relays to the views. Slot
 * numbers, the item bit 0x1000 and the refresh bit 0x2000 must agree across all these methods,
 * since every mask in executeBindings is built from them.
 */
package app.binding;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.reservation.detail2.ReservationDetailViewModel;

import jp.co.melneren.mobility.service.storage.model.reservation.Reservation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationDepartureStation;

/**
 * Silences the unchecked warnings raised by the generic casts in onFieldChange.
 */
@SuppressWarnings("unchecked")
public class ReservationRouteBinding extends FilterPanelBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the views found by layout id into slots 12 to 19 of the bindings array; slots 0 to 11
     * are filled by the library from binding tags, which the constructor clears afterwards.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_line_img, 12);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.line_time_of_use, 13);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.img_top_circle_icon, 14);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.img_bottom_circle_icon, 15);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_departure_label, 16);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_departure_datetime, 17);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_arrival_label, 18);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_arrival_datetime, 19);
    }

    // one bit per observed field, bit 12 for the item variable
    private long mDirtyFlags = -1L;

    /**
     * Scans root once for 20 views, the array size passed to mapBindings, and hands the filled
     * array to the private constructor.
     */
    public ReservationRouteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the parent constructor expects at that position, for example
     * slot 11 as the first MaterialButton and slot 5 as the second. 12 is the number of listener
     * slots, matching cases 0 to 11 of onFieldChange.
     */
    private ReservationRouteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the tags of the twelve bound views after lookup; setRootTag then links the root
        // view to this binding.
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.middleContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        this.captionText.setTag(null);
        this.detailText.setTag(null);
        this.summaryText.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Calling invalidateAll last means the first executeBindings sees 0x2000 and runs every
        // block, since each block mask includes that bit.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the pending bits with 0x2000; because that one bit is in every
     * mask used by executeBindings, the next pass refreshes everything. The write shares the lock
     * used by the field listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set; reading under the lock sees bits set by listeners
     * on other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 47 is accepted and routed to setItem; any other id leaves the binding
     * untouched and returns false. A value of the wrong type for id 47 fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (47 == variableId) {
                setItem((app.reservation.detail2.ReservationDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores the item before marking bit 0x1000 so the rebind it requests reads the new value;
     * notifyPropertyChanged(47) tells observers of this binding that the item changed. A null item
     * is accepted and later blanks every bound text and hides the flag-driven views.
     */
    @Override
    public void setItem(app.reservation.detail2.ReservationDetailViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings: slot 0 is
     * the loaded flag and 10 the field made from it by toLiveData, then 3 and 1 for departure
     * station, 4 and 9 for cancelable, 6 and 5 for reservation, 7 and 11 for arrival station, 8
     * and 2 for departure-arrival. Returning true asks the library to schedule a rebind; an
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIsRouteVisibleChanged((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onDepartureStationLiveDataChanged((ObservableField<ReservationDepartureStation>) object, fieldId);
            case 2 :
                return onIsSelectedLiveDataChanged((ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onDepartureStationChanged((ObservableValue<ReservationDepartureStation>) object, fieldId);
            case 4 :
                return onIsExpandedChanged((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onReservationLiveDataChanged((ObservableField<Reservation>) object, fieldId);
            case 6 :
                return onReservationChanged((ObservableValue<Reservation>) object, fieldId);
            case 7 :
                return onArrivalStationChanged((ObservableValue<ReservationArrivalStation>) object, fieldId);
            case 8 :
                return onIsSelectedChanged((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onIsExpandedLiveDataChanged((ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onIsMapVisibleLiveDataChanged((ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onArrivalStationLiveDataChanged((ObservableField<ReservationArrivalStation>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows one pattern: a change reported with fieldId 0, the id for a
     * whole-object change, ORs in bit 1 << slot and returns true; any other fieldId is ignored.
     * Here slot 0 sets 0x1.
     */
    private boolean onIsRouteVisibleChanged(ObservableValue<java.lang.Boolean> IsRouteVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, one of the two slot bits in mask 0x300a that reruns the departure block.
     */
    private boolean onDepartureStationLiveDataChanged(ObservableField<ReservationDepartureStation> DepartureStationLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4, counted by mask 0x3104 for the visibility of positiveButton and hintText.
     */
    private boolean onIsSelectedLiveDataChanged(ObservableField<java.lang.Boolean> IsSelectedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8, the other departure bit in 0x300a.
     */
    private boolean onDepartureStationChanged(ObservableValue<ReservationDepartureStation> DepartureStation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, within mask 0x3210 for the two button texts.
     */
    private boolean onIsExpandedChanged(ObservableValue<java.lang.Boolean> IsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20 and slot 6 below sets 0x40; both fall in 0x3060, the reservation mask.
     */
    private boolean onReservationLiveDataChanged(ObservableField<Reservation> ReservationLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onReservationChanged(ObservableValue<Reservation> Reservation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80, paired with slot 11's 0x800 in mask 0x3880.
     */
    private boolean onArrivalStationChanged(ObservableValue<ReservationArrivalStation> ArrivalStation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100, within 0x3104.
     */
    private boolean onIsSelectedChanged(ObservableValue<java.lang.Boolean> IsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200, within 0x3210.
     */
    private boolean onIsExpandedLiveDataChanged(ObservableField<java.lang.Boolean> IsExpandedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400, within 0x3401 for negativeButton's visibility.
     */
    private boolean onIsMapVisibleLiveDataChanged(ObservableField<java.lang.Boolean> IsMapVisibleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800, within 0x3880 for hintText's text.
     */
    private boolean onArrivalStationLiveDataChanged(ObservableField<ReservationArrivalStation> ArrivalStationLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a change arriving mid-pass sets fresh bits
     * and triggers another pass instead of being lost. Each block mask is the two slot bits for
     * one value plus 0x1000 and 0x2000, so a new item or a full refresh reruns every block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, zero or false; a skipped block leaves them so, but the view write
        // that uses them is guarded by the same mask and is skipped too.
        int isMapVisibleViewVISIBLEViewGONE = 0;
        ControlledRelay<ClickSignal> androidxDatabindingViewDataBindingSafeUnboxFinishSubject = null;
        java.lang.String departureStationStationName = null;
        int departureArrivaliSelectedLiveDataGetValueBooleanTRUEViewVISIBLEViewGONE = 0;
        ObservableValue<ReservationDepartureStation> departureStation = null;
        ReservationDepartureStation departureStationLiveDataValue = null;
        java.lang.String reservationArrivalStationStationName = null;
        java.lang.String reservationReservationDuration = null;
        Reservation reservationLiveDataValue = null;
        ControlledRelay<ClickSignal> androidxDatabindingViewDataBindingSafeUnboxDetailLoadedEvent = null;
        ObservableValue<java.lang.Boolean> isSelected = null;
        ObservableValue<java.lang.Boolean> isExpanded = null;
        ObservableValue<ReservationArrivalStation> arrivalStation = null;
        ObservableValue<java.lang.Boolean> isLoaded = null;
        java.lang.String reservationReservationStartWeekday = null;
        ReservationDetailViewModel Item = mItem;
        ObservableField<java.lang.Boolean> IsMapVisibleLiveData = null;
        ObservableField<java.lang.Boolean> IsSelectedLiveData = null;
        ObservableField<Reservation> ReservationLiveData = null;
        java.lang.String reservationReservationEndWeekday = null;
        ObservableField<java.lang.Boolean> IsExpandedLiveData = null;
        java.lang.String reservationReservationEndClock = null;
        ObservableValue<Reservation> reservation1 = null;
        java.lang.String reservationReservationStartDate = null;
        ObservableField<ReservationArrivalStation> ArrivalStationLiveData = null;
        java.lang.String positiveButtonViewCASHOUTPOINTStringRResourcesGetStringCashOutPoint = null;
        java.lang.String negativeButtonViewCASHOUTPOINTStringRResourcesGetStringCashOutPoint = null;
        java.lang.String reservationReservationEndDate = null;
        ObservableField<ReservationDepartureStation> DepartureStationLiveData = null;
        java.lang.String reservationReservationStartClock = null;
        ReservationArrivalStation arrivalStation1 = null;

        // 0x3fff covers bits 0 to 13, so the whole compute phase is skipped when no slot, item or
        // refresh bit is set.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // Mask 0x3401 is slots 0 and 10 plus the item and refresh bits. Example: a change on
            // slot 10 sets 0x400, 0x400 & 0x3401 is non-zero, so negativeButton's visibility is
            // recomputed while the reservation texts are not.
            if ((dirtyFlags & 0x3401L) != 0) {

                    if (Item != null) {
                        isLoaded = Item.getLoadedFlagRx();
                    }
                    // Re-registering on each pass moves the listener to the current item's
                    // observable; a null value clears slot 0. The converted field is registered
                    // second because it is derived from the first.
                    updateRegistration(0, isLoaded);

                    if (isLoaded != null) {
                        IsMapVisibleLiveData = isLoaded.toLiveData();
                    }
                    updateRegistration(10, IsMapVisibleLiveData);

                // safeUnbox turns a null Boolean into false, so with no item or no value
                // negativeButton becomes GONE.
                boolean isMapVisible = ViewDataBinding.safeUnbox(IsMapVisibleLiveData != null ? IsMapVisibleLiveData.get() : null);
            if((dirtyFlags & 0x3401L) != 0) {
                if(isMapVisible) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                isMapVisibleViewVISIBLEViewGONE = isMapVisible ? View.VISIBLE : View.GONE;
            }
            // The two click relays come straight from the item with no listener slot, so only a
            // new item or a full refresh re-reads them.
            if ((dirtyFlags & 0x3000L) != 0) {

                    if (Item != null) {
                        androidxDatabindingViewDataBindingSafeUnboxFinishSubject = Item.getFinishSubject();
                        androidxDatabindingViewDataBindingSafeUnboxDetailLoadedEvent = Item.getDetailLoadedEvent();
                    }

            }
            // Departure station block, slots 3 and 1; when the station is null the name stays null
            // and timeText shows no text.
            if ((dirtyFlags & 0x300aL) != 0) {

                    if (Item != null) {
                        departureStation = Item.getDepartureStationRx();
                    }
                    updateRegistration(3, departureStation);

                    if (departureStation != null) {
                        DepartureStationLiveData = departureStation.toLiveData();
                    }
                    updateRegistration(1, DepartureStationLiveData);

                    if (DepartureStationLiveData != null) {
                        departureStationLiveDataValue = DepartureStationLiveData.get();
                    }

                    if (departureStationLiveDataValue != null) {
                        departureStationStationName = departureStationLiveDataValue.getStationName();
                    }
            }
            // Reads the item's cancelable observable into slots 4 and 9; true picks
            // R.string.show_map and false or null picks R.string.show_station_detail for both
            // buttons.
            if ((dirtyFlags & 0x3210L) != 0) {

                    if (Item != null) {
                        isExpanded = Item.getCancelableRx();
                    }
                    updateRegistration(4, isExpanded);

                    if (isExpanded != null) {
                        IsExpandedLiveData = isExpanded.toLiveData();
                    }
                    updateRegistration(9, IsExpandedLiveData);

                boolean isExpandedGet = ViewDataBinding.safeUnbox(IsExpandedLiveData != null ? IsExpandedLiveData.get() : null);
            if((dirtyFlags & 0x3210L) != 0) {
                if(isExpandedGet) {
                        dirtyFlags |= 0x8000L | 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L | 0x10000L;
                }
            }

                Resources resources = this.positiveButton.getResources();
                positiveButtonViewCASHOUTPOINTStringRResourcesGetStringCashOutPoint = isExpandedGet ? resources.getString(jp.co.melneren.toyotashare2.R.string.show_map) : resources.getString(jp.co.melneren.toyotashare2.R.string.show_station_detail);

                negativeButtonViewCASHOUTPOINTStringRResourcesGetStringCashOutPoint = isExpandedGet ? negativeButton.getResources().getString(jp.co.melneren.toyotashare2.R.string.show_map) : negativeButton.getResources().getString(jp.co.melneren.toyotashare2.R.string.show_station_detail);
            }
            // All seven formatted strings come from the one Reservation value; a null value leaves
            // all seven null, so the seven text views are cleared together.
            if ((dirtyFlags & 0x3060L) != 0) {

                    if (Item != null) {
                        reservation1 = Item.getReservationInfoRx();
                    }
                    updateRegistration(6, reservation1);

                    if (reservation1 != null) {
                        ReservationLiveData = reservation1.toLiveData();
                    }
                    updateRegistration(5, ReservationLiveData);

                    if (ReservationLiveData != null) {
                        reservationLiveDataValue = ReservationLiveData.get();
                    }

                    if (reservationLiveDataValue != null) {
                        reservationReservationEndWeekday = reservationLiveDataValue.formatReservationEndWeekday();
                        reservationReservationDuration = reservationLiveDataValue.formatReservationDuration();
                        reservationReservationEndClock = reservationLiveDataValue.formatReservationEndClock();
                        reservationReservationStartDate = reservationLiveDataValue.formatReservationStartDate();
                        reservationReservationStartWeekday = reservationLiveDataValue.formatReservationStartWeekday();
                        reservationReservationStartClock = reservationLiveDataValue.formatReservationStartClock();
                        reservationReservationEndDate = reservationLiveDataValue.formatReservationEndDate();
                    }
            }
            // Arrival station block, slots 7 and 11; the name feeds hintText, whose visibility
            // comes separately from slots 8 and 2.
            if ((dirtyFlags & 0x3880L) != 0) {

                    if (Item != null) {
                        arrivalStation = Item.getArrivalStationRx();
                    }
                    updateRegistration(7, arrivalStation);

                    if (arrivalStation != null) {
                        ArrivalStationLiveData = arrivalStation.toLiveData();
                    }
                    updateRegistration(11, ArrivalStationLiveData);

                    if (ArrivalStationLiveData != null) {
                        arrivalStation1 = ArrivalStationLiveData.get();
                    }

                    if (arrivalStation1 != null) {
                        reservationArrivalStationStationName = arrivalStation1.getStationName();
                    }
            }
            // Slots 8 and 2 hold the departure-arrival flag; true shows positiveButton and
            // hintText, false or null sets both GONE so they take no space in the layout.
            if ((dirtyFlags & 0x3104L) != 0) {

                    if (Item != null) {
                        isSelected = Item.getDepartureArrivalRx();
                    }
                    updateRegistration(8, isSelected);

                    if (isSelected != null) {
                        IsSelectedLiveData = isSelected.toLiveData();
                    }
                    updateRegistration(2, IsSelectedLiveData);

                boolean isSelectedGet = ViewDataBinding.safeUnbox(IsSelectedLiveData != null ? IsSelectedLiveData.get() : null);
            if((dirtyFlags & 0x3104L) != 0) {
                if(isSelectedGet) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                departureArrivaliSelectedLiveDataGetValueBooleanTRUEViewVISIBLEViewGONE = isSelectedGet ? View.VISIBLE : View.GONE;
            }
        }
        // View writes follow, each guarded by the same mask as the block that computed its value.
        if ((dirtyFlags & 0x3210L) != 0) {

            TextViewBindingAdapter.setText(this.positiveButton, positiveButtonViewCASHOUTPOINTStringRResourcesGetStringCashOutPoint);
            TextViewBindingAdapter.setText(this.negativeButton, negativeButtonViewCASHOUTPOINTStringRResourcesGetStringCashOutPoint);
        }
        if ((dirtyFlags & 0x3104L) != 0) {

            this.positiveButton.setVisibility(departureArrivaliSelectedLiveDataGetValueBooleanTRUEViewVISIBLEViewGONE);
            this.hintText.setVisibility(departureArrivaliSelectedLiveDataGetValueBooleanTRUEViewVISIBLEViewGONE);
        }
        // Hands each button and its ClickSignal relay to ViewBinder.bind; this pairing is redone
        // only on a new item or a full refresh.
        if ((dirtyFlags & 0x3000L) != 0) {

            ViewBinder.bind(this.positiveButton, androidxDatabindingViewDataBindingSafeUnboxFinishSubject);
            ViewBinder.bind(this.negativeButton, androidxDatabindingViewDataBindingSafeUnboxDetailLoadedEvent);
        }
        if ((dirtyFlags & 0x3401L) != 0) {

            this.negativeButton.setVisibility(isMapVisibleViewVISIBLEViewGONE);
        }
        // End date, clock and weekday go to titleText, subtitleText and labelText; start date,
        // clock and weekday to captionText, detailText and summaryText; duration to countText.
        if ((dirtyFlags & 0x3060L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, reservationReservationEndDate);
            TextViewBindingAdapter.setText(this.subtitleText, reservationReservationEndClock);
            TextViewBindingAdapter.setText(this.labelText, reservationReservationEndWeekday);
            TextViewBindingAdapter.setText(this.captionText, reservationReservationStartDate);
            TextViewBindingAdapter.setText(this.detailText, reservationReservationStartClock);
            TextViewBindingAdapter.setText(this.summaryText, reservationReservationStartWeekday);
            TextViewBindingAdapter.setText(this.countText, reservationReservationDuration);
        }
        if ((dirtyFlags & 0x3880L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, reservationArrivalStationStationName);
        }
        // timeText shows the departure station name.
        if ((dirtyFlags & 0x300aL) != 0) {

            TextViewBindingAdapter.setText(this.timeText, departureStationStationName);
        }
    }
}
