/*
 * Holds the views of a screen body made of two RecyclerViews, a nested scroll view, three
 * constraint layouts, two buttons, four text views and an included header binding. Two adapters
 * and a ReservationOptionViewModel arrive through three setters whose bodies a concrete subclass
 * provides. The protected fields are the slots for those three values.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.reservation.option.ChoiceOptionAdapter;
import app.reservation.option.OptionPriceAdapter;
import app.reservation.option.ReservationOptionViewModel;

public abstract class MainContentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ServiceModeBinding headerModel;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  protected ChoiceOptionAdapter mFirstModel;

  protected OptionPriceAdapter mSecondModel;

  protected ReservationOptionViewModel mThirdModel;

  /**
   * Argument names and field names disagree, so keep this order: actionText fills titleText,
   * bodyLayout fills footerLayout, sensorLayout fills bodyLayout, optionView fills listView and
   * optionView2 fills gridView.
   */
  protected MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionText, ConstraintLayout bodyLayout, MaterialButton button,
      ServiceModeBinding headerModel, RecyclerView optionView, RecyclerView optionView2,
      NestedScrollView scrollView, MaterialButton negativeButton, ConstraintLayout sensorLayout,
      ConstraintLayout spec, AppCompatTextView spec12, AppCompatTextView spec13,
      AppCompatTextView spec14) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = button;
    this.bodyLayout = sensorLayout;
    // spec12, spec13 and spec14 fill subtitleText, captionText and noteText, and the layout named
    // spec becomes container.
    this.captionText = spec13;
    this.container = spec;
    this.footerLayout = bodyLayout;
    this.gridView = optionView2;
    this.headerModel = headerModel;
    this.listView = optionView;
    this.noteText = spec14;
    this.scrollView = scrollView;
    this.secondaryButton = negativeButton;
    this.subtitleText = spec12;
    this.titleText = actionText;
  }

  /**
   * The three setters take, in turn, the ChoiceOptionAdapter, the OptionPriceAdapter and the
   * ReservationOptionViewModel that match the protected fields above.
   */
  public abstract void setFirstModel(@Nullable ChoiceOptionAdapter firstModel);

  public abstract void setSecondModel(@Nullable OptionPriceAdapter secondModel);

  public abstract void setThirdModel(@Nullable ReservationOptionViewModel thirdModel);
}
