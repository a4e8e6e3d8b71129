/*
 * Holds the views of a scrolling form screen: five buttons, two ConstraintLayout sections, an
 * included toolbar binding, a scroll view and seven text views. It also holds one bindable
 * ExtendUsageTimeViewModel named settings. A concrete subclass passes every view through the
 * constructor and implements setSettings, the only declared way the model reaches the layout.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.reservation4.ExtendUsageTimeViewModel;

public abstract class ScrollFormBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonA;

  @NonNull
  public final MaterialButton buttonB;

  @NonNull
  public final MaterialButton buttonC;

  @NonNull
  public final MaterialButton buttonD;

  /**
   * Unlike buttonA to buttonD, this is an AppCompatButton rather than a MaterialButton, so
   * MaterialButton-specific methods are not available on it.
   */
  @NonNull
  public final AppCompatButton buttonE;

  /**
   * The top and bottom sections are exposed as whole layouts, so callers can change each section's
   * visibility or layout as a unit.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * A nested binding whose own fields hold the toolbar's views.
   */
  @NonNull
  public final ServiceModeBinding includeToolbar;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final AppCompatTextView textSeven;

  /**
   * Starts as null by Java default, and setSettings accepts null.
   */
  @Bindable
  protected ExtendUsageTimeViewModel mSettings;

  protected ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonA, MaterialButton buttonB, MaterialButton buttonC,
      MaterialButton buttonD, AppCompatButton buttonE, ConstraintLayout layoutTop,
      ConstraintLayout layoutBottom, ServiceModeBinding includeToolbar,
      ScrollView scrollContent, AppCompatTextView textOne, AppCompatTextView textTwo,
      AppCompatTextView textThree, AppCompatTextView textFour, AppCompatTextView textFive,
      AppCompatTextView textSix, AppCompatTextView textSeven) {
    // Each final field takes its parameter once. The parameter order is the contract every
    // subclass constructor call must follow.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonA = buttonA;
    this.buttonB = buttonB;
    this.buttonC = buttonC;
    this.buttonD = buttonD;
    this.buttonE = buttonE;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.includeToolbar = includeToolbar;
    this.scrollContent = scrollContent;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
  }

  public abstract void setSettings(@Nullable ExtendUsageTimeViewModel settings);
}
