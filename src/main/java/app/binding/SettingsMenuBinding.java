/*
 * Exposes seven buttons and a title text of a settings menu layout as final fields. It also holds
 * a VeldeVex view model that concrete subclasses bind to those views. The constructor passes the
 * root and observed-field count to ViewDataBinding and stores each view reference.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.veldevex.VeldeVexViewModel;

public abstract class SettingsMenuBinding extends ViewDataBinding {

  public final MaterialButton buttonOne;

  public final MaterialButton buttonTwo;

  public final MaterialButton buttonThree;

  public final MaterialButton buttonFour;

  public final MaterialButton buttonFive;

  public final MaterialButton buttonSix;

  public final MaterialButton buttonSeven;

  public final AppCompatTextView titleText;

  protected VeldeVexViewModel viewModel;

  protected SettingsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonOne, MaterialButton buttonTwo, MaterialButton buttonThree,
      MaterialButton buttonFour, MaterialButton buttonFive, MaterialButton buttonSix,
      MaterialButton buttonSeven, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.buttonFive = buttonFive;
    this.buttonSix = buttonSix;
    this.buttonSeven = buttonSeven;
    this.titleText = titleText;
  }

  /**
   * This setter is abstract, so the concrete subclass decides how a new model is stored and when
   * the buttons and title refresh.
   */
  public abstract void setViewModel(VeldeVexViewModel viewModel);
}
