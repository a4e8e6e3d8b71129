/*
 * Declares the binding for one group list row. It holds the card, the name, number and label text
 * views, a divider and an action button, plus a bindable GroupListViewModel and a nullable
 * UserGroup model that a concrete subclass can read when it binds the row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.group2.UserGroup;
import app.groupitem.GroupListViewModel;
import jp.co.melneren.toyotashare2.R;

public abstract class GroupListItemBinding
  extends ViewDataBinding
{
  @NonNull
  public final MaterialButton actionButton;
  @NonNull
  public final MaterialCardView cardView;
  @NonNull
  public final View dividerView;
  @NonNull
  public final TextView labelView;
  @Nullable
  protected UserGroup model;
  @NonNull
  public final TextView nameView;
  @NonNull
  public final TextView numberView;
  @Bindable
  protected GroupListViewModel viewModel;
  
  /**
   * Stores each view in the order the concrete subclass supplies it. Three of the arguments are
   * TextViews, so reordering them would still compile but would bind the wrong view.
   */
  protected GroupListItemBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton actionButton, MaterialCardView cardView, View dividerView, TextView labelView, TextView nameView, TextView numberView)
  {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.dividerView = dividerView;
    this.labelView = labelView;
    this.nameView = nameView;
    this.numberView = numberView;
  }
  
  /**
   * Inflates R.layout.fragment_group_list_item with the given component and casts the result to
   * this binding type.
   */
  @Deprecated
  public static GroupListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component)
  {
    return (GroupListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_list_item, root, attachToRoot, component);
  }
  
  /**
   * Uses DataBindingUtil's default component. root may be null, in which case attachToRoot cannot
   * attach anything.
   */
  @NonNull
  public static GroupListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
