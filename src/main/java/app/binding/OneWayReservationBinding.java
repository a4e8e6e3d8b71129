/*
 * Fills a one-way reservation detail layout from a ReturnStationViewModel and a Boolean flag:
 * station details, the reservation end time, two button commands, the visibility of two texts, and
 * the included header's service mode. setFlag, setDetailViewModel and onFieldChange only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings takes a snapshot of those bits, reads only
 * the view-model values that the set bits touch, writes them to the views, and then runs the
 * header's own bindings. invalidateAll sets the one bit that every block tests, so it forces a
 * full pass and is also the only path that sets the header's OneWay mode.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine;
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation;

public class OneWayReservationBinding extends ReservationDetailBinding9 {

/**
 * Holds one included layout under the root at position 0, whose binding fills array slot 12.
 */
private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no expressions to array slots 13 to 18, so mapBindings can still
     * find them and pass them to the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 19 matches the slot count passed to mapBindings in the public constructor,
        // covering slots 0 to 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"header_view_oneway"},
            new int[] {12},
            new int[] {jp.co.melneren.toyotashare2.R.layout.header_view_oneway});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_return_station_label, 13);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_station_detail, 14);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_station_opening_time_label, 15);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_station_holiday_label, 16);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_return_station_info_label, 17);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.layout_return_station_information, 18);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
        public OneWayReservationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree and fills a 19-element array whose indices the
        // private constructor casts, one per superclass view field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
        private OneWayReservationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable ids (0 to 4), matching the cases in
        // onFieldChange and the updateRegistration ids. The casts must stay in the superclass
        // constructor's parameter order, or a slot gets cast to the wrong view type.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (app.binding.ServiceModeBinding) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Clearing the tags removes the markers mapBindings used to find these bound views, so the
        // views carry no leftover tag.
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        // Registers the header binding as a child of this binding; invalidateAll,
        // hasPendingBindings and executeBindings also forward to it.
        setContainedBinding(this.includedHeader);
        this.imageView.setTag(null);
        // Slot 0 is the root ConstraintLayout. The superclass does not receive it, so this class
        // keeps it in a local field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        this.textView11.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which fills every view because invalidateAll sets the bit that
        // all masks include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not OR-ed, and 0x80 is enough: every mask in
                // executeBindings (0xa0, 0xdd, 0xd1, 0xc0, 0xcc) contains 0x80, so this one bit
                // makes every block run, including the header mode block that tests 0x80 alone.
                mDirtyFlags = 0x80L;
        }
        // The header keeps its own dirty flags, so it must be invalidated separately to redraw
        // with this binding.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding's bits or the header's bits are set. The field
        // starts with all bits set, so a fresh instance reports true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;

        }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values are the ids given to updateRegistration in executeBindings: 0 is
        // the station holder, 2 the reservation holder, 3 the reservation field, 4 the station
        // field. Each handler marks its bit only for fieldId 0; any other fieldId returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeArrivalStationList((app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine>) object, fieldId);
            case 1 :
                return onChangeHeader((app.binding.ServiceModeBinding) object, fieldId);
            case 2 :
                return onChangeReservationList((app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.Reservation>) object, fieldId);
            case 3 :
                return onChangeReservation((androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.Reservation>) object, fieldId);
            case 4 :
                return onChangeArrivalStation((androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 lies in mask 0xd1, so a change to the station holder re-reads the station info and
     * rebinds the station views and the second button.
     */
    private boolean onChangeArrivalStationList(app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine> ArrivalStationList, int fieldId) {
                switch (fieldId) {
                    case 0: {
                        synchronized(this) {
                                mDirtyFlags |= 0x1L;
                        }
                        return true;
                    }
                }
                return false;
    }
    /**
     * Bit 0x2 is not in any mask tested in executeBindings. Its only effect is to keep
     * hasPendingBindings true until the next pass clears the flags.
     */
    private boolean onChangeHeader(app.binding.ServiceModeBinding Header, int fieldId) {
                switch (fieldId) {
                    case 0: {
                        synchronized(this) {
                                mDirtyFlags |= 0x2L;
                        }
                        return true;
                    }
                }
                return false;
    }
    /**
     * Bit 0x4 lies in mask 0xcc, so a change to the reservation holder re-reads the reservation
     * and rewrites textView1's end-time text.
     */
    private boolean onChangeReservationList(app.livedata.ObservableValue<jp.co.melneren.mobility.service.storage.model.reservation.Reservation> ReservationList, int fieldId) {
                switch (fieldId) {
                    case 0: {
                        synchronized(this) {
                                mDirtyFlags |= 0x4L;
                        }
                        return true;
                    }
                }
                return false;
    }
    /**
     * Bit 0x8 also lies in 0xcc, so replacing the reservation held by the inner field refreshes
     * the end-time text.
     */
    private boolean onChangeReservation(androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.Reservation> Reservation, int fieldId) {
                switch (fieldId) {
                    case 0: {
                        synchronized(this) {
                                mDirtyFlags |= 0x8L;
                        }
                        return true;
                    }
                }
                return false;
    }
    /**
     * Bit 0x10 lies in 0xd1, so replacing the station value held by the inner field refreshes all
     * station texts, the image and the second button's argument.
     */
    private boolean onChangeArrivalStation(androidx.databinding.ObservableField<jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine> ArrivalStation, int fieldId) {
                switch (fieldId) {
                    case 0: {
                        synchronized(this) {
                                mDirtyFlags |= 0x10L;
                        }
                        return true;
                    }
                }
                return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included header binding observes with the same lifecycle as
        // this one.
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else if (47 == variableId) {
            setDetailViewModel((app.reservation2.ReturnStationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlag(Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // The 19 here matches the id that setVariable routes to setFlag.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setDetailViewModel(app.reservation2.ReturnStationViewModel DetailViewModel) {
        this.mViewModel = DetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the same lock the setters use. A change that
        // arrives during the pass sets fresh bits for the next pass and is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean flag = mFlag;
        int FlagViewVISIBLEViewGONE = 0;
        app.reservation2.ReturnStationViewModel viewModel = mViewModel;
        app.livedata.ControlledRelay arrivalStationEvent = null;
        app.livedata.ObservableValue<ArrivalStationInfoRefine> arrivalStationInfo = null;
        androidx.databinding.ObservableField<ArrivalStationInfoRefine> arrivalStation = null;
        java.lang.String stringValueGetStationImageUrl = null;
        java.lang.String stringValueGetOpeningHoursText = null;
        ArrivalStationInfoRefine valueArrivalStationInfoRefine = null;
        java.lang.String stringValueGetStationDescription = null;
        java.lang.String valueStationName = null;
        java.lang.String stringValueGetFormattedAddress = null;
        java.lang.String stringValueGetHolidayCommentOrEmpty = null;
        java.lang.String stringValueGetFormattedZipCode = null;
        app.livedata.ControlledRelay dismissEvent = null;
        app.livedata.ObservableValue<Reservation> reservationValue = null;
        androidx.databinding.ObservableField<Reservation> reservationField = null;
        Reservation reservationReservationGetReservation = null;
        java.lang.String valueReservationEndTime = null;

        // safeUnbox turns a null flag into false. Example: flag null or false gives GONE for
        // textView1 and textView2; flag true gives VISIBLE.
        if ((dirtyFlags & 0xa0L) != 0) {
            // read flag
            boolean booleanFlag = ViewDataBinding.safeUnbox(flag);
            // Bits 0x200 and 0x100 are set only in the local copy, and no later test in this
            // method reads them.
            if ((dirtyFlags & 0xa0L) != 0) {
                if(booleanFlag) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read flag ? View.VISIBLE : View.GONE
                FlagViewVISIBLEViewGONE = ((booleanFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xdd is the union of 0xd1, 0xc0 and 0xcc, so all view-model reads are skipped when only
        // the flag or the header bit changed.
        if ((dirtyFlags & 0xddL) != 0) {

                if (((dirtyFlags & 0xd1L) != 0)) {
                        // With a null view model, every station value stays null, so the texts are
                        // set to null and the image loader gets a null URL.
                        if ((viewModel) != (null)) {
                            // read viewModel.ArrivalStationInfo
                            arrivalStationInfo = viewModel.getArrivalStationInfo();
                            // read viewModel.ArrivalStationEvent
                            arrivalStationEvent = viewModel.getArrivalStationEvent();
                        }
                    // Called whether or not the holder is null, so id 0 follows whichever station
                    // holder is current and stops listening to one that was replaced.
                    updateRegistration(0, arrivalStationInfo);


                    if (arrivalStationInfo != null) {
                        // read viewModel.ArrivalStationInfo.field
                        arrivalStation = arrivalStationInfo.getField();
                    }
                    // Both layers are registered (holder as id 0, its field as id 4), so swapping
                    // either the holder's field or the value in the field triggers a rebind.
                    updateRegistration(4, arrivalStation);


                        if (arrivalStation != null) {
                            // read viewModel.ArrivalStationInfo.field.get()
                            valueArrivalStationInfoRefine = arrivalStation.get();
                        }
                        // All seven strings come from the same station object. If it is null they
                        // all stay null, and the views are cleared together.
                        if (valueArrivalStationInfoRefine != null) {
                            stringValueGetStationImageUrl = valueArrivalStationInfoRefine.getStationImageUrl();
                            stringValueGetOpeningHoursText = valueArrivalStationInfoRefine.getOpeningHoursText();
                            stringValueGetStationDescription = valueArrivalStationInfoRefine.getStationDescription();
                            valueStationName = valueArrivalStationInfoRefine.getStationName();
                            stringValueGetFormattedAddress = valueArrivalStationInfoRefine.getFormattedAddress();
                            stringValueGetHolidayCommentOrEmpty = valueArrivalStationInfoRefine.getHolidayCommentOrEmpty();
                            stringValueGetFormattedZipCode = valueArrivalStationInfoRefine.getFormattedZipCode();
                        }
                }
                // The dismiss event depends only on the view model, so it is re-read only under
                // 0xc0 (new view model or full invalidation).
                if (((dirtyFlags & 0xc0L) != 0)) {
                        if ((viewModel) != (null)) {
                            // read viewModel.DismissEvent
                            dismissEvent = viewModel.getDismissEvent();
                        }
                }
                if (((dirtyFlags & 0xccL) != 0)) {
                        if ((viewModel) != (null)) {
                            // read jp.co.melneren.mobility.service.storage.model.reservation.Reservation
                            reservationValue = viewModel.getReservation();
                        }
                    // Same two-layer registration as the station: id 2 for the reservation holder,
                    // id 3 for its inner field at the next registration.
                    updateRegistration(2, reservationValue);


                    if (reservationValue != null) {
                        // read jp.co.melneren.mobility.service.storage.model.reservation.Reservation.field
                        reservationField = reservationValue.getField();
                    }
                    updateRegistration(3, reservationField);


                        if (reservationField != null) {
                            // read jp.co.melneren.mobility.service.storage.model.reservation.Reservation.field.get()
                            reservationReservationGetReservation = reservationField.get();
                        }
                        // A missing reservation at either layer leaves the end-time text null,
                        // which clears textView1's text.
                        if (reservationReservationGetReservation != null) {
                            valueReservationEndTime = reservationReservationGetReservation.formatReservationEndTime();
                        }
                }
        }





        if ((dirtyFlags & 0xc0L) != 0) {
            // The first button is rebound only when the view model changes or on a full pass,
            // using the dismiss event read under the same mask.
            app.livedata.ViewBinder.bind(this.buttonFirst, dismissEvent);
        }
        if ((dirtyFlags & 0xd1L) != 0) {
            // The command and its argument are rebound under one mask, so the second button always
            // carries the station object read in this same pass.
            app.adapters.CommandBindings.bindClickCommand(this.buttonSecond, arrivalStationEvent, valueArrivalStationInfoRefine);
            app.adapters.ImageBindings.loadStationImage(this.imageView, stringValueGetStationImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, valueStationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, stringValueGetFormattedZipCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, stringValueGetFormattedAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, stringValueGetStationDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView9, stringValueGetHolidayCommentOrEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, stringValueGetOpeningHoursText);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Runs only when 0x80 is set, so the header's mode is written on invalidateAll and not
            // on later field or variable changes.
            this.includedHeader.setServiceMode(ServiceMode.OneWay);
        }
        if ((dirtyFlags & 0xccL) != 0) {
            // textView1 gets its text under 0xcc and its visibility under 0xa0; the two are
            // updated independently of each other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, valueReservationEndTime);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.textView1.setVisibility(FlagViewVISIBLEViewGONE);
            this.textView2.setVisibility(FlagViewVISIBLEViewGONE);
        }
        // Runs the header's pending bindings after setServiceMode above, so the new mode shows in
        // this same pass.
        executeBindingsOn(includedHeader);
    }
// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ArrivalStationInfo
        flag 1 (0x2L): Header
        flag 2 (0x4L): jp.co.melneren.mobility.service.storage.model.reservation.Reservation
        flag 3 (0x8L): jp.co.melneren.mobility.service.storage.model.reservation.Reservation.field
        flag 4 (0x10L): viewModel.ArrivalStationInfo.field
        flag 5 (0x20L): flag
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
