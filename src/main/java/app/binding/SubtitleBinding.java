package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Layout whose only exposed view is one text view; its only variable is the held fragment.
 */
public abstract class SubtitleBinding extends ViewDataBinding {
  public final AppCompatTextView text;

  protected SubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /** The fragment showing the row; it is held only, no view is bound to it. */
  @Nullable
  protected Fragment mFragment;

  public void setFragment(@Nullable Fragment fragment) {
    mFragment = fragment;
  }
}
