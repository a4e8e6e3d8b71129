/*
 * Binds one choice row: a radio button, a name text and two more text views under a clickable
 * ConstraintLayout root, driven by a ChoiceOptionData view model, a row position and a
 * ReservationOptionViewModel listener. The checked state is two-way: executeBindings pushes
 * viewModel.getChecked().getMutable() into the radio button, and checkedListener writes the
 * button's state back. Tapping the root goes through CardClickHandler to onClick, which emits the
 * position on the listener's selected-index event. Setters and observed fields set bits in
 * dirtyFlags and request a rebind; executeBindings then consumes those bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.callbacks.BooleanBoxes;
import jp.co.melneren.toyotashare2.R;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.reservation.option.ChoiceOptionData;
import app.reservation.option.ReservationOptionViewModel;

public class ToggleItemBinding extends BaseBinding implements CardClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps two view ids to binding slots 3 and 4 so mapBindings can find those views; slots 0 to 2
     * are filled by mapBindings from the layout itself.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_insurance_option_price, 3);
        viewsWithIds.put(R.id.tv_description, 4);
    }

    /**
     * Bits: 0x1 checked ObservableField notified, 0x2 checked ObservableValue notified, 0x4
     * position, 0x8 listener, 0x10 view model, 0x20 full invalidate. The value is -1 in the
     * constructor until invalidateAll narrows it to 0x20.
     */
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;
    private InverseBindingListener checkedListener;

    public ToggleItemBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, includes, viewsWithIds));
    }

    private ToggleItemBinding(
        DataBindingComponent component,
        View root,
        Object[] bindings
    ) {
        // localFieldCount 2 reserves observer slots 0 and 1, which updateRegistration and
        // onFieldChange use for the inner ObservableField and its ObservableValue holder.
        super(component, root, 2,
            (AppCompatRadioButton) bindings[1],
            (AppCompatTextView) bindings[4],
            (AppCompatTextView) bindings[3],
            (AppCompatTextView) bindings[2]
        );
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        radioButton.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        // listeners
        checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.getChecked().getMutable()
                boolean isChecked = radioButton.isChecked();
                // Every link of viewModel.getChecked().getMutable() is null-checked, so a change
                // before a view model is set, or one with no checked value, leaves the model
                // untouched.
                ChoiceOptionData data = viewModel;
                final boolean hasData = (data != null);
                if (hasData) {
                    ObservableValue<Boolean> _checked = data.getChecked();
                    final boolean hasChecked = (_checked != null);
                    if (hasChecked) {
                        ObservableField<Boolean> _checked_get = _checked.getMutable();
                        final boolean hasMutable = (_checked_get != null);
                        if (hasMutable) {
                            // Fire change
                            BooleanBoxes.boxBoolean(isChecked);
                            // When the value differs from the stored one, ObservableField notifies
                            // its observers. Through slot 0 this reaches
                            // onChangeCheckedObservable, which sets bit 0x1 and schedules a
                            // rebind.
                            _checked_get.set(BooleanBoxes.boxBoolean(isChecked));
                        }
                    }
                }
            }
        };
        clickListener = new CardClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
            // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
            // returns false, and a value of the wrong type throws ClassCastException at the cast.
            if (28 == variableId) {
                setPosition((Integer) value);
            }
            else if (47 == variableId) {
                setListener((ReservationOptionViewModel) value);
            }
            else if (7 == variableId) {
                setViewModel((ChoiceOptionData) value);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(ChoiceOptionData viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized(this) {
            // The position and listener bits are not tested in executeBindings. onClick reads
            // these fields at click time, so a new value takes effect on the next tap.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setListener(ReservationOptionViewModel listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void onClick(int flag, View viewId) {
        // Nothing is emitted when the listener or its selected-index event is null.
        Integer _position = position;
        ReservationOptionViewModel _listener = listener;
        final boolean hasListener = (_listener != null);
        if (hasListener) {
            ControlledRelay<Integer> _selectedIndexEvent = _listener.getSelectedIndexEvent();
            final boolean hasEvent = (_selectedIndexEvent != null);
            if (hasEvent) {
                _selectedIndexEvent.emit(_position);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so setter calls made during binding
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelChecked = false;
        java.lang.String viewModelName = null;
        ChoiceOptionData viewModel = this.viewModel;

        if ((dirtyFlags & 0x33L) != 0) {
                ObservableValue<Boolean> _checked = null;
                ObservableField<Boolean> _checked_getMutable = null;
                Boolean _getValue = null;
                if (viewModel != null) {
                    // read viewModel.getChecked()
                    _checked = viewModel.getChecked();
                }

            // updateRegistration moves observer slot 1 to the current ObservableValue, or drops it
            // when that is null, so an old model's changes stop reaching this binding.
            updateRegistration(1, _checked);

                if (_checked != null) {
                    // read viewModel.getChecked().getMutable()
                    _checked_getMutable = _checked.getMutable();
                }

            updateRegistration(0, _checked_getMutable);

                if (_checked_getMutable != null) {
                    _getValue = _checked_getMutable.get();
                }

            viewModelChecked = BooleanBoxes.unboxBoolean(_getValue);

                // The name is read only when the model changed or on a full rebind. A checked
                // toggle alone gives flags 0x1, which passes the 0x33 test but not 0x30, so only
                // setChecked runs.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    // read viewModel.getName()
                    viewModelName = viewModel.getName();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);

            // The null argument means no app-level OnCheckedChangeListener; the adapter then calls
            // only checkedListener when the checked state changes.
            CompoundButtonBindingAdapter.setListeners(this.radioButton, null, checkedListener);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelChecked);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the inner ObservableField and slot 1 the ObservableValue, as registered in
        // executeBindings. Returning true asks the library to rebind, and only fieldId 0 counts as
        // a change.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckedObservable((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeLiveData((ObservableValue<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckedObservable(ObservableField<Boolean> CheckedObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData(ObservableValue<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
