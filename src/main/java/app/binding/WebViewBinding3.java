/*
 * Holds a single WebView and a protected NoticeViewModel slot that a concrete subclass fills
 * through setWebModel; nothing in this class loads content into the WebView.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.notice.NoticeViewModel;

public abstract class WebViewBinding3 extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected NoticeViewModel mWebModel;

  protected WebViewBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setWebModel(@Nullable NoticeViewModel webModel);
}
