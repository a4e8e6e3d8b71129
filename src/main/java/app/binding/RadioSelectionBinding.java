/*
 * Declares the binding for a two-option radio selection layout. It holds a RadioGroup with first
 * and second buttons, a RecyclerView list, description and footer text, and a confirm button,
 * placed inside a scroll container and a constraint layout. A bindable ApprovalViewModel is handed
 * over through the abstract setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.selection.ApprovalViewModel;

public abstract class RadioSelectionBinding
  extends ViewDataBinding
{
  @NonNull
  public final ConstraintLayout bodyLayout;
  @NonNull
  public final MaterialButton confirmButton;
  @NonNull
  public final AppCompatTextView descriptionView;
  @NonNull
  public final RadioButton firstButton;
  @NonNull
  public final AppCompatTextView footerView;
  @NonNull
  public final RecyclerView listView;
  @NonNull
  public final NestedScrollView nestedLayout;
  @NonNull
  public final RadioGroup optionGroup;
  @NonNull
  public final RadioButton secondButton;
  @Bindable
  protected ApprovalViewModel viewModel;
  
  /**
   * The parameter order differs from the field order. Several arguments share a type (two
   * RadioButtons, two AppCompatTextViews), so swapping them would still compile but would bind the
   * wrong view.
   */
  protected RadioSelectionBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton confirmButton, RadioButton firstButton, RadioButton secondButton, RecyclerView listView, ConstraintLayout bodyLayout, NestedScrollView nestedLayout, RadioGroup optionGroup, AppCompatTextView descriptionView, AppCompatTextView footerView)
  {
    super(bindingComponent, root, localFieldCount);
    this.confirmButton = confirmButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.listView = listView;
    this.bodyLayout = bodyLayout;
    this.nestedLayout = nestedLayout;
    this.optionGroup = optionGroup;
    this.descriptionView = descriptionView;
    this.footerView = footerView;
  }
  
  /**
   * The parameter is marked nullable, so implementations must accept null as a legal model.
   */
  public abstract void setViewModel(@Nullable ApprovalViewModel viewModel);
}
