/*
 * Binds a TermsConditionsViewModel to a scroll view holding a text view and a close button. The
 * text comes from an observable value wrapping an observable field, and both are registered so a
 * change to either marks the binding dirty. The button is bound to the model's agreement-state
 * relay and is hidden when the model's transition source is Drawer. executeBindings takes and
 * clears the dirty bits, then updates the text or the button depending on which bits were set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.termsconditions.TermsConditionsFragment;
import app.termsconditions.TermsConditionsViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DriverItemBinding extends ScrollableMessageBinding {

    private static final SparseIntArray viewIds = null;

    // Bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public DriverItemBinding(DataBindingComponent component, View view) {
        // Three slots, all from the root and tagged views: 0 is the scroll container, 1 the text
        // view and 2 the close button.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewIds));
    }

    private DriverItemBinding(DataBindingComponent component, View root, Object[] objArr) {
        // Two observable fields are tracked, local ids 0 and 1, matching the cases in
        // onFieldChange.
        super(component, root, 2
                , (Button) objArr[2]
                , (ScrollView) objArr[0]
                , (TextView) objArr[1]
                );
        this.closeTermsConditionsButton.setTag((Object) null);
        this.termsConditionsContainer.setTag((Object) null);
        this.termsConditionsTextView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind bit and is included in both masks 15 and 12, so the first
            // pass updates both the text and the button.
            this.dirtyFlags = 8L;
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
        // Local id 0 is the inner ObservableField and sets bit 1; local id 1 is the outer
        // ObservableValue and sets bit 2, matching the ids used by updateRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField) obj, fieldId);
            case 1:
                return onTitleLiveChanged((ObservableValue) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onTitleChanged(ObservableField<String> observableField, int i) {
        // Only field id 0, a change to the whole observable, marks the binding dirty.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleLiveChanged(ObservableValue<String> observableValue, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        if (47 == variableId) {
            setViewModel((TermsConditionsViewModel) obj);
            return true;
        }
        return false;
    }

    @Override
    // app.binding.ScrollableMessageBinding
    public void setViewModel(TermsConditionsViewModel termsConditionsViewModel) {
        this.viewModel = termsConditionsViewModel;
        synchronized (this) {
            // Bit 4 is the model bit and falls in both masks 15 and 12.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String str;
        ObservableValue<String> observableValue;
        ObservableField<String> observableField;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TermsConditionsViewModel termsConditionsViewModel = this.viewModel;
        int i = 0;
        ControlledRelay<ClickSignal> controlledRelay = null;
        TermsConditionsFragment.TransitionSource transitionSource = null;
        // Mask 15 covers every bit, so any change re-reads the text and renews both registrations
        // against the current model.
        if ((j & 15) != 0) {
            if (termsConditionsViewModel != null) {
                observableValue = termsConditionsViewModel.getObservableOfQuery();
            } else {
                observableValue = null;
            }
            boolean z = true;
            // Registering the outer value at id 1 and its field at id 0 means that either a
            // changed value or a changed field triggers a rebind.
            updateRegistration(1, observableValue);
            if (observableValue != null) {
                observableField = observableValue.getField();
            } else {
                observableField = null;
            }
            updateRegistration(0, observableField);
            if (observableField != null) {
                str = observableField.get();
            } else {
                str = null;
            }
            // Mask 12 holds the model and full-rebind bits, because the relay and transition
            // source are read from the model without being observed.
            if ((j & 12) != 0) {
                if (termsConditionsViewModel != null) {
                    controlledRelay = termsConditionsViewModel.getObservableOfAgreementState();
                    transitionSource = termsConditionsViewModel.getTransitionSource();
                } else {
                    controlledRelay = null;
                }
                // With a null model, the transition source stays null, which is not Drawer, so z
                // becomes false and the button stays visible (i = 0).
                if (transitionSource != TermsConditionsFragment.TransitionSource.Drawer) {
                    z = false;
                }
                if ((j & 12) != 0) {
                    j |= z ? 32 : 16;
                }
                if (z) {
                    // A Drawer transition source hides the close button with View.GONE.
                    i = 8;
                }
            }
        } else {
            str = null;
        }
        if ((j & 12) != 0) {
            ViewBinder.bind(this.closeTermsConditionsButton, controlledRelay);
            this.closeTermsConditionsButton.setVisibility(i);
        }
        if ((15 & j) != 0) {
            TextViewBindingAdapter.setText(this.termsConditionsTextView, str);
        }
    }
}
