/*
 * Fills a user details form from a UserInfoViewModel. The user's fields go into text labels and
 * two check boxes; the birthday and licence-expiration parts and the gender and licence-type
 * labels each come from their own value; and two click events are bound to a label and a button.
 * Each of those values is a wrapper (BindableValue or ObservableValue) around an ObservableField,
 * and both levels are observed, so 18 listener slots feed dirty bits 0x1 to 0x20000, with 0x40000
 * for a new view model and 0x80000 for a full refresh. executeBindings takes the bits and runs
 * only the read blocks and view writes whose mask they meet.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.livedata.BindableValue;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.user.UserInfoViewModel;
import jp.co.melneren.mobility.service.storage.model.user.User;

public class UserInfoBinding extends DetailFormBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdsByKey;

    static {
        includedLayouts = null;
        // Places the views with these layout ids at slots 25 to 49 of the 50-entry bindings array
        // that the public constructor builds. Slot 0 is the root layout.
        viewIdsByKey = new android.util.SparseIntArray();
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.scroll, 25);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.userStatusLayout, 26);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_sur_name_lbl, 27);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_name_lbl, 28);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_kana_sur_name_lbl, 29);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_kana_name_lbl, 30);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_gender_lbl, 31);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_phone_number_lbl, 32);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_email_lbl, 33);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_license_type_lbl, 34);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_license_number_lbl, 35);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_license_expiration_lbl, 36);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tile_license_expiration, 37);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_expiration_year_lbl, 38);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_expiration_month_lbl, 39);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_expiration_day_lbl, 40);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_birthday_lbl, 41);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tile_birthday, 42);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_birth_year_lbl, 43);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_birth_month_lbl, 44);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_birth_day_lbl, 45);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_postal_code_lbl, 46);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_address_state_lbl, 47);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_city_lbl, 48);
        viewIdsByKey.put(jp.co.melneren.toyotashare2.R.id.tv_street_lbl, 49);
    }
    /**
     * Slot n sets bit 1 << n, so slots 0 to 17 use 0x1 to 0x20000; 0x40000 marks a new view model
     * and 0x80000 a full refresh. The -1 start value is replaced by invalidateAll in the
     * constructor, and every access is inside synchronized (this).
     */
    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 50 is the size of the bindings array, slots 0 to 49.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, includedLayouts, viewIdsByKey));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of listener slots, matching local ids 0 to 17 in onFieldChange. The
        // views are handed to the superclass in its parameter order, which is not the order of
        // their slots.
        super(bindingComponent, root, 18
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.widget.ScrollView) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (com.google.android.material.button.MaterialButton) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
        );
        this.firstCheckBox.setTag(null);
        this.secondCheckBox.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText.setTag(null);
        this.label1.setTag(null);
        this.label3.setTag(null);
        this.label5.setTag(null);
        this.label7.setTag(null);
        this.label10.setTag(null);
        this.label12.setTag(null);
        this.label14.setTag(null);
        this.label16.setTag(null);
        this.label18.setTag(null);
        this.label20.setTag(null);
        this.label22.setTag(null);
        this.label24.setTag(null);
        this.label27.setTag(null);
        this.label29.setTag(null);
        this.label31.setTag(null);
        this.label33.setTag(null);
        this.label35.setTag(null);
        this.label37.setTag(null);
        this.label39.setTag(null);
        this.label41.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // The first pass then reads every value. Before a view model is set, all texts are null
        // and both check boxes unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 524288 is 0x80000, which lies inside every mask used in executeBindings, so a full
            // pass runs.
            dirtyFlags = 524288L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id is filled by exactly one updateRegistration call in executeBindings, where
        // a view-model wrapper and the ObservableField it exposes take two different slots. The
        // casts here hold only while that pairing is unchanged, so adding or moving a slot must be
        // done in both places and in the slot count given to the superclass.
        switch (localFieldId) {
            case 0:
                return onStringField0x1Changed((ObservableField<String>) object, fieldId);
            case 1:
                return onStringField0x2Changed((BindableValue<String>) object, fieldId);
            case 2:
                return onStringField0x4Changed((ObservableField<String>) object, fieldId);
            case 3:
                return onStringField0x8Changed((ObservableField<String>) object, fieldId);
            case 4:
                return onStringField0x10Changed((BindableValue<String>) object, fieldId);
            case 5:
                return onStringField0x20Changed((BindableValue<String>) object, fieldId);
            case 6:
                return onStringField0x40Changed((BindableValue<String>) object, fieldId);
            case 7:
                return onStringField0x80Changed((BindableValue<String>) object, fieldId);
            case 8:
                return onUserFieldChanged((ObservableValue<User>) object, fieldId);
            case 9:
                return onStringField0x200Changed((BindableValue<String>) object, fieldId);
            case 10:
                return onStringField0x400Changed((ObservableField<String>) object, fieldId);
            case 11:
                return onStringField0x800Changed((BindableValue<String>) object, fieldId);
            case 12:
                return onStringField0x1000Changed((ObservableField<String>) object, fieldId);
            case 13:
                return onStringField0x2000Changed((ObservableField<String>) object, fieldId);
            case 14:
                return onUserValueChanged((ObservableField<User>) object, fieldId);
            case 15:
                return onStringField0x8000Changed((ObservableField<String>) object, fieldId);
            case 16:
                return onStringField0x10000Changed((ObservableField<String>) object, fieldId);
            case 17:
                return onStringField0x20000Changed((BindableValue<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is the inner field of expirationMonth. A whole-value change (field id 0) sets 0x1,
     * which meets only mask 0xc0081, so label16 alone is rewritten; other field ids are ignored
     * and return false.
     */
    private boolean onStringField0x1Changed(ObservableField<String> StringField0x1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is the genderLabel wrapper. Bit 0x2 meets only mask 0xc0402, whose block re-fetches
     * the wrapper's inner field and moves slot 10 to it before label20 is set.
     */
    private boolean onStringField0x2Changed(BindableValue<String> StringField0x2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is expirationDay's inner field; bit 0x4 meets mask 0xc0044 and rewrites label14.
     */
    private boolean onStringField0x4Changed(ObservableField<String> StringField0x4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is expirationYear's inner field; bit 0x8 meets mask 0xc0808 and rewrites label18.
     */
    private boolean onStringField0x8Changed(ObservableField<String> StringField0x8, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is the licenceType wrapper; bit 0x10 reruns the 0xc2010 block, which moves slot 13 to
     * the wrapper's current field before label29 is set.
     */
    private boolean onStringField0x10Changed(BindableValue<String> StringField0x10, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is the birthdayDay wrapper; bit 0x20 reruns the 0xd0020 block, moving slot 16 and
     * setting label3.
     */
    private boolean onStringField0x20Changed(BindableValue<String> StringField0x20, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is the expirationDay wrapper; bit 0x40 reruns the 0xc0044 block, which moves slot 2
     * to its current field.
     */
    private boolean onStringField0x40Changed(BindableValue<String> StringField0x40, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is the expirationMonth wrapper; bit 0x80 reruns the 0xc0081 block, which moves slot 0
     * to its current field.
     */
    private boolean onStringField0x80Changed(BindableValue<String> StringField0x80, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is the userFlow wrapper; bit 0x100 reruns the 0xc4100 block, which moves slot 14 to
     * the current User field and rewrites every user-derived view.
     */
    private boolean onUserFieldChanged(ObservableValue<User> UserField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 is the birthdayMonth wrapper; bit 0x200 reruns the 0xc8200 block, moving slot 15 and
     * setting label5.
     */
    private boolean onStringField0x200Changed(BindableValue<String> StringField0x200, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 is genderLabel's inner field; bit 0x400 meets mask 0xc0402 and rewrites label20.
     */
    private boolean onStringField0x400Changed(ObservableField<String> StringField0x400, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 is the expirationYear wrapper; bit 0x800 reruns the 0xc0808 block, which moves slot
     * 3 to its current field.
     */
    private boolean onStringField0x800Changed(BindableValue<String> StringField0x800, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 is birthdayYear's inner field; bit 0x1000 meets mask 0xe1000 and rewrites label7.
     */
    private boolean onStringField0x1000Changed(ObservableField<String> StringField0x1000, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 is licenceType's inner field; bit 0x2000 meets mask 0xc2010 and rewrites label29.
     */
    private boolean onStringField0x2000Changed(ObservableField<String> StringField0x2000, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 holds the User itself. Bit 0x4000 meets only mask 0xc4100, so replacing the User
     * refreshes both check boxes, the header text and eleven labels without touching the date,
     * gender or licence-type views.
     */
    private boolean onUserValueChanged(ObservableField<User> UserValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 is birthdayMonth's inner field; bit 0x8000 meets mask 0xc8200 and rewrites label5.
     */
    private boolean onStringField0x8000Changed(ObservableField<String> StringField0x8000, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 is birthdayDay's inner field; bit 0x10000 meets mask 0xd0020 and rewrites label3.
     */
    private boolean onStringField0x10000Changed(ObservableField<String> StringField0x10000, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 is the birthdayYear wrapper; bit 0x20000 reruns the 0xe1000 block, which moves slot
     * 12 to its current field.
     */
    private boolean onStringField0x20000Changed(BindableValue<String> StringField0x20000, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 47 is the id setViewModel reports through notifyPropertyChanged. Any other id is refused
        // by returning false.
        if (47 == variableId) {
            setViewModel((UserInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(UserInfoViewModel ViewModel) {
        // 0x40000 is in every mask, so a new view model re-reads every value and moves all 18
        // slots to its wrappers and fields.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps changes that arrive while views are being
        // written as fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserInfoViewModel viewModel = this.viewModel;
        String birthdayYearText = null;
        String userState = null;
        String expirationYearText = null;
        String genderLabelText = null;
        String licenceTypeText = null;
        String birthdayDayText = null;
        String expirationMonthText = null;
        String birthdayMonthText = null;
        String expirationDayText = null;
        String userSurName = null;
        ControlledRelay<ClickSignal> viewModelOpenEvent = null;
        boolean userIsVehiclesOnly = false;
        ControlledRelay<ClickSignal> viewModelDismissEvent = null;
        boolean userBusinessActivity1 = false;
        String userPostalCode = null;
        String userNameKana = null;
        String userName = null;
        String userSurNameKana = null;
        String userStatusName = null;
        String userCity = null;
        String userLicenseNumber = null;
        String userStreet = null;
        String userMail = null;
        String userMobileNumber = null;

        // Each read block below shares its mask with one write block at the end, so a view is
        // written only in a pass that also read its value. The null and false defaults declared
        // above reach a view only when the view model, a wrapper or its field is null.
        if ((dirtyFlags & 0xfffffL) != 0) {
            if ((dirtyFlags & 0xc0402L) != 0) {
                BindableValue<String> viewModelGenderLabel = null;
                if (viewModel != null) {
                    // read viewModel.genderLabel
                    viewModelGenderLabel = viewModel.getGenderLabel();
                }
                // When the genderLabel wrapper fires (0x2), its getObservable result is fetched
                // again and slot 10 is moved to it. A wrapper that swaps in a new field is thus
                // followed without setting the view model again.
                updateRegistration(1, viewModelGenderLabel);

                ObservableField<String> viewModelGenderLabelField = null;
                if (viewModelGenderLabel != null) {
                    viewModelGenderLabelField = viewModelGenderLabel.getObservable();
                }
                // With no view model or wrapper, a null is registered in slot 10, and label20 is
                // then set to null.
                updateRegistration(10, viewModelGenderLabelField);

                if (viewModelGenderLabelField != null) {
                    genderLabelText = viewModelGenderLabelField.get();
                }
            }
            if ((dirtyFlags & 0xc2010L) != 0) {
                BindableValue<String> viewModelLicenceType = null;
                if (viewModel != null) {
                    // read viewModel.licenceType
                    viewModelLicenceType = viewModel.getLicenceType();
                }
                updateRegistration(4, viewModelLicenceType);

                ObservableField<String> viewModelLicenceTypeField = null;
                if (viewModelLicenceType != null) {
                    viewModelLicenceTypeField = viewModelLicenceType.getObservable();
                }
                updateRegistration(13, viewModelLicenceTypeField);

                if (viewModelLicenceTypeField != null) {
                    licenceTypeText = viewModelLicenceTypeField.get();
                }
            }
            if ((dirtyFlags & 0xd0020L) != 0) {
                BindableValue<String> viewModelBirthdayDay = null;
                if (viewModel != null) {
                    // read viewModel.birthdayDay
                    viewModelBirthdayDay = viewModel.getBirthdayDay();
                }
                updateRegistration(5, viewModelBirthdayDay);

                ObservableField<String> viewModelBirthdayDayField = null;
                if (viewModelBirthdayDay != null) {
                    viewModelBirthdayDayField = viewModelBirthdayDay.getObservable();
                }
                updateRegistration(16, viewModelBirthdayDayField);

                if (viewModelBirthdayDayField != null) {
                    birthdayDayText = viewModelBirthdayDayField.get();
                }
            }
            // The events take no listener slot, so they are read only for a new view model or a
            // full refresh. With no view model, both stay null and are bound as null.
            if ((dirtyFlags & 0xc0000L) != 0 && viewModel != null) {
                // read viewModel.openEvent
                viewModelOpenEvent = viewModel.getOpenEvent();
                // read viewModel.dismissEvent
                viewModelDismissEvent = viewModel.getDismissEvent();
            }
            if ((dirtyFlags & 0xc0044L) != 0) {
                BindableValue<String> viewModelExpirationDay = null;
                if (viewModel != null) {
                    // read viewModel.expirationDay
                    viewModelExpirationDay = viewModel.getExpirationDay();
                }
                updateRegistration(6, viewModelExpirationDay);

                ObservableField<String> viewModelExpirationDayField = null;
                if (viewModelExpirationDay != null) {
                    viewModelExpirationDayField = viewModelExpirationDay.getObservable();
                }
                // Slot pairs are not adjacent: the expirationDay wrapper uses slot 6 and its field
                // slot 2, so mask 0xc0044 combines 0x40, 0x4 and the two view-model bits.
                updateRegistration(2, viewModelExpirationDayField);

                if (viewModelExpirationDayField != null) {
                    expirationDayText = viewModelExpirationDayField.get();
                }
            }
            if ((dirtyFlags & 0xc0081L) != 0) {
                BindableValue<String> viewModelExpirationMonth = null;
                if (viewModel != null) {
                    // read viewModel.expirationMonth
                    viewModelExpirationMonth = viewModel.getExpirationMonth();
                }
                updateRegistration(7, viewModelExpirationMonth);

                ObservableField<String> viewModelExpirationMonthField = null;
                if (viewModelExpirationMonth != null) {
                    viewModelExpirationMonthField = viewModelExpirationMonth.getObservable();
                }
                updateRegistration(0, viewModelExpirationMonthField);

                if (viewModelExpirationMonthField != null) {
                    expirationMonthText = viewModelExpirationMonthField.get();
                }
            }
            // Mask 0xc4100 is the userFlow wrapper (0x100), its inner User field (0x4000) and the
            // two view-model bits.
            if ((dirtyFlags & 0xc4100L) != 0) {
                ObservableValue<User> viewModelUserFlow = null;
                if (viewModel != null) {
                    // read viewModel.userFlow
                    viewModelUserFlow = viewModel.getUserFlow();
                }
                updateRegistration(8, viewModelUserFlow);

                ObservableField<User> viewModelUserFlowField = null;
                if (viewModelUserFlow != null) {
                    viewModelUserFlowField = viewModelUserFlow.getObservable();
                }
                updateRegistration(14, viewModelUserFlowField);

                User userValue = null;
                if (viewModelUserFlowField != null) {
                    userValue = viewModelUserFlowField.get();
                }

                boolean userBusinessActivity = false;
                Boolean userIsVehiclesOnlyBoxed = null;
                // With no User, every text stays null and the boxed flag stays null, so the write
                // block below clears the form instead of keeping a previous user's values.
                if (userValue != null) {
                    userSurName = userValue.getUserSurName();
                    userPostalCode = userValue.getZipcode();
                    userNameKana = userValue.getUserNameKana();
                    userIsVehiclesOnlyBoxed = userValue.getAtVehiclesOnly();
                    userName = userValue.getUserName();
                    userSurNameKana = userValue.getUserSurNameKana();
                    userStatusName = userValue.getUserStatusName();
                    userCity = userValue.getAddress1();
                    userBusinessActivity = userValue.getBusinessActivity();
                    userLicenseNumber = userValue.getLicenseNumber();
                    userStreet = userValue.getAddress2();
                    userMail = userValue.getUserMail();
                    userMobileNumber = userValue.getMobileNumber();
                    userState = userValue.getAddressState();
                }
                // safeUnbox turns a null Boolean into false, so a user without that value shows an
                // unchecked first check box.
                userIsVehiclesOnly = ViewDataBinding.safeUnbox(userIsVehiclesOnlyBoxed);
                userBusinessActivity1 = ViewDataBinding.safeUnbox(userBusinessActivity);
            }
            if ((dirtyFlags & 0xc8200L) != 0) {
                BindableValue<String> viewModelBirthdayMonth = null;
                if (viewModel != null) {
                    // read viewModel.birthdayMonth
                    viewModelBirthdayMonth = viewModel.getBirthdayMonth();
                }
                updateRegistration(9, viewModelBirthdayMonth);

                ObservableField<String> viewModelBirthdayMonthField = null;
                if (viewModelBirthdayMonth != null) {
                    viewModelBirthdayMonthField = viewModelBirthdayMonth.getObservable();
                }
                updateRegistration(15, viewModelBirthdayMonthField);

                if (viewModelBirthdayMonthField != null) {
                    birthdayMonthText = viewModelBirthdayMonthField.get();
                }
            }
            if ((dirtyFlags & 0xc0808L) != 0) {
                BindableValue<String> viewModelExpirationYear = null;
                if (viewModel != null) {
                    // read viewModel.expirationYear
                    viewModelExpirationYear = viewModel.getExpirationYear();
                }
                updateRegistration(11, viewModelExpirationYear);

                ObservableField<String> viewModelExpirationYearField = null;
                if (viewModelExpirationYear != null) {
                    viewModelExpirationYearField = viewModelExpirationYear.getObservable();
                }
                updateRegistration(3, viewModelExpirationYearField);

                if (viewModelExpirationYearField != null) {
                    expirationYearText = viewModelExpirationYearField.get();
                }
            }
            // The wrapper here is slot 17 (0x20000) and its field slot 12 (0x1000); with 0xc0000
            // they make mask 0xe1000.
            if ((dirtyFlags & 0xe1000L) != 0) {
                BindableValue<String> viewModelBirthdayYear = null;
                if (viewModel != null) {
                    // read viewModel.birthdayYear
                    viewModelBirthdayYear = viewModel.getBirthdayYear();
                }
                updateRegistration(17, viewModelBirthdayYear);

                ObservableField<String> viewModelBirthdayYearField = null;
                if (viewModelBirthdayYear != null) {
                    viewModelBirthdayYearField = viewModelBirthdayYear.getObservable();
                }
                updateRegistration(12, viewModelBirthdayYearField);

                if (viewModelBirthdayYearField != null) {
                    birthdayYearText = viewModelBirthdayYearField.get();
                }
            }
        }
        // These are written together because they all come from the one User read above. Example:
        // a change to just the birthdayDay wrapper gives 0x20 & 0xc4100 = 0, so none of these
        // views is touched.
        if ((dirtyFlags & 0xc4100L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, userIsVehiclesOnly);
            CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, userBusinessActivity1);
            TextViewBindingAdapter.setText(this.headerText, userStatusName);
            TextViewBindingAdapter.setText(this.label1, userState);
            TextViewBindingAdapter.setText(this.label10, userCity);
            TextViewBindingAdapter.setText(this.label12, userMail);
            TextViewBindingAdapter.setText(this.label22, userNameKana);
            TextViewBindingAdapter.setText(this.label24, userSurNameKana);
            TextViewBindingAdapter.setText(this.label27, userLicenseNumber);
            TextViewBindingAdapter.setText(this.label31, userName);
            TextViewBindingAdapter.setText(this.label33, userMobileNumber);
            TextViewBindingAdapter.setText(this.label35, userPostalCode);
            TextViewBindingAdapter.setText(this.label37, userStreet);
            TextViewBindingAdapter.setText(this.label39, userSurName);
        }
        // Each of the following writes uses the mask of its read block, so a change to one date
        // part rewrites only that one label.
        if ((dirtyFlags & 0xd0020L) != 0) {
            TextViewBindingAdapter.setText(this.label3, birthdayDayText);
        }
        if ((dirtyFlags & 0xc8200L) != 0) {
            TextViewBindingAdapter.setText(this.label5, birthdayMonthText);
        }
        if ((dirtyFlags & 0xe1000L) != 0) {
            TextViewBindingAdapter.setText(this.label7, birthdayYearText);
        }
        if ((dirtyFlags & 0xc0044L) != 0) {
            TextViewBindingAdapter.setText(this.label14, expirationDayText);
        }
        if ((dirtyFlags & 0xc0081L) != 0) {
            TextViewBindingAdapter.setText(this.label16, expirationMonthText);
        }
        if ((dirtyFlags & 0xc0808L) != 0) {
            TextViewBindingAdapter.setText(this.label18, expirationYearText);
        }
        if ((dirtyFlags & 0xc0402L) != 0) {
            TextViewBindingAdapter.setText(this.label20, genderLabelText);
        }
        if ((dirtyFlags & 0xc2010L) != 0) {
            TextViewBindingAdapter.setText(this.label29, licenceTypeText);
        }
        // label41 is bound to the dismiss event and submitButton to the open event. Both are
        // rebound only with a new view model or a full refresh.
        if ((dirtyFlags & 0xc0000L) != 0) {
            ViewBinder.bind(this.label41, viewModelDismissEvent);
            ViewBinder.bind(this.submitButton, viewModelOpenEvent);
        }
    }

}
