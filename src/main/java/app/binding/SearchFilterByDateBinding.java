/*
 * Holds typed references to a date-filter toolbar layout's root, its arrival and departure buttons
 * and an image view. inflate builds the layout and passes it to bind. bind looks up each child by
 * id and builds the holder, or throws if any of them is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.melneren.toyotashare2.R;

import androidx.viewbinding.ViewBindings;

public final class SearchFilterByDateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button arrivalButton;

  @NonNull
  public final Button departureButton;

  @NonNull
  public final ImageView toImageView;

  private SearchFilterByDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button arrivalButton, @NonNull Button departureButton,
      @NonNull ImageView toImageView) {
    this.rootView = rootView;
    this.arrivalButton = arrivalButton;
    this.departureButton = departureButton;
    this.toImageView = toImageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so bind receives the
    // inflated root rather than the parent; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.toolbar_search_filter_by_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterByDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path, with
    // id still holding the id that failed.
    missingId: {
      id = R.id.arrivalDateTimeButton;
      Button arrivalButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (arrivalButton == null) {
        break missingId;
      }

      id = R.id.departureDateTimeButton;
      Button departureButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (departureButton == null) {
        break missingId;
      }

      id = R.id.toImage;
      ImageView toImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toImageView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other view type makes this cast throw
      // ClassCastException.
      return new SearchFilterByDateBinding((ConstraintLayout) rootView, arrivalButton,
          departureButton, toImageView);
    }
    // Example: if the departure button is absent, id still holds its id, and the exception message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
