/*
 * Gives typed access to a progress detail layout: two buttons, two icons, a divider, title,
 * message and step texts, three labels with three values, a footer and a status text. It also
 * holds a VeldeVexViewModel that a subclass binds through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.veldevex.VeldeVexViewModel;

/**
 * Binding driven by a VeldeVexViewModel. The field declarations are out of step with the
 * constructor, which groups the labels and the values as one, two, three.
 */
public abstract class ProgressDetailBinding extends ViewDataBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final AppCompatImageView iconTop;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final AppCompatImageView iconBottom;
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final AppCompatTextView stepText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView valueTwo;
    @NonNull
    public final AppCompatTextView valueOne;
    @NonNull
    public final AppCompatTextView valueThree;
    /**
     * Set only by the subclass's setViewModel; this class never reads it.
     */
    protected VeldeVexViewModel viewModel;

    /**
     * Eleven AppCompatTextView arguments are all interchangeable to the compiler, as are the two
     * buttons and the two image views. A swapped pair compiles and leaves the fields pointing at
     * the wrong views.
     */
    protected ProgressDetailBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            MaterialButton primaryButton,
            MaterialButton secondaryButton,
            AppCompatImageView iconTop,
            AppCompatImageView iconBottom,
            ConstraintLayout rootLayout,
            View dividerView,
            AppCompatTextView titleText,
            AppCompatTextView messageText,
            AppCompatTextView stepText,
            AppCompatTextView labelOne,
            AppCompatTextView labelTwo,
            AppCompatTextView labelThree,
            AppCompatTextView valueOne,
            AppCompatTextView valueTwo,
            AppCompatTextView valueThree,
            AppCompatTextView footerText,
            AppCompatTextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.stepText = stepText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.footerText = footerText;
        this.statusText = statusText;
    }

    /**
     * Abstract here; the concrete binding decides how the model reaches the views.
     */
    public abstract void setViewModel(@Nullable VeldeVexViewModel viewModel);
}
