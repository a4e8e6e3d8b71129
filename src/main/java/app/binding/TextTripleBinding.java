/*
 * Holds three text views and a protected label string, and leaves setLabel to a concrete subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextTripleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  protected String mLabel;

  /**
   * spec13, spec14 and spec15 fill subtitleText, titleText and valueText in that order.
   */
  protected TextTripleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView spec13, AppCompatTextView spec14, AppCompatTextView spec15) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = spec13;
    this.titleText = spec14;
    this.valueText = spec15;
  }

  public abstract void setLabel(@Nullable String label);
}
