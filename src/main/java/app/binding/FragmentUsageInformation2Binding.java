/*
 * Binds the licence and address form to a UserInfoViewModel in both directions, with two
 * UsageInformationDropDownAdapter instances feeding the spinners. Each pass of executeBindings
 * registers the model's fifteen ObservableValue fields in listener slots 0 to 14. A change in any
 * of them reaches onFieldChange, which sets bit 0x10 and so schedules another pass that copies the
 * values into the checkbox, text fields, date buttons and image buttons. The input side is wired
 * only when the model bit 0x4 is set. Nothing is bound while no model is set.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.TextView;
import app.livedata.ClickSignal;
import app.livedata.ObservableValue;
import app.registration.UsageInformationDropDownAdapter;
import app.registration.UserInfoViewModel;
import app.registration.UserInfoViewModelKt;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_usage_information2, the licence page: licence type (spinner, help imageButton3),
 * AT only (checkBox), licence number (textInputEditText), expiry year/month/day (button to button3),
 * birthday year/month/day (button4 to button6), licence photos front/back (imageButton, imageButton2),
 * postcode (textInputEditText2) with its search (materialButton2), prefecture (spinner2), address
 * (textInputEditText3, textInputEditText4) and next (materialButton3).
 */
public class FragmentUsageInformation2Binding extends SettingsFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.view.View mboundView0;
  /**
   * Bits 0x1, 0x2 and 0x4 mark the first adapter, the second adapter and the model. 0x8 comes from
   * invalidateAll, and 0x10 from a change in any form value.
   */
  private long mDirtyFlags = -1L;

  public FragmentUsageInformation2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 48 is the size of the binding array: the root and the 47 views passed on below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
  }

  private FragmentUsageInformation2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Listener slots 0 to 14 are the form values of the view model (see executeBindings).
    super(bindingComponent, root, 15
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatCheckBox) bindings[5]
        , (AppCompatButton) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[9]
        , (AppCompatButton) bindings[10]
        , (AppCompatTextView) bindings[11]
        , (AppCompatButton) bindings[12]
        , (AppCompatTextView) bindings[13]
        , (MaterialButton) bindings[14]
        , (View) bindings[15]
        , (AppCompatButton) bindings[16]
        , (AppCompatTextView) bindings[17]
        , (AppCompatTextView) bindings[18]
        , (AppCompatTextView) bindings[19]
        , (AppCompatButton) bindings[20]
        , (AppCompatTextView) bindings[21]
        , (AppCompatButton) bindings[22]
        , (AppCompatTextView) bindings[23]
        , (AppCompatImageButton) bindings[24]
        , (AppCompatTextView) bindings[25]
        , (AppCompatImageButton) bindings[26]
        , (AppCompatTextView) bindings[27]
        , (AppCompatTextView) bindings[28]
        , (TextInputEditText) bindings[29]
        , (TextInputLayout) bindings[30]
        , (AppCompatTextView) bindings[31]
        , (AppCompatTextView) bindings[32]
        , (AppCompatTextView) bindings[33]
        , (AppCompatImageButton) bindings[34]
        , (Spinner) bindings[35]
        , (MaterialButton) bindings[36]
        , (ScrollView) bindings[37]
        , (MaterialButton) bindings[38]
        , (AppCompatTextView) bindings[39]
        , (TextInputEditText) bindings[40]
        , (TextInputLayout) bindings[41]
        , (TextInputEditText) bindings[42]
        , (TextInputLayout) bindings[43]
        , (AppCompatTextView) bindings[44]
        , (Spinner) bindings[45]
        , (TextInputEditText) bindings[46]
        , (TextInputLayout) bindings[47]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.textView.setTag(null);
    this.textView2.setTag(null);
    this.textView3.setTag(null);
    this.textView4.setTag(null);
    this.checkBox.setTag(null);
    this.button.setTag(null);
    this.textView5.setTag(null);
    this.textView6.setTag(null);
    this.textView7.setTag(null);
    this.button2.setTag(null);
    this.textView8.setTag(null);
    this.button3.setTag(null);
    this.textView9.setTag(null);
    this.materialButton.setTag(null);
    this.view.setTag(null);
    this.button4.setTag(null);
    this.textView10.setTag(null);
    this.textView11.setTag(null);
    this.textView12.setTag(null);
    this.button5.setTag(null);
    this.textView13.setTag(null);
    this.button6.setTag(null);
    this.textView14.setTag(null);
    this.imageButton.setTag(null);
    this.textView15.setTag(null);
    this.imageButton2.setTag(null);
    this.textView16.setTag(null);
    this.textView17.setTag(null);
    this.textInputEditText.setTag(null);
    this.textInputLayout.setTag(null);
    this.textView18.setTag(null);
    this.textView19.setTag(null);
    this.textView20.setTag(null);
    this.imageButton3.setTag(null);
    this.spinner.setTag(null);
    this.materialButton2.setTag(null);
    this.scrollView.setTag(null);
    this.materialButton3.setTag(null);
    this.textView21.setTag(null);
    this.textInputEditText2.setTag(null);
    this.textInputLayout2.setTag(null);
    this.textInputEditText3.setTag(null);
    this.textInputLayout3.setTag(null);
    this.textView22.setTag(null);
    this.spinner2.setTag(null);
    this.textInputEditText4.setTag(null);
    this.textInputLayout4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0xF sets the four non-form bits, so the next pass runs every block: 0xF masked with 0x5,
      // 0x6, 0x14 and 0x4 is nonzero each time.
      mDirtyFlags = 0xFL;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 47, 7 and 20 carry the first adapter, the second adapter and the model; any other id
    // returns false.
    if (47 == variableId) {
      setFirstFilterModel((UsageInformationDropDownAdapter) variable);
    }
    else if (7 == variableId) {
      setSecondFilterModel((UsageInformationDropDownAdapter) variable);
    }
    else if (20 == variableId) {
      setCompactFilterModel((UserInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFirstFilterModel(@Nullable UsageInformationDropDownAdapter value) {
    this.firstFilterModel = value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public void setSecondFilterModel(@Nullable UsageInformationDropDownAdapter value) {
    this.secondFilterModel = value;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setCompactFilterModel(@Nullable UserInfoViewModel value) {
    this.compactFilterModel = value;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The values report every change with field id 0 (BR._all); any of them sets the form again.
    if (fieldId != 0) {
      // Returning false tells the base class this change needs no rebind.
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    // Returning true makes ViewDataBinding request a rebind, so the changed value reaches the
    // views on the next pass. For example, typing into textInputEditText sets licenseNumber
    // through bindText, and the change arrives here. The pass that follows runs only the 0x14
    // block, because 0x10 falls in no other mask.
    return true;
  }

  /** Sets the text only when it differs, so the cursor stays where the user is typing. */
  private static void setText(TextView view, String text) {
    // A null text never equals the current text, so it is always written, which leaves the view
    // empty.
    if (!view.getText().toString().equals(text)) {
      view.setText(text);
    }
  }

  private static void bindText(TextView view, ObservableValue<String> value) {
    // afterTextChanged copies the whole text into the value on every edit, including edits made by
    // setText above when the model's text differs from the view's.
    view.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
      @Override public void afterTextChanged(Editable s) {
        value.set(s.toString());
      }
    });
  }

  private static void bindSelection(Spinner view, ObservableValue<Integer> value) {
    view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // The selected position is stored as the index; onNothingSelected leaves the value as it
      // was.
      @Override public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        value.set(position);
      }
      @Override public void onNothingSelected(AdapterView<?> parent) {}
    });
  }

  private static void setImage(AppCompatImageButton view, byte[] image) {
    // A null or empty array clears the image. BitmapFactory.decodeByteArray returns null for bytes
    // it cannot decode, which clears it as well.
    view.setImageBitmap(image != null && image.length > 0 ? BitmapFactory.decodeByteArray(image, 0, image.length) : null);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final UserInfoViewModel model = compactFilterModel;
    // With no model the pass ends here after the flags were already cleared. Adapters set in the
    // meantime are applied once setCompactFilterModel sets 0x4, because 0x4 falls inside both the
    // 0x5 and 0x6 masks.
    if (model == null) {
      return;
    }
    // The order of this array fixes the slot numbers, and its length must stay at the 15 passed to
    // the super constructor.
    ObservableValue<?>[] values = {
        model.getLicenseTypeIndex(), model.getAtVehiclesOnly(), model.getLicenseNumber(),
        model.getLicenseExpirationYear(), model.getLicenseExpirationMonth(), model.getLicenseExpirationDay(),
        model.getBirthdayYear(), model.getBirthdayMonth(), model.getBirthdayDay(), model.getZipCode(),
        model.getUserAddressStateIndex(), model.getAddress1(), model.getAddress2(),
        model.getLicenseFrontImage(), model.getLicenseBackImage()};
    for (int i = 0; i < values.length; i++) {
      // Re-registering on each pass keeps the slots on the current model's values; the base class
      // replaces a slot's listener only when the object in it differs.
      updateRegistration(i, values[i]);
    }
    // The adapter goes in before the selection, which it would reset.
    if ((dirtyFlags & 0x5L) != 0) {
      this.spinner.setAdapter(firstFilterModel);
      // A stored index of 2 selects the third entry of firstFilterModel, so the index has to be
      // valid for that adapter.
      this.spinner.setSelection(model.getLicenseTypeIndex().get());
    }
    // 0x6 is the second adapter bit plus the model bit; the prefecture spinner follows the same
    // adapter-then-selection order.
    if ((dirtyFlags & 0x6L) != 0) {
      this.spinner2.setAdapter(secondFilterModel);
      this.spinner2.setSelection(model.getUserAddressStateIndex().get());
    }
    // 0x14 is the model bit plus the form-value bit, so any value change rewrites every field
    // here, not just the one that changed. The equality check in setText keeps that from
    // disturbing a field the user is typing in.
    if ((dirtyFlags & 0x14L) != 0) {
      this.checkBox.setChecked(model.getAtVehiclesOnly().get());
      setText(this.textInputEditText, model.getLicenseNumber().get());
      // Year buttons go through the four-digit padder, and month and day buttons through the
      // two-digit padder, before display.
      this.button.setText(UserInfoViewModelKt.getFourDigitPadder().invoke(model.getLicenseExpirationYear().get()));
      this.button2.setText(UserInfoViewModelKt.getTwoDigitPadder().invoke(model.getLicenseExpirationMonth().get()));
      this.button3.setText(UserInfoViewModelKt.getTwoDigitPadder().invoke(model.getLicenseExpirationDay().get()));
      this.button4.setText(UserInfoViewModelKt.getFourDigitPadder().invoke(model.getBirthdayYear().get()));
      this.button5.setText(UserInfoViewModelKt.getTwoDigitPadder().invoke(model.getBirthdayMonth().get()));
      this.button6.setText(UserInfoViewModelKt.getTwoDigitPadder().invoke(model.getBirthdayDay().get()));
      setText(this.textInputEditText2, model.getZipCode().get());
      setText(this.textInputEditText3, model.getAddress1().get());
      setText(this.textInputEditText4, model.getAddress2().get());
      // The licence photos are held as bytes in the model and decoded again on every pass of this
      // block.
      setImage(this.imageButton, model.getLicenseFrontImage().get());
      setImage(this.imageButton2, model.getLicenseBackImage().get());
    }
    // Only a new model, or invalidateAll which includes 0x4, wires the input side, so the
    // listeners write into the model set last. The item-selected, checked-change and click setters
    // replace earlier listeners, whereas addTextChangedListener in bindText adds to them.
    if ((dirtyFlags & 0x4L) != 0) {
      bindSelection(this.spinner, model.getLicenseTypeIndex());
      bindSelection(this.spinner2, model.getUserAddressStateIndex());
      // The checkbox writes its new state straight into atVehiclesOnly, and the 0x14 block sets it
      // back from that same value.
      this.checkBox.setOnCheckedChangeListener((v, checked) -> model.getAtVehiclesOnly().set(checked));
      bindText(this.textInputEditText, model.getLicenseNumber());
      bindText(this.textInputEditText2, model.getZipCode());
      bindText(this.textInputEditText3, model.getAddress1());
      bindText(this.textInputEditText4, model.getAddress2());
      // Each of these buttons only emits ClickSignal.INSTANCE into its command; choosing a date or
      // photo is left to whatever observes the command.
      this.button.setOnClickListener(v -> model.getLicenceExpirationYearCommand().emit(ClickSignal.INSTANCE));
      this.button2.setOnClickListener(v -> model.getLicenceExpirationMonthCommand().emit(ClickSignal.INSTANCE));
      this.button3.setOnClickListener(v -> model.getLicenceExpirationDayCommand().emit(ClickSignal.INSTANCE));
      this.button4.setOnClickListener(v -> model.getBirthdayYearCommand().emit(ClickSignal.INSTANCE));
      this.button5.setOnClickListener(v -> model.getBirthdayMonthCommand().emit(ClickSignal.INSTANCE));
      this.button6.setOnClickListener(v -> model.getBirthdayDayCommand().emit(ClickSignal.INSTANCE));
      this.imageButton.setOnClickListener(v -> model.getLicenceFrontImageCommand().emit(ClickSignal.INSTANCE));
      this.imageButton2.setOnClickListener(v -> model.getLicenceBackImageCommand().emit(ClickSignal.INSTANCE));
      this.imageButton3.setOnClickListener(v -> model.getLicenceTypeHelpCommand().emit(ClickSignal.INSTANCE));
      this.materialButton2.setOnClickListener(v -> model.getAddressSearchCommand().emit(ClickSignal.INSTANCE));
      this.materialButton3.setOnClickListener(v -> model.getNextCommand().emit(ClickSignal.INSTANCE));
    }
  }
  /* flag mapping
    flag 0 (0x1L): firstFilterModel
    flag 1 (0x2L): secondFilterModel
    flag 2 (0x4L): compactFilterModel
    flag 3 (0x8L): null
    flag 4 (0x10L): the form values (listener slots 0 to 14)
  flag mapping end*/
}
