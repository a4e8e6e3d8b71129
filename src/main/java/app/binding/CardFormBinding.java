/*
 * Binds the card-registration form views to a CardRegisterViewModel in both directions. When a
 * registered model observable changes, onFieldChange sets one bit in mDirtyFlags for that slot and
 * the base class schedules executeBindings. That method takes and clears the flags under the lock,
 * re-reads only the model values whose bits are set, re-registers listeners on the objects it
 * reads and pushes the results into the views. In the other direction, four InverseBindingListener
 * fields copy edited text or the checkbox state back into model fields. setViewModel and
 * invalidateAll set the bits that force the reads to run, and the private constructor ends with
 * invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cardregister.CardRegisterViewModel;
import app.common.callbacks.BooleanBoxes;
import app.livedata.BindableValue;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import jp.co.melneren.toyotashare2.R;
import org.threeten.bp.LocalDate;

/**
 * The view fields (emailInput, rememberCheck, nextButton and the rest) and the viewModel field are
 * inherited from InputFormBinding. This class adds the dirty-bit bookkeeping, the listener slots 0
 * through 25 and the logic that maps model values to those views.
 */
public class CardFormBinding extends InputFormBinding  {

    /**
     * Passed to mapBindings to say that the layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts NO_INCLUDED_VIEW = null;

    /**
     * Fills slots 15 through 20 of the 21-slot array that mapBindings returns, for views found by
     * their id rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Each slot number must match the cast applied to it in the private constructor: scroll
        // goes to slot 15, cast to ScrollView, and buttonLayout to slot 20, cast to
        // ConstraintLayout.
        VIEW_IDS.put(R.id.scroll, 15);
        VIEW_IDS.put(jp.co.melneren.toyotashare2.R.id.title, 16);
        VIEW_IDS.put(R.id.expirationDateMonthLabel, 17);
        VIEW_IDS.put(R.id.expirationDateSeparator, 18);
        VIEW_IDS.put(R.id.expirationYearLabel, 19);
        VIEW_IDS.put(R.id.buttonLayout, 20);
    }

    /**
     * Runs on each text change in emailInput once the first full bind has installed the watcher.
     * It walks viewModel, getCardNumber() and getField() and stops at the first null, so an edit
     * made while no view model is set is not stored anywhere. Writing the field notifies slot 3,
     * which sets bit 0x8. The next pass writes the same string back through
     * TextViewBindingAdapter.setText, which returns early for unchanged text, so the round trip
     * ends there.
     */
    private InverseBindingListener cardNumberChangedCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // inverse binding: text of emailInput -> viewModel.cardNumber.value
            String temptextViewtext = TextViewBindingAdapter.getTextString(emailInput);

