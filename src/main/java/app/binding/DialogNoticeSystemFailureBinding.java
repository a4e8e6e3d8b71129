/*
 * Declares the binding for the system-failure notice dialog. It holds final references to the
 * layout's OK button, don't-show-again checkbox, scroll container and four text views. It also
 * holds bindable title, message, detail and footer strings and a NoticeModel. Callers get an
 * instance through inflate and then pass data in through the abstract setters, which a concrete
 * subclass implements to update the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.datetime.NoticeModel;
import jp.co.melneren.toyotashare2.R;

public abstract class DialogNoticeSystemFailureBinding
  extends ViewDataBinding
{
  @NonNull
  public final MaterialButton okButton;
  @NonNull
  public final CheckBox dontShowAgainCheckBox;
  @NonNull
  public final AppCompatTextView detailView;
  @NonNull
  public final AppCompatTextView footerView;
  @NonNull
  public final AppCompatTextView messageView;
  @Bindable
  protected String messageText;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final AppCompatTextView titleView;
  @Bindable
  protected String titleText;
  @Bindable
  protected String detailText;
  @Bindable
  protected String footerText;
  @Bindable
  protected NoticeModel viewModel;
  
  /**
   * A concrete subclass passes the views in by position and each is stored once. localFieldCount
   * goes to the base class, which uses it to size how many observables this binding can watch.
   */
  protected DialogNoticeSystemFailureBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton okButton, CheckBox dontShowAgainCheckBox, NestedScrollView scrollView, AppCompatTextView titleView, AppCompatTextView messageView, AppCompatTextView detailView, AppCompatTextView footerView)
  {
    super(bindingComponent, root, localFieldCount);
    this.okButton = okButton;
    this.dontShowAgainCheckBox = dontShowAgainCheckBox;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.detailView = detailView;
    this.footerView = footerView;
  }
  
  /**
   * Inflates R.layout.dialog_notice_system_failure and casts the result. When attachToRoot is true
   * the view is added to root; otherwise a non-null root only supplies layout parameters.
   */
  @Deprecated
  public static DialogNoticeSystemFailureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component)
  {
    return (DialogNoticeSystemFailureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_notice_system_failure, root, attachToRoot, component);
  }
  
  /**
   * Forwards to the four-argument overload with DataBindingUtil's default component, so the
   * app-wide default DataBindingComponent is used for this dialog.
   */
  @NonNull
  public static DialogNoticeSystemFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public abstract void setMessageText(String messageText);
  
  public abstract void setTitleText(String titleText);
  
  public abstract void setViewModel(NoticeModel viewModel);
}
