/*
 * Exposes the views of a before-use warning dialog: a title, a close image button, three numbered
 * caution texts with dividers inside a note container, a fourth caution text, and an OK/close
 * button. It declares no bindable variables, so callers inflate it and then set text, listeners or
 * visibility on the fields directly. Instances come from the static inflate methods, which load
 * R.layout.dialog_before_use_warning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.melneren.toyotashare2.R;

public abstract class DialogBeforeUseWarningBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnOkClose;

  /**
   * The dividers are typed only as View because no text or image is set on them through this
   * class.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final AppCompatImageButton imgBtnClose;

  /**
   * The ConstraintLayout around the caution messages is exposed so callers can treat that block as
   * a single view.
   */
  @NonNull
  public final ConstraintLayout layoutNoteMessages;

  @NonNull
  public final AppCompatTextView messageDrivingCaution4;

  @NonNull
  public final AppCompatTextView tvMessageDrivingCaution1;

  @NonNull
  public final AppCompatTextView tvMessageDrivingCaution2;

  @NonNull
  public final AppCompatTextView tvMessageDrivingCaution3;

  @NonNull
  public final AppCompatTextView tvTitle;

  protected DialogBeforeUseWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnOkClose, View divider1, View divider2, View divider3,
      AppCompatImageButton imgBtnClose, ConstraintLayout layoutNoteMessages,
      AppCompatTextView messageDrivingCaution4, AppCompatTextView tvMessageDrivingCaution1,
      AppCompatTextView tvMessageDrivingCaution2, AppCompatTextView tvMessageDrivingCaution3,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOkClose = btnOkClose;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.imgBtnClose = imgBtnClose;
    this.layoutNoteMessages = layoutNoteMessages;
    this.messageDrivingCaution4 = messageDrivingCaution4;
    this.tvMessageDrivingCaution1 = tvMessageDrivingCaution1;
    this.tvMessageDrivingCaution2 = tvMessageDrivingCaution2;
    this.tvMessageDrivingCaution3 = tvMessageDrivingCaution3;
    this.tvTitle = tvTitle;
  }

  /**
   * Supplies DataBindingUtil.getDefaultComponent() and forwards to the four-argument overload with
   * the same inflater, root and attach flag.
   */
  @NonNull
  public static DialogBeforeUseWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBeforeUseWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result of the generic inflateInternal is cast to this class here. The cast holds only if
    // the layout's binding class extends DialogBeforeUseWarningBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_before_use_warning, root, attachToRoot,
        component);
  }
}