                // The field is copied into a local so that the null check and the getter chain use
                // one reference even if setViewModel swaps the model at the same time.
                app.cardregister.CardRegisterViewModel viewmodel = viewModel;
                boolean viewmodelNotNull = (viewmodel) != (null);
                if (viewmodelNotNull) {

                    app.livedata.ObservableValue<java.lang.String> cardnumber = null;
                    cardnumber = viewmodel.getCardNumber();
                    boolean variab = (cardnumber) != (null);
                    if (variab) {

                        androidx.databinding.ObservableField<java.lang.String> thelocalizedField
                                = null;
                        // This is the same ObservableField that executeBindings registers in slot
                        // 3 and reads into emailInput, so this write and that read meet in one
                        // object.
                        thelocalizedField = cardnumber.getField();
                        boolean comparison94 = (thelocalizedField) != (null);
                        if (comparison94) {

                            // This set is what notifies the binding back through
                            // onChangeViewModelCardNumberValue.
                            thelocalizedField.set(temptextViewtext);
                        }
                    }
                }
        }
    };
    /**
     * Installed on rememberCheck as its checked-change listener during a full bind. It copies
     * isChecked() into viewModel.getDefaultCardCheck().getField() and does nothing if any link is
     * null. The write notifies slot 12, bit 0x1000. The next pass calls
     * CompoundButtonBindingAdapter.setChecked, which leaves the box alone when it already has that
     * state, so no second change event follows.
     */
    private InverseBindingListener rememberMeChangedCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // inverse binding: checked state of rememberCheck -> viewModel.defaultCardCheck.value
            boolean temp;
            temp = rememberCheck.isChecked();

                app.cardregister.CardRegisterViewModel viewmodel = viewModel;
                boolean viewmodelNotNull = (viewmodel) != (null);
                if (viewmodelNotNull) {

                    app.livedata.ObservableValue<java.lang.Boolean> remcardcheckable = null;
                    remcardcheckable = viewmodel.getDefaultCardCheck();
                    boolean variab = (remcardcheckable) != (null);
                    if (variab) {

                        androidx.databinding.ObservableField<java.lang.Boolean> thelocalizedField
                                = null;
                        thelocalizedField = remcardcheckable.getField();
                        boolean comparison94 = (thelocalizedField) != (null);
                        if (comparison94) {

                            BooleanBoxes.boxBoolean(temp);
                            // The field holds Boolean objects, so the primitive from isChecked()
                            // is boxed before set. Checked writes true and unchecked writes false,
                            // never null.
                            java.lang.Boolean bool = BooleanBoxes.boxBoolean
                            (temp);
                            thelocalizedField.set(bool);
                        }
                    }
                }
        }
    };
    /**
     * Despite its name, this listener is attached to passwordInput and stores that view's text in
     * viewModel.getHolderName().getField(). That field is slot 14, bit 0x4000, which
     * executeBindings reads back into passwordInput under mask 0xc006000. As with the others, a
     * null model, holder name or field makes the edit a no-op.
     */
    private InverseBindingListener expirationDateChangedCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // inverse binding: text of passwordInput -> viewModel.holderName.value
            String temptextViewtext = TextViewBindingAdapter.getTextString(passwordInput);

                app.cardregister.CardRegisterViewModel viewmodel = viewModel;
                boolean viewmodelNotNull = (viewmodel) != (null);
                if (viewmodelNotNull) {

                    app.livedata.ObservableValue<java.lang.String> cardnumber = null;
                    cardnumber = viewmodel.getHolderName();
                    boolean variab = (cardnumber) != (null);
                    if (variab) {

                        androidx.databinding.ObservableField<java.lang.String> thelocalizedField
                                = null;
                        thelocalizedField = cardnumber.getField();
                        boolean comparison94 = (thelocalizedField) != (null);
                        if (comparison94) {

                            thelocalizedField.set(temptextViewtext);
                        }
                    }
                }
        }
    };
    /**
     * Attached to phoneInput and stores its text in viewModel.getSecurityCode().getField(). That
     * is slot 19, bit 0x80000, and the pass guarded by 0xc080020 writes the text back into
     * phoneInput, where an unchanged string is skipped.
     */
    private InverseBindingListener securityCodeChangedCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // inverse binding: text of phoneInput -> viewModel.securityCode.value
            String temptextViewtext = TextViewBindingAdapter.getTextString(phoneInput);

                app.cardregister.CardRegisterViewModel viewmodel = viewModel;
                boolean viewmodelNotNull = (viewmodel) != (null);
                if (viewmodelNotNull) {

                    app.livedata.ObservableValue<java.lang.String> cardnumber = null;
                    cardnumber = viewmodel.getSecurityCode();
                    boolean variab = (cardnumber) != (null);
                    if (variab) {

                        androidx.databinding.ObservableField<java.lang.String> thelocalizedField
                                = null;
                        thelocalizedField = cardnumber.getField();
                        boolean comparison94 = (thelocalizedField) != (null);
                        if (comparison94) {

                            thelocalizedField.set(temptextViewtext);
                        }
                    }
                }
        }
    };

    // one bit per observed field, plus bits for the view model and the initial bind
    private long mDirtyFlags = -1L;
    /**
     * The root view of the layout, taken from slot 0 of the mapped bindings. Only its tag is
     * cleared; nothing else in this class writes to it.
     */
    @NonNull
    private final ConstraintLayout rootLayout2;

    /**
     * Inflation entry point. mapBindings walks the view tree under root and returns 21 slots,
     * which the private constructor casts into the inherited view fields.
     */
    public CardFormBinding(@Nullable DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, NO_INCLUDED_VIEW, VIEW_IDS));
    }

    /**
     * Assigns bit 0x8000000 instead of OR-ing it in. That is enough because every mask tested in
     * executeBindings includes this bit, so the next pass re-reads every model value and
     * reinstalls the text watchers and the checkbox listener. requestRebind is called after the
     * synchronized block, not inside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000000L;
        }
        requestRebind();
    }

    /**
     * True from the moment a change handler, setViewModel or invalidateAll sets a bit until
     * executeBindings copies and zeroes mDirtyFlags.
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
     * Returns false for any id other than 47, so the caller can tell that the variable does not
     * belong to this layout. An object of the wrong type passed with id 47 fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 is the variable id of the view model
        if (47 == variableId) {
            setViewModel((CardRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4000000. Every mask in executeBindings includes it except the one that installs
     * the watchers, so all model reads and listener registrations are redone against the new
     * model. With null, each getter chain is skipped: the strings become null, submitButton is
     * disabled, and rememberCheck and cancelButton are hidden.
     */
    public void setViewModel(@Nullable CardRegisterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        // 47 is the same variable id that setVariable accepts. Observers of this binding are told
        // before the rebind is requested.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observable registered through updateRegistration changes;
     * localFieldId is the slot given at registration. Each handler sets bit 1 << localFieldId, so
     * id 19 sets 0x80000 and id 25 sets 0x2000000. The casts rely on each slot holding the type
     * that executeBindings registers for it. Returning true makes the base class request a rebind,
     * and an id outside 0 through 25 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecurityCodeErrorEvent((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCardNumberErrorEvent((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelRememberMeEnabledValue((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCardNumberValue((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelBackButtonText((BindableValue<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSecurityCode((ObservableValue<String>) object, fieldId);
            case 6 :
                return onChangeViewModelNextButtonText((BindableValue<String>) object, fieldId);
            case 7 :
                return onChangeViewModelExpirationDate((ObservableValue<LocalDate>) object, fieldId);
            case 8 :
                return onChangeViewModelCardNumber((ObservableValue<String>) object, fieldId);
            case 9 :
                return onChangeViewModelHolderNameErrorEvent((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelDefaultCardCheck((ObservableValue<Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelSecurityCodeLabelValue((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelDefaultCardCheckValue((ObservableField<Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelHolderName((ObservableValue<String>) object, fieldId);
            case 14 :
                return onChangeViewModelHolderNameValue((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeViewModelRememberMeEnabled((ObservableValue<Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelCardNumberLabel((ObservableValue<String>) object, fieldId);
            case 17 :
                return onChangeViewModelCanRegisterValue((ObservableField<Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelNextButtonTextField((ObservableField<String>) object, fieldId);
            case 19 :
                return onChangeViewModelSecurityCodeValue((ObservableField<String>) object, fieldId);
            case 20 :
                return onChangeViewModelExpirationDateErrorEvent((ObservableField<String>) object, fieldId);
            case 21 :
                return onChangeViewModelCardNumberLabelValue((ObservableField<String>) object, fieldId);
            case 22 :
                return onChangeViewModelExpirationDateProcessing((ObservableBoolean) object, fieldId);
            case 23 :
                return onChangeViewModelCanRegister((ObservableValue<Boolean>) object, fieldId);
            case 24 :
                return onChangeViewModelSecurityCodeLabel((ObservableValue<String>) object, fieldId);
            case 25 :
                return onChangeViewModelBackButtonTextField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    // in the handlers below, field id 0 means "any property changed"
    private boolean onChangeViewModelSecurityCodeErrorEvent(ObservableField<String> ViewModelSecurityCodeErrorEvent, int fieldId) {
        // A notification naming a specific property returns false and leaves the flags untouched,
        // so only whole-object changes trigger a rebind. Bit 0x1 reruns the securityCode
        // errorEvent read and phoneLayout.setError.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the cardNumber errorEvent read and emailLayout.setError, leaving the
     * emailInput text alone.
     */
    private boolean onChangeViewModelCardNumberErrorEvent(ObservableField<String> ViewModelCardNumberErrorEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 recomputes cancelButton visibility from the field of the value returned by
     * getRegisteredFromSplash.
     */
    private boolean onChangeViewModelRememberMeEnabledValue(ObservableField<Boolean> ViewModelRememberMeEnabledValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes emailInput text; this is the bit the cardNumber inverse listener ends up
     * setting.
     */
    private boolean onChangeViewModelCardNumberValue(ObservableField<String> ViewModelCardNumberValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-reads the BindableValue from getExpirationYearText and re-registers its field,
     * refreshing backButton text.
     */
    private boolean onChangeViewModelBackButtonText(BindableValue<String> ViewModelBackButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 covers the outer securityCode object, so both its errorEvent and its field are
     * re-read and re-registered.
     */
    private boolean onChangeViewModelSecurityCode(ObservableValue<String> ViewModelSecurityCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 re-reads the value from getExpirationMonthText, whose field supplies nextButton
     * text.
     */
    private boolean onChangeViewModelNextButtonText(BindableValue<String> ViewModelNextButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reruns both expirationDate reads, the errorEvent text for labelText1 and the error
     * flag for the titleText color.
     */
    private boolean onChangeViewModelExpirationDate(ObservableValue<LocalDate> ViewModelExpirationDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 covers the outer cardNumber object and refreshes both emailLayout error and
     * emailInput text.
     */
    private boolean onChangeViewModelCardNumber(ObservableValue<String> ViewModelCardNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 refreshes passwordLayout error from the holderName errorEvent.
     */
    private boolean onChangeViewModelHolderNameErrorEvent(ObservableField<String> ViewModelHolderNameErrorEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 re-reads defaultCardCheck and its field, then re-applies the checked state of
     * rememberCheck.
     */
    private boolean onChangeViewModelDefaultCardCheck(ObservableValue<Boolean> ViewModelDefaultCardCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 refreshes phoneLayout hint from the securityCodeLabel field.
     */
    private boolean onChangeViewModelSecurityCodeLabelValue(ObservableField<String> ViewModelSecurityCodeLabelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 re-applies the rememberCheck checked state; the rememberMe inverse listener sets
     * it.
     */
    private boolean onChangeViewModelDefaultCardCheckValue(ObservableField<Boolean> ViewModelDefaultCardCheckValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 covers holderName as a whole: passwordLayout error and passwordInput text.
     */
    private boolean onChangeViewModelHolderName(ObservableValue<String> ViewModelHolderName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 refreshes passwordInput text; the listener on passwordInput sets it.
     */
    private boolean onChangeViewModelHolderNameValue(ObservableField<String> ViewModelHolderNameValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 re-reads getRegisteredFromSplash, which drives cancelButton visibility.
     */
    private boolean onChangeViewModelRememberMeEnabled(ObservableValue<Boolean> ViewModelRememberMeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 re-reads cardNumberLabel, whose field becomes passwordLayout hint.
     */
    private boolean onChangeViewModelCardNumberLabel(ObservableValue<String> ViewModelCardNumberLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 re-evaluates whether submitButton is enabled.
     */
    private boolean onChangeViewModelCanRegisterValue(ObservableField<Boolean> ViewModelCanRegisterValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 refreshes nextButton text from the field of the expirationMonthText value.
     */
    private boolean onChangeViewModelNextButtonTextField(ObservableField<String> ViewModelNextButtonTextField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 refreshes phoneInput text; the listener on phoneInput sets it.
     */
    private boolean onChangeViewModelSecurityCodeValue(ObservableField<String> ViewModelSecurityCodeValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000 refreshes labelText1 only, without recomputing the title color.
     */
    private boolean onChangeViewModelExpirationDateErrorEvent(ObservableField<String> ViewModelExpirationDateErrorEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200000 refreshes passwordLayout hint.
     */
    private boolean onChangeViewModelCardNumberLabelValue(ObservableField<String> ViewModelCardNumberLabelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400000 recomputes the titleText color only, not labelText1.
     */
    private boolean onChangeViewModelExpirationDateProcessing(ObservableBoolean ViewModelExpirationDateProcessing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800000 re-reads canRegister and its field for submitButton enabled.
     */
    private boolean onChangeViewModelCanRegister(ObservableValue<Boolean> ViewModelCanRegister, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000000 re-reads securityCodeLabel for phoneLayout hint.
     */
    private boolean onChangeViewModelSecurityCodeLabel(ObservableValue<String> ViewModelSecurityCodeLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000000 refreshes backButton text from the field of the expirationYearText value.
     */
    private boolean onChangeViewModelBackButtonTextField(ObservableField<String> ViewModelBackButtonTextField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots mDirtyFlags and zeroes it inside the lock, so a change that arrives during the
     * pass sets a fresh bit and gets its own later pass. The first half reads model values into
     * locals and re-registers listeners under masks that combine a value's own bits with the
     * view-model bit 0x4000000 and the full-bind bit 0x8000000. The second half writes each local
     * into its view under the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that the whole pass uses one model even if setViewModel runs meanwhile;
        // that call sets 0x4000000 again and gets its own pass.
        app.cardregister.CardRegisterViewModel viewModel = this.viewModel;
        int ViewModelDevicesToRegisterRememberVisibility = 0;
        int ViewModelTitleColor = 0;
        int ViewModelDevicesToRegisterRememberVisibilityCount = 0;
        java.lang.String ViewModelSecurityCodeErrorValue = null;
        java.lang.String ViewModelCardNumberErrorValue = null;
        ControlledRelay<ClickSignal> ViewModelClearClickSignal = null;
        java.lang.String ViewModelSecurityCodeValue = null;
        boolean ViewModelRememberMeCheckedGet = false;
        ControlledRelay<ClickSignal> ViewModelNextMonthErrorEvent = null;
        java.lang.String ViewModelCvvErrorValue = null;
        java.lang.String ViewModelPostalCode = null;
        java.lang.String ViewModelPostalCodeValue = null;
        java.lang.String ViewModelCardHolder = null;
        ControlledRelay<ClickSignal> ViewModelBackClickEvent = null;
        java.lang.String ViewModelHintText = null;
        ControlledRelay<ClickSignal> ViewModelNextClickEventViewModelSubmitClickSignalViewModelBackClickEventViewModelClearClickSignalViewModelBackEvent = null;
        boolean ViewModelCardNumberFocusGet = false;
        ControlledRelay<ClickSignal> ViewModelSubmitClickSignal = null;
        java.lang.String ViewModelExpirationMonthValue = null;
        java.lang.String ViewModelBackButtonTextField = null;
        java.lang.String ViewModelNextButtonTextField = null;

        // 0xfffffffL spans bits 0 through 27, every bit that the handlers, setViewModel and
        // invalidateAll can set.
        if ((dirtyFlags & 0xfffffffL) != 0) {


                // Mask 0xe000010 is bit 4 for the outer BindableValue, bit 25 for its field, plus
                // the view-model and full-bind bits. A change in either object reruns both
                // registrations, because the field is reached through the outer value.
                if (((dirtyFlags & 0xe000010L) != 0)) {
                        // read viewModel.expirationYearText
                        BindableValue<java.lang.String> ViewModelBackButtonText = null;
                        if (viewModel != null) {
                            ViewModelBackButtonText = viewModel.getExpirationYearText();
                        }
                        // updateRegistration moves the listener in slot 4 to the object just read,
                        // so a replaced value stops notifying this binding; a null here removes
                        // the slot's listener.
                        updateRegistration(4, ViewModelBackButtonText);

                        // read viewModel.backButtonText.field
                        ObservableField<java.lang.String> ViewModelBackButtonTextFieldObservable = null;
                        if (ViewModelBackButtonText != null) {
                            ViewModelBackButtonTextFieldObservable = ViewModelBackButtonText.getField();
                        }
                        // If the outer value is null, slot 25 is cleared and backButton receives
                        // null text.
                        updateRegistration(25, ViewModelBackButtonTextFieldObservable);

                        if (ViewModelBackButtonTextFieldObservable != null) {
                            ViewModelBackButtonTextField = ViewModelBackButtonTextFieldObservable.get();
                        }
                }
                // Example: when only the security code text changes, dirtyFlags is 0x80000. The
                // mask 0xc080021 matches, 0xc000021 does not, so the error text is not re-read,
                // and 0xc080020 matches, so the field is re-read. Later only the phoneInput
                // setText step runs.
                if (((dirtyFlags & 0xc080021L) != 0)) {
                        // read viewModel.securityCode
                        ObservableValue<java.lang.String> ViewModelSecurityCode = null;
                        if (viewModel != null) {
                            ViewModelSecurityCode = viewModel.getSecurityCode();
                        }
                        updateRegistration(5, ViewModelSecurityCode);

                        if ((dirtyFlags & 0xc000021L) != 0) {
                                // read viewModel.securityCode.errorEvent
                                ObservableField<java.lang.String> ViewModelSecurityCodeErrorEvent = null;
                                if (ViewModelSecurityCode != null) {
                                    ViewModelSecurityCodeErrorEvent = ViewModelSecurityCode.getErrorEvent();
                                }
                                updateRegistration(0, ViewModelSecurityCodeErrorEvent);

                                if (ViewModelSecurityCodeErrorEvent != null) {
                                    ViewModelSecurityCodeErrorValue = ViewModelSecurityCodeErrorEvent.get();
                                }
                        }

                        if ((dirtyFlags & 0xc080020L) != 0) {
                                // read viewModel.securityCode.value
                                ObservableField<java.lang.String> ViewModelSecurityCodeValueField = null;
                                if (ViewModelSecurityCode != null) {
                                    ViewModelSecurityCodeValueField = ViewModelSecurityCode.getField();
                                }
                                updateRegistration(19, ViewModelSecurityCodeValueField);

                                if (ViewModelSecurityCodeValueField != null) {
                                    ViewModelSecurityCodeValue = ViewModelSecurityCodeValueField.get();
                                }
                        }
                }
                // Same two-level pattern for nextButton: bit 6 for the value from
                // getExpirationMonthText and bit 18 for its field, both re-registered whenever
                // either changes.
                if (((dirtyFlags & 0xc040040L) != 0)) {
                    // read viewModel.expirationMonthText
                    BindableValue<java.lang.String> ViewModelNextButtonText = null;
                    if (viewModel != null) {
                        ViewModelNextButtonText = viewModel.getExpirationMonthText();
                    }
                    updateRegistration(6, ViewModelNextButtonText);

                    // read viewModel.nextButtonText.field
                    ObservableField<java.lang.String> ViewModelNextButtonTextFieldObservable = null;
                    if (ViewModelNextButtonText != null) {
                        ViewModelNextButtonTextFieldObservable = ViewModelNextButtonText.getField();
                    }
                    updateRegistration(18, ViewModelNextButtonTextFieldObservable);

                    if (ViewModelNextButtonTextFieldObservable != null) {
                        ViewModelNextButtonTextField = ViewModelNextButtonTextFieldObservable.get();
                    }
                }
                // Runs only on setViewModel or a full bind. The six relays and registerCardCount
                // are read once and never registered, so later changes to them reach the views
                // only after another setViewModel or invalidateAll.
                if (((dirtyFlags & 0xc000000L) != 0)) {
                        // Starts at 0, so with no view model the count test gives true and
                        // rememberCheck is GONE. A count of 3 would give VISIBLE.
                        int ViewModelDevicesToRegisterRememberCount = 0;
                        // Without a view model all relays stay null and are handed to
                        // ViewBinder.bind as null.
                        if (viewModel != null) {
                            // read viewModel.yearErrorEvent
                            ViewModelBackClickEvent = viewModel.getYearErrorEvent();
                            // read viewModel.nameErrorEvent
                            ViewModelClearClickSignal = viewModel.getNameErrorEvent();
                            // read viewModel.dismissEvent
                            ViewModelSubmitClickSignal = viewModel.getDismissEvent();
                            // read viewModel.registerCardCount
                            ViewModelDevicesToRegisterRememberCount = viewModel.getRegisterCardCount();
                            // read viewModel.backEvent
                            ViewModelNextClickEventViewModelSubmitClickSignalViewModelBackClickEventViewModelClearClickSignalViewModelBackEvent = viewModel.getBackEvent();
                            // read viewModel.monthErrorEvent
                            ViewModelNextMonthErrorEvent = viewModel.getMonthErrorEvent();
                        }
                        // read viewModel.registerCardCount < 1
                        boolean ViewModelDevicesToRegisterRememberCountInt12 = (ViewModelDevicesToRegisterRememberCount) < (1);
                        if ((dirtyFlags & 0xc000000L) != 0) {
                            if (ViewModelDevicesToRegisterRememberCountInt12) {
                                    dirtyFlags |= 0x200000000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000000L;
                            }
                        }

                        // read viewModel.registerCardCount < 1 ? View.GONE : View.VISIBLE
                        ViewModelDevicesToRegisterRememberVisibility = ((ViewModelDevicesToRegisterRememberCountInt12) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                }

            // Mask 0xc500080 is bit 7 for expirationDate, bit 20 for its errorEvent and bit 22 for
            // its error flag. Each inner read has a narrower mask, so a new error text (bit 20
            // alone) does not recompute the title color.
            if ((dirtyFlags & 0xc500080L) != 0) {
                    // read viewModel.expirationDate
                    ObservableValue<LocalDate> ViewModelExpirationDate = null;
                    if (viewModel != null) {
                        ViewModelExpirationDate = viewModel.getExpirationDate();
                    }
                    // Slot 7 follows the current expirationDate object; its errorEvent and error
                    // flag are registered separately in slots 20 and 22.
                    updateRegistration(7, ViewModelExpirationDate);

                    if ((dirtyFlags & 0xc100080L) != 0) {
                            // read viewModel.expirationDate.errorEvent
                            ObservableField<java.lang.String> ViewModelExpirationDateErrorEvent = null;
                            if (ViewModelExpirationDate != null) {
                                ViewModelExpirationDateErrorEvent = ViewModelExpirationDate.getErrorEvent();
                            }
                            updateRegistration(20, ViewModelExpirationDateErrorEvent);

                            if (ViewModelExpirationDateErrorEvent != null) {
                                // This errorEvent text is shown as plain text in labelText1, not
                                // as a TextInputLayout error.
                                ViewModelExpirationMonthValue = ViewModelExpirationDateErrorEvent.get();
                            }
                    }
                    if ((dirtyFlags & 0xc400080L) != 0) {
                            // read viewModel.expirationDate.hasErrorField
                            ObservableBoolean ViewModelExpirationDateProcessing = null;
                            if (ViewModelExpirationDate != null) {
                                ViewModelExpirationDateProcessing = ViewModelExpirationDate.getHasErrorField();
                            }
                            // Slot 22 is the ObservableBoolean, so a flip of the error flag alone
                            // sets bit 0x400000 and recolors titleText.
                            updateRegistration(22, ViewModelExpirationDateProcessing);

                            // A missing expirationDate or error flag counts as no error, which
                            // selects color7 for titleText.
                            boolean ViewModelLoadingGet = false;
                            if (ViewModelExpirationDateProcessing != null) {
                                ViewModelLoadingGet = ViewModelExpirationDateProcessing.get();
                            }

                            if ((dirtyFlags & 0xc400080L) != 0) {
                                if (ViewModelLoadingGet) {
                                        dirtyFlags |= 0x80000000L;
                                }
                                else {
                                        dirtyFlags |= 0x40000000L;
                                }
                            }
                            // read viewModel.expirationDate.processing.get() ? @color/color13 : @color/color7
                            ViewModelTitleColor = getColorFromResource(titleText, ViewModelLoadingGet ? R.color.color13 : R.color.color7);
                    }
            }
            // Mask 0xc00010a is bit 8 for cardNumber, bit 1 for its errorEvent and bit 3 for its
            // field. The inner masks 0xc000102 and 0xc000108 let the error and the text refresh
            // independently.
            if ((dirtyFlags & 0xc00010aL) != 0) {
                        // read viewModel.cardNumber
                        ObservableValue<java.lang.String> ViewModelCardNumber = null;
                        if (viewModel != null) {
                            ViewModelCardNumber = viewModel.getCardNumber();
                        }
                        // Slot 8 tracks the outer object, so replacing the whole cardNumber value
                        // refreshes both error and text.
                        updateRegistration(8, ViewModelCardNumber);

                        if ((dirtyFlags & 0xc000102L) != 0) {
                                // read viewModel.cardNumber.errorEvent
                                ObservableField<java.lang.String> ViewModelCardNumberErrorEvent = null;
                                if (ViewModelCardNumber != null) {
                                    ViewModelCardNumberErrorEvent = ViewModelCardNumber.getErrorEvent();
                                }
                                updateRegistration(1, ViewModelCardNumberErrorEvent);

                                if (ViewModelCardNumberErrorEvent != null) {
                                    ViewModelCardNumberErrorValue = ViewModelCardNumberErrorEvent.get();
                                }
                        }
                        if ((dirtyFlags & 0xc000108L) != 0) {
                                // read viewModel.cardNumber.value
                                ObservableField<java.lang.String> ViewModelCardNumberValue = null;
                                if (ViewModelCardNumber != null) {
                                    ViewModelCardNumberValue = ViewModelCardNumber.getField();
                                }
                                // Slot 3 is the field the cardNumber inverse listener writes into,
                                // which closes the two-way loop for emailInput.
                                updateRegistration(3, ViewModelCardNumberValue);

                                if (ViewModelCardNumberValue != null) {
                                    // The card number text is held in ViewModelCardHolder and
                                    // applied to emailInput below.
                                    ViewModelCardHolder = ViewModelCardNumberValue.get();
                                }
                        }
            }
                // Bits 10 and 12 lead to the same checked state: either a new defaultCardCheck
                // object or a new value in its field.
                if (((dirtyFlags & 0xc001400L) != 0)) {
                        // read viewModel.defaultCardCheck
                        ObservableValue<java.lang.Boolean> ViewModelDefaultCardCheck = null;
                        if (viewModel != null) {
                            ViewModelDefaultCardCheck = viewModel.getDefaultCardCheck();
                        }
                        updateRegistration(10, ViewModelDefaultCardCheck);

                        // read viewModel.defaultCardCheck.value
                        ObservableField<java.lang.Boolean> ViewModelDefaultCardCheckValue = null;
                        if (ViewModelDefaultCardCheck != null) {
                            ViewModelDefaultCardCheckValue = ViewModelDefaultCardCheck.getField();
                        }
                        // Slot 12 is the field that rememberMeChangedCallback writes, so a user
                        // tap comes back here as bit 0x1000.
                        updateRegistration(12, ViewModelDefaultCardCheckValue);

                        // read viewModel.defaultCardCheck.value.get()
                        ViewModelRememberMeCheckedGet = BooleanBoxes.unboxBoolean(ViewModelDefaultCardCheckValue != null ? ViewModelDefaultCardCheckValue.get() : null);
                }
                // Mask 0xc006200 is bit 13 for holderName, bit 9 for its errorEvent and bit 14 for
                // its field. The error goes to passwordLayout through ViewModelCvvErrorValue, and
                // the text goes to passwordInput through ViewModelPostalCode.
                if (((dirtyFlags & 0xc006200L) != 0)) {
                        // read viewModel.holderName
                        ObservableValue<java.lang.String> ViewModelHolderName = null;
                        if (viewModel != null) {
                            ViewModelHolderName = viewModel.getHolderName();
                        }
                        // Slot 13 tracks the holderName object that expirationDateChangedCallback
                        // also reaches through getHolderName.
                        updateRegistration(13, ViewModelHolderName);

                        if ((dirtyFlags & 0xc002200L) != 0) {
                                // read viewModel.holderName.errorEvent
                                ObservableField<java.lang.String> ViewModelHolderNameErrorEvent = null;
                                if (ViewModelHolderName != null) {
                                    ViewModelHolderNameErrorEvent = ViewModelHolderName.getErrorEvent();
                                }
                                updateRegistration(9, ViewModelHolderNameErrorEvent);

                                if (ViewModelHolderNameErrorEvent != null) {
                                    ViewModelCvvErrorValue = ViewModelHolderNameErrorEvent.get();
                                }
                        }
                        if ((dirtyFlags & 0xc006000L) != 0) {
                                // read viewModel.holderName.value
                                ObservableField<java.lang.String> ViewModelHolderNameValue = null;
                                if (ViewModelHolderName != null) {
                                    ViewModelHolderNameValue = ViewModelHolderName.getField();
                                }
                                updateRegistration(14, ViewModelHolderNameValue);

                                if (ViewModelHolderNameValue != null) {
                                    ViewModelPostalCode = ViewModelHolderNameValue.get();
                                }
                        }
                }
                // The value comes from getRegisteredFromSplash but is tracked in slots 15 and 2.
                // True shows cancelButton; false or a null field hides it, because safeUnbox turns
                // null into false.
                if (((dirtyFlags & 0xc008004L) != 0)) {
                        // read viewModel.registeredFromSplash
                        ObservableValue<java.lang.Boolean> ViewModelRememberMeEnabled = null;
                        if (viewModel != null) {
                            ViewModelRememberMeEnabled = viewModel.getRegisteredFromSplash();
                        }
                        updateRegistration(15, ViewModelRememberMeEnabled);

                        // read viewModel.rememberMeEnabled.value
                        ObservableField<java.lang.Boolean> ViewModelRememberMeEnabledValue = null;
                        if (ViewModelRememberMeEnabled != null) {
                            ViewModelRememberMeEnabledValue = ViewModelRememberMeEnabled.getField();
                        }
                        updateRegistration(2, ViewModelRememberMeEnabledValue);

                        // read viewModel.rememberMeEnabled.value.get()
                        boolean ViewModelRememberMeEnabledGet = ViewDataBinding.safeUnbox(ViewModelRememberMeEnabledValue != null ? ViewModelRememberMeEnabledValue.get() : null);

                            if ((dirtyFlags & 0xc008004L) != 0) {
                            if (ViewModelRememberMeEnabledGet) {
                                    dirtyFlags |= 0x20000000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000000L;
                            }
                        }
                            // read viewModel.rememberMeEnabled.value.get() ? View.VISIBLE : View.GONE
                            ViewModelDevicesToRegisterRememberVisibilityCount = ((ViewModelRememberMeEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

            // Bits 16 and 21: the cardNumberLabel value and its field. The text ends up as the
            // passwordLayout hint through ViewModelHintText.
            if ((dirtyFlags & 0xc210000L) != 0) {
                    // read viewModel.cardNumberLabel
                    ObservableValue<java.lang.String> ViewModelCardNumberLabel = null;
                    if (viewModel != null) {
                        ViewModelCardNumberLabel = viewModel.getCardNumberLabel();
                    }
                    updateRegistration(16, ViewModelCardNumberLabel);

                    // read viewModel.cardNumberLabel.value
                    ObservableField<java.lang.String> ViewModelCardNumberLabelValue = null;
                    if (ViewModelCardNumberLabel != null) {
                        ViewModelCardNumberLabelValue = ViewModelCardNumberLabel.getField();
                    }
                    updateRegistration(21, ViewModelCardNumberLabelValue);

                    if (ViewModelCardNumberLabelValue != null) {
                        ViewModelHintText = ViewModelCardNumberLabelValue.get();
                    }
            }

                // Bits 23 and 17: canRegister and its field. A null anywhere on the path unboxes
                // to false, leaving submitButton disabled.
                if (((dirtyFlags & 0xc820000L) != 0)) {
                        // read viewModel.canRegister
                        ObservableValue<java.lang.Boolean> ViewModelCanRegister = null;
                        if (viewModel != null) {
                            ViewModelCanRegister = viewModel.getCanRegister();
                        }
                        updateRegistration(23, ViewModelCanRegister);

                        // read viewModel.canRegister.value
                        ObservableField<java.lang.Boolean> ViewModelCanRegisterValue = null;
                        if (ViewModelCanRegister != null) {
                            ViewModelCanRegisterValue = ViewModelCanRegister.getField();
                        }
                        updateRegistration(17, ViewModelCanRegisterValue);

                        // read viewModel.canRegister.value.get()
                        ViewModelCardNumberFocusGet = ViewDataBinding.safeUnbox(ViewModelCanRegisterValue != null ? ViewModelCanRegisterValue.get() : null);
                }
                // Mask 0xd000800 is bit 24 for securityCodeLabel and bit 11 for its field. The
                // text becomes the phoneLayout hint.
                if (((dirtyFlags & 0xd000800L) != 0)) {
                        // read viewModel.securityCodeLabel
                        ObservableValue<java.lang.String> ViewModelSecurityCodeLabel = null;
                        if (viewModel != null) {
                            ViewModelSecurityCodeLabel = viewModel.getSecurityCodeLabel();
                        }
                        updateRegistration(24, ViewModelSecurityCodeLabel);

                        // read viewModel.securityCodeLabel.value
                        ObservableField<java.lang.String> ViewModelSecurityCodeLabelValue = null;
                        if (ViewModelSecurityCodeLabel != null) {
                            ViewModelSecurityCodeLabelValue = ViewModelSecurityCodeLabel.getField();
                        }
                        updateRegistration(11, ViewModelSecurityCodeLabelValue);

                        if (ViewModelSecurityCodeLabelValue != null) {
                            ViewModelPostalCodeValue = ViewModelSecurityCodeLabelValue.get();
                        }
                }

        }




        // Each apply mask repeats the mask of the read that produced its local, so a view is only
        // written with a value recomputed in this pass. setText skips text equal to what the view
        // already shows, which keeps cursor position and avoids re-firing the watcher.
        if ((dirtyFlags & 0xc000108L) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, ViewModelCardHolder);
        }
        // Only a full bind installs these. The callbacks read this.viewModel at the moment they
        // fire, so after setViewModel they write to the new model without being reinstalled.
        if ((dirtyFlags & 0x8000000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cardNumberChangedCallback);
            // The hint and titleText are built from string resources, with the card_number or
            // card_expiration_date text followed by the required text. They are set only on full
            // binds.
            this.emailLayout.setHint(this.emailLayout.getResources().getString(R.string.card_number) + this.emailLayout.getResources().getString(R.string.required));
            // With a null plain listener, setListeners attaches only the inverse callback, so each
            // check change goes straight to rememberMeChangedCallback.
            CompoundButtonBindingAdapter.setListeners(this.rememberCheck, (android.widget.CompoundButton.OnCheckedChangeListener)null, rememberMeChangedCallback);
            TextViewBindingAdapter.setText(this.titleText, this.titleText.getResources().getString(R.string.card_expiration_date) + this.titleText.getResources().getString(R.string.required));
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, expirationDateChangedCallback);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, securityCodeChangedCallback);
        }
        if ((dirtyFlags & 0xc000102L) != 0) {

            // A null error string, as when the model or errorEvent is missing, clears the error
            // shown by emailLayout.
            this.emailLayout.setError(ViewModelCardNumberErrorValue);
        }
        if ((dirtyFlags & 0xc001400L) != 0) {

            // setChecked does nothing when the box already has this state, so applying a value
            // that came from a tap does not fire the listener again.
            CompoundButtonBindingAdapter.setChecked(this.rememberCheck, ViewModelRememberMeCheckedGet);
        }
        if ((dirtyFlags & 0xc000000L) != 0) {

            // Applied only on setViewModel or a full bind, the same condition under which
            // registerCardCount was read.
            this.rememberCheck.setVisibility(ViewModelDevicesToRegisterRememberVisibility);
            // The pairs are nextButton with monthErrorEvent, backButton with yearErrorEvent,
            // submitButton with dismissEvent, clearButton with nameErrorEvent and cancelButton
            // with backEvent.
            ViewBinder.bind(this.nextButton, ViewModelNextMonthErrorEvent);
            ViewBinder.bind(this.backButton, ViewModelBackClickEvent);
            ViewBinder.bind(this.submitButton, ViewModelSubmitClickSignal);
            ViewBinder.bind(this.clearButton, ViewModelClearClickSignal);
            ViewBinder.bind(this.cancelButton, ViewModelNextClickEventViewModelSubmitClickSignalViewModelBackClickEventViewModelClearClickSignalViewModelBackEvent);
        }
        if ((dirtyFlags & 0xc400080L) != 0) {

            // Holds a resolved color value from getColorFromResource, color13 when the
            // expirationDate error flag is true and color7 otherwise.
            this.titleText.setTextColor(ViewModelTitleColor);
        }
        if ((dirtyFlags & 0xc040040L) != 0) {

            // Text from the field of the expirationMonthText value, null when any link is missing.
            TextViewBindingAdapter.setText(this.nextButton, ViewModelNextButtonTextField);
        }
        if ((dirtyFlags & 0xe000010L) != 0) {

            // Text from the field of the expirationYearText value, under the same mask 0xe000010
            // used for the read.
            TextViewBindingAdapter.setText(this.backButton, ViewModelBackButtonTextField);
        }
        if ((dirtyFlags & 0xc100080L) != 0) {

            // Shows the expirationDate errorEvent text, or null to empty labelText1.
            TextViewBindingAdapter.setText(this.labelText1, ViewModelExpirationMonthValue);
        }
        if ((dirtyFlags & 0xc006000L) != 0) {

            // Holder name text. Equal text is skipped, so the write back from passwordInput's own
            // edit does not move the cursor.
            TextViewBindingAdapter.setText(this.passwordInput, ViewModelPostalCode);
        }
        if ((dirtyFlags & 0xc210000L) != 0) {

            // passwordLayout takes its hint from cardNumberLabel, a model value, unlike
            // emailLayout whose hint comes from resources.
            this.passwordLayout.setHint(ViewModelHintText);
        }
        if ((dirtyFlags & 0xc002200L) != 0) {

            // passwordLayout error comes from the holderName errorEvent; null clears it.
            this.passwordLayout.setError(ViewModelCvvErrorValue);
        }
        if ((dirtyFlags & 0xc820000L) != 0) {

            // Disabled whenever canRegister, its field or the model is null.
            this.submitButton.setEnabled(ViewModelCardNumberFocusGet);
        }
        if ((dirtyFlags & 0xc080020L) != 0) {

            // Security code text for phoneInput, skipped when it already matches.
            TextViewBindingAdapter.setText(this.phoneInput, ViewModelSecurityCodeValue);
        }
        if ((dirtyFlags & 0xd000800L) != 0) {

            // phoneLayout hint from securityCodeLabel.
            this.phoneLayout.setHint(ViewModelPostalCodeValue);
        }
        if ((dirtyFlags & 0xc000021L) != 0) {

            // phoneLayout error from the securityCode errorEvent; null clears it.
            this.phoneLayout.setError(ViewModelSecurityCodeErrorValue);
        }
        if ((dirtyFlags & 0xc008004L) != 0) {

            // VISIBLE only when the registeredFromSplash field holds true; otherwise GONE.
            this.cancelButton.setVisibility(ViewModelDevicesToRegisterRememberVisibilityCount);
        }
    }

    /**
     * Passes 26, the number of observable slots onFieldChange handles, and casts the mapped slots
     * to the inherited view types. The slot numbers must agree with VIEW_IDS and the layout's
     * binding tags; a mismatch fails here with ClassCastException.
     */
    private CardFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 26
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.Button) bindings[14]
            , (android.widget.ScrollView) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[13]
            );
        // Clearing each tag removes the binding marker that mapBindings used to locate the view,
        // leaving the tag null for other code.
        this.emailInput.setTag(null);
        this.emailLayout.setTag(null);
        this.rememberCheck.setTag(null);
        this.titleText.setTag(null);
        this.nextButton.setTag(null);
        this.backButton.setTag(null);
        this.labelText1.setTag(null);
        // The root ConstraintLayout is kept here because it is not among the superclass view
        // fields.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.submitButton.setTag(null);
        this.phoneInput.setTag(null);
        this.clearButton.setTag(null);
        this.phoneLayout.setTag(null);
        this.cancelButton.setTag(null);
        // Associates root with this binding, so the binding can be found again from the view.
        setRootTag(root);
        // Requests the first full pass, which installs the watchers and reads whatever model is
        // set. If none is set by then, the views receive the null, false and GONE defaults.
        invalidateAll();
    }

}
