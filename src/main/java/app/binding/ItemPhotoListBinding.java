/*
 * Binds a photo list item that exposes a delete and a share image button and keeps a
 * problem-report view model for its bindings. Instances come from the static inflate methods,
 * which inflate R.layout.item_photo_list through ViewDataBinding and cast the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.problemreport.ProblemReportViewModel;
import jp.co.melneren.toyotashare2.R;

public abstract class ItemPhotoListBinding extends ViewDataBinding {

  public final AppCompatImageButton deleteButton;

  public final AppCompatImageButton shareButton;

  protected ProblemReportViewModel viewModel;

  protected ItemPhotoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton deleteButton, AppCompatImageButton shareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.shareButton = shareButton;
  }

  public static ItemPhotoListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast relies on the binding created for this layout being an ItemPhotoListBinding;
    // attachToRoot true also adds the inflated view to root.
    return (ItemPhotoListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_photo_list, root, attachToRoot, component);
  }
}
