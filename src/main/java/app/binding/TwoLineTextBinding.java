package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Holds only two text views and declares no bindable variable; it only holds the fragment.
 */
public abstract class TwoLineTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  protected TwoLineTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /** The fragment showing the row; it is held only, no view is bound to it. */
  @Nullable
  protected Fragment mFragment;

  public void setFragment(@Nullable Fragment fragment) {
    mFragment = fragment;
  }
}
