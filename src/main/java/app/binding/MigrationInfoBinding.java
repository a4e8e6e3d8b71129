/*
 * Abstract binding for the user-info migration layout. It holds two buttons, the user-info
 * container and eleven text views, plus the bindable view model that a concrete subclass reads
 * during binding. Only the view model can be changed after construction. The views are final and
 * are handed over once by the subclass after it has located them in the layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.migration.UserInfoMigrationViewModel;

public abstract class MigrationInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final AppCompatTextView bulletPoint1Text;

  @NonNull
  public final AppCompatTextView bulletPoint2Text;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView confirmInfoText;

  @NonNull
  public final AppCompatTextView migrationHeaderText;

  @NonNull
  public final AppCompatTextView migrationInfoText;

  @NonNull
  public final AppCompatTextView migrationInfo2Text;

  @NonNull
  public final AppCompatTextView userInfo1Text;

  @NonNull
  public final AppCompatTextView userInfo2Text;

  @NonNull
  public final AppCompatTextView userInfo3Text;

  @NonNull
  public final AppCompatTextView userInfo4Text;

  /**
   * Written through setViewModel and read by the subclass in its binding pass; it may be null.
   */
  @Bindable
  protected UserInfoMigrationViewModel mViewModel;

  /**
   * The parameter order must match the subclass's call exactly. Most of the parameters share the
   * type AppCompatTextView, so a swapped argument would compile and silently assign a view to the
   * wrong field.
   */
  protected MigrationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, ConstraintLayout userInfoLayout,
      AppCompatTextView bulletPoint1Text, AppCompatTextView bulletPoint2Text,
      AppCompatTextView confirmText, AppCompatTextView confirmInfoText,
      AppCompatTextView migrationHeaderText, AppCompatTextView migrationInfoText,
      AppCompatTextView migrationInfo2Text, AppCompatTextView userInfo1Text,
      AppCompatTextView userInfo2Text, AppCompatTextView userInfo3Text,
      AppCompatTextView userInfo4Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.userInfoLayout = userInfoLayout;
    this.bulletPoint1Text = bulletPoint1Text;
    this.bulletPoint2Text = bulletPoint2Text;
    this.confirmText = confirmText;
    this.confirmInfoText = confirmInfoText;
    this.migrationHeaderText = migrationHeaderText;
    this.migrationInfoText = migrationInfoText;
    this.migrationInfo2Text = migrationInfo2Text;
    this.userInfo1Text = userInfo1Text;
    this.userInfo2Text = userInfo2Text;
    this.userInfo3Text = userInfo3Text;
    this.userInfo4Text = userInfo4Text;
  }

  /**
   * The implementation stores the model and schedules a rebind of the two buttons.
   */
  public abstract void setViewModel(@Nullable UserInfoMigrationViewModel viewModel);
}
