/*
 * Shows one UserInfoViewModel on a read-only profile screen: name, kana name, gender, phone,
 * contact mail, mail-received text, licence type, number and expiry, birthday, address, both
 * licence images and a submit button. Each observable the screen reads is registered under a local
 * slot from 0 to 39, and a change in one sets bit 1<<slot in mDirtyFlags. Setting the view model
 * sets bit 40, and invalidateAll sets bit 41. executeBindings takes and clears those bits,
 * recomputes only the values whose masks overlap them, then writes only those values into their
 * views. Every mask also contains bits 40 and 41, so a new view model or a full invalidation
 * refreshes every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.adapters.ImageBindings;
import app.adapters.ViewExtensions;
import app.livedata.BindableValue;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.registration.UserInfoViewModel;
import app.transition.AuthTransition;
import jp.co.melneren.toyotashare2.BR;
import jp.co.melneren.toyotashare2.R;

/**
 * Holds the layout-specific rebinding. View fields such as textTitle, and mUsageInfo, come from
 * the base class; this class tracks which inputs changed and routes each one to its view.
 */
public class DriverProfileBinding extends ConfirmUsageInformationBinding {
    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings. Slots 16 to 30 are views found by
     * id only, such as labels and guidelines, and executeBindings writes none of them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guidelineStart, 16);
        sViewsWithIds.put(R.id.guidelineEnd, 17);
        sViewsWithIds.put(R.id.licensePicture, 18);
        sViewsWithIds.put(R.id.name_label, 19);
        sViewsWithIds.put(R.id.kana_name_label, 20);
        sViewsWithIds.put(R.id.gender_label, 21);
        sViewsWithIds.put(R.id.phone_number_label, 22);
        sViewsWithIds.put(R.id.email_label, 23);
        sViewsWithIds.put(R.id.tv_mail_received_label, 24);
        sViewsWithIds.put(R.id.tv_mail_received_description, 25);
        sViewsWithIds.put(R.id.license_type_label, 26);
        sViewsWithIds.put(R.id.license_number_label, 27);
        sViewsWithIds.put(R.id.license_expiration_label, 28);
        sViewsWithIds.put(R.id.birthday_label, 29);
        sViewsWithIds.put(R.id.address_label, 30);
    }

    /**
     * Submit button from slot 15. The base constructor does not take it, so it is kept here; its
     * text and click relay are set in the transition block of executeBindings.
     */
    private final MaterialButton mSubmitButton;
    /**
     * One dirty bit per input: bits 0 to 39 are the local slots, bit 40 marks a new view model and
     * bit 41 a full invalidation. It starts as all ones, but the constructor's call to
     * invalidateAll replaces that value before any binding pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks the inflated tree once and collects 31 views into
     * slots 0 to 30, then the private constructor casts each slot to its view type.
     */
    public DriverProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private DriverProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 40 passed up matches the local slots 0 to 39 handled by onFieldChange and given to
        // updateRegistration. The order of the cast slots must follow the base constructor's
        // parameter order, so moving a view in the layout means editing both the slot index and
        // its position here.
        super(bindingComponent, root, 40, (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[30],
                (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[29], (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[21], (Group) bindings[3], (Guideline) bindings[17], (Guideline) bindings[16],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[28], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[19],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[22], (ScrollView) bindings[0],
                (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[24]);
        // Clears the binding tags that let mapBindings find the bound views in slots 0 to 15; each
        // of these views is written later in executeBindings.
        this.textTitle.setTag(null);
        this.textTime.setTag(null);
        this.textDuration.setTag(null);
        this.textNote.setTag(null);
        this.textFee.setTag(null);
        this.groupDetails.setTag(null);
        this.textValue5.setTag(null);
        this.textLabel3.setTag(null);
        this.imageIcon1.setTag(null);
        this.imageIcon2.setTag(null);
        this.textValue1.setTag(null);
        this.textValue4.setTag(null);
        // Slot 15 is cast here rather than passed up, so only this class holds the submit button.
        this.mSubmitButton = (MaterialButton) bindings[15];
        this.mSubmitButton.setTag(null);
        this.textValue7.setTag(null);
        this.scrollContent.setTag(null);
        this.textFooter1.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are filled even before
        // a view model is set; all values are then null and the details group gets false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so any pending slot bits are dropped. Nothing is lost, because
            // bit 41 is in every mask in executeBindings and therefore every block is recomputed.
            mDirtyFlags = 2199023255552L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bits set by field changes that arrived after
            // the last pass took its snapshot.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Called when a registered observable reports a change; localFieldId is the slot it was
     * registered under in executeBindings. Each case casts to the type registered in that slot, so
     * changing a slot's type in one place needs the same change in the other. Slots come in pairs:
     * a wrapper, such as the birthday month text in slot 1, and the ObservableField inside it, in
     * slot 38. A notice from either one marks the same view dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUsageInfoLicenseTypeLabelField((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeUsageInfoBirthdayMonthText((BindableValue<String>) object, fieldId);
            case 2:
                return onChangeUsageInfoGender((BindableValue<String>) object, fieldId);
            case 3:
                return onChangeUsageInfoAddressTextField((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeUsageInfoMobileNumber((ObservableValue<String>) object, fieldId);
            case 5:
                return onChangeUsageInfoSurNameKanaField((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeUsageInfoGivenName((ObservableValue<String>) object, fieldId);
            case 7:
                return onChangeUsageInfoImageValidField((ObservableField<Boolean>) object, fieldId);
            case 8:
                return onChangeUsageInfoSurNameField((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeUsageInfoMobileNumberField((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeUsageInfoSurNameKana((ObservableValue<String>) object, fieldId);
            case 11:
                return onChangeUsageInfoLicenseNumber((ObservableValue<String>) object, fieldId);
            case 12:
                return onChangeUsageInfoAddressText((BindableValue<String>) object, fieldId);
            case 13:
                return onChangeUsageInfoBirthdayYearText((BindableValue<String>) object, fieldId);
            case 14:
                return onChangeUsageInfoContactMailField((ObservableField<String>) object, fieldId);
            case 15:
                return onChangeUsageInfoLicenceImageFrontField((ObservableField<byte[]>) object, fieldId);
            case 16:
                return onChangeUsageInfoSurName((ObservableValue<String>) object, fieldId);
            case 17:
                return onChangeUsageInfoLicenceExpirationMonthText((BindableValue<String>) object, fieldId);
            case 18:
                return onChangeUsageInfoLicenceImageFront((ObservableValue<byte[]>) object, fieldId);
            case 19:
                return onChangeUsageInfoLicenceExpirationYearTextField((ObservableField<String>) object, fieldId);
            case 20:
                return onChangeUsageInfoLicenceImageBack((ObservableValue<byte[]>) object, fieldId);
            case 21:
                return onChangeUsageInfoLicenceImageBackField((ObservableField<byte[]>) object, fieldId);
            case 22:
                return onChangeUsageInfoLicenceExpirationYearText((BindableValue<String>) object, fieldId);
            case 23:
                return onChangeUsageInfoContactMail((ObservableValue<String>) object, fieldId);
            case 24:
                return onChangeUsageInfoGenderField((ObservableField<String>) object, fieldId);
            case 25:
                return onChangeUsageInfoLicenceExpirationDayText((BindableValue<String>) object, fieldId);
            case 26:
                return onChangeUsageInfoGivenNameField((ObservableField<String>) object, fieldId);
            case 27:
                return onChangeUsageInfoMailReceivedTextField((ObservableField<String>) object, fieldId);
            case 28:
                return onChangeUsageInfoLicenceExpirationMonthTextField((ObservableField<String>) object, fieldId);
            case 29:
                return onChangeUsageInfoLicenseTypeLabel((ObservableValue<String>) object, fieldId);
            case 30:
                return onChangeUsageInfoImageValid((BindableValue<Boolean>) object, fieldId);
            case 31:
                return onChangeUsageInfoBirthdayYearTextField((ObservableField<String>) object, fieldId);
            case 32:
                return onChangeUsageInfoGivenNameKanaField((ObservableField<String>) object, fieldId);
            case 33:
                return onChangeUsageInfoBirthdayDayText((BindableValue<String>) object, fieldId);
            case 34:
                return onChangeUsageInfoLicenseNumberField((ObservableField<String>) object, fieldId);
            case 35:
                return onChangeUsageInfoBirthdayDayTextField((ObservableField<String>) object, fieldId);
            case 36:
                return onChangeUsageInfoLicenceExpirationDayTextField((ObservableField<String>) object, fieldId);
            case 37:
                return onChangeUsageInfoMailReceivedText((BindableValue<String>) object, fieldId);
            case 38:
                return onChangeUsageInfoBirthdayMonthTextField((ObservableField<String>) object, fieldId);
            case 39:
                return onChangeUsageInfoGivenNameKana((ObservableValue<String>) object, fieldId);
        }
        // Unknown slot: no bit is set and false is returned, so no rebind is requested.
        return false;
    }

    /**
     * Slot 0, the inner field of the licence type label. Its bit 0x1 sits in the licence type mask
     * 0x30020000001, together with bit 29 for the wrapper.
     */
    private boolean onChangeUsageInfoLicenseTypeLabelField(ObservableField<String> Field, int fieldId) {
        // Only a whole-object notice (BR._all) counts. A notice naming a single property returns
        // false and leaves the flags as they are; every handler below follows the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1. Bit 0x2 is part of the birthday mask 0x34a80002002, which also holds slots 13, 31,
     * 33, 35 and 38.
     */
    private boolean onChangeUsageInfoBirthdayMonthText(BindableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the gender wrapper, bit 0x4. With slot 24 (0x1000000) it makes the gender mask
     * 0x30001000004, which drives textFee.
     */
    private boolean onChangeUsageInfoGender(BindableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoAddressTextField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the mobile number wrapper, bit 0x10. With slot 9 (0x200) it makes the mask
     * 0x30000000210 for textValue7.
     */
    private boolean onChangeUsageInfoMobileNumber(ObservableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoSurNameKanaField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40. It joins slots 8, 16 and 26 in the name mask 0x30004010140, so a change to
     * either part of the name rebuilds the whole display name.
     */
    private boolean onChangeUsageInfoGivenName(ObservableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoImageValidField(ObservableField<Boolean> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoSurNameField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoMobileNumberField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, the kana surname wrapper, bit 0x400. It shares the kana mask 0x38100000420 with
     * slots 5, 32 and 39.
     */
    private boolean onChangeUsageInfoSurNameKana(ObservableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoLicenseNumber(ObservableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoAddressText(BindableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoBirthdayYearText(BindableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoContactMailField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15, the front licence image field, bit 0x8000. With slot 18 (0x40000) it makes the mask
     * 0x30000048000, which reloads imageIcon2.
     */
    private boolean onChangeUsageInfoLicenceImageFrontField(ObservableField<byte[]> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoSurName(ObservableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoLicenceExpirationMonthText(BindableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoLicenceImageFront(ObservableValue<byte[]> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoLicenceExpirationYearTextField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoLicenceImageBack(ObservableValue<byte[]> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21, the back licence image field, bit 0x200000. With slot 20 it makes the mask
     * 0x30000300000, which reloads imageIcon1.
     */
    private boolean onChangeUsageInfoLicenceImageBackField(ObservableField<byte[]> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoLicenceExpirationYearText(BindableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoContactMail(ObservableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoGenderField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoLicenceExpirationDayText(BindableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoGivenNameField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoMailReceivedTextField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoLicenceExpirationMonthTextField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoLicenseTypeLabel(ObservableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 30, the image-valid wrapper, bit 0x40000000. With slot 7 it decides the visibility of
     * groupDetails.
     */
    private boolean onChangeUsageInfoImageValid(BindableValue<Boolean> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoBirthdayYearTextField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoGivenNameKanaField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoBirthdayDayText(BindableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoLicenseNumberField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoBirthdayDayTextField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 36, the expiry day field, bit 0x1000000000. It is the highest of the six bits in the
     * expiry mask 0x310124a0000.
     */
    private boolean onChangeUsageInfoLicenceExpirationDayTextField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoMailReceivedText(BindableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUsageInfoBirthdayMonthTextField(ObservableField<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 39 is the highest local slot, bit 0x8000000000. Bit 40, just above it, is kept for
     * setUsageInfo.
     */
    private boolean onChangeUsageInfoGivenNameKana(ObservableValue<String> Field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 47, which tells the caller that this layout has no
        // such variable.
        boolean variableSet = true;
        // 47 is the variable id of usageInfo
        if (47 == variableId) {
            setUsageInfo((app.registration.UserInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUsageInfo(app.registration.UserInfoViewModel UsageInfo) {
        this.mUsageInfo = UsageInfo;
        synchronized (this) {
            // Bit 40 is in every mask, so a new view model recomputes every value. It also
            // registers each slot again against the new model's observables, which replaces the
            // listeners held for the old model.
            mDirtyFlags |= 0x10000000000L;
        }
        // Lets anything observing this binding learn that the usageInfo variable changed, before
        // the rebind runs.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives while views are being
            // written sets fresh bits and triggers another pass, instead of being wiped out when
            // this pass ends.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses a single model even if setUsageInfo runs meanwhile.
        // With a null model every getter is skipped, each slot is registered with null and each
        // value stays at its default.
        UserInfoViewModel usageInfo = mUsageInfo;
        // Each value starts null (false for groupVisible) and is filled only if its block runs.
        // The write phase below uses the same masks, so a view is never written with a default
        // from a block that was skipped.
        String addressText = null;
        String birthdayText = null;
        String contactMail = null;
        String nameText = null;
        String gender = null;
        boolean groupVisible = false;
        String kanaNameText = null;
        String licenceExpirationText = null;
        byte[] licenceImageBack = null;
        byte[] licenceImageFront = null;
        ControlledRelay<ClickSignal> licenceImageEvent = null;
        ControlledRelay<ClickSignal> submitEvent = null;
        String submitButtonText = null;
        String licenseNumber = null;
        String licenseTypeLabel = null;
        String mobileNumber = null;
        String mailReceivedText = null;

        // Covers bits 0 to 41, every bit that any block below tests.
        if ((dirtyFlags & 0x3ffffffffffL) != 0) {

            // Example: when only the birthday day field changes, bit 0x800000000 (slot 35) is set.
            // It lies in this mask and in no other, so only birthdayText is recomputed and only
            // textTime is written.
            if ((dirtyFlags & 0x34a80002002L) != 0) {
                BindableValue<String> usageInfoBirthdayMonthText = null;
                BindableValue<String> usageInfoBirthdayYearText = null;
                BindableValue<String> usageInfoBirthdayDayText = null;
                if (usageInfo != null) {
                    usageInfoBirthdayMonthText = usageInfo.getBirthdayMonthText();
                    usageInfoBirthdayYearText = usageInfo.getBirthdayYearText();
                    usageInfoBirthdayDayText = usageInfo.getBirthdayDayText();
                }
                // The wrappers are registered before their inner fields are read, so a change in
                // either layer sets a bit in this same mask.
                updateRegistration(1, usageInfoBirthdayMonthText);
                updateRegistration(13, usageInfoBirthdayYearText);
                updateRegistration(33, usageInfoBirthdayDayText);

                // Each inner field is null when its wrapper is null, and its slot is then
                // registered with null as well.
                ObservableField<String> birthdayMonthField = usageInfoBirthdayMonthText != null ? usageInfoBirthdayMonthText.getField() : null;
                updateRegistration(38, birthdayMonthField);
                ObservableField<String> birthdayYearField = usageInfoBirthdayYearText != null ? usageInfoBirthdayYearText.getField() : null;
                updateRegistration(31, birthdayYearField);
                ObservableField<String> birthdayDayField = usageInfoBirthdayDayText != null ? usageInfoBirthdayDayText.getField() : null;
                updateRegistration(35, birthdayDayField);

                String birthdayMonth = birthdayMonthField != null ? birthdayMonthField.get() : null;
                String birthdayYear = birthdayYearField != null ? birthdayYearField.get() : null;
                String birthdayDay = birthdayDayField != null ? birthdayDayField.get() : null;
                // The arguments go year, month, day, while the getters above were called month,
                // year, day; the format resource decides the final layout.
                birthdayText = textTime.getResources()
                        .getString(R.string.format_date_string_full_ja, birthdayYear, birthdayMonth, birthdayDay);
            }
            if ((dirtyFlags & 0x30001000004L) != 0) {
                // A null model gives a null wrapper and a null field, so gender stays null and
                // textFee is given null.
                BindableValue<String> usageInfoGender = usageInfo != null ? usageInfo.getGenderText() : null;
                updateRegistration(2, usageInfoGender);
                ObservableField<String> genderField = usageInfoGender != null ? usageInfoGender.getField() : null;
                updateRegistration(24, genderField);
                gender = genderField != null ? genderField.get() : null;
            }
            if ((dirtyFlags & 0x30000000210L) != 0) {
                ObservableValue<String> usageInfoMobileNumber = usageInfo != null ? usageInfo.getMobileNumber() : null;
                updateRegistration(4, usageInfoMobileNumber);
                // ObservableValue exposes its inner field through getObservable, while
                // BindableValue uses getField; both inner fields are registered the same way.
                ObservableField<String> mobileNumberField = usageInfoMobileNumber != null ? usageInfoMobileNumber.getObservable() : null;
                updateRegistration(9, mobileNumberField);
                mobileNumber = mobileNumberField != null ? mobileNumberField.get() : null;
            }
            if ((dirtyFlags & 0x30004010140L) != 0) {
                ObservableValue<String> usageInfoGivenName = null;
                ObservableValue<String> usageInfoSurName = null;
                if (usageInfo != null) {
                    // getName2 supplies the given name registered under slot 6, and its inner
                    // field goes to slot 26.
                    usageInfoGivenName = usageInfo.getName2();
                    usageInfoSurName = usageInfo.getSurName();
                }
                updateRegistration(6, usageInfoGivenName);
                updateRegistration(16, usageInfoSurName);

                ObservableField<String> givenNameField = usageInfoGivenName != null ? usageInfoGivenName.getObservable() : null;
                updateRegistration(26, givenNameField);
                ObservableField<String> surNameField = usageInfoSurName != null ? usageInfoSurName.getObservable() : null;
                updateRegistration(8, surNameField);

                String givenName = givenNameField != null ? givenNameField.get() : null;
                String surName = surNameField != null ? surNameField.get() : null;
                // The surname comes first, then the given name, in the two-string format.
                nameText = textNote.getResources()
                        .getString(R.string.format_two_string_full_space, surName, givenName);
            }
            if ((dirtyFlags & 0x38100000420L) != 0) {
                ObservableValue<String> usageInfoSurNameKana = null;
                ObservableValue<String> usageInfoGivenNameKana = null;
                if (usageInfo != null) {
                    usageInfoSurNameKana = usageInfo.getSurNameKana();
                    // getNameKana supplies the given-name kana for slot 39, and its inner field
                    // goes to slot 32.
                    usageInfoGivenNameKana = usageInfo.getNameKana();
                }
                updateRegistration(10, usageInfoSurNameKana);
                updateRegistration(39, usageInfoGivenNameKana);

                ObservableField<String> surNameKanaField = usageInfoSurNameKana != null ? usageInfoSurNameKana.getObservable() : null;
                updateRegistration(5, surNameKanaField);
                ObservableField<String> givenNameKanaField = usageInfoGivenNameKana != null ? usageInfoGivenNameKana.getObservable() : null;
                updateRegistration(32, givenNameKanaField);

                String surNameKana = surNameKanaField != null ? surNameKanaField.get() : null;
                String givenNameKana = givenNameKanaField != null ? givenNameKanaField.get() : null;
                // Same format and order as the name block: kana surname first, then kana given
                // name.
                kanaNameText = textValue5.getResources()
                        .getString(R.string.format_two_string_full_space, surNameKana, givenNameKana);
            }
            if ((dirtyFlags & 0x30400000800L) != 0) {
                // The licence number wrapper is slot 11 and its field slot 34; the text goes to
                // textValue1.
                ObservableValue<String> usageInfoLicenseNumber = usageInfo != null ? usageInfo.getLicenseNumber() : null;
                updateRegistration(11, usageInfoLicenseNumber);
                ObservableField<String> licenseNumberField = usageInfoLicenseNumber != null ? usageInfoLicenseNumber.getObservable() : null;
                updateRegistration(34, licenseNumberField);
                licenseNumber = licenseNumberField != null ? licenseNumberField.get() : null;
            }
            if ((dirtyFlags & 0x30000001008L) != 0) {
                // The address wrapper is slot 12 and its inner field slot 3; the text goes to
                // textTitle.
                BindableValue<String> usageInfoAddressText = usageInfo != null ? usageInfo.getAddressText() : null;
                updateRegistration(12, usageInfoAddressText);
                ObservableField<String> addressTextField = usageInfoAddressText != null ? usageInfoAddressText.getField() : null;
                updateRegistration(3, addressTextField);
                addressText = addressTextField != null ? addressTextField.get() : null;
            }
            // Only bits 40 and 41. The transition type and the two click relays are never
            // registered as observables, so they are read again only when a view model is set or
            // everything is invalidated.
            long transitionTypeFlags = dirtyFlags & 0x30000000000L;
            if (transitionTypeFlags != 0) {
                AuthTransition.AuthPage transitionType = null;
                if (usageInfo != null) {
                    licenceImageEvent = usageInfo.getLicenceImageEvent();
                    transitionType = usageInfo.getTransitionType();
                    submitEvent = usageInfo.getSubmitEvent();
                }
                // A null model or a null transition type counts as not Login, so the button shows
                // R.string.change; only Login selects R.string.registering.
                boolean isLogin = transitionType == AuthTransition.AuthPage.Login;
                if (transitionTypeFlags != 0) {
                    dirtyFlags |= isLogin ? 0x80000000000L : 0x40000000000L;
                }
                submitButtonText = mSubmitButton.getResources()
                        .getString(isLogin ? R.string.registering : R.string.change);
            }
            // The three expiry wrappers are slots 17, 22 and 25, and their fields are slots 28, 19
            // and 36; a bit from any of them, or bit 40 or 41, rebuilds the expiry text.
            if ((dirtyFlags & 0x310124a0000L) != 0) {
                BindableValue<String> usageInfoLicenceExpirationMonthText = null;
                BindableValue<String> usageInfoLicenceExpirationYearText = null;
                BindableValue<String> usageInfoLicenceExpirationDayText = null;
                if (usageInfo != null) {
                    usageInfoLicenceExpirationMonthText = usageInfo.getLicenceExpirationMonthText();
                    usageInfoLicenceExpirationYearText = usageInfo.getLicenceExpirationYearText();
                    usageInfoLicenceExpirationDayText = usageInfo.getLicenceExpirationDayText();
                }
                updateRegistration(17, usageInfoLicenceExpirationMonthText);
                updateRegistration(22, usageInfoLicenceExpirationYearText);
                updateRegistration(25, usageInfoLicenceExpirationDayText);

                ObservableField<String> expirationMonthField = usageInfoLicenceExpirationMonthText != null ? usageInfoLicenceExpirationMonthText.getField() : null;
                updateRegistration(28, expirationMonthField);
                ObservableField<String> expirationYearField = usageInfoLicenceExpirationYearText != null ? usageInfoLicenceExpirationYearText.getField() : null;
                updateRegistration(19, expirationYearField);
                ObservableField<String> expirationDayField = usageInfoLicenceExpirationDayText != null ? usageInfoLicenceExpirationDayText.getField() : null;
                updateRegistration(36, expirationDayField);

                String expirationMonth = expirationMonthField != null ? expirationMonthField.get() : null;
                String expirationYear = expirationYearField != null ? expirationYearField.get() : null;
                String expirationDay = expirationDayField != null ? expirationDayField.get() : null;
                // Uses the same date format as the birthday, with expiry year, month and day in
                // that order.
                licenceExpirationText = textLabel3.getResources()
                        .getString(R.string.format_date_string_full_ja, expirationYear, expirationMonth, expirationDay);
            }
            if ((dirtyFlags & 0x30000048000L) != 0) {
                // The front image wrapper is slot 18 and its byte field slot 15; the bytes are
                // handed unchanged to the image loader below.
                ObservableValue<byte[]> usageInfoLicenceImageFront = usageInfo != null ? usageInfo.getLicenseFrontImage() : null;
                updateRegistration(18, usageInfoLicenceImageFront);
                ObservableField<byte[]> licenceImageFrontField = usageInfoLicenceImageFront != null ? usageInfoLicenceImageFront.getObservable() : null;
                updateRegistration(15, licenceImageFrontField);
                licenceImageFront = licenceImageFrontField != null ? licenceImageFrontField.get() : null;
            }
            if ((dirtyFlags & 0x30000300000L) != 0) {
                // The back image wrapper is slot 20 and its field slot 21.
                ObservableValue<byte[]> usageInfoLicenceImageBack = usageInfo != null ? usageInfo.getLicenseBackImage() : null;
                updateRegistration(20, usageInfoLicenceImageBack);
                ObservableField<byte[]> licenceImageBackField = usageInfoLicenceImageBack != null ? usageInfoLicenceImageBack.getObservable() : null;
                updateRegistration(21, licenceImageBackField);
                licenceImageBack = licenceImageBackField != null ? licenceImageBackField.get() : null;
            }
            if ((dirtyFlags & 0x30000804000L) != 0) {
                // The contact mail wrapper is slot 23 and its field slot 14; the text goes to
                // textDuration.
                ObservableValue<String> usageInfoContactMail = usageInfo != null ? usageInfo.getContactMail() : null;
                updateRegistration(23, usageInfoContactMail);
                ObservableField<String> contactMailField = usageInfoContactMail != null ? usageInfoContactMail.getObservable() : null;
                updateRegistration(14, contactMailField);
                contactMail = contactMailField != null ? contactMailField.get() : null;
            }
            if ((dirtyFlags & 0x30020000001L) != 0) {
                // The licence type label wrapper is slot 29 and its field slot 0; the text goes to
                // textValue4.
                ObservableValue<String> usageInfoLicenseTypeLabel = usageInfo != null ? usageInfo.getLicenseTypeLabel() : null;
                updateRegistration(29, usageInfoLicenseTypeLabel);
                ObservableField<String> licenseTypeLabelField = usageInfoLicenseTypeLabel != null ? usageInfoLicenseTypeLabel.getObservable() : null;
                updateRegistration(0, licenseTypeLabelField);
                licenseTypeLabel = licenseTypeLabelField != null ? licenseTypeLabelField.get() : null;
            }
            if ((dirtyFlags & 0x30040000080L) != 0) {
                BindableValue<Boolean> usageInfoImageValid = usageInfo != null ? usageInfo.getImageValid() : null;
                updateRegistration(30, usageInfoImageValid);
                ObservableField<Boolean> imageValidField = usageInfoImageValid != null ? usageInfoImageValid.getField() : null;
                updateRegistration(7, imageValidField);
                // safeUnbox turns a null Boolean into false, so groupVisible is false when the
                // model, wrapper, field or value is missing.
                groupVisible = ViewDataBinding.safeUnbox(imageValidField != null ? imageValidField.get() : null);
            }
            if ((dirtyFlags & 0x32008000000L) != 0) {
                // The mail-received wrapper is slot 37 and its field slot 27; the text goes to
                // textFooter1.
                BindableValue<String> usageInfoMailReceivedText = usageInfo != null ? usageInfo.getMailReceivedText() : null;
                updateRegistration(37, usageInfoMailReceivedText);
                ObservableField<String> mailReceivedTextField = usageInfoMailReceivedText != null ? usageInfoMailReceivedText.getField() : null;
                updateRegistration(27, mailReceivedTextField);
                mailReceivedText = mailReceivedTextField != null ? mailReceivedTextField.get() : null;
            }
        }
        // Write phase: each view write uses the same mask as the block that computed its value, so
        // textTitle gets the address only when slot 12, slot 3, bit 40 or bit 41 is set.
        if ((dirtyFlags & 0x30000001008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textTitle, addressText);
        }
        if ((dirtyFlags & 0x34a80002002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textTime, birthdayText);
        }
        if ((dirtyFlags & 0x30000804000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textDuration, contactMail);
        }
        if ((dirtyFlags & 0x30004010140L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textNote, nameText);
        }
        if ((dirtyFlags & 0x30001000004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textFee, gender);
        }
        if ((dirtyFlags & 0x30040000080L) != 0) {
            // Passes the computed flag to the project's visibility helper for the details group.
            app.adapters.ViewExtensions.setVisible(groupDetails, groupVisible);
        }
        if ((dirtyFlags & 0x38100000420L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textValue5, kanaNameText);
        }
        if ((dirtyFlags & 0x310124a0000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textLabel3, licenceExpirationText);
        }
        if ((dirtyFlags & 0x30000300000L) != 0) {
            // Back image bytes go to imageIcon1 here and front image bytes to imageIcon2 below;
            // the third argument is passed as null in both calls.
            app.adapters.ImageBindings.loadImageBytesWithPlaceholder(imageIcon1, licenceImageBack, null);
        }
        // Runs only for bits 40 and 41. imageIcon2 gets its click relay here and its image from
        // the front-image block, so the two reach the same view on separate triggers.
        if ((dirtyFlags & 0x30000000000L) != 0) {
            app.livedata.ViewBinder.bind(imageIcon2, licenceImageEvent);
            // The button text is chosen from the transition type, then the submit relay is bound
            // to the same button.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubmitButton, submitButtonText);
            app.livedata.ViewBinder.bind(this.mSubmitButton, submitEvent);
        }
        if ((dirtyFlags & 0x30000048000L) != 0) {
            app.adapters.ImageBindings.loadImageBytesWithPlaceholder(imageIcon2, licenceImageFront, null);
        }
        if ((dirtyFlags & 0x30400000800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textValue1, licenseNumber);
        }
        if ((dirtyFlags & 0x30020000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textValue4, licenseTypeLabel);
        }
        if ((dirtyFlags & 0x30000000210L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textValue7, mobileNumber);
        }
        if ((dirtyFlags & 0x32008000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textFooter1, mailReceivedText);
        }
    }
}
