/*
 * Keeps a profile form's views and a UserInfoViewModel in step in both directions. Each observable
 * the form reads is registered in executeBindings under a numbered slot. When one notifies,
 * onFieldChange routes it by slot to a small handler that sets that slot's bit in mDirtyFlags, and
 * the base class then schedules executeBindings. executeBindings takes and clears the bits under
 * the object lock, re-reads and re-registers only the observable groups whose bits are set, and
 * then writes only the views those groups feed. User edits travel back through the
 * InverseBindingListener fields into the same value fields, so they return through this path; the
 * private constructor ends with invalidateAll so the first pass binds everything.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapters.CommandBindings;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.registration.UserInfoViewModel;
import app.transition.AuthTransition;
import jp.co.melneren.mobility.service.service.enumeration.user.Gender;
import jp.co.melneren.mobility.service.storage.model.user.User;

/**
 * Binds a UserInfoViewModel to the profile form, two-way for six text inputs and the agree
 * checkbox. mDirtyFlags holds one bit per observed slot 0 to 37 (bit = 1 << slot), bit 38 for a
 * new view model and bit 39 for invalidateAll. The view fields and mViewModel are inherited from
 * VehicleFormBinding. Inputs map by the code, not by their names: nameInput edits contactMail,
 * emailInput mobileNumber, phoneInput surNameKana, addressInput nameKana, memoInput surName
 * and extraInput name2.
 */
