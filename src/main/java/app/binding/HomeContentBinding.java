/*
 * Holds the views of a home content screen: four buttons, an icon, a container, an included
 * toolbar binding, three RecyclerViews and thirteen text views. It also has four bindable
 * variables: three QuestionListAdapter values and one ReviewSurveyViewModel as section header.
 * Each variable has its own abstract setter, so a subclass receives them independently and in any
 * order. Callers reach the toolbar's views through includeToolbar, not through this class.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.ralmerio.QuestionListAdapter;
import app.ralmerio.ReviewSurveyViewModel;

public abstract class HomeContentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonA;

  @NonNull
  public final MaterialButton buttonB;

  @NonNull
  public final MaterialButton buttonC;

  @NonNull
  public final MaterialButton buttonD;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final ConstraintLayout layoutContainer;

  /**
   * A nested ServiceModeBinding whose own fields expose the toolbar's views.
   */
  @NonNull
  public final ServiceModeBinding includeToolbar;

  /**
   * Three separate lists. Whether and how each receives one of the three adapter variables is
   * decided by the subclass's binding, not here.
   */
  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final RecyclerView listTwo;

  @NonNull
  public final RecyclerView listThree;

  @NonNull
  public final AppCompatTextView textItem1;

  @NonNull
  public final AppCompatTextView textItem2;

  @NonNull
  public final AppCompatTextView textItem3;

  @NonNull
  public final AppCompatTextView textItem4;

  @NonNull
  public final AppCompatTextView textItem5;

  @NonNull
  public final AppCompatTextView textItem6;

  @NonNull
  public final AppCompatTextView textItem7;

  @NonNull
  public final AppCompatTextView textItem8;

  @NonNull
  public final AppCompatTextView textItem9;

  @NonNull
  public final AppCompatTextView textItem10;

  @NonNull
  public final AppCompatTextView textItem11;

  @NonNull
  public final AppCompatTextView textItem12;

  @NonNull
  public final AppCompatTextView textItem13;

  /**
   * The three adapters share one type but occupy independent slots. Setting one leaves the others
   * as they were, and each starts as null.
   */
  @Bindable
  protected QuestionListAdapter mSectionOne;

  @Bindable
  protected QuestionListAdapter mSectionTwo;

  @Bindable
  protected QuestionListAdapter mSectionThree;

  /**
   * The header model is set separately from the three adapters, through setSectionHeader, which
   * accepts null.
   */
  @Bindable
  protected ReviewSurveyViewModel mSectionHeader;

  protected HomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonA, MaterialButton buttonB, MaterialButton buttonC,
      MaterialButton buttonD, AppCompatImageView imageIcon, ConstraintLayout layoutContainer,
      ServiceModeBinding includeToolbar, RecyclerView listOne, RecyclerView listTwo,
      RecyclerView listThree, AppCompatTextView textItem1, AppCompatTextView textItem2,
      AppCompatTextView textItem3, AppCompatTextView textItem4, AppCompatTextView textItem5,
      AppCompatTextView textItem6, AppCompatTextView textItem7, AppCompatTextView textItem8,
      AppCompatTextView textItem9, AppCompatTextView textItem10, AppCompatTextView textItem11,
      AppCompatTextView textItem12, AppCompatTextView textItem13) {
    // Every view field is final, so each must be assigned here once. A subclass must pass the
    // twenty-three views in exactly this order.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonA = buttonA;
    this.buttonB = buttonB;
    this.buttonC = buttonC;
    this.buttonD = buttonD;
    this.imageIcon = imageIcon;
    this.layoutContainer = layoutContainer;
    this.includeToolbar = includeToolbar;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.textItem1 = textItem1;
    this.textItem2 = textItem2;
    this.textItem3 = textItem3;
    this.textItem4 = textItem4;
    this.textItem5 = textItem5;
    this.textItem6 = textItem6;
    this.textItem7 = textItem7;
    this.textItem8 = textItem8;
    this.textItem9 = textItem9;
    this.textItem10 = textItem10;
    this.textItem11 = textItem11;
    this.textItem12 = textItem12;
    this.textItem13 = textItem13;
  }

  public abstract void setSectionOne(@Nullable QuestionListAdapter sectionOne);

  public abstract void setSectionTwo(@Nullable QuestionListAdapter sectionTwo);

  public abstract void setSectionThree(@Nullable QuestionListAdapter sectionThree);

  public abstract void setSectionHeader(@Nullable ReviewSurveyViewModel sectionHeader);
}
