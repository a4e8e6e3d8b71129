/*
 * Binds a support view model to a contact screen: the mail address goes into subtitleText, the
 * phone number into noteText, and the mail, phone and FAQ click events onto subtitleText, noteText
 * and footerText. Each string comes through an ObservableValue and the ObservableField it converts
 * to, watched in slots 0 and 1 for mail and 2 and 3 for phone. Setters and callbacks set bits in
 * dirtyFlags under a lock and request a rebind. executeBindings takes and clears the bits and
 * updates only the views whose inputs changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.support.SupportViewModel;
import jp.co.melneren.toyotashare2.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContactInfoBinding extends ScrollTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps these view ids to their places in the bindings array: scroll to 4 and the two
        // captions to 5 and 6.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scroll, 4);
        viewsWithIds.put(R.id.phoneNumberCaption, 5);
        viewsWithIds.put(R.id.mailAddressCaption, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // 0x1-0x8: text observables, 0x10: item, 0x20: invalidate all
    private long dirtyFlags = -1;
    public ContactInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots: 0 is the root layout, 1 to 3 are the text views found by tag,
        // and 4 to 6 are the views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ContactInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots passed to updateRegistration. Array indexes follow
        // the parent constructor's parameter order, so they are not sequential here.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ScrollView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        // Only the root layout and the three text views bound below have their tags cleared.
        this.subtitleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noteText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Sets 0x20 so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask executeBindings tests (0x3f, 0x33, 0x30, 0x3c), so
                // assigning it alone refreshes all views.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 hold the mail address observable and its field, and slots 2 and 3 hold the
        // phone number's, as registered in executeBindings, despite the method names.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleObservable((ObservableValue<String>) object, fieldId);
            case 1 :
                return onChangeTitleList((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeDetailObservable((ObservableValue<String>) object, fieldId);
            case 3 :
                return onChangeDetailList((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleObservable(ObservableValue<String> TitleObservable, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a whole-object change marks the slot. Returning true asks for a rebind.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleList(ObservableField<String> TitleList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailObservable(ObservableValue<String> DetailObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailList(ObservableField<String> DetailList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout accepts only id 47. Any other id returns false.
        if (47 == variableId) {
            setItem((SupportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable SupportViewModel Item) {
        // 0x10 is in every mask tested, so a new item refreshes both texts, re-registers all four
        // slots and rebinds all three click events.
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so changes arriving mid-pass are kept for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SupportViewModel item = this.mItem;
        ControlledRelay<ClickSignal> faqEvent;
        ControlledRelay<ClickSignal> phoneEvent;
        ControlledRelay<ClickSignal> mailEvent;
        String mailAddress;
        String phoneNumber;
        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x33 covers the mail slots, the item or invalidate-all. A phone-only change
            // (0x4 or 0x8) leaves mailAddress null, but that null is never written because the
            // text step uses the same mask.
            if ((dirtyFlags & 0x33L) != 0) {
                ObservableValue<String> mailAddressObservable = item != null ? item.getMailAddress() : null;
                // Points slot 0 at the current item's mail observable, so later mail changes come
                // back through onFieldChange.
                updateRegistration(0, mailAddressObservable);
                ObservableField<String> mailAddressField = mailAddressObservable != null ? mailAddressObservable.toObservableField() : null;
                updateRegistration(1, mailAddressField);
                mailAddress = mailAddressField != null ? mailAddressField.get() : null;
            }
            else {
                mailAddress = null;
            }
            // Events are read only on an item change or a full refresh. A null item leaves all
            // three null.
            if ((dirtyFlags & 0x30L) != 0 && item != null) {
                faqEvent = item.getFaqEvent();
                phoneEvent = item.getPhoneEvent();
                mailEvent = item.getMailEvent();
            }
            else {
                faqEvent = null;
                phoneEvent = null;
                mailEvent = null;
            }
            // Example: a phone-field change sets 0x8. Since 0x8 & 0x3c is nonzero the number is
            // re-read, and since 0x8 & 0x33 is zero the mail text is left alone.
            if ((dirtyFlags & 0x3cL) != 0) {
                ObservableValue<String> phoneNumberObservable = item != null ? item.getPhoneNumber() : null;
                updateRegistration(2, phoneNumberObservable);
                ObservableField<String> phoneNumberField = phoneNumberObservable != null ? phoneNumberObservable.toObservableField() : null;
                updateRegistration(3, phoneNumberField);
                phoneNumber = phoneNumberField != null ? phoneNumberField.get() : null;
            }
            else {
                phoneNumber = null;
            }
        }
        else {
            mailEvent = null;
            phoneNumber = null;
            mailAddress = null;
            faqEvent = null;
            phoneEvent = null;
        }
        // footerText gets only a click binding below. Its text is never set here.
        if ((dirtyFlags & 0x33L) != 0) {
            // A null item or value passes null to setText.
            TextViewBindingAdapter.setText(this.subtitleText, mailAddress);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Click bindings change only with the item or a full refresh, never on a text change.
            ViewBinder.bind(this.subtitleText, mailEvent);
            ViewBinder.bind(this.noteText, phoneEvent);
            ViewBinder.bind(this.footerText, faqEvent);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            // Slot 3 is registered on the phone field, so a change there reaches this step through
            // 0x8.
            TextViewBindingAdapter.setText(this.noteText, phoneNumber);
        }
    }
}
