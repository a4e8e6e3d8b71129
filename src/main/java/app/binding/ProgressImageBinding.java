/*
 * Holds an icon image view and a progress bar for a screen driven by a SplashViewModel. The model
 * reaches the binding through setViewModel, which a concrete subclass implements along with any
 * view updates.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.splash.SplashViewModel;

public abstract class ProgressImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  protected SplashViewModel mViewModel;

  protected ProgressImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.progressBar = progress;
  }

  public abstract void setViewModel(@Nullable SplashViewModel viewModel);
}
