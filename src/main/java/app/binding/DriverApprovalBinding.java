/*
 * Binds an ApprovalViewModel to a driver list screen with a confirm button, a RecyclerView and a
 * footer text. Two observable pairs drive it. The approval status value and its inner field choose
 * the footer message, and the submit flag value and its inner field switch between showing the
 * list and showing the footer. onFieldChange turns each observable change into a dirty bit, and
 * executeBindings reads only the parts whose bits are set. It also re-registers the observables
 * from the current model, so a swapped model's observables are the ones followed. The confirm
 * button is bound to the relay from getCanApproveSignal.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.selection.ApprovalViewModel;
import jp.co.melneren.mobility.service.service.enumeration.reservation.ApproveStatus;

public class DriverApprovalBinding extends RadioSelectionBinding {

    /**
     * Views without a binding expression are found by id and placed in slots 4 to 8; slots 0 to 3
     * come from the root and tagged views.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    // Bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    static {
        viewIds.put(jp.co.melneren.toyotashare2.R.id.scrollview, 4);
        viewIds.put(jp.co.melneren.toyotashare2.R.id.tv_driver_header, 5);
        viewIds.put(jp.co.melneren.toyotashare2.R.id.tab_driver_layout, 6);
        viewIds.put(jp.co.melneren.toyotashare2.R.id.radio_tab_approval_pending, 7);
        viewIds.put(jp.co.melneren.toyotashare2.R.id.radio_tab_approved, 8);
    }

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public DriverApprovalBinding(DataBindingComponent component, View view) {
        // Nine slots are mapped, and the private constructor casts each one to the view type the
        // superclass expects.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, includedLayouts, viewIds));
    }

    private DriverApprovalBinding(DataBindingComponent component, View root, Object[] objArr) {
        // The 4 is the number of observable fields, matching the local field ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(component, root, 4
                , (MaterialButton) objArr[3]
                , (RadioButton) objArr[7]
                , (RadioButton) objArr[8]
                , (RecyclerView) objArr[1]
                , (ConstraintLayout) objArr[0]
                , (NestedScrollView) objArr[4]
                , (RadioGroup) objArr[6]
                , (AppCompatTextView) objArr[5]
                , (AppCompatTextView) objArr[2]
                );
        this.confirmButton.setTag((Object) null);
        this.listView.setTag((Object) null);
        this.bodyLayout.setTag((Object) null);
        this.footerView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 marks a full rebind and is part of every mask tested in executeBindings (63,
            // 51, 60, 48), so all views are refreshed.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field ids map to bits as follows: 0 (status value) to 1, 1 (status field) to 2, 2
        // (submit value) to 4, and 3 (submit field) to 8.
        switch (localFieldId) {
            case 0:
                return onApprovalStatusChanged((ObservableValue) obj, fieldId);
            case 1:
                return onApprovalStatusLiveChanged((ObservableField) obj, fieldId);
            case 2:
                return onPendingFlagChanged((ObservableValue) obj, fieldId);
            case 3:
                return onPendingFlagLiveChanged((ObservableField) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onApprovalStatusChanged(ObservableValue<ApproveStatus> observableValue, int i) {
        // Field id 0 means the whole observable changed; changes reported for any other property
        // id are ignored and return false.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onApprovalStatusLiveChanged(ObservableField<ApproveStatus> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onPendingFlagChanged(ObservableValue<Boolean> observableValue, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onPendingFlagLiveChanged(ObservableField<Boolean> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        if (47 == variableId) {
            setViewModel((ApprovalViewModel) obj);
            return true;
        }
        return false;
    }

    @Override
    // app.binding.RadioSelectionBinding
    public void setViewModel(ApprovalViewModel approvalViewModel) {
        this.viewModel = approvalViewModel;
        synchronized (this) {
            // Bit 16 records a new model and falls in masks 51, 60 and 48, so the footer text, the
            // visibilities and the confirm button are all refreshed.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        ControlledRelay<ClickSignal> controlledRelay;
        String str2;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ApprovalViewModel approvalViewModel = this.viewModel;
        int i2;
        int i3;
        // Mask 63 is every bit; with none set, nothing is read and all results stay at their
        // defaults.
        if ((63 & j) != 0) {
            // Mask 51 is bits 1, 2, 16 and 32: the two status observables, the model and a full
            // rebind.
            if ((j & 51) != 0) {
                ObservableValue<ApproveStatus> statusValue;
                if (approvalViewModel != null) {
                    statusValue = approvalViewModel.getApproveStatus();
                } else {
                    statusValue = null;
                }
                // The value is registered before its field is read, so a later change to the value
                // itself reaches onFieldChange case 0; passing null drops any earlier registration
                // at that id.
                updateRegistration(0, statusValue);
                ObservableField<ApproveStatus> statusField;
                if (statusValue != null) {
                    statusField = statusValue.getField();
                } else {
                    statusField = null;
                }
                updateRegistration(1, statusField);
                ApproveStatus approveStatus;
                if (statusField != null) {
                    approveStatus = statusField.get();
                } else {
                    approveStatus = null;
                }
                // A null model, value or field gives a null status, which counts as not Approved
                // and selects the second string resource.
                boolean z = approveStatus == ApproveStatus.Approved;
                if ((j & 51) != 0) {
                    j |= z ? 512L : 256L;
                }
                str2 = this.footerView.getResources().getString(z ? jp.co.melneren.toyotashare2.R.string.no_such_approved_driver : jp.co.melneren.toyotashare2.R.string.no_such_pending_approval_driver);
            } else {
                str2 = null;
            }
            // Mask 60 is bits 4, 8, 16 and 32: the two submit observables, the model and a full
            // rebind.
            if ((j & 60) != 0) {
                ObservableValue<Boolean> flagValue;
                if (approvalViewModel != null) {
                    flagValue = approvalViewModel.getSubmitEnabled();
                } else {
                    flagValue = null;
                }
                updateRegistration(2, flagValue);
                ObservableField<Boolean> flagField;
                if (flagValue != null) {
                    flagField = flagValue.getField();
                } else {
                    flagField = null;
                }
                updateRegistration(3, flagField);
                Boolean bool;
                if (flagField != null) {
                    bool = flagField.get();
                } else {
                    bool = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing model or flag hides the
                // list and shows the footer.
                boolean submitEnabled = ViewDataBinding.safeUnbox(bool);
                if ((j & 60) != 0) {
                    if (submitEnabled) {
                        j = j | 128 | 2048;
                    } else {
                        j = j | 64 | 1024;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE. With the flag true, the list shows and the
                // footer hides; with it false, the reverse happens.
                i3 = submitEnabled ? 8 : 0;
                i2 = submitEnabled ? 0 : 8;
            } else {
                i2 = 0;
                i3 = 0;
            }
            // Mask 48 holds only the model and full-rebind bits, since the signal is read straight
            // from the model and not observed.
            if ((j & 48) != 0 && approvalViewModel != null) {
                controlledRelay = approvalViewModel.getCanApproveSignal();
            } else {
                controlledRelay = null;
            }
        } else {
            i3 = 0;
            str2 = null;
            i2 = 0;
            controlledRelay = null;
        }
        // Each setter runs only under its own mask, so a change to the submit flag alone leaves
        // the button binding and the footer text untouched.
        if ((48 & j) != 0) {
            app.livedata.ViewBinder.bind(this.confirmButton, controlledRelay);
        }
        if ((60 & j) != 0) {
            this.listView.setVisibility(i2);
            this.footerView.setVisibility(i3);
        }
        if ((j & 51) != 0) {
            TextViewBindingAdapter.setText(this.footerView, str2);
        }
    }
}
