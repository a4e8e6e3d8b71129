/*
 * Wraps a month picker dialog layout, a ConstraintLayout root holding one NumberPicker, without
 * data binding variables. inflate builds the view tree and bind looks up the picker by id, failing
 * at once if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import jp.co.melneren.toyotashare2.R;

public final class MonthPickerBinding {
  private final ConstraintLayout rootView;

  public final NumberPicker picker;

  private MonthPickerBinding(ConstraintLayout rootView, NumberPicker picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MonthPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_month_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MonthPickerBinding bind(View rootView) {
    int id;
    // Breaking out of this labeled block is the missing-view path; the success path returns from
    // inside it.
    missingId: {
      id = R.id.picker;
      NumberPicker picker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      return new MonthPickerBinding((ConstraintLayout) rootView, picker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id, so a layout without the picker
    // fails here rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