public class ProfileFormBinding extends VehicleFormBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that carry an id but no binding expression;
     * mapBindings places each such view at its slot so the private constructor can pass it on from
     * the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 20 to 24 lie inside the 25-element array requested from mapBindings in the public
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.scroll, 20);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.genderCaption, 21);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.genderLayout, 22);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_mail_received_label, 23);
        sViewsWithIds.put(jp.co.melneren.toyotashare2.R.id.tv_mail_received_description, 24);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private InverseBindingListener agreeCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Pushes the checkbox's checked state into viewModel.contactMailValid's value field. That
        // field is watched as slot 2, so the write sets bit 2 and the next pass calls setChecked
        // with the same state, which CompoundButtonBindingAdapter skips when the box already
        // matches, ending the loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.contactMailValid.value
            boolean agreeCheckBoxChecked = agreeCheckBox.isChecked();
            // viewModel
            UserInfoViewModel viewModel = ProfileFormBinding.this.viewModel;
            // The view model is read on every call rather than captured, so this listener follows
            // whatever setViewModel stored last even though listeners are attached only on bit 39.
            if (viewModel != null) {
                ObservableValue<Boolean> contactMailValid = viewModel.getContactMailValid();
                if (contactMailValid != null) {
                    ObservableField<Boolean> contactMailValidValue = contactMailValid.getValueField();
                    if (contactMailValidValue != null) {
                        contactMailValidValue.set(agreeCheckBoxChecked);
                    }
                }
            }
        }
    };
    /**
     * Copies nameInput's text into viewModel.contactMail's value field, watched as slot 15. The
     * next pass pushes the same text back, and TextViewBindingAdapter.setText leaves the view
     * alone when the text is unchanged, which keeps the cursor in place and stops the watcher from
     * looping.
     */
    private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.contactMail.value
            String nameInputText = TextViewBindingAdapter.getTextString(nameInput);
            // viewModel
            UserInfoViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableValue<String> contactMail = viewModel.getContactMail();
                if (contactMail != null) {
                    ObservableField<String> contactMailValue = contactMail.getValueField();
                    if (contactMailValue != null) {
                        contactMailValue.set(nameInputText);
                    }
                }
            }
        }
    };
    /**
     * Copies emailInput's text into viewModel.mobileNumber's value field, watched as slot 9; if
     * the view model, mobileNumber or its value field is null, the edit is dropped and the view
     * keeps text the model never sees.
     */
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mobileNumber.value
            String emailInputText = TextViewBindingAdapter.getTextString(emailInput);
            // viewModel
            UserInfoViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableValue<String> mobileNumber = viewModel.getMobileNumber();
                if (mobileNumber != null) {
                    ObservableField<String> mobileNumberValue = mobileNumber.getValueField();
                    if (mobileNumberValue != null) {
                        mobileNumberValue.set(emailInputText);
                    }
                }
            }
        }
    };
    /**
     * Copies phoneInput's text into viewModel.surNameKana's value field. Input made while
     * any link is null is dropped.
     */
    private InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.surNameKana.value
            String phoneInputText = TextViewBindingAdapter.getTextString(phoneInput);
            // viewModel
            UserInfoViewModel viewModel = ProfileFormBinding.this.viewModel;
            // The write sets bit 31 through the value field's slot; in the next pass that bit
            // enters the surNameKana group, re-reads only its value half and re-sets phoneInput's
            // text, leaving phoneLayout's error alone.
            if (viewModel != null) {
                ObservableValue<String> birthdayMonthText = viewModel.getSurNameKana();
                if (birthdayMonthText != null) {
                    ObservableField<String> birthdayMonthTextValue = birthdayMonthText.getValueField();
                    if (birthdayMonthTextValue != null) {
                        birthdayMonthTextValue.set(phoneInputText);
                    }
                }
            }
        }
    };
    /**
     * Copies addressInput's text into viewModel.nameKana's value field, watched as slot 33; bit 33
     * reaches only the value half of the nameKana group, so an edit alone does not re-read
     * addressLayout's error.
     */
    private InverseBindingListener addressInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nameKana.value
            String addressInputText = TextViewBindingAdapter.getTextString(addressInput);
            // viewModel
            UserInfoViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableValue<String> nameKana = viewModel.getNameKana();
                if (nameKana != null) {
                    ObservableField<String> nameKanaValue = nameKana.getValueField();
                    if (nameKanaValue != null) {
                        nameKanaValue.set(addressInputText);
                    }
                }
            }
        }
    };
    /**
     * Copies memoInput's text into viewModel.surName's value field, watched as slot 7; a null
     * anywhere along viewModel, surName or the field drops the edit.
     */
    private InverseBindingListener memoInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.surName.value
            String memoInputText = TextViewBindingAdapter.getTextString(memoInput);
            // viewModel
            UserInfoViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableValue<String> surName = viewModel.getSurName();
                if (surName != null) {
                    ObservableField<String> surNameValue = surName.getValueField();
                    if (surNameValue != null) {
                        surNameValue.set(memoInputText);
                    }
                }
            }
        }
    };
    /**
     * Copies extraInput's text into viewModel.name2's value field, watched as slot 4, which the
     * next pass writes back to extraInput.
     */
    private InverseBindingListener extraInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name2.value
            String extraInputText = TextViewBindingAdapter.getTextString(extraInput);
            // viewModel
            UserInfoViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableValue<String> name2 = viewModel.getName2();
                if (name2 != null) {
                    ObservableField<String> name2Value = name2.getValueField();
                    if (name2Value != null) {
                        name2Value.set(extraInputText);
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to bit 39. Every write, and the read-and-clear in executeBindings,
     * holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    /**
     * Inflation entry point: mapBindings walks the root's view tree and fills a 25-element array
     * with the tagged views and the sViewsWithIds entries at their slots, then the private
     * constructor hands them on.
     */
    public ProfileFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Sets only bit 39, which every group mask in executeBindings includes, so the next pass
     * re-reads every observable; bit 39 is also the only bit that re-attaches the text and
     * checkbox listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 549755813888 is 1L << 39.
            mDirtyFlags = 549755813888L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations before the pass collapse into one.
        requestRebind();
    }

    /**
     * True while any bit, including bit 38 from setViewModel or bit 39 from invalidateAll, waits
     * to be consumed; executeBindings resets the field to 0 at its start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is viewModel.gender itself. Only fieldId 0, the data binding id for a change of the
     * whole object, sets bit 0 (0x1); any other id returns false, which tells the base class no
     * rebind is needed. Bit 0 re-reads gender and its value and re-checks the three radios.
     */
    private boolean onChangeGenderSource(ObservableValue<jp.co.melneren.mobility.service.service.enumeration.user.Gender> ViewModelGenderSource, int fieldId) {
        if (fieldId == 0) {
            // The lock pairs with the read-and-clear in executeBindings, so a bit set during a
            // running pass is kept for the next one.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true asks the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is the value field of viewModel.nameKanaHint; bit 1 (0x2) re-reads that hint and
     * resets addressLayout's hint on the next pass.
     */
    private boolean onChangeFirstNameValue(ObservableField<java.lang.String> ViewModelFirstNameValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is the value field of viewModel.contactMailValid; bit 2 (0x4) refreshes the agree
     * checkbox, including after the checkbox's own listener wrote to this field.
     */
    private boolean onChangeMailReceivedValue(ObservableField<java.lang.Boolean> ViewModelMailReceivedValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is viewModel.mobileNumber itself; bit 3 (0x8) passes both the value and error masks
     * in executeBindings, so emailInput's text and emailLayout's error are both rewritten.
     */
    private boolean onChangePhoneSource(ObservableValue<java.lang.String> ViewModelPhoneSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is the value field of viewModel.name2; bit 4 (0x10) rewrites extraInput's text and is
     * also what extraInput's own edits set.
     */
    private boolean onChangeNameValue(ObservableField<java.lang.String> ViewModelNameValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is the value field of viewModel.surNameHint; bit 5 (0x20) rewrites memoLayout's hint.
     */
    private boolean onChangeDescriptionValue(ObservableField<java.lang.String> ViewModelDescriptionValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds viewModel.surNameKana; a change sets bit 6.
     */
    private boolean onChangePasswordSource(ObservableValue<java.lang.String> ViewModelPasswordSource, int fieldId) {
        // Bit 6 (0x40) sits in both the value and the error masks of the surNameKana group, so
        // phoneInput's text and phoneLayout's error are both refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is the value field of viewModel.surName; bit 7 (0x80) rewrites memoInput's text.
     */
    private boolean onChangeKanaValue(ObservableField<java.lang.String> ViewModelKanaValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds viewModel.surNameKanaHint; a change sets bit 8.
     */
    private boolean onChangeNicknameSource(ObservableValue<java.lang.String> ViewModelNicknameSource, int fieldId) {
        // Bit 8 (0x100) re-reads surNameKanaHint and its value field, then rewrites phoneLayout's
        // hint.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 is the value field of viewModel.mobileNumber; bit 9 (0x200) rewrites emailInput's
     * text and leaves emailLayout's error untouched.
     */
    private boolean onChangeEmailLabel(ObservableField<java.lang.String> ViewModelEmailLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 holds the value field of viewModel.surNameKanaHint; a change sets bit 10.
     */
    private boolean onChangeHintValue(ObservableField<java.lang.String> ViewModelHintValue, int fieldId) {
        // Bit 10 (0x400) falls in the same group mask as slot 8, so the container is re-read as
        // well before phoneLayout's hint is set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 is the error field of viewModel.name2; bit 11 (0x800) rewrites only extraLayout's
     * error.
     */
    private boolean onChangeAddressLabel(ObservableField<java.lang.String> ViewModelAddressLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 is the value field of viewModel.contactMailHint; bit 12 (0x1000) rewrites
     * nameLayout's hint.
     */
    private boolean onChangeEmailValue(ObservableField<java.lang.String> ViewModelEmailValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 is viewModel.name2 itself; bit 13 (0x2000) is in both halves of the name2 group,
     * refreshing extraInput's text and extraLayout's error.
     */
    private boolean onChangeDescriptionSource(ObservableValue<java.lang.String> ViewModelDescriptionSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 is the value field of viewModel.name2Hint; bit 14 (0x4000) rewrites extraLayout's
     * hint.
     */
    private boolean onChangeNameError(ObservableField<java.lang.String> ViewModelNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 is the value field of viewModel.contactMail; bit 15 (0x8000) rewrites nameInput's
     * text, which is the return leg of every nameInput edit.
     */
    private boolean onChangePhoneValue(ObservableField<java.lang.String> ViewModelPhoneValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 is viewModel.surName itself; bit 16 (0x10000) refreshes memoInput's text and
     * memoLayout's error.
     */
    private boolean onChangeTitleSource(ObservableValue<java.lang.String> ViewModelTitleSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 is the value field of viewModel.personalInfoValid; bit 17 (0x20000) re-evaluates
     * whether submitButton is enabled.
     */
    private boolean onChangeLoginValue(ObservableField<java.lang.Boolean> ViewModelLoginValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18 is viewModel.nameKanaHint itself; bit 18 (0x40000) re-reads it and its value field
     * for addressLayout's hint.
     */
    private boolean onChangeErrorSource(ObservableValue<java.lang.String> ViewModelErrorSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19 is the error field of viewModel.contactMail; bit 19 (0x80000) rewrites nameLayout's
     * error without touching nameInput.
     */
    private boolean onChangeZipValue(ObservableField<java.lang.String> ViewModelZipValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20 is viewModel.contactMailHint itself; bit 20 (0x100000) re-reads the hint chain for
     * nameLayout.
     */
    private boolean onChangeZipSource(ObservableValue<java.lang.String> ViewModelZipSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21 is viewModel.user itself; bit 21 (0x200000) re-reads the user and rewrites typeLabel
     * with its status name.
     */
    private boolean onChangeUserSource(ObservableValue<jp.co.melneren.mobility.service.storage.model.user.User> ViewModelUserSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22 is the error field of viewModel.surName; bit 22 (0x400000) rewrites memoLayout's
     * error.
     */
    private boolean onChangeSubtitleValue(ObservableField<java.lang.String> ViewModelSubtitleValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 23 is the value field of viewModel.mobileNumberHint; bit 23 (0x800000) rewrites
     * emailLayout's hint.
     */
    private boolean onChangeEmailHintValue(ObservableField<java.lang.String> ViewModelEmailHintValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 24 is the error field of viewModel.mobileNumber; bit 24 (0x1000000) rewrites only
     * emailLayout's error.
     */
    private boolean onChangeMailLabelValue(ObservableField<java.lang.String> ViewModelMailLabelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 25 is viewModel.contactMailValid itself; bit 25 (0x2000000) re-reads it and re-sets the
     * agree checkbox.
     */
    private boolean onChangeMailReceivedSource(ObservableValue<java.lang.Boolean> ViewModelMailReceivedSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 26 is viewModel.contactMail itself; bit 26 (0x4000000) refreshes nameInput's text and
     * nameLayout's error.
     */
    private boolean onChangeKanaSource(ObservableValue<java.lang.String> ViewModelKanaSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 27 is viewModel.surNameHint itself; bit 27 (0x8000000) re-reads it for memoLayout's
     * hint.
     */
    private boolean onChangeSubtitleSource(ObservableValue<java.lang.String> ViewModelSubtitleSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 28 is the error field of viewModel.nameKana; bit 28 (0x10000000) rewrites
     * addressLayout's error.
     */
    private boolean onChangeErrorValue(ObservableField<java.lang.String> ViewModelErrorValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 29 is the value field of viewModel.gender; bit 29 (0x20000000) recomputes the three
     * gender comparisons and re-checks the radios.
     */
    private boolean onChangeGenderValue(ObservableField<jp.co.melneren.mobility.service.service.enumeration.user.Gender> ViewModelGenderValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 30 is viewModel.name2Hint itself; bit 30 (0x40000000) re-reads it for extraLayout's
     * hint.
     */
    private boolean onChangeAddressSource(ObservableValue<java.lang.String> ViewModelAddressSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 31 holds the value field of viewModel.surNameKana; a change sets bit 31.
     */
    private boolean onChangeTitleValue(ObservableField<java.lang.String> ViewModelTitleValue, int fieldId) {
        // Bit 31 (0x80000000) matches only the value half of the surNameKana group, so
        // phoneInput's text is rewritten and the error is not re-read; phoneInput's own edits
        // produce this bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 32 is the value field of viewModel.user; bit 32 (0x100000000) rewrites typeLabel and
     * needs a long literal because it lies past the int range.
     */
    private boolean onChangeUserValue(ObservableField<jp.co.melneren.mobility.service.storage.model.user.User> ViewModelUserValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 33 is the value field of viewModel.nameKana; bit 33 (0x200000000) rewrites
     * addressInput's text.
     */
    private boolean onChangeBirthValue(ObservableField<java.lang.String> ViewModelBirthValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 34 is viewModel.nameKana itself; bit 34 (0x400000000) refreshes addressInput's text and
     * addressLayout's error.
     */
    private boolean onChangeHintSource(ObservableValue<java.lang.String> ViewModelHintSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 35 holds the error field of viewModel.surNameKana; a change sets bit 35.
     */
    private boolean onChangeNicknameValue(ObservableField<java.lang.String> ViewModelNicknameValue, int fieldId) {
        // Bit 35 (0x800000000) matches only the error half of the surNameKana group, so
        // phoneLayout's error is rewritten and phoneInput's text is left as it is.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 36 is viewModel.mobileNumberHint itself; bit 36 (0x1000000000) re-reads it for
     * emailLayout's hint.
     */
    private boolean onChangeAddressLabelSource(ObservableValue<java.lang.String> ViewModelAddressLabelSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 37 is viewModel.personalInfoValid itself; bit 37 (0x2000000000), the highest slot bit,
     * re-reads it for submitButton's enabled state.
     */
    private boolean onChangeLoginSource(ObservableValue<java.lang.Boolean> ViewModelLoginSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The base class calls this with the slot an observable was registered under in
     * executeBindings. Each case casts to the type registered at that slot, so moving a
     * registration to another slot or type means changing the matching case; a slot outside 0 to
     * 37 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGenderSource((ObservableValue<jp.co.melneren.mobility.service.service.enumeration.user.Gender>) object, fieldId);
            case 1 :
                return onChangeFirstNameValue((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMailReceivedValue((ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePhoneSource((ObservableValue<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeNameValue((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDescriptionValue((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePasswordSource((ObservableValue<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeKanaValue((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeNicknameSource((ObservableValue<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeEmailLabel((ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeHintValue((ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeAddressLabel((ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeEmailValue((ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeDescriptionSource((ObservableValue<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeNameError((ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangePhoneValue((ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeTitleSource((ObservableValue<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeLoginValue((ObservableField<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeErrorSource((ObservableValue<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeZipValue((ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeZipSource((ObservableValue<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeUserSource((ObservableValue<jp.co.melneren.mobility.service.storage.model.user.User>) object, fieldId);
            case 22 :
                return onChangeSubtitleValue((ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeEmailHintValue((ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeMailLabelValue((ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeMailReceivedSource((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 26 :
                return onChangeKanaSource((ObservableValue<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeSubtitleSource((ObservableValue<java.lang.String>) object, fieldId);
            case 28 :
                return onChangeErrorValue((ObservableField<java.lang.String>) object, fieldId);
            case 29 :
                return onChangeGenderValue((ObservableField<jp.co.melneren.mobility.service.service.enumeration.user.Gender>) object, fieldId);
            case 30 :
                return onChangeAddressSource((ObservableValue<java.lang.String>) object, fieldId);
            case 31 :
                return onChangeTitleValue((ObservableField<java.lang.String>) object, fieldId);
            case 32 :
                return onChangeUserValue((ObservableField<jp.co.melneren.mobility.service.storage.model.user.User>) object, fieldId);
            case 33 :
                return onChangeBirthValue((ObservableField<java.lang.String>) object, fieldId);
            case 34 :
                return onChangeHintSource((ObservableValue<java.lang.String>) object, fieldId);
            case 35 :
                return onChangeNicknameValue((ObservableField<java.lang.String>) object, fieldId);
            case 36 :
                return onChangeAddressLabelSource((ObservableValue<java.lang.String>) object, fieldId);
            case 37 :
                return onChangeLoginSource((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Stores the model and sets bit 38, which every group mask in executeBindings includes, so the
     * next pass re-reads and re-registers each observable of the new model; bit 39 stays clear, so
     * the text and checkbox listeners are not re-attached.
     */
    public void setViewModel(app.registration.UserInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000000000L;
        }
        // Tells callbacks registered on this binding that property 47 changed.
        notifyPropertyChanged(47);
        // With a null model each getter is skipped, so every updateRegistration in the next pass
        // receives null and drops its old listener.
        super.requestRebind();
    }

    /**
     * Only variable id 47 is accepted and cast straight to UserInfoViewModel, so another type
     * under 47 throws ClassCastException; any other id returns false without touching state.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setViewModel((app.registration.UserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Runs when the scheduled rebind fires. The first block reads and re-registers observables for
     * each group whose bits are set; the second writes views, each behind the same mask as the
     * group that fills its local, so a view is touched only when its inputs may have changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a notification that lands while
        // the pass runs sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        UserInfoViewModel viewModel = ProfileFormBinding.this.viewModel;
        // viewModel.name2.value
        java.lang.String viewModelName2Value = null;
        // viewModel.surName.value
        java.lang.String viewModelSurNameValue = null;
        // viewModel.gender.value == Male
        boolean viewModelGenderMale = false;
        // viewModel.surNameKanaHint.value
        java.lang.String viewModelBirthdayMonthHintValue = null;
        // viewModel.surName.error
        java.lang.String viewModelSurNameError = null;
        // GONE on the login page, VISIBLE otherwise
        int loginHiddenVisibility = 0;
        // safeUnbox(viewModel.contactMailValid.value)
        boolean viewModelContactMailValidValue = false;
        // viewModel.name2.error
        java.lang.String viewModelName2Error = null;
        // viewModel.surNameHint.value
        java.lang.String viewModelSurNameHintValue = null;
        // viewModel.contactMail.error
        java.lang.String viewModelContactMailError = null;
        // viewModel.mobileNumberHint.value
        java.lang.String viewModelMobileNumberHintValue = null;
        // viewModel.surNameKana.value
        java.lang.String viewModelBirthdayMonthTextValue = null;
        // viewModel.gender.value == Female
        boolean viewModelGenderFemale = false;
        // viewModel.genderCommand
        ControlledRelay viewModelGenderCommand = null;
        // viewModel.contactMail.value
        java.lang.String viewModelContactMailValue = null;
        // viewModel.nameKana.error
        java.lang.String viewModelNameKanaError = null;
        // viewModel.mobileNumber.error
        java.lang.String viewModelMobileNumberError = null;
        // viewModel.submitCommand
        ControlledRelay<ClickSignal> viewModelSubmitCommand = null;
        // viewModel.nameKanaHint.value
        java.lang.String viewModelNameKanaHintValue = null;
        // viewModel.nameKana.value
        java.lang.String viewModelNameKanaValue = null;
        // viewModel.user.value.userStatusName
        java.lang.String viewModelUserStatusName = null;
        // viewModel.surNameKana.error
        java.lang.String viewModelBirthdayMonthTextError = null;
        // safeUnbox(viewModel.personalInfoValid.value)
        boolean viewModelPersonalInfoValidValue = false;
        // viewModel.contactMailHint.value
        java.lang.String viewModelContactMailHintValue = null;
        // viewModel.name2Hint.value
        java.lang.String viewModelName2HintValue = null;
        // viewModel.mobileNumber.value
        java.lang.String viewModelMobileNumberValue = null;
        // viewModel.gender.value == Unselected
        boolean viewModelGenderUnselected = false;

        // 0xffffffffff covers bits 0 to 39, so this fails only when nothing is pending; then every
        // local keeps its default and no view guard below passes.
        if ((dirtyFlags & 0xffffffffffL) != 0) {
            // 0xc020000001 is bits 38 and 39 plus slot 0 (gender) and slot 29 (its value field).
            // Example: a radio choice changes gender.value, bit 29 (0x20000000) is set, this mask
            // matches, and both registrations are renewed before the value is read.
            long genderDirtyFlags = dirtyFlags & 0xc020000001L;
            if (genderDirtyFlags != 0) {
                ObservableValue<Gender> viewModelGender = null;
                if (viewModel != null) {
                    // read viewModel.gender
                    viewModelGender = viewModel.getGender();
                }
                // Re-registering on each pass keeps the listener on the current gender observable;
                // null removes the old registration.
                updateRegistration(0, viewModelGender);
                ObservableField<Gender> viewModelGenderValueField = null;
                if (viewModelGender != null) {
                    // read viewModel.gender.value
                    viewModelGenderValueField = viewModelGender.getValueField();
                }
                updateRegistration(29, viewModelGenderValueField);
                Gender viewModelGenderValue = null;
                if (viewModelGenderValueField != null) {
                    viewModelGenderValue = viewModelGenderValueField.get();
                }
                // With a null gender or a null value none of the three comparisons holds, so all
                // three radios end up unchecked below.
                viewModelGenderFemale = viewModelGenderValue == Gender.Female;
                viewModelGenderUnselected = viewModelGenderValue == Gender.Unselected;
                viewModelGenderMale = viewModelGenderValue == Gender.Male;
                if (genderDirtyFlags != 0) {
                    dirtyFlags |= viewModelGenderFemale ? 2199023255552L : 1099511627776L;
                }
                if ((dirtyFlags & 0xc020000001L) != 0) {
                    dirtyFlags |= viewModelGenderUnselected ? 35184372088832L : 17592186044416L;
                }
                if ((dirtyFlags & 0xc020000001L) != 0) {
                    dirtyFlags |= viewModelGenderMale ? 140737488355328L : 70368744177664L;
                }
            }
            // mobileNumber group: slots 3, 9 and 24 plus bits 38 and 39. The container is re-read
            // whenever any of them is set, but the value and error halves below each test a
            // narrower mask.
            if ((dirtyFlags & 0xc001000208L) != 0) {
                ObservableValue<String> viewModelMobileNumber = null;
                if (viewModel != null) {
                    // read viewModel.mobileNumber
                    viewModelMobileNumber = viewModel.getMobileNumber();
                }
                updateRegistration(3, viewModelMobileNumber);
                // 0xc000000208 is slots 3 and 9. Example: editing emailInput sets bit 9 (0x200);
                // this half re-reads the value while the error mask 0xc001000008 does not match,
                // so slot 24 keeps its registration and emailLayout's error is left alone.
                if ((dirtyFlags & 0xc000000208L) != 0) {
                    ObservableField<String> valueField = null;
                    if (viewModelMobileNumber != null) {
                        valueField = viewModelMobileNumber.getValueField();
                    }
                    updateRegistration(9, valueField);
                    if (valueField != null) {
                        viewModelMobileNumberValue = valueField.get();
                    }
                }
                if ((dirtyFlags & 0xc001000008L) != 0) {
                    ObservableField<String> errorField = null;
                    if (viewModelMobileNumber != null) {
                        errorField = viewModelMobileNumber.getErrorField();
                    }
                    updateRegistration(24, errorField);
                    if (errorField != null) {
                        viewModelMobileNumberError = errorField.get();
                    }
                }
            }
            // surNameKana group: slot 6 for the container, 31 for its value and 35 for its error,
            // feeding phoneInput and phoneLayout's error.
            if ((dirtyFlags & 0xc880000040L) != 0) {
                ObservableValue<String> viewModelBirthdayMonthText = null;
                if (viewModel != null) {
                    // read viewModel.surNameKana
                    viewModelBirthdayMonthText = viewModel.getSurNameKana();
                }
                updateRegistration(6, viewModelBirthdayMonthText);
                if ((dirtyFlags & 0xc080000040L) != 0) {
                    ObservableField<String> valueField = null;
                    if (viewModelBirthdayMonthText != null) {
                        valueField = viewModelBirthdayMonthText.getValueField();
                    }
                    updateRegistration(31, valueField);
                    if (valueField != null) {
                        viewModelBirthdayMonthTextValue = valueField.get();
                    }
                }
                if ((dirtyFlags & 0xc800000040L) != 0) {
                    ObservableField<String> errorField = null;
                    if (viewModelBirthdayMonthText != null) {
                        errorField = viewModelBirthdayMonthText.getErrorField();
                    }
                    updateRegistration(35, errorField);
                    if (errorField != null) {
                        viewModelBirthdayMonthTextError = errorField.get();
                    }
                }
            }
            // surNameKanaHint group, slots 8 and 10; both are re-read together because the value
            // field is reached only through the container.
            if ((dirtyFlags & 0xc000000500L) != 0) {
                ObservableValue<String> viewModelBirthdayMonthHint = null;
                if (viewModel != null) {
                    // read viewModel.surNameKanaHint
                    viewModelBirthdayMonthHint = viewModel.getSurNameKanaHint();
                }
                updateRegistration(8, viewModelBirthdayMonthHint);
                ObservableField<String> valueField = null;
                if (viewModelBirthdayMonthHint != null) {
                    valueField = viewModelBirthdayMonthHint.getValueField();
                }
                updateRegistration(10, valueField);
                if (valueField != null) {
                    viewModelBirthdayMonthHintValue = valueField.get();
                }
            }
            // name2 group: container slot 13, value slot 4, error slot 11, feeding extraInput and
            // extraLayout's error.
            if ((dirtyFlags & 0xc000002810L) != 0) {
                ObservableValue<String> viewModelName2 = null;
                if (viewModel != null) {
                    // read viewModel.name2
                    viewModelName2 = viewModel.getName2();
                }
                updateRegistration(13, viewModelName2);
                if ((dirtyFlags & 0xc000002010L) != 0) {
                    ObservableField<String> valueField = null;
                    if (viewModelName2 != null) {
                        valueField = viewModelName2.getValueField();
                    }
                    updateRegistration(4, valueField);
                    if (valueField != null) {
                        viewModelName2Value = valueField.get();
                    }
                }
                if ((dirtyFlags & 0xc000002800L) != 0) {
                    ObservableField<String> errorField = null;
                    if (viewModelName2 != null) {
                        errorField = viewModelName2.getErrorField();
                    }
                    updateRegistration(11, errorField);
                    if (errorField != null) {
                        viewModelName2Error = errorField.get();
                    }
                }
            }
            // surName group: container slot 16, value slot 7, error slot 22, feeding memoInput and
            // memoLayout's error.
            if ((dirtyFlags & 0xc000410080L) != 0) {
                ObservableValue<String> viewModelSurName = null;
                if (viewModel != null) {
                    // read viewModel.surName
                    viewModelSurName = viewModel.getSurName();
                }
                updateRegistration(16, viewModelSurName);
                if ((dirtyFlags & 0xc000010080L) != 0) {
                    ObservableField<String> valueField = null;
                    if (viewModelSurName != null) {
                        valueField = viewModelSurName.getValueField();
                    }
                    updateRegistration(7, valueField);
                    if (valueField != null) {
                        viewModelSurNameValue = valueField.get();
                    }
                }
                if ((dirtyFlags & 0xc000410000L) != 0) {
                    ObservableField<String> errorField = null;
                    if (viewModelSurName != null) {
                        errorField = viewModelSurName.getErrorField();
                    }
                    updateRegistration(22, errorField);
                    if (errorField != null) {
                        viewModelSurNameError = errorField.get();
                    }
                }
            }
            // nameKanaHint group, slots 18 and 1, for addressLayout's hint.
            if ((dirtyFlags & 0xc000040002L) != 0) {
                ObservableValue<String> viewModelNameKanaHint = null;
                if (viewModel != null) {
                    // read viewModel.nameKanaHint
                    viewModelNameKanaHint = viewModel.getNameKanaHint();
                }
                updateRegistration(18, viewModelNameKanaHint);
                ObservableField<String> valueField = null;
                if (viewModelNameKanaHint != null) {
                    valueField = viewModelNameKanaHint.getValueField();
                }
                updateRegistration(1, valueField);
                if (valueField != null) {
                    viewModelNameKanaHintValue = valueField.get();
                }
            }
            // Only bits 38 and 39 reach this block, so transitionType, submitCommand and
            // genderCommand are read only when a model is set or everything is invalidated; they
            // are not registered, so a later change in them is not seen until then.
            long viewModelDirtyFlags = dirtyFlags & 0xc000000000L;
            if (viewModelDirtyFlags != 0) {
                AuthTransition.AuthPage viewModelTransitionType = null;
                if (viewModel != null) {
                    // read viewModel.transitionType
                    viewModelTransitionType = viewModel.getTransitionType();
                    viewModelSubmitCommand = viewModel.getSubmitCommand();
                    viewModelGenderCommand = viewModel.getGenderCommand();
                }
                // A null view model or a null transitionType counts as not Login, which leaves
                // typeLabel and counterText visible.
                boolean isLogin = viewModelTransitionType == AuthTransition.AuthPage.Login;
                if (viewModelDirtyFlags != 0) {
                    dirtyFlags |= isLogin ? 8796093022208L : 4398046511104L;
                }
                loginHiddenVisibility = isLogin ? View.GONE : View.VISIBLE;
            }
            // contactMailHint group, slots 20 and 12, for nameLayout's hint.
            if ((dirtyFlags & 0xc000101000L) != 0) {
                ObservableValue<String> viewModelContactMailHint = null;
                if (viewModel != null) {
                    // read viewModel.contactMailHint
                    viewModelContactMailHint = viewModel.getContactMailHint();
                }
                updateRegistration(20, viewModelContactMailHint);
                ObservableField<String> valueField = null;
                if (viewModelContactMailHint != null) {
                    valueField = viewModelContactMailHint.getValueField();
                }
                updateRegistration(12, valueField);
                if (valueField != null) {
                    viewModelContactMailHintValue = valueField.get();
                }
            }
            // user group, slots 21 and 32, for typeLabel's text.
            if ((dirtyFlags & 0xc100200000L) != 0) {
                ObservableValue<User> viewModelUser = null;
                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }
                updateRegistration(21, viewModelUser);
                ObservableField<User> valueField = null;
                if (viewModelUser != null) {
                    valueField = viewModelUser.getValueField();
                }
                updateRegistration(32, valueField);
                User viewModelUserValue = null;
                if (valueField != null) {
                    viewModelUserValue = valueField.get();
                }
                // A null user value leaves the status name null, so typeLabel is cleared.
                if (viewModelUserValue != null) {
                    viewModelUserStatusName = viewModelUserValue.getUserStatusName();
                }
            }
            // contactMailValid group, slots 25 and 2, for the agree checkbox.
            if ((dirtyFlags & 0xc002000004L) != 0) {
                ObservableValue<Boolean> viewModelContactMailValid = null;
                if (viewModel != null) {
                    // read viewModel.contactMailValid
                    viewModelContactMailValid = viewModel.getContactMailValid();
                }
                updateRegistration(25, viewModelContactMailValid);
                ObservableField<Boolean> valueField = null;
                if (viewModelContactMailValid != null) {
                    valueField = viewModelContactMailValid.getValueField();
                }
                updateRegistration(2, valueField);
                // safeUnbox turns a null field or null value into false, so the checkbox shows
                // unchecked until the model holds true.
                viewModelContactMailValidValue = ViewDataBinding.safeUnbox(valueField != null ? valueField.get() : null);
            }
            // contactMail group: container slot 26, value slot 15, error slot 19, feeding
            // nameInput and nameLayout's error.
            if ((dirtyFlags & 0xc004088000L) != 0) {
                ObservableValue<String> viewModelContactMail = null;
                if (viewModel != null) {
                    // read viewModel.contactMail
                    viewModelContactMail = viewModel.getContactMail();
                }
                updateRegistration(26, viewModelContactMail);
                if ((dirtyFlags & 0xc004008000L) != 0) {
                    ObservableField<String> valueField = null;
                    if (viewModelContactMail != null) {
                        valueField = viewModelContactMail.getValueField();
                    }
                    updateRegistration(15, valueField);
                    if (valueField != null) {
                        viewModelContactMailValue = valueField.get();
                    }
                }
                if ((dirtyFlags & 0xc004080000L) != 0) {
                    ObservableField<String> errorField = null;
                    if (viewModelContactMail != null) {
                        errorField = viewModelContactMail.getErrorField();
                    }
                    updateRegistration(19, errorField);
                    if (errorField != null) {
                        viewModelContactMailError = errorField.get();
                    }
                }
            }
            // surNameHint group, slots 27 and 5, for memoLayout's hint.
            if ((dirtyFlags & 0xc008000020L) != 0) {
                ObservableValue<String> viewModelSurNameHint = null;
                if (viewModel != null) {
                    // read viewModel.surNameHint
                    viewModelSurNameHint = viewModel.getSurNameHint();
                }
                updateRegistration(27, viewModelSurNameHint);
                ObservableField<String> valueField = null;
                if (viewModelSurNameHint != null) {
                    valueField = viewModelSurNameHint.getValueField();
                }
                updateRegistration(5, valueField);
                if (valueField != null) {
                    viewModelSurNameHintValue = valueField.get();
                }
            }
            // name2Hint group, slots 30 and 14, for extraLayout's hint.
            if ((dirtyFlags & 0xc040004000L) != 0) {
                ObservableValue<String> viewModelName2Hint = null;
                if (viewModel != null) {
                    // read viewModel.name2Hint
                    viewModelName2Hint = viewModel.getName2Hint();
                }
                updateRegistration(30, viewModelName2Hint);
                ObservableField<String> valueField = null;
                if (viewModelName2Hint != null) {
                    valueField = viewModelName2Hint.getValueField();
                }
                updateRegistration(14, valueField);
                if (valueField != null) {
                    viewModelName2HintValue = valueField.get();
                }
            }
            // nameKana group: container slot 34, error slot 28, value slot 33; the error half runs
            // before the value half, which is harmless since each half fills only its own local.
            if ((dirtyFlags & 0xc610000000L) != 0) {
                ObservableValue<String> viewModelNameKana = null;
                if (viewModel != null) {
                    // read viewModel.nameKana
                    viewModelNameKana = viewModel.getNameKana();
                }
                updateRegistration(34, viewModelNameKana);
                if ((dirtyFlags & 0xc410000000L) != 0) {
                    ObservableField<String> errorField = null;
                    if (viewModelNameKana != null) {
                        errorField = viewModelNameKana.getErrorField();
                    }
                    updateRegistration(28, errorField);
                    if (errorField != null) {
                        viewModelNameKanaError = errorField.get();
                    }
                }
                if ((dirtyFlags & 0xc600000000L) != 0) {
                    ObservableField<String> valueField = null;
                    if (viewModelNameKana != null) {
                        valueField = viewModelNameKana.getValueField();
                    }
                    updateRegistration(33, valueField);
                    if (valueField != null) {
                        viewModelNameKanaValue = valueField.get();
                    }
                }
            }
            // mobileNumberHint group: 0xd000800000 is bits 39, 38, 36 and 23, for emailLayout's
            // hint.
            if ((dirtyFlags & 0xd000800000L) != 0) {
                ObservableValue<String> viewModelMobileNumberHint = null;
                if (viewModel != null) {
                    // read viewModel.mobileNumberHint
                    viewModelMobileNumberHint = viewModel.getMobileNumberHint();
                }
                updateRegistration(36, viewModelMobileNumberHint);
                ObservableField<String> valueField = null;
                if (viewModelMobileNumberHint != null) {
                    valueField = viewModelMobileNumberHint.getValueField();
                }
                updateRegistration(23, valueField);
                if (valueField != null) {
                    viewModelMobileNumberHintValue = valueField.get();
                }
            }
            // personalInfoValid group: 0xe000020000 is bits 39, 38, 37 and 17, for submitButton.
            if ((dirtyFlags & 0xe000020000L) != 0) {
                ObservableValue<Boolean> viewModelPersonalInfoValid = null;
                if (viewModel != null) {
                    // read viewModel.personalInfoValid
                    viewModelPersonalInfoValid = viewModel.getPersonalInfoValid();
                }
                updateRegistration(37, viewModelPersonalInfoValid);
                ObservableField<Boolean> valueField = null;
                if (viewModelPersonalInfoValid != null) {
                    valueField = viewModelPersonalInfoValid.getValueField();
                }
                updateRegistration(17, valueField);
                // A null field or value unboxes to false, so submitButton stays disabled until the
                // model reports true.
                viewModelPersonalInfoValidValue = ViewDataBinding.safeUnbox(valueField != null ? valueField.get() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc002000004L) != 0) {
            // Guarded by the same mask as the contactMailValid group, so the local is always fresh
            // here; a guard wider than its group would write the default false instead.
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelContactMailValidValue);
        }
        // Bit 39 alone attaches the listeners, so they are set up by the constructor's
        // invalidateAll and again only on a later invalidateAll; this works across setViewModel
        // because each listener reads the current view model when it fires.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, agreeCheckBoxandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, addressInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.memoInput, null, null, null, memoInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.extraInput, null, null, null, extraInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc004008000L) != 0) {
            // Same mask as the contactMail value half; an edit from nameInput comes back here with
            // identical text, which setText ignores.
            TextViewBindingAdapter.setText(this.nameInput, viewModelContactMailValue);
        }
        if ((dirtyFlags & 0xc004080000L) != 0) {
            // A null error from the model clears nameLayout's error display.
            this.nameLayout.setError(viewModelContactMailError);
        }
        if ((dirtyFlags & 0xc000101000L) != 0) {
            this.nameLayout.setHint(viewModelContactMailHintValue);
        }
        if ((dirtyFlags & 0xc100200000L) != 0) {
            // typeLabel shows the user's status name, or nothing when the user or its value is
            // null.
            TextViewBindingAdapter.setText(this.typeLabel, viewModelUserStatusName);
        }
        // Runs only for a new model or full invalidation: typeLabel and counterText take the Login
        // visibility, and the two commands go to the submit button and the radios.
        if ((dirtyFlags & 0xc000000000L) != 0) {
            this.typeLabel.setVisibility(loginHiddenVisibility);
            ViewBinder.bind(this.submitButton, viewModelSubmitCommand);
            // Each radio is handed the gender it stands for, matching the checked states set
            // below: firstRadio Female, secondRadio Male, thirdRadio Unselected.
            CommandBindings.bindClickCommand(this.firstRadio, viewModelGenderCommand, Gender.Female);
            CommandBindings.bindClickCommand(this.secondRadio, viewModelGenderCommand, Gender.Male);
            CommandBindings.bindClickCommand(this.thirdRadio, viewModelGenderCommand, Gender.Unselected);
            this.counterText.setVisibility(loginHiddenVisibility);
        }
        if ((dirtyFlags & 0xe000020000L) != 0) {
            // Enabled follows personalInfoValid, with false for a null model, container or value.
            this.submitButton.setEnabled(viewModelPersonalInfoValidValue);
        }
        if ((dirtyFlags & 0xc020000001L) != 0) {
            // All three are written on each gender change, so exactly one is checked when gender
            // holds one of these three constants and none otherwise.
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, viewModelGenderFemale);
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, viewModelGenderMale);
            CompoundButtonBindingAdapter.setChecked(this.thirdRadio, viewModelGenderUnselected);
        }
        if ((dirtyFlags & 0xc000000208L) != 0) {
            // Fires when the mobileNumber value, its container or the model changed; an edit from
            // emailInput returns here with the same text.
            TextViewBindingAdapter.setText(this.emailInput, viewModelMobileNumberValue);
        }
        if ((dirtyFlags & 0xc001000008L) != 0) {
            this.emailLayout.setError(viewModelMobileNumberError);
        }
        if ((dirtyFlags & 0xd000800000L) != 0) {
            this.emailLayout.setHint(viewModelMobileNumberHintValue);
        }
        if ((dirtyFlags & 0xc080000040L) != 0) {
            // phoneInput shows viewModel.surNameKana's value, refreshed by slots 6 and 31.
            TextViewBindingAdapter.setText(this.phoneInput, viewModelBirthdayMonthTextValue);
        }
        if ((dirtyFlags & 0xc600000000L) != 0) {
            // addressInput shows viewModel.nameKana's value, refreshed by slots 34 and 33.
            TextViewBindingAdapter.setText(this.addressInput, viewModelNameKanaValue);
        }
        if ((dirtyFlags & 0xc410000000L) != 0) {
            this.addressLayout.setError(viewModelNameKanaError);
        }
        if ((dirtyFlags & 0xc000040002L) != 0) {
            this.addressLayout.setHint(viewModelNameKanaHintValue);
        }
        if ((dirtyFlags & 0xc800000040L) != 0) {
            // phoneLayout's error comes from viewModel.surNameKana's error field, refreshed by
            // slots 6 and 35.
            this.phoneLayout.setError(viewModelBirthdayMonthTextError);
        }
        if ((dirtyFlags & 0xc000000500L) != 0) {
            this.phoneLayout.setHint(viewModelBirthdayMonthHintValue);
        }
        if ((dirtyFlags & 0xc000010080L) != 0) {
            // memoInput shows viewModel.surName's value, refreshed by slots 16 and 7.
            TextViewBindingAdapter.setText(this.memoInput, viewModelSurNameValue);
        }
        if ((dirtyFlags & 0xc000002010L) != 0) {
            // extraInput shows viewModel.name2's value, refreshed by slots 13 and 4.
            TextViewBindingAdapter.setText(this.extraInput, viewModelName2Value);
        }
        if ((dirtyFlags & 0xc000002800L) != 0) {
            this.extraLayout.setError(viewModelName2Error);
        }
        if ((dirtyFlags & 0xc040004000L) != 0) {
            this.extraLayout.setHint(viewModelName2HintValue);
        }
        if ((dirtyFlags & 0xc000410000L) != 0) {
            // memoLayout's error comes from viewModel.surName's error field, refreshed by slots 16
            // and 22.
            this.memoLayout.setError(viewModelSurNameError);
        }
        if ((dirtyFlags & 0xc008000020L) != 0) {
            this.memoLayout.setHint(viewModelSurNameHintValue);
        }
    }

    /**
     * Receives the array mapBindings filled and passes its entries, in the parent's parameter
     * order, to VehicleFormBinding along with 38, the number of observable slots onFieldChange
     * handles; changing an index here points a field at a different view.
     */
    private ProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 38
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[18]
        , (com.google.android.material.textfield.TextInputEditText) bindings[17]
        , (com.google.android.material.textfield.TextInputLayout) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (android.widget.RadioGroup) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[19]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioButton) bindings[11]
        , (android.widget.RadioButton) bindings[13]
        , (android.widget.ScrollView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        , (com.google.android.material.textfield.TextInputEditText) bindings[15]
        , (com.google.android.material.textfield.TextInputLayout) bindings[14]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[10]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        );
        // Clearing each bound view's tag removes the marker mapBindings used to find it.
        this.agreeCheckBox.setTag(null);
        this.nameInput.setTag(null);
        this.nameLayout.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout, held in this class's own field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.typeLabel.setTag(null);
        this.submitButton.setTag(null);
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        this.thirdRadio.setTag(null);
        this.emailInput.setTag(null);
        this.emailLayout.setTag(null);
        this.phoneInput.setTag(null);
        this.addressInput.setTag(null);
        this.addressLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.counterText.setTag(null);
        this.memoInput.setTag(null);
        this.extraInput.setTag(null);
        this.extraLayout.setTag(null);
        this.memoLayout.setTag(null);
        // setRootTag links the root view back to this binding so the binding can be looked up from
        // the view.
        setRootTag(root);
        // Invalidating last, once every field is set, makes the first pass bind every view and
        // attach the listeners; executeBindings itself runs later, when the scheduled rebind
        // fires.
        invalidateAll();
    }
}
