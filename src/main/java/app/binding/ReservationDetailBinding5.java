/*
 * Declares the binding for a reservation change detail layout. It exposes the layout's buttons,
 * two dividers, nested constraint layouts and a table, along with ten detail text views. Three
 * included sub-layouts (a tag list, a vehicle item and an information item) are exposed as their
 * own bindings. A ChangeReservationViewModel is the only bindable variable, and the abstract
 * setViewModel lets a concrete subclass push it into these views.
 */
package app.binding;

import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.reservation.change.ChangeReservationViewModel;

public abstract class ReservationDetailBinding5
  extends ViewDataBinding
{
  @NonNull
  public final MaterialButton actionButton;
  /**
   * An included layout exposed as its own binding, so its inner views are reached through this
   * field rather than directly.
   */
  @NonNull
  public final TagListBinding actionInclude;
  @NonNull
  public final ConstraintLayout bodyLayout;
  @NonNull
  public final View bottomDivider;
  @NonNull
  public final ConstraintLayout bottomLayout;
  @NonNull
  public final ConstraintLayout centerLayout;
  @NonNull
  public final AppCompatButton closeButton;
  @NonNull
  public final MaterialButton detailButton;
  @NonNull
  public final TableLayout detailTable;
  /**
   * detailTextOne through detailTextTen are separate references whose count is fixed by the
   * constructor signature. Adding a row therefore needs both a new parameter and a new field.
   */
  @NonNull
  public final AppCompatTextView detailTextOne;
  @NonNull
  public final AppCompatTextView detailTextTwo;
  @NonNull
  public final AppCompatTextView detailTextThree;
  @NonNull
  public final AppCompatTextView detailTextFour;
  @NonNull
  public final AppCompatTextView detailTextFive;
  @NonNull
  public final AppCompatTextView detailTextSix;
  @NonNull
  public final AppCompatTextView detailTextSeven;
  @NonNull
  public final AppCompatTextView detailTextEight;
  @NonNull
  public final AppCompatTextView detailTextNine;
  @NonNull
  public final AppCompatTextView detailTextTen;
  @NonNull
  public final AppCompatTextView headerText;
  @NonNull
  public final ConstraintLayout leftLayout;
  @NonNull
  public final MaterialButton reserveButton;
  @NonNull
  public final ConstraintLayout reserveLayout;
  @NonNull
  public final AppCompatButton retryButton;
  @NonNull
  public final ConstraintLayout rightLayout;
  @NonNull
  public final ConstraintLayout topLayout;
  @NonNull
  public final View topDivider;
  /**
   * Nested bindings for the included vehicle and warning layouts. As with actionInclude, their
   * inner views are reached through these objects.
   */
  @NonNull
  public final ReservationVehicleItemBinding vehicleInclude;
  @NonNull
  public final ConstraintLayout vehicleLayout;
  @NonNull
  public final InformationItemBinding warningInclude;
  @Bindable
  protected ChangeReservationViewModel viewModel;
  
  /**
   * The positional parameter list is the contract with the subclass. Many arguments share a type
   * (three MaterialButtons, two AppCompatButtons, two Views, eight ConstraintLayouts, eleven
   * AppCompatTextViews), so a reordering would still compile but would bind the wrong views.
   */
  protected ReservationDetailBinding5(Object bindingComponent, View root, int localFieldCount, MaterialButton actionButton, MaterialButton detailButton, AppCompatButton closeButton, AppCompatButton retryButton, MaterialButton reserveButton, View bottomDivider, View topDivider, TagListBinding actionInclude, ConstraintLayout bottomLayout, ConstraintLayout centerLayout, ConstraintLayout leftLayout, ConstraintLayout reserveLayout, ReservationVehicleItemBinding vehicleInclude, ConstraintLayout rightLayout, InformationItemBinding warningInclude, AppCompatTextView headerText, ConstraintLayout topLayout, ConstraintLayout vehicleLayout, ConstraintLayout bodyLayout, TableLayout detailTable, AppCompatTextView detailTextOne, AppCompatTextView detailTextTwo, AppCompatTextView detailTextThree, AppCompatTextView detailTextFour, AppCompatTextView detailTextFive, AppCompatTextView detailTextSix, AppCompatTextView detailTextSeven, AppCompatTextView detailTextEight, AppCompatTextView detailTextNine, AppCompatTextView detailTextTen)
  {
    // Java requires the super call first, so the base class is set up with localFieldCount before
    // any view reference is stored. None of the references change afterwards.
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.detailButton = detailButton;
    this.closeButton = closeButton;
    this.retryButton = retryButton;
    this.reserveButton = reserveButton;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
    this.actionInclude = actionInclude;
    this.bottomLayout = bottomLayout;
    this.centerLayout = centerLayout;
    this.leftLayout = leftLayout;
    this.reserveLayout = reserveLayout;
    this.vehicleInclude = vehicleInclude;
    this.rightLayout = rightLayout;
    this.warningInclude = warningInclude;
    this.headerText = headerText;
    this.topLayout = topLayout;
    this.vehicleLayout = vehicleLayout;
    this.bodyLayout = bodyLayout;
    this.detailTable = detailTable;
    this.detailTextOne = detailTextOne;
    this.detailTextTwo = detailTextTwo;
    this.detailTextThree = detailTextThree;
    this.detailTextFour = detailTextFour;
    this.detailTextFive = detailTextFive;
    this.detailTextSix = detailTextSix;
    this.detailTextSeven = detailTextSeven;
    this.detailTextEight = detailTextEight;
    this.detailTextNine = detailTextNine;
    this.detailTextTen = detailTextTen;
  }
  
  /**
   * The parameter is nullable, so implementations must accept null to clear the model.
   */
  public abstract void setViewModel(@Nullable ChangeReservationViewModel viewModel);
}
