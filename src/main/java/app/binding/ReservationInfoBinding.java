/*
 * Keeps a reservation summary layout in step with a VeldeVexViewModel. setViewModel and the change
 * callbacks only set dirty bits and request a rebind; executeBindings later reads the bits, pulls
 * fresh values and writes only the affected views. Each input is reached through a two-level
 * chain, an ObservableValue whose getField() yields an ObservableField, and both levels are
 * registered as local fields, so a change at either level triggers a refresh. Texts come from the
 * reservation's formatter methods and the two station names, one Boolean drives visibility, and
 * two click commands are bound to the buttons.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.veldevex.VeldeVexViewModel;
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationDepartureStation;
import jp.co.melneren.toyotashare2.R;

/**
 * Binds the reservation summary layout to a VeldeVexViewModel. Each bit of mDirtyFlags marks one
 * input as stale: 0x1 to 0x80 are the eight observed objects (local fields 0 to 7), 0x100 is the
 * view model variable and 0x200 is a full invalidation.
 */
public class ReservationInfoBinding extends ProgressDetailBinding {
    /**
     * No included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array,
     * so mapBindings collects them too; slots 12 to 17 are filled this way.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_line_img, 12);
        sViewsWithIds.put(R.id.line_time_of_use, 13);
        sViewsWithIds.put(R.id.img_top_circle_icon, 14);
        sViewsWithIds.put(R.id.img_bottom_circle_icon, 15);
        sViewsWithIds.put(R.id.tv_departure_label, 16);
        sViewsWithIds.put(R.id.tv_arrival_label, 17);
    }

    // views
    private final ConstraintLayout mRoot;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and returns an 18-slot array with the root at index 0,
     * which the private constructor then unpacks.
     */
    public ReservationInfoBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 18, sIncludes, sViewsWithIds));
    }

    private ReservationInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 8 tells ViewDataBinding how many local observable fields to track, matching ids 0 to
        // 7 in onFieldChange; each cast fixes which array slot feeds which superclass view field,
        // so the slot numbers must agree with the layout.
        super(component, root, 8
                , (MaterialButton) bindings[11]
                , (MaterialButton) bindings[5]
                , (AppCompatImageView) bindings[15]
                , (AppCompatImageView) bindings[14]
                , (ConstraintLayout) bindings[12]
                , (View) bindings[13]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[6]
        );
        // Clears the tags mapBindings used to locate these views; the views in slots 12 to 17 were
        // found by id and are not touched here.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.stepText.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.valueOne.setTag(null);
        this.valueTwo.setTag(null);
        this.footerText.setTag(null);
        this.statusText.setTag(null);
        // Ties this binding to the root view; invalidateAll then schedules the first full pass
        // through executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            setViewModel((VeldeVexViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VeldeVexViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners on this binding that variable 47 changed before the rebind is requested.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDepartureStationObservable((ObservableField<ReservationDepartureStation>) object, fieldId);
            case 1:
                return onChangeViewModelArrivalStation((ObservableValue<ReservationArrivalStation>) object, fieldId);
            case 2:
                return onChangeViewModelReservation((ObservableValue<Reservation>) object, fieldId);
            case 3:
                return onChangeViewModelFlag((ObservableValue<Boolean>) object, fieldId);
            case 4:
                return onChangeFlagObservable((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelDepartureStation((ObservableValue<ReservationDepartureStation>) object, fieldId);
            case 6:
                return onChangeReservationObservable((ObservableField<Reservation>) object, fieldId);
            case 7:
                return onChangeArrivalStationObservable((ObservableField<ReservationArrivalStation>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelArrivalStation(ObservableValue<ReservationArrivalStation> ViewModelArrivalStation, int fieldId) {
        // Each handler marks its input stale only for field id 0, the whole-object change; any
        // other field id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeArrivalStationObservable(ObservableField<ReservationArrivalStation> ArrivalStationObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDepartureStation(ObservableValue<ReservationDepartureStation> ViewModelDepartureStation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDepartureStationObservable(ObservableField<ReservationDepartureStation> DepartureStationObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReservation(ObservableValue<Reservation> ViewModelReservation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReservationObservable(ObservableField<Reservation> ReservationObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlag(ObservableValue<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagObservable(ObservableField<Boolean> FlagObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelArrivalStationB = null;
        java.lang.String viewModelTimeFormDisplay = null;
        java.lang.String viewModelTimeRGetDisplayDate = null;
        int viewModelFlagGBOOLE0 = 0;
        VeldeVexViewModel viewModel = this.viewModel;
        ControlledRelay<ClickSignal> viewModelOnSecondaryButtonClick = null;
        java.lang.String viewModelTimeToDisplayDate = null;
        java.lang.String viewModelTimeTDisplayWeek = null;
        ObservableValue<Boolean> viewModelFlag = null;
        ObservableField<Boolean> flagObservable = null;
        Boolean flagObservableG = null;
        ObservableField<ReservationDepartureStation> departureStationObservable = null;
        ObservableValue<ReservationDepartureStation> viewModelDepartureStation = null;
        ObservableField<Reservation> reservationObservable = null;
        ObservableField<ReservationArrivalStation> arrivalStationObservable = null;
        ReservationArrivalStation arrivalStationObservableG = null;
        ObservableValue<Reservation> viewModelReservation = null;
        ReservationDepartureStation departureStationObservableG = null;
        java.lang.String viewModelArrivalStationatus = null;
        ControlledRelay<ClickSignal> viewModelOnPrimaryButtonClick = null;
        ObservableValue<ReservationArrivalStation> viewModelArrivalStation = null;
        java.lang.String viewModelDepartureStationarrival = null;
        java.lang.String viewModelTimeReturnViewgetDisplayTime = null;
        java.lang.String viewModelDepartureStationT = null;
        Reservation reservationObservableG = null;
        boolean viewModelFlagGBOOLE = false;
        java.lang.String viewModelTimeToDisplayWeek = null;
        // 0x3ff covers all ten input bits; if none is set, nothing is computed and every write
        // below is skipped too, since each write mask is a subset of it.
        if ((dirtyFlags & 0x3ff) != 0) {
            // The click commands depend only on the view model itself, so they are refetched only
            // on a full invalidation or a new view model; with a null view model both stay null.
            if ((dirtyFlags & 0x300) != 0) {
                if (viewModel != null) {
                    viewModelOnSecondaryButtonClick = viewModel.getDepartureStationMapCommand();
                } else {
                    viewModelOnSecondaryButtonClick = null;
                }
                if (viewModel != null) {
                    viewModelOnPrimaryButtonClick = viewModel.getArrivalStationMapCommand();
                }
            }
            // 0x382 is full invalidation, view model, wrapper 0x2 or inner field 0x80. Both levels
            // are re-registered because a new wrapper may hold a different inner field, and
            // passing null unregisters the old one. A null anywhere in the chain leaves the name
            // null.
            if ((dirtyFlags & 0x382) != 0) {
                if (viewModel != null) {
                    viewModelArrivalStation = viewModel.getArrivalStationRxProperty();
                }
                updateRegistration(1, viewModelArrivalStation);
                if (viewModelArrivalStation != null) {
                    arrivalStationObservable = viewModelArrivalStation.getField();
                }
                updateRegistration(7, arrivalStationObservable);
                if (arrivalStationObservable != null) {
                    arrivalStationObservableG = arrivalStationObservable.get();
                }
                if (arrivalStationObservableG != null) {
                    viewModelArrivalStationB = arrivalStationObservableG.getStationName();
                }
            }
            // Bits 0x4 and 0x40 feed the reservation texts; all seven strings come from one
            // Reservation, so they are either all computed or, when any link is null, all null.
            if ((dirtyFlags & 0x344) != 0) {
                if (viewModel != null) {
                    viewModelReservation = viewModel.getReservationRxProperty();
                }
                updateRegistration(2, viewModelReservation);
                if (viewModelReservation != null) {
                    reservationObservable = viewModelReservation.getField();
                }
                updateRegistration(6, reservationObservable);
                if (reservationObservable != null) {
                    reservationObservableG = reservationObservable.get();
                }
                if (reservationObservableG != null) {
                    viewModelTimeToDisplayDate = reservationObservableG.formatReservationStartDate();
                    viewModelTimeTDisplayWeek = reservationObservableG.formatReservationStartWeekday();
                    viewModelDepartureStationarrival = reservationObservableG.formatReservationDuration();
                    viewModelTimeRGetDisplayDate = reservationObservableG.formatReservationEndDate();
                    viewModelTimeReturnViewgetDisplayTime = reservationObservableG.formatReservationEndClock();
                    viewModelDepartureStationT = reservationObservableG.formatReservationEndWeekday();
                    viewModelTimeToDisplayWeek = reservationObservableG.formatReservationStartClock();
                }
            }
            if ((dirtyFlags & 0x318) != 0) {
                if (viewModel != null) {
                    viewModelFlag = viewModel.isArrivalVisibleRxProperty();
                }
                updateRegistration(3, viewModelFlag);
                if (viewModelFlag != null) {
                    flagObservable = viewModelFlag.getField();
                }
                updateRegistration(4, flagObservable);
                if (flagObservable != null) {
                    flagObservableG = flagObservable.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or flag hides
                // the views.
                viewModelFlagGBOOLE = ViewDataBinding.safeUnbox(flagObservableG);
                if ((dirtyFlags & 0x318) != 0) {
                    if (viewModelFlagGBOOLE) {
                        dirtyFlags |= 0x800;
                    } else {
                        dirtyFlags |= 0x400;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so true shows primaryButton and labelTwo
                // and false removes them from the layout.
                if (viewModelFlagGBOOLE) {
                    viewModelFlagGBOOLE0 = 0;
                } else {
                    viewModelFlagGBOOLE0 = 8;
                }
            }
            // Same two-level pattern for the departure station, using bits 0x20 and 0x1.
            if ((dirtyFlags & 0x321) != 0) {
                if (viewModel != null) {
                    viewModelDepartureStation = viewModel.getDepartureStationRxProperty();
                }
                updateRegistration(5, viewModelDepartureStation);
                if (viewModelDepartureStation != null) {
                    departureStationObservable = viewModelDepartureStation.getField();
                }
                updateRegistration(0, departureStationObservable);
                if (departureStationObservable != null) {
                    departureStationObservableG = departureStationObservable.get();
                }
                if (departureStationObservableG != null) {
                    viewModelArrivalStationatus = departureStationObservableG.getStationName();
                }
            }
        }
        // labelTwo gets a visibility here and its arrival text further down; each is written only
        // when its own mask matches.
        if ((dirtyFlags & 0x318) != 0) {
            this.primaryButton.setVisibility(viewModelFlagGBOOLE0);
            this.labelTwo.setVisibility(viewModelFlagGBOOLE0);
        }
        // The primary button is bound to the arrival-station map command and the secondary one to
        // the departure-station command; both are null when there is no view model.
        if ((dirtyFlags & 0x300) != 0) {
            ViewBinder.bind(this.primaryButton, viewModelOnPrimaryButtonClick);
            ViewBinder.bind(this.secondaryButton, viewModelOnSecondaryButtonClick);
        }
        // Start date, clock and weekday go to labelThree, valueOne and valueTwo; end date, clock
        // and weekday go to titleText, stepText and statusText; the duration goes to messageText.
        if ((dirtyFlags & 0x344) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTimeRGetDisplayDate);
            TextViewBindingAdapter.setText(this.messageText, viewModelDepartureStationarrival);
            TextViewBindingAdapter.setText(this.stepText, viewModelTimeReturnViewgetDisplayTime);
            TextViewBindingAdapter.setText(this.labelThree, viewModelTimeToDisplayDate);
            TextViewBindingAdapter.setText(this.valueOne, viewModelTimeToDisplayWeek);
            TextViewBindingAdapter.setText(this.valueTwo, viewModelTimeTDisplayWeek);
            TextViewBindingAdapter.setText(this.statusText, viewModelDepartureStationT);
        }
        // labelTwo shows the arrival station name.
        if ((dirtyFlags & 0x382) != 0) {
            TextViewBindingAdapter.setText(this.labelTwo, viewModelArrivalStationB);
        }
        // footerText shows the departure station name.
        if ((dirtyFlags & 0x321) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelArrivalStationatus);
        }
    }
}
