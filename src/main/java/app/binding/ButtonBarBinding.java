/*
 * Exposes four AppCompatButton views of a button bar and one bindable VeldeVexViewModel named
 * dialogItem. A subclass receives the buttons through the constructor and stores the model through
 * setDialogItem.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.veldevex.VeldeVexViewModel;

public abstract class ButtonBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonA;

  @NonNull
  public final AppCompatButton buttonB;

  @NonNull
  public final AppCompatButton buttonC;

  @NonNull
  public final AppCompatButton buttonD;

  /**
   * Starts as null by Java default, and setDialogItem accepts null.
   */
  @Bindable
  protected VeldeVexViewModel mDialogItem;

  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonA, AppCompatButton buttonB, AppCompatButton buttonC,
      AppCompatButton buttonD) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonA = buttonA;
    this.buttonB = buttonB;
    this.buttonC = buttonC;
    this.buttonD = buttonD;
  }

  public abstract void setDialogItem(@Nullable VeldeVexViewModel dialogItem);
}
