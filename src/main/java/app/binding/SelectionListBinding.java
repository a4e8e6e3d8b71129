/*
 * Abstract binding for a selection screen with two recycler lists, a select-all check box, several
 * buttons and text views inside a nested scroll view, plus three bindable fields: two
 * SearchGroupAdapter instances and a SearchConditionViewModel. The constructor stores each passed
 * view in its final field, and the three setters are abstract, implemented by the concrete binding
 * class.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.search3.SearchConditionViewModel;
import app.search3.SearchGroupAdapter;

public abstract class SelectionListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * Both adapters share one type, so the setter name alone decides which of the two fields
   * receives an adapter.
   */
  @Bindable
  protected SearchGroupAdapter firstAdapter;

  @Bindable
  protected SearchConditionViewModel summaryModel;

  @Bindable
  protected SearchGroupAdapter secondAdapter;

  /**
   * Every argument is stored in its same-named field; many share the AppCompatButton or
   * AppCompatTextView type, so the positional order must be kept exactly.
   */
  protected SelectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox selectAllCheckBox, AppCompatButton cancelButton,
      AppCompatButton saveButton, AppCompatTextView titleText, AppCompatButton deleteButton,
      AppCompatTextView subtitleText, RecyclerView firstList, RecyclerView secondList,
      AppCompatButton addButton, AppCompatTextView emptyText, NestedScrollView scrollContainer,
      MaterialButton primaryButton, AppCompatTextView noteText, AppCompatTextView hintText,
      AppCompatTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectAllCheckBox = selectAllCheckBox;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.deleteButton = deleteButton;
    this.subtitleText = subtitleText;
    this.firstList = firstList;
    this.secondList = secondList;
    this.addButton = addButton;
    this.emptyText = emptyText;
    this.scrollContainer = scrollContainer;
    this.primaryButton = primaryButton;
    this.noteText = noteText;
    this.hintText = hintText;
    this.countText = countText;
  }

  /**
   * All three setters accept null.
   */
  public abstract void setFirstAdapter(@Nullable SearchGroupAdapter firstAdapter);

  public abstract void setSummaryModel(@Nullable SearchConditionViewModel summaryModel);

  public abstract void setSecondAdapter(@Nullable SearchGroupAdapter secondAdapter);
}
