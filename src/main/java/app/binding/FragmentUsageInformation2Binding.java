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
import app.registration.UsageInformationDropDownAdapter;
import app.registration.UserInfoViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_usage_information2: the usage information form; the fragment fills its views and spinners.
 */
public class FragmentUsageInformation2Binding extends SettingsFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.view.View mboundView0;
  private long mDirtyFlags = -1L;

  public FragmentUsageInformation2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
  }

  private FragmentUsageInformation2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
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
      mDirtyFlags = 0x8L;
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
    flag 0 (0x1L): firstFilterModel
    flag 1 (0x2L): secondFilterModel
    flag 2 (0x4L): compactFilterModel
    flag 3 (0x8L): null
  flag mapping end*/
}
