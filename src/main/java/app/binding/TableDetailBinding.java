/*
 * Gives typed access to a table detail screen: an action button, a title, two dividers, two icons,
 * four constraint layouts, a nested ServiceModeBinding, a scroll view, a TableLayout and seventeen
 * cell text views. It also holds a ReservationExtendViewModel that a subclass binds through
 * setViewModel. The constructor only stores the views and the nested binding it receives.
 */
package app.binding;

import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.reservation4.ReservationExtendViewModel;

public abstract class TableDetailBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final AppCompatImageView iconLeft;
    @NonNull
    public final AppCompatImageView iconRight;
    /**
     * A binding for an included layout, not a view; reach its views through its own fields.
     */
    @NonNull
    public final ServiceModeBinding includedContent;
    @NonNull
    public final ConstraintLayout layoutA;
    @NonNull
    public final ConstraintLayout layoutB;
    @NonNull
    public final ConstraintLayout layoutC;
    @NonNull
    public final ConstraintLayout layoutD;
    /**
     * The cells are declared in text order (1, 10 to 17, then 2 to 9) but passed to the
     * constructor in number order. Look a cell up by its name, never by declaration position.
     */
    @NonNull
    public final AppCompatTextView tableCell1;
    @NonNull
    public final AppCompatTextView tableCell10;
    @NonNull
    public final AppCompatTextView tableCell11;
    @NonNull
    public final AppCompatTextView tableCell12;
    @NonNull
    public final AppCompatTextView tableCell13;
    @NonNull
    public final AppCompatTextView tableCell14;
    @NonNull
    public final AppCompatTextView tableCell15;
    @NonNull
    public final AppCompatTextView tableCell16;
    @NonNull
    public final AppCompatTextView tableCell17;
    @NonNull
    public final AppCompatTextView tableCell2;
    @NonNull
    public final AppCompatTextView tableCell3;
    @NonNull
    public final AppCompatTextView tableCell4;
    @NonNull
    public final AppCompatTextView tableCell5;
    @NonNull
    public final AppCompatTextView tableCell6;
    @NonNull
    public final AppCompatTextView tableCell7;
    @NonNull
    public final AppCompatTextView tableCell8;
    @NonNull
    public final AppCompatTextView tableCell9;
    @NonNull
    public final NestedScrollView tableScroll;
    @NonNull
    public final TableLayout tableLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;
    /**
     * Only written through the subclass's setViewModel; nothing in this class reads it.
     */
    protected ReservationExtendViewModel viewModel;

    /**
     * Eighteen AppCompatTextView arguments, the title and cells 1 to 17, are positional. The four
     * ConstraintLayouts, the two icons and the two plain Views also share types. A cell passed out
     * of order compiles and leaves its field pointing at another cell's view.
     */
    protected TableDetailBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            MaterialButton actionButton,
            AppCompatTextView titleText,
            View dividerTop,
            View dividerBottom,
            AppCompatImageView iconLeft,
            AppCompatImageView iconRight,
            ConstraintLayout layoutA,
            ConstraintLayout layoutB,
            ConstraintLayout layoutC,
            ConstraintLayout layoutD,
            ServiceModeBinding includedContent,
            NestedScrollView tableScroll,
            TableLayout tableLayout,
            AppCompatTextView tableCell1,
            AppCompatTextView tableCell2,
            AppCompatTextView tableCell3,
            AppCompatTextView tableCell4,
            AppCompatTextView tableCell5,
            AppCompatTextView tableCell6,
            AppCompatTextView tableCell7,
            AppCompatTextView tableCell8,
            AppCompatTextView tableCell9,
            AppCompatTextView tableCell10,
            AppCompatTextView tableCell11,
            AppCompatTextView tableCell12,
            AppCompatTextView tableCell13,
            AppCompatTextView tableCell14,
            AppCompatTextView tableCell15,
            AppCompatTextView tableCell16,
            AppCompatTextView tableCell17
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.layoutD = layoutD;
        // Stored as handed in; the included layout's binding already exists by the time this
        // constructor runs, since it arrives as an argument.
        this.includedContent = includedContent;
        this.tableScroll = tableScroll;
        this.tableLayout = tableLayout;
        this.tableCell1 = tableCell1;
        this.tableCell2 = tableCell2;
        this.tableCell3 = tableCell3;
        this.tableCell4 = tableCell4;
        this.tableCell5 = tableCell5;
        this.tableCell6 = tableCell6;
        this.tableCell7 = tableCell7;
        this.tableCell8 = tableCell8;
        this.tableCell9 = tableCell9;
        this.tableCell10 = tableCell10;
        this.tableCell11 = tableCell11;
        this.tableCell12 = tableCell12;
        this.tableCell13 = tableCell13;
        this.tableCell14 = tableCell14;
        this.tableCell15 = tableCell15;
        this.tableCell16 = tableCell16;
        this.tableCell17 = tableCell17;
    }

    public abstract void setViewModel(@Nullable ReservationExtendViewModel viewModel);
}
