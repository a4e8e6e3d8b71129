/*
 * Binds a reservation detail screen inside a ScrollView, driven by a ReservationDetailViewModel, a
 * reservation id and a cancellable flag. It drives five click targets, the visibility of several
 * buttons and a layout, and an included vehicle info card. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits,
 * re-reads each group whose mask is hit, moves observable registrations to the current model, and
 * writes only the views of those groups. The vehicle card is a nested binding: invalidation,
 * pending state and the lifecycle owner are passed down to it, and its own bindings run at the end
 * of every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import app.adapters.TextViewExtensions;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.reservation.change2.ReservationDetailViewModel;
import jp.co.melneren.toyotashare2.R;

public class NorbeToBinding
        extends ReservationDetailBinding
 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 13 slots in all. Slot 1, the inner ConstraintLayout, includes the vehicle info
        // layout, whose binding is placed in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(
            1, new String[] {"layout_finish_reservation_vehicle_info"},
            new int[] {9}, new int[] {R.layout.layout_finish_reservation_vehicle_info});
        // These views have ids but no bound values. Slots 10 to 12 go to the super call as plain
        // text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_finish_change_reservation_message, 10);
        sViewsWithIds.put(R.id.tv_guide_finish_reservation_change, 11);
        sViewsWithIds.put(R.id.tv_additional_driver_description, 12);
    }

    /**
     * Bits: 0x2/0x100 description value/field, 0x8/0x20 image URL value/field, 0x800/0x10 model
     * name value/field, 0x80/0x200 loading value/field, 0x400/0x4 error-shown value/field,
     * 0x1000/0x40 from-main-screen value/field. 0x1 is the vehicle card, 0x2000 the reservation
     * id, 0x4000 cancellable, 0x8000 detail, and 0x10000 full refresh.
     */
    private long mDirtyFlags = -1L;

    private final ScrollView mboundView0;

    private final ConstraintLayout mboundView1;

    public NorbeToBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private NorbeToBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
 {
        // The 13 is the number of local observable slots, matching cases 0 to 12 of onFieldChange.
        super(bindingComponent, root, 13
    , (MaterialButton) bindings[7], (MaterialButton) bindings[8], (MaterialButton) bindings[4]
            , (MaterialButton) bindings[6], (BaseInfoBinding) bindings[9]
            , (ConstraintLayout) bindings[3], (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2]
            );
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.buttonThird.setTag(null);
        this.buttonFourth.setTag(null);
        // Links the included card binding to this one before the first rebind is requested.
        setContainedBinding(this.vehicleCard);
        this.layout.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textFourth.setTag(null);
        this.textFifth.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10000 lies in every group mask. The card is invalidated as well, so both
                // refresh in the same pass.
                mDirtyFlags = 0x10000L;
        }
        vehicleCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change still pending inside the included card counts as pending here too, so anyone
        // waiting on this binding also waits for the card.
        if (vehicleCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The card receives the same owner, so both bindings work under one lifecycle.
        vehicleCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each model property uses two slots: one for the ObservableValue and one for the
        // ObservableField from its getField, each with its own dirty bit. Returning true lets the
        // framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVehicleCard((BaseInfoBinding) object, fieldId);
            case 1 :
                return onChangeDetailDescription((ObservableValue<String>) object, fieldId);
            case 2 :
                return onChangeDetailErrorShownGet((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeDetailDestination((ObservableValue<String>) object, fieldId);
            case 4 :
                return onChangeDetailModelNameGet((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeDetailDestinationGet((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeDetailFromMainScreenGet((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeDetailLoading((ObservableValue<Boolean>) object, fieldId);
            case 8 :
                return onChangeDetailDescriptionGet((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeDetailLoadingGet((ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onChangeDetailErrorShown((ObservableValue<Boolean>) object, fieldId);
            case 11 :
                return onChangeDetailModelName((ObservableValue<String>) object, fieldId);
            case 12 :
                return onChangeDetailFromMainScreen((ObservableValue<Boolean>) object, fieldId);
            default :
                return false;
        }
    }
    private boolean onChangeVehicleCard(BaseInfoBinding VehicleCard, int fieldId) {
        // Only fieldId 0 marks a bit, here and in every handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailDescription(ObservableValue<String> DetailDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailDescriptionGet(ObservableField<String> DetailDescriptionGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailModelName(ObservableValue<String> DetailModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailModelNameGet(ObservableField<String> DetailModelNameGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailDestination(ObservableValue<String> DetailDestination, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailDestinationGet(ObservableField<String> DetailDestinationGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailFromMainScreen(ObservableValue<Boolean> DetailFromMainScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailFromMainScreenGet(ObservableField<Boolean> DetailFromMainScreenGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailErrorShown(ObservableValue<Boolean> DetailErrorShown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailErrorShownGet(ObservableField<Boolean> DetailErrorShownGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailLoading(ObservableValue<Boolean> DetailLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailLoadingGet(ObservableField<Boolean> DetailLoadingGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setReservationId(String ReservationId) {
        this.reservationId = ReservationId;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Each setter raises its own id, the same one setVariable maps back to it: 34 for the
        // reservation id, 39 for cancellable, 47 for the detail.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setCancellable(Boolean Cancellable) {
        this.cancellable = Cancellable;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setDetail(ReservationDetailViewModel Detail) {
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setReservationId((String) variable);
        }
        else if (39 == variableId) {
            setCancellable((Boolean) variable);
        }
        else if (47 == variableId) {
            setDetail((ReservationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during this pass set fresh bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read once, so the whole pass works from one set of values.
        String reservationId = NorbeToBinding.this.reservationId;
        Boolean cancellable = NorbeToBinding.this.cancellable;
        ReservationDetailViewModel detail = NorbeToBinding.this.detail;
        boolean cancellableBoolean;
        int layoutVisibility;
        // 0x1c280 is every input that affects buttonFourth: full refresh, detail, cancellable, or
        // either loading bit.
        if ((dirtyFlags & 0x1c280L) != 0) {
            // A null cancellable unboxes to false, so it is treated as not cancellable.
            cancellableBoolean = safeUnbox(cancellable);
            if ((dirtyFlags & 0x14000L) != 0) {
                dirtyFlags |= cancellableBoolean ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x1c280L) != 0) {
                if (cancellableBoolean) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    // 0x800000 marks on the local copy that buttonFourth must follow the loading
                    // state, and it triggers the block after the detail groups.
                    dirtyFlags |= 0x800000L;
                }
            }
            // layout is hidden only for a cancellable reservation, and it is written only when
            // full refresh or cancellable is dirty (0x14000).
            if ((dirtyFlags & 0x14000L) != 0 && cancellableBoolean) {
                layoutVisibility = View.GONE;
            } else {
                layoutVisibility = View.VISIBLE;
            }
        } else {
            cancellableBoolean = false;
            layoutVisibility = View.VISIBLE;
        }
        ObservableValue<Boolean> detailLoading = null;
        ControlledRelay<ClickSignal> detailChangeDateTimeEvent;
        String troubleReceivingMailText;
        Boolean detailLoadingGet;
        int errorShownVisibility;
        int fromMainScreenVisibility;
        String detailDescriptionGet;
        ControlledRelay<ClickSignal> detailResultEvent;
        ControlledRelay<ClickSignal> detailRetryEvent;
        ControlledRelay<ClickSignal> detailCallEvent;
        String detailDestinationGet;
        ControlledRelay<ClickSignal> detailMapEvent;
        String detailModelNameGet;
        ObservableField<Boolean> detailLoadingField;
        int loadingVisibility;
        // 0x19ffe covers full refresh, detail and every observable bit from 0x2 to 0x1000. Each
        // group inside tests its own narrower mask.
        if ((dirtyFlags & 0x19ffeL) != 0) {
            if ((dirtyFlags & 0x18102L) != 0) {
                ObservableValue<String> detailDescription;
                if (detail != null) {
                    // The start and end date-time text feeds vehicleCard.setUseDatetime. With a
                    // null detail, both registrations are cleared and the text is null.
                    detailDescription = detail.getStartEndDateTimeProperty();
                } else {
                    detailDescription = null;
                }
                updateRegistration(1, detailDescription);
                ObservableField<String> detailDescriptionField;
                if (detailDescription != null) {
                    detailDescriptionField = detailDescription.getField();
                } else {
                    detailDescriptionField = null;
                }
                updateRegistration(8, detailDescriptionField);
                if (detailDescriptionField != null) {
                    detailDescriptionGet = detailDescriptionField.get();
                } else {
                    detailDescriptionGet = null;
                }
            } else {
                detailDescriptionGet = null;
            }
            // Relays and the phone number come from plain getters, not observables, so they are
            // read only when the detail is replaced or on full refresh (0x18000).
            if ((dirtyFlags & 0x18000L) != 0) {
                String detailCallCenterPhoneNumber;
                if (detail != null) {
                    // These are bound below as follows: getCallEvent to buttonFirst,
                    // getResultEvent to buttonSecond, getRetryEvent to buttonThird, getMapEvent to
                    // buttonFourth, and getCloseEvent to textFifth.
                    detailChangeDateTimeEvent = detail.getCallEvent();
                    detailResultEvent = detail.getResultEvent();
                    detailMapEvent = detail.getMapEvent();
                    detailCallEvent = detail.getCloseEvent();
                    detailRetryEvent = detail.getRetryEvent();
                    detailCallCenterPhoneNumber = detail.getCallCenterPhoneNumber();
                } else {
                    detailChangeDateTimeEvent = null;
                    detailResultEvent = null;
                    detailMapEvent = null;
                    detailCallEvent = null;
                    detailRetryEvent = null;
                    detailCallCenterPhoneNumber = null;
                }
                // Formats the string resource with the phone number as its argument, using
                // textFifth's resources, and the result is set on textFifth below.
                troubleReceivingMailText = textFifth.getResources().getString(R.string.trouble_receiving_mail, detailCallCenterPhoneNumber);
            } else {
                detailChangeDateTimeEvent = null;
                troubleReceivingMailText = null;
                detailResultEvent = null;
                detailMapEvent = null;
                detailCallEvent = null;
                detailRetryEvent = null;
            }
            if ((dirtyFlags & 0x18028L) != 0) {
                ObservableValue<String> detailDestination;
                if (detail != null) {
                    // The image URL property feeds vehicleCard.setImageUrl, and its value and
                    // field are watched in slots 3 and 5.
                    detailDestination = detail.getVehicleImageUrlProperty();
                } else {
                    detailDestination = null;
                }
                updateRegistration(3, detailDestination);
                ObservableField<String> detailDestinationField;
                if (detailDestination != null) {
                    detailDestinationField = detailDestination.getField();
                } else {
                    detailDestinationField = null;
                }
                updateRegistration(5, detailDestinationField);
                if (detailDestinationField != null) {
                    detailDestinationGet = detailDestinationField.get();
                } else {
                    detailDestinationGet = null;
                }
            } else {
                detailDestinationGet = null;
            }
            // Worked example: the loading field is set, giving bit 0x200. Since 0x200 & 0x18280 is
            // nonzero, loading is re-read and textFourth updated, and because 0x200 is also in
            // 0x1c280, buttonFourth is rewritten too.
            if ((dirtyFlags & 0x18280L) != 0) {
                if (detail != null) {
                    detailLoading = detail.getLoadingProperty();
                } else {
                    detailLoading = null;
                }
                updateRegistration(7, detailLoading);
                if (detailLoading != null) {
                    detailLoadingField = detailLoading.getField();
                } else {
                    detailLoadingField = null;
                }
                updateRegistration(9, detailLoadingField);
                if (detailLoadingField != null) {
                    detailLoadingGet = detailLoadingField.get();
                } else {
                    detailLoadingGet = null;
                }
                boolean detailLoadingBoolean = safeUnbox(detailLoadingGet);
                if ((dirtyFlags & 0x818280L) != 0) {
                    if (detailLoadingBoolean) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // Loading true shows textFourth and, when the reservation is not cancellable,
                // buttonFourth. False or null hides them.
                loadingVisibility = detailLoadingBoolean ? View.VISIBLE : View.GONE;
            } else {
                // This is the default when loading is not dirty; the block below may replace it.
                loadingVisibility = View.VISIBLE;
                detailLoadingField = null;
                detailLoading = null;
                detailLoadingGet = null;
            }
            long errorShownDirty = dirtyFlags & 0x18404L;
            if (errorShownDirty != 0) {
                ObservableValue<Boolean> detailErrorShown;
                if (detail != null) {
                    detailErrorShown = detail.getErrorShownProperty();
                } else {
                    detailErrorShown = null;
                }
                updateRegistration(10, detailErrorShown);
                ObservableField<Boolean> detailErrorShownField;
                if (detailErrorShown != null) {
                    detailErrorShownField = detailErrorShown.getField();
                } else {
                    detailErrorShownField = null;
                }
                updateRegistration(2, detailErrorShownField);
                // A null field or value unboxes to false, so buttonThird is shown only when the
                // error flag is true.
                boolean detailErrorShownBoolean = safeUnbox(detailErrorShownField != null ? detailErrorShownField.get() : null);
                if (errorShownDirty != 0) {
                    dirtyFlags |= detailErrorShownBoolean ? 262144L : 131072L;
                }
                if (!detailErrorShownBoolean) {
                    errorShownVisibility = View.GONE;
                } else {
                    errorShownVisibility = View.VISIBLE;
                }
            } else {
                errorShownVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x18810L) != 0) {
                ObservableValue<String> detailModelName;
                if (detail != null) {
                    detailModelName = detail.getVehicleModelNameProperty();
                } else {
                    detailModelName = null;
                }
                updateRegistration(11, detailModelName);
                ObservableField<String> detailModelNameField;
                if (detailModelName != null) {
                    detailModelNameField = detailModelName.getField();
                } else {
                    detailModelNameField = null;
                }
                updateRegistration(4, detailModelNameField);
                if (detailModelNameField != null) {
                    detailModelNameGet = detailModelNameField.get();
                } else {
                    detailModelNameGet = null;
                }
            } else {
                detailModelNameGet = null;
            }
            // The from-main-screen flag controls buttonSecond, which is shown only when the flag
            // is true.
            long fromMainScreenDirty = dirtyFlags & 0x19040L;
            if (fromMainScreenDirty != 0) {
                ObservableValue<Boolean> detailFromMainScreen;
                if (detail != null) {
                    detailFromMainScreen = detail.getFromMainScreenProperty();
                } else {
                    detailFromMainScreen = null;
                }
                updateRegistration(12, detailFromMainScreen);
                ObservableField<Boolean> detailFromMainScreenField;
                if (detailFromMainScreen != null) {
                    detailFromMainScreenField = detailFromMainScreen.getField();
                } else {
                    detailFromMainScreenField = null;
                }
                updateRegistration(6, detailFromMainScreenField);
                boolean detailFromMainScreenBoolean = safeUnbox(detailFromMainScreenField != null ? detailFromMainScreenField.get() : null);
                if (fromMainScreenDirty != 0) {
                    dirtyFlags |= detailFromMainScreenBoolean ? 67108864L : 33554432L;
                }
                fromMainScreenVisibility = detailFromMainScreenBoolean ? View.VISIBLE : View.GONE;
            } else {
                fromMainScreenVisibility = View.VISIBLE;
            }
        } else {
            errorShownVisibility = View.VISIBLE;
            fromMainScreenVisibility = View.VISIBLE;
            loadingVisibility = View.VISIBLE;
            detailResultEvent = null;
            detailChangeDateTimeEvent = null;
            detailModelNameGet = null;
            troubleReceivingMailText = null;
            detailMapEvent = null;
            detailCallEvent = null;
            detailDestinationGet = null;
            detailRetryEvent = null;
            detailLoadingField = null;
            detailLoadingGet = null;
            detailDescriptionGet = null;
        }
        // The loading state is needed again when the reservation is not cancellable
        if ((dirtyFlags & 0x800000L) != 0) {
            // Worked example: only setCancellable(false) ran, so dirty is 0x4000 and the loading
            // group was skipped, leaving VISIBLE. This block reads the current loading value so
            // buttonFourth still follows it. With a null detail, it falls back to whatever the
            // loading group found, which is null if that group did not run.
            ObservableValue<Boolean> loading = detail != null ? detail.getLoadingProperty() : detailLoading;
            updateRegistration(7, loading);
            if (loading != null) {
                detailLoadingField = loading.getField();
            }
            updateRegistration(9, detailLoadingField);
            // If the field is null, the value read earlier is used, and null unboxes to false.
            boolean loadingBoolean = safeUnbox(detailLoadingField != null ? detailLoadingField.get() : detailLoadingGet);
            if ((dirtyFlags & 0x818280L) != 0) {
                if (loadingBoolean) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            loadingVisibility = loadingBoolean ? View.VISIBLE : View.GONE;
        }
        long cancellableDirty = dirtyFlags & 0x1c280L;
        // Cancellable wins and gives GONE; otherwise buttonFourth follows the loading state. The
        // setter below uses the same mask, so the outer VISIBLE branch is never written.
        int buttonFourthVisibility = cancellableDirty != 0 ? cancellableBoolean ? View.GONE : loadingVisibility : View.VISIBLE;
        // Relays and the formatted text are rebound only when the detail was replaced or on full
        // refresh.
        if ((dirtyFlags & 0x18000L) != 0) {
            ViewBinder.bind(this.buttonFirst, detailChangeDateTimeEvent);
            ViewBinder.bind(this.buttonSecond, detailResultEvent);
            ViewBinder.bind(this.buttonThird, detailRetryEvent);
            ViewBinder.bind(this.buttonFourth, detailMapEvent);
            ViewBinder.bind(this.textFifth, detailCallEvent);
            TextViewExtensions.setHtmlText(this.textFifth, troubleReceivingMailText);
        }
        if ((dirtyFlags & 0x19040L) != 0) {
            this.buttonSecond.setVisibility(fromMainScreenVisibility);
        }
        if ((dirtyFlags & 0x18404L) != 0) {
            this.buttonThird.setVisibility(errorShownVisibility);
        }
        if (cancellableDirty != 0) {
            this.buttonFourth.setVisibility(buttonFourthVisibility);
        }
        // The reservation id goes to the card only when it changed or on full refresh (0x12000).
        if ((0x12000L & dirtyFlags) != 0) {
            this.vehicleCard.setReservationNumber(reservationId);
        }
        if ((dirtyFlags & 0x18028L) != 0) {
            this.vehicleCard.setImageUrl(detailDestinationGet);
        }
        // The model name is written when its value or field changes, or when the detail is
        // replaced.
        if ((dirtyFlags & 0x18810L) != 0) {
            this.vehicleCard.setVehicleModel(detailModelNameGet);
        }
        if ((dirtyFlags & 0x18102L) != 0) {
            this.vehicleCard.setUseDatetime(detailDescriptionGet);
        }
        if ((0x14000L & dirtyFlags) != 0) {
            this.layout.setVisibility(layoutVisibility);
        }
        if ((dirtyFlags & 0x18280L) != 0) {
            this.textFourth.setVisibility(loadingVisibility);
        }
        // Runs the card's own bindings last, after the setters above, so it shows the new values
        // in this same pass.
        executeBindingsOn(vehicleCard);
    }

}
