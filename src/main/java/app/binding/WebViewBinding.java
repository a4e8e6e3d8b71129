/*
 * Gives direct access to a layout's WebView and holds a string view model for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.text.StringViewModel;

public abstract class WebViewBinding extends ViewDataBinding {

  public final WebView webView;

  /**
   * No setter is declared here; the field stays null unless a subclass assigns it.
   */
  protected StringViewModel viewModel;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
