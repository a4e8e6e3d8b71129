/*
 * Holds the views of a scrolling content screen: an image, five text views, a button, a container
 * layout, a ScrollView and an included toolbar binding. The screen is driven by a
 * ShareKeyViewModel passed to setModel. A concrete subclass implements setModel and decides how
 * the model reaches these views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.keyshare.ShareKeyViewModel;

public abstract class ScrollContentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ServiceModeBinding toolbar;

  @NonNull
  public final TextView valueText;

  protected ShareKeyViewModel mModel;

  /**
   * Here the argument names match their fields except button, which fills actionButton. The order
   * still differs from the field declarations, with imageView and toolbar first and the button
   * last, so callers must follow this parameter list.
   */
  protected ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ServiceModeBinding toolbar, ConstraintLayout container,
      TextView captionText, TextView subtitleText, TextView titleText, TextView valueText,
      ScrollView scrollView, TextView noteText, MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.container = container;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.scrollView = scrollView;
    this.noteText = noteText;
    this.actionButton = button;
  }

  public abstract void setModel(@Nullable ShareKeyViewModel model);
}
