/*
 * Holds direct references to the four views of the departure date and time picker dialog layout,
 * found once by id without data binding. inflate builds the view tree and hands it to bind, which
 * looks up each required child and returns the holder; getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import jp.co.melneren.toyotashare2.R;

public final class DialogDepartureDateTimePickerBinding {
    private final ConstraintLayout mRootView;

    public final NumberPicker dayPicker;

    public final NumberPicker hourPicker;

    public final NumberPicker minutePicker;

    public final TextView separator;

    private DialogDepartureDateTimePickerBinding(ConstraintLayout rootView, NumberPicker dayPicker,
            NumberPicker hourPicker, NumberPicker minutePicker,
            TextView separator) {
        this.mRootView = rootView;
        this.dayPicker = dayPicker;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.separator = separator;
    }

    public ConstraintLayout getRoot() {
        return mRootView;
    }

    /**
     * Inflates without attaching, so the inflater returns the layout root itself, then adds it to
     * parent only when asked; parent must be non-null in that case or addView throws.
     */
    public static DialogDepartureDateTimePickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_departure_date_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * On success the root is cast to ConstraintLayout, so a root of another type throws
     * ClassCastException even when all four children exist.
     */
    public static DialogDepartureDateTimePickerBinding bind(View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.dayPicker;
            NumberPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
            if (dayPicker == null) {
                break missingId;
            }

            id = R.id.hourPicker;
            NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
            if (hourPicker == null) {
                break missingId;
            }

            id = R.id.minutePicker;
            NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
            if (minutePicker == null) {
                break missingId;
            }

            id = R.id.separator;
            TextView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            return new DialogDepartureDateTimePickerBinding((ConstraintLayout) rootView, dayPicker, hourPicker,
                    minutePicker, separator);
        }
        // id still holds the value assigned just before the failed lookup, which is why every step
        // sets id before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
