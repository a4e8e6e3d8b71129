package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Holds just a root layout and a message text. There are no bound variables (the fragment is only held).
 */
public abstract class SimpleTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textMessage;

  protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, TextView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.textMessage = textMessage;
  }

  /** The fragment showing the row; it is held only, no view is bound to it. */
  @Nullable
  protected Fragment mFragment;

  public void setFragment(@Nullable Fragment fragment) {
    mFragment = fragment;
  }
}
