/*
 * Exposes a floating button bar, made of add and remove buttons, an action button, a label and
 * their container, together with a MapSearchPresenter variable. A subclass implements setViewModel
 * to store the presenter for its binding expressions.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.search.MapSearchPresenter;

public abstract class FabBarBinding extends ViewDataBinding {
  public final FloatingActionButton addButton;

  public final FloatingActionButton removeButton;

  public final MaterialButton actionButton;

  public final FrameLayout container;

  public final AppCompatTextView label;

  /**
   * Presenter given to setViewModel; it stays null until that call.
   */
  protected MapSearchPresenter mViewModel;

  protected FabBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, FloatingActionButton removeButton,
      MaterialButton actionButton, FrameLayout container, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.removeButton = removeButton;
    this.actionButton = actionButton;
    this.container = container;
    this.label = label;
  }

  public abstract void setViewModel(MapSearchPresenter viewModel);
}
