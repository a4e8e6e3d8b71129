/*
 * Binds a CardViewModel to a list screen. The card list and its controls show only while the
 * model's card count is above zero, a fallback next button shows when it is zero, and a label
 * shows while the model is loading. Setters and observable callbacks only set bits in dirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits and touches only the
 * views whose inputs changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.adapters.RecyclerBindings;
import app.cards.CardAdapter;
import app.cards.CardViewModel;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;

import jp.co.melneren.toyotashare2.R;

public class ListLabelBinding
        extends SearchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the one view that has an id but no expression to slot 9 of the bindings array, so
     * mapBindings still returns it and the constructor can pass it to the base class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_list_lbl, 9);
    }

    private final ConstraintLayout root;

    private final TextView label;

    private final AppCompatButton button;

    /**
     * Bit 0x1 is the count observable, 0x2 the loading flag, 0x4 the inner list value, 0x8 the
     * view model and 0x10 a full invalidate; -1 sets every bit until invalidateAll narrows it to
     * 0x10.
     */
    private long dirtyFlags = -1L;

    public ListLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ListLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable registration slots used by updateRegistration below;
        // the casts pick views by array index, so each index and type must match the layout.
        super(bindingComponent, root, 3
                , (MaterialButton) bindings[8]
                , (MaterialButton) bindings[7]
                , (RecyclerView) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.button = (AppCompatButton) bindings[5];
        this.button.setTag(null);
        this.itemList.setTag(null);
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 0x10 lies inside every mask
            // executeBindings tests, so all views are rebound.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 47 is accepted; the cast throws ClassCastException if the object is not
        // a CardViewModel, and any other id returns false.
        if (47 == variableId) {
            setViewModel((CardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CardViewModel Variable) {
        // The field is written before the bit is set, so the bind that requestRebind schedules
        // reads the new model; 0x8 falls in the relay, count and loading masks.
        this.viewModel = Variable;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration: 0 count, 1 loading flag, 2
        // list value; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeCountValue((ObservableValue<Integer>) object, fieldId);
            case 1:
                return onChangeFlagValue((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeListValue((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCountValue(ObservableValue<Integer> CountValue, int fieldId) {
        // Only fieldId 0 marks the count dirty; any other property id returns false and sets no
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagValue(ObservableBoolean FlagValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListValue(ObservableField<Integer> ListValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means changes arriving while views are updated
            // set fresh bits and are bound on a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ControlledRelay<ClickSignal> modelSignalNextAsRelay = null;
        ControlledRelay<ClickSignal> modelSignalSelectAsRelay = null;
        CardAdapter modelAdapter = null;
        ObservableValue<Integer> CountValue = null;
        ObservableField<Integer> ListValue = null;
        ObservableBoolean FlagValue = null;
        boolean hasItems = false;
        boolean showLabel = false;
        int nextButtonVisibility = 0;
        int listVisibility = 0;
        int labelVisibility = 0;
        CardViewModel Model = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x18 means the model itself changed or everything is invalid; with a null model the
            // relays and adapter stay null and are still passed to the views below.
            if ((dirtyFlags & 0x18L) != 0 && Model != null) {
                modelSignalNextAsRelay = Model.getNextEvent();
                modelSignalSelectAsRelay = Model.getSelectEvent();
                modelAdapter = Model.getCardAdapter();
            }
            // Example: if only the inner list value changes, dirtyFlags is 0x4, which matches 0x1d
            // but neither 0x18 nor 0x1a, so only the list visibilities are recomputed and
            // rewritten.
            if ((dirtyFlags & 0x1dL) != 0) {

                if (Model != null) {
                    CountValue = Model.getTotalCardCount();
                }
                updateRegistration(0, CountValue);
                if (CountValue != null) {
                    ListValue = CountValue.getField();
                }
                updateRegistration(2, ListValue);
                // safeUnbox turns a null Integer into 0, so a missing model, count or list value
                // means no items; a value of 3 hides firstButton and shows the list views, while 0
                // does the reverse.
                hasItems = ViewDataBinding.safeUnbox(ListValue != null ? ListValue.get() : null) > 0;

                if ((dirtyFlags & 0x1dL) != 0) {
                    if (hasItems) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }
                // the next button is shown only while there are no items
                nextButtonVisibility = hasItems ? View.GONE : View.VISIBLE;
                listVisibility = hasItems ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (Model != null) {
                    FlagValue = Model.isLoading();
                }
                updateRegistration(1, FlagValue);
                if (FlagValue != null) {
                    showLabel = FlagValue.get();
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                    if (showLabel) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // The label is visible while isLoading is true and gone otherwise, including when
                // the model is null.
                labelVisibility = showLabel ? View.VISIBLE : View.GONE;
            }
        }
        // The visibility locals start at 0, which equals View.VISIBLE, but are written to views
        // only under the same mask that computed them.
        if ((dirtyFlags & 0x1dL) != 0) {
            this.firstButton.setVisibility(nextButtonVisibility);
            this.secondButton.setVisibility(listVisibility);
            this.rootLayout.setVisibility(listVisibility);
            this.contentLayout.setVisibility(listVisibility);
            this.valueText.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The next relay is bound to both firstButton and button, so either raises the same
            // signal.
            ViewBinder.bind(this.firstButton, (ControlledRelay<ClickSignal>) modelSignalNextAsRelay);
            ViewBinder.bind(this.secondButton, (ControlledRelay<ClickSignal>) modelSignalSelectAsRelay);
            ViewBinder.bind(this.button, (ControlledRelay<ClickSignal>) modelSignalNextAsRelay);
            // Adapter and layout setup rerun only when the model changes or everything is invalid,
            // not on count or loading changes.
            RecyclerBindings.setupLinearLayout(this.itemList, modelAdapter);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.label.setVisibility(labelVisibility);
        }
    }
}
