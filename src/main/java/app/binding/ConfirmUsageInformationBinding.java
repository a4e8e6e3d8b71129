/*
 * Holds the view references of the usage information confirmation layout and one bindable
 * UserInfoViewModel. Callers get an instance through the static inflate methods. The
 * three-argument form passes the default binding component to the four-argument form, which
 * inflates R.layout.fragment_confirm_usage_information through ViewDataBinding.inflateInternal and
 * returns the binding typed as this class. After inflation, setUsageInfo supplies the model, and
 * the text, image, guideline, group and scroll fields give callers direct access to each view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.registration.UserInfoViewModel;
import jp.co.melneren.toyotashare2.R;

public abstract class ConfirmUsageInformationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textTime;

  @NonNull
  public final AppCompatTextView textPlace;

  @NonNull
  public final AppCompatTextView textDuration;

  @NonNull
  public final AppCompatTextView textStatus;

  @NonNull
  public final AppCompatTextView textNote;

  @NonNull
  public final AppCompatTextView textFee;

  @NonNull
  public final AppCompatTextView textDriver;

  /**
   * A ConstraintLayout Group draws nothing itself. It changes the visibility of all the views it
   * references at once, so callers can show or hide them together through this one field.
   */
  @NonNull
  public final Group groupDetails;

  /**
   * Guidelines are invisible anchors that other views are constrained to. They carry no content
   * and are exposed only as positions.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final AppCompatTextView textLabel1;

  @NonNull
  public final AppCompatTextView textLabel2;

  @NonNull
  public final AppCompatTextView textLabel3;

  @NonNull
  public final AppCompatTextView textLabel4;

  @NonNull
  public final AppCompatImageView imageIcon1;

  @NonNull
  public final AppCompatImageView imageIcon2;

  @NonNull
  public final AppCompatTextView textValue1;

  @NonNull
  public final AppCompatTextView textValue2;

  @NonNull
  public final AppCompatTextView textValue3;

  @NonNull
  public final AppCompatTextView textValue4;

  @NonNull
  public final AppCompatTextView textValue5;

  @NonNull
  public final AppCompatTextView textValue6;

  @NonNull
  public final AppCompatTextView textValue7;

  @NonNull
  public final AppCompatTextView textValue8;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final AppCompatTextView textFooter1;

  @NonNull
  public final AppCompatTextView textFooter2;

  @NonNull
  public final AppCompatTextView textFooter3;

  /**
   * Starts as null by Java default, and setUsageInfo, the abstract setter for it, accepts null.
   */
  @Bindable
  protected UserInfoViewModel mUsageInfo;

  protected ConfirmUsageInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView textTitle, AppCompatTextView textDate,
      AppCompatTextView textTime, AppCompatTextView textPlace, AppCompatTextView textDuration,
      AppCompatTextView textStatus, AppCompatTextView textNote, AppCompatTextView textFee,
      AppCompatTextView textDriver, Group groupDetails, Guideline guidelineStart,
      Guideline guidelineEnd, AppCompatTextView textLabel1, AppCompatTextView textLabel2,
      AppCompatTextView textLabel3, AppCompatTextView textLabel4, AppCompatImageView imageIcon1,
      AppCompatImageView imageIcon2, AppCompatTextView textValue1, AppCompatTextView textValue2,
      AppCompatTextView textValue3, AppCompatTextView textValue4, AppCompatTextView textValue5,
      AppCompatTextView textValue6, AppCompatTextView textValue7, AppCompatTextView textValue8,
      ScrollView scrollContent, AppCompatTextView textFooter1, AppCompatTextView textFooter2,
      AppCompatTextView textFooter3) {
    // Each final field must be assigned exactly once here. Adding a view means adding a parameter
    // and an assignment, and every subclass calling this constructor must pass the view in the
    // same position.
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.textDate = textDate;
    this.textTime = textTime;
    this.textPlace = textPlace;
    this.textDuration = textDuration;
    this.textStatus = textStatus;
    this.textNote = textNote;
    this.textFee = textFee;
    this.textDriver = textDriver;
    this.groupDetails = groupDetails;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.imageIcon1 = imageIcon1;
    this.imageIcon2 = imageIcon2;
    this.textValue1 = textValue1;
    this.textValue2 = textValue2;
    this.textValue3 = textValue3;
    this.textValue4 = textValue4;
    this.textValue5 = textValue5;
    this.textValue6 = textValue6;
    this.textValue7 = textValue7;
    this.textValue8 = textValue8;
    this.scrollContent = scrollContent;
    this.textFooter1 = textFooter1;
    this.textFooter2 = textFooter2;
    this.textFooter3 = textFooter3;
  }

  /**
   * This is the usual entry point. It supplies DataBindingUtil.getDefaultComponent() so callers
   * need not pass a component. With a null root the view is inflated without parent layout params;
   * attachToRoot true adds the inflated view to root.
   */
  @NonNull
  public static ConfirmUsageInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, yet this overload does the actual work: the three-argument overload
   * delegates to it. The component argument may be null.
   */
  @Deprecated
  @NonNull
  public static ConfirmUsageInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, and its result is cast to this class at this call. If the given
    // layout's binding class does not extend ConfirmUsageInformationBinding, a ClassCastException
    // is thrown.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_confirm_usage_information, root, attachToRoot, component);
  }

  public abstract void setUsageInfo(@Nullable UserInfoViewModel usageInfo);
}
