/*
 * Binds a credit-card list screen, made of an add button, a RecyclerView and an empty-state text,
 * to a CardGroupViewModel. Observable changes and setViewModel only set bits in mDirtyFlags.
 * executeBindings takes those bits, re-reads only the affected view-model values, and updates only
 * the views whose mask matches. Several values arrive through two-level observables, an
 * ObservableValue wrapper plus its inner ObservableField, each registered in its own slot so that
 * replacing either one triggers a pass. During a pass, extra bits above 0x200 are set on the local
 * copy to record which branch a condition took, and the 0x10000 bit decides whether the
 * count-based empty message is built.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RecyclerBindings;
import app.melsaren.CardGroupViewModel;
import app.melsaren.CreditCardAdapter;
import app.group2.CreditCardList;
import app.livedata.ViewBinder;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import jp.co.melneren.toyotashare2.R;

public class CreditCardListBinding extends RecyclerListBinding4 {
    
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no lookups by ID, so all four views are found through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final ConstraintLayout container;
    
    /**
     * Bit meanings: 0x1 cards wrapper, 0x2 cards field, 0x4 progress flag, 0x8 reload-trigger
     * field, 0x10 page-limit wrapper, 0x20 content flag, 0x40 page-limit field, 0x80
     * reload-trigger wrapper, 0x100 view model, 0x200 full invalidation. Starting at -1 marks
     * everything dirty until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    
    public CreditCardListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private CreditCardListBinding(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        // The 8 is the number of observable slots, matching cases 0 through 7 in onFieldChange.
        super(bindingComponent, root, 8
                , (MaterialButton) bindings[3]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.button.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // The first full bind is scheduled only after every view field has been assigned.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is part of every mask in executeBindings, from 0x3ff down to 0x300, so this
            // forces every view to be rebound.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, only this binding's own bits decide whether work is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are not grouped by value: cards use 0 and 1, the progress flag 2, the
        // reload-trigger field 3 and wrapper 7, the page-limit wrapper 4 and field 6, and the
        // content flag 5.
        switch (localFieldId) {
            case 0 :
                return onChangeCardsObservable((ObservableValue<java.util.List<CreditCardList.CardInfo>>) object, fieldId);
            case 1 :
                return onChangeCardsValue((ObservableField<java.util.List<CreditCardList.CardInfo>>) object, fieldId);
            case 2 :
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFlagValue((ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCountObservable((ObservableValue<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeSecondState((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeCountValue((ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeFlagObservable((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardsObservable(ObservableValue<java.util.List<CreditCardList.CardInfo>> CardsObservable, int fieldId) {
        // Only field ID 0, a whole-object change, marks the bit. Other field IDs are ignored and
        // return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardsValue(ObservableField<java.util.List<CreditCardList.CardInfo>> CardsValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagValue(ObservableField<java.lang.Boolean> FlagValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountObservable(ObservableValue<java.lang.Integer> CountObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondState(ObservableBoolean SecondState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountValue(ObservableField<java.lang.Integer> CountValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagObservable(ObservableValue<java.lang.Boolean> FlagObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 47 is the viewModel variable ID. Any other ID returns false, and a value of the wrong
        // type fails the cast with ClassCastException.
        if (47 == variableId) {
            setViewModel((app.melsaren.CardGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setViewModel(@Nullable app.melsaren.CardGroupViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x100 is in every mask, so a new view model, or null, refreshes every view and
            // re-registers every observable.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock so changes that arrive mid-pass
        // schedule a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean LoadingState = null;
        ControlledRelay<ClickSignal> ViewModelOnAddCardClick = null;
        ObservableValue<List<CreditCardList.CardInfo>> ViewModelCardsObservable = null;
        String ViewModelEmptyMessage2ValueFlagBooleanTrueStatic = null;
        CreditCardAdapter ViewModelPaymentAdapter = null;
        int recyclerViewVisibility = 0;
        ObservableValue<java.lang.Boolean> ViewModelFlag = null;
        int emptyTextVisibility = 0;
        ObservableBoolean SecondState = null;
        ObservableValue<java.lang.Integer> ViewModelCount = null;
        ObservableField<java.lang.Boolean> FlagValue = null;
        CardGroupViewModel viewModel = mViewModel;
        ObservableField<List<CreditCardList.CardInfo>> CardsValue = null;
        String stringValueEmptyMessage2ValueDatabindingViewDataBindingSafeUnboxFloatIntegerValueCurrentTextFlagBooleanTrueStatic = null;
        List<CreditCardList.CardInfo> cardsValueGet = null;
        ObservableField<java.lang.Integer> CountValue = null;
        boolean addCardButtonEnabled = false;
        boolean loadingStateGet = false;
        boolean secondStateGet = false;
        boolean flagValueGet = false;
        boolean countValueGetViewModelCountValueCountPlural = false;
        boolean cardsValueGetSizeCardsIsMaxValue = false;
        int addCardButtonVisibility = 0;
        
        // 0x3ff covers all ten bits, so any change enters this block. Each inner block then
        // narrows the work to the bits it depends on.
        if ((dirtyFlags & 0x3ffL) != 0) {
            
            
            if ((dirtyFlags & 0x303L) != 0) {
                if (viewModel != null) {
                    // A null view model leaves the wrapper null, and updateRegistration with null
                    // removes the old listener from this slot.
                    ViewModelCardsObservable = viewModel.getCards();
                }
                updateRegistration(0, ViewModelCardsObservable);
                CardsValue = ViewModelCardsObservable != null ? ViewModelCardsObservable.getObservableField() : null;
                updateRegistration(1, CardsValue);
                cardsValueGet = CardsValue != null ? CardsValue.get() : null;
                // at most four cards can be registered
                cardsValueGetSizeCardsIsMaxValue = ViewDataBinding.safeUnbox((cardsValueGet != null ? cardsValueGet.size() : 0) >= 4);
                if ((dirtyFlags & 0x303L) != 0) {
                    // These branch bits exist only in the local copy and are discarded when the
                    // method returns. mDirtyFlags is not touched.
                    if (cardsValueGetSizeCardsIsMaxValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Example: a list of 4 cards gives true and disables the button, while 3 cards, or
                // a null list counted as size 0, keep it enabled.
                addCardButtonEnabled = !cardsValueGetSizeCardsIsMaxValue;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    LoadingState = viewModel.getProgressVisible();
                }
                updateRegistration(2, LoadingState);
                loadingStateGet = LoadingState != null ? LoadingState.get() : false;
                if ((dirtyFlags & 0x304L) != 0) {
                    if (loadingStateGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // The RecyclerView's visibility follows getProgressVisible: VISIBLE when it is
                // true, GONE when it is false or there is no view model.
                recyclerViewVisibility = loadingStateGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    // The click relay and the adapter are read only when the view model or
                    // everything changed, never on a list or flag change.
                    ViewModelOnAddCardClick = viewModel.getLimitEvents();
                    ViewModelPaymentAdapter = viewModel.getAdapter();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    SecondState = viewModel.getContentVisible();
                }
                updateRegistration(5, SecondState);
                secondStateGet = SecondState != null ? SecondState.get() : false;
                if ((dirtyFlags & 0x320L) != 0) {
                    if (secondStateGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // The empty text's visibility follows getContentVisible: VISIBLE only when it is
                // true.
                emptyTextVisibility = secondStateGet ? View.VISIBLE : View.GONE;
            }
            // The mask includes the page-limit bits 0x10 and 0x40 as well as the reload-trigger
            // bits, because the empty-message text depends on both.
            if ((dirtyFlags & 0x3d8L) != 0) {
                if (viewModel != null) {
                    ViewModelFlag = viewModel.getReloadTrigger();
                }
                updateRegistration(7, ViewModelFlag);
                FlagValue = ViewModelFlag != null ? ViewModelFlag.getObservableField() : null;
                updateRegistration(3, FlagValue);
                // A missing wrapper, field or value unboxes to false.
                flagValueGet = ViewDataBinding.safeUnbox(FlagValue != null ? FlagValue.get() : null);
                if ((dirtyFlags & 0x388L) != 0) {
                    if (flagValueGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // 0x10000 marks that the count-based empty message is needed
                if ((dirtyFlags & 0x3d8L) != 0) {
                    if (flagValueGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // Example: with the trigger true and a trigger or view-model bit dirty, the button
                // becomes GONE. In every other case it is VISIBLE, though the value is written
                // only under mask 0x388.
                addCardButtonVisibility = ((dirtyFlags & 0x388L) != 0 && flagValueGet) ? View.GONE : View.VISIBLE;
            }
        }
        // Reached only when the reload trigger read false. When the trigger is true, the
        // page-limit observables are neither read nor re-registered in this pass.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (viewModel != null) {
                ViewModelCount = viewModel.getPageLimit();
            }
            updateRegistration(4, ViewModelCount);
            CountValue = ViewModelCount != null ? ViewModelCount.getObservableField() : null;
            updateRegistration(6, CountValue);
            countValueGetViewModelCountValueCountPlural = ViewDataBinding.safeUnbox(CountValue != null ? CountValue.get() : null) > 0;
            if ((dirtyFlags & 0x10000L) != 0) {
                if (countValueGetViewModelCountValueCountPlural) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Example: a page limit of 4 is greater than 0 and picks
            // max_credit_card_registrable_count, while 0 or a null value unboxed to 0 picks
            // no_registered_credit_card.
            stringValueEmptyMessage2ValueDatabindingViewDataBindingSafeUnboxFloatIntegerValueCurrentTextFlagBooleanTrueStatic = emptyText.getResources().getString(countValueGetViewModelCountValueCountPlural ? R.string.max_credit_card_registrable_count : R.string.no_registered_credit_card);
        }
        if ((dirtyFlags & 0x3d8L) != 0) {
            // A true trigger shows the corporate-payment string. Otherwise the count-based string
            // built above is used, which is always computed in that case because 0x10000 was just
            // set.
            ViewModelEmptyMessage2ValueFlagBooleanTrueStatic = flagValueGet ? emptyText.getResources().getString(R.string.credit_card_corporate_payment) : stringValueEmptyMessage2ValueDatabindingViewDataBindingSafeUnboxFloatIntegerValueCurrentTextFlagBooleanTrueStatic;
        }
        
        
        if ((dirtyFlags & 0x388L) != 0) {
            // Visibility is written only on trigger or view-model changes, so a page-limit change
            // alone leaves the button's visibility as it was.
            this.button.setVisibility(addCardButtonVisibility);
        }
        if ((dirtyFlags & 0x303L) != 0) {
            // Enablement is refreshed whenever the card list, its wrapper or the view model
            // changes, applying the four-card limit.
            this.button.setEnabled(addCardButtonEnabled);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            ViewBinder.bind(this.button, ViewModelOnAddCardClick);
            // The adapter is attached only on a view-model or full change, so card list updates do
            // not set up the RecyclerView again.
            RecyclerBindings.setupLinearLayout(this.recyclerView, ViewModelPaymentAdapter);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x3d8L) != 0) {
            // The empty text is rewritten on any change in 0x3d8, including a page-limit change
            // while the trigger is false.
            TextViewBindingAdapter.setText(this.emptyText, ViewModelEmptyMessage2ValueFlagBooleanTrueStatic);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
        }
    }
}
