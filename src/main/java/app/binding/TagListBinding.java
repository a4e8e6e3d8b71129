/*
 * Binds a tag strip layout with an image button, a constraint container, a linear container and a
 * text view. It declares abstract setters for a string tag list and a ClickSignal relay.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;

public abstract class TagListBinding extends ViewDataBinding {
  public final AppCompatImageButton imageButton;

  public final ConstraintLayout constraintLayout;

  public final LinearLayoutCompat linearLayoutCompat;

  public final AppCompatTextView textView;

  /**
   * Nothing in this class reads or writes tagList or itemsList; both stay null unless a subclass
   * sets them.
   */
  protected ArrayList<String> tagList;

  protected ControlledRelay<ClickSignal> itemsList;

  protected TagListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton imageButton, ConstraintLayout constraintLayout,
      LinearLayoutCompat linearLayoutCompat, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.constraintLayout = constraintLayout;
    this.linearLayoutCompat = linearLayoutCompat;
    this.textView = textView;
  }

  /**
   * Abstract; the protected field matching it by type is tagList.
   */
  public abstract void setTags(ArrayList<String> tagList);

  public abstract void setItemsList(
      ControlledRelay<ClickSignal> itemsList);
}
