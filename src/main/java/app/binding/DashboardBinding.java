/*
 * Holds direct references to the views of a dashboard layout, plus two nested bindings for
 * included layouts, so callers reach widgets through fields instead of lookups. The constructor
 * receives every view already resolved, hands the root view and observed-field count to
 * ViewDataBinding, then stores each reference in a final field. Three protected variables
 * (presenter, network mode and VeldeVex view model) carry the data the layout binds to. Concrete
 * subclasses receive them through the abstract setters and decide when the views refresh.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.connection.ConnectionViewModel;
import app.veldevex.VeldeVexViewModel;
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode;

public abstract class DashboardBinding extends ViewDataBinding {

  public final MaterialButton confirmButton;

  public final AppCompatImageView closeIcon;

  /**
   * This is the binding of a nested layout rather than a single view, so its widgets are reached
   * through this object's own fields.
   */
  public final MapControlsBinding header;

  public final AppCompatImageView backIcon;

  public final AppCompatImageView menuIcon;

  public final AppCompatImageView searchIcon;

  public final AppCompatImageView shareIcon;

  public final AppCompatImageView settingsIcon;

  public final AppCompatImageView helpIcon;

  public final AppCompatImageView infoIcon;

  public final AppCompatImageView refreshIcon;

  public final AppCompatImageView notifyIcon;

  /**
   * There are fifteen row containers, firstRow through fifteenthRow, all typed as
   * ConstraintLayout; the code distinguishes them only by their position in the constructor.
   */
  public final ConstraintLayout firstRow;

  public final ConstraintLayout secondRow;

  public final ConstraintLayout thirdRow;

  public final ConstraintLayout fourthRow;

  public final ConstraintLayout fifthRow;

  public final ConstraintLayout sixthRow;

  public final ConstraintLayout seventhRow;

  public final ConstraintLayout eighthRow;

  public final ConstraintLayout ninthRow;

  public final ConstraintLayout tenthRow;

  public final ConstraintLayout eleventhRow;

  public final ConstraintLayout twelfthRow;

  public final ConstraintLayout thirteenthRow;

  public final ConstraintLayout fourteenthRow;

  public final ConstraintLayout fifteenthRow;

  /**
   * This is another nested layout binding, not a plain view.
   */
  public final ServiceModeBinding statusBar;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * There are twenty-one labels, labelOne through labelTwentyOne; the code distinguishes them only
   * by number, so match each to the layout by its constructor position.
   */
  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;

  public final AppCompatTextView labelFive;

  public final AppCompatTextView labelSix;

  public final AppCompatTextView labelSeven;

  public final AppCompatTextView labelEight;

  public final AppCompatTextView labelNine;

  public final AppCompatTextView labelTen;

  public final AppCompatTextView labelEleven;

  public final AppCompatTextView labelTwelve;

  public final AppCompatTextView labelThirteen;

  public final AppCompatTextView labelFourteen;

  public final AppCompatTextView labelFifteen;

  public final AppCompatTextView labelSixteen;

  public final AppCompatTextView labelSeventeen;

  public final AppCompatTextView labelEighteen;

  public final AppCompatTextView labelNineteen;

  public final AppCompatTextView labelTwenty;

  public final AppCompatTextView labelTwentyOne;

  /**
   * Variable fields start null until the matching setter runs, so binding logic reading them has
   * to handle null.
   */
  protected ConnectionViewModel presenter;

  protected NetworkMode networkMode;

  protected VeldeVexViewModel viewModel;

  /**
   * Many parameters share a type, so swapping two of them still compiles but wires the wrong
   * widget to a field; the argument order must match the field order exactly.
   */
  protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton confirmButton, AppCompatImageView closeIcon, MapControlsBinding header,
      AppCompatImageView backIcon, AppCompatImageView menuIcon, AppCompatImageView searchIcon,
      AppCompatImageView shareIcon, AppCompatImageView settingsIcon, AppCompatImageView helpIcon,
      AppCompatImageView infoIcon, AppCompatImageView refreshIcon, AppCompatImageView notifyIcon,
      ConstraintLayout firstRow, ConstraintLayout secondRow, ConstraintLayout thirdRow,
      ConstraintLayout fourthRow, ConstraintLayout fifthRow, ConstraintLayout sixthRow,
      ConstraintLayout seventhRow, ConstraintLayout eighthRow, ConstraintLayout ninthRow,
      ConstraintLayout tenthRow, ConstraintLayout eleventhRow, ConstraintLayout twelfthRow,
      ConstraintLayout thirteenthRow, ConstraintLayout fourteenthRow, ConstraintLayout fifteenthRow,
      ServiceModeBinding statusBar, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree,
      AppCompatTextView labelFour, AppCompatTextView labelFive, AppCompatTextView labelSix,
      AppCompatTextView labelSeven, AppCompatTextView labelEight, AppCompatTextView labelNine,
      AppCompatTextView labelTen, AppCompatTextView labelEleven, AppCompatTextView labelTwelve,
      AppCompatTextView labelThirteen, AppCompatTextView labelFourteen,
      AppCompatTextView labelFifteen, AppCompatTextView labelSixteen,
      AppCompatTextView labelSeventeen, AppCompatTextView labelEighteen,
      AppCompatTextView labelNineteen, AppCompatTextView labelTwenty,
      AppCompatTextView labelTwentyOne) {
    // _localFieldCount tells ViewDataBinding how many observable fields it must track for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.header = header;
    this.backIcon = backIcon;
    this.menuIcon = menuIcon;
    this.searchIcon = searchIcon;
    this.shareIcon = shareIcon;
    this.settingsIcon = settingsIcon;
    this.helpIcon = helpIcon;
    this.infoIcon = infoIcon;
    this.refreshIcon = refreshIcon;
    this.notifyIcon = notifyIcon;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.eighthRow = eighthRow;
    this.ninthRow = ninthRow;
    this.tenthRow = tenthRow;
    this.eleventhRow = eleventhRow;
    this.twelfthRow = twelfthRow;
    this.thirteenthRow = thirteenthRow;
    this.fourteenthRow = fourteenthRow;
    this.fifteenthRow = fifteenthRow;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.labelTwelve = labelTwelve;
    this.labelThirteen = labelThirteen;
    this.labelFourteen = labelFourteen;
    this.labelFifteen = labelFifteen;
    this.labelSixteen = labelSixteen;
    this.labelSeventeen = labelSeventeen;
    this.labelEighteen = labelEighteen;
    this.labelNineteen = labelNineteen;
    this.labelTwenty = labelTwenty;
    this.labelTwentyOne = labelTwentyOne;
  }

  /**
   * The setters are abstract so the concrete subclass can store the value, set its dirty flags and
   * request a rebind, as ModelDialogBinding.setViewModel does.
   */
  public abstract void setPresenter(ConnectionViewModel presenter);

  public abstract void setNetworkMode(NetworkMode networkMode);

  public abstract void setViewModel(VeldeVexViewModel viewModel);
}
