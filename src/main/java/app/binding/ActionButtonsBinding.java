/*
 * Holds the two text views and two Material buttons of an action-button layout, plus a
 * DrabeBexApplyViewModel. A subclass supplies the views through the constructor and implements
 * setViewModel to store the model.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.drabebex.DrabeBexApplyViewModel;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final AppCompatTextView secondaryText;
    protected DrabeBexApplyViewModel viewModel;

    /**
     * Arguments bind by position, and the two buttons share a type, as do the two text views. A
     * call that swaps primaryButton and secondaryButton still compiles and wires each field to the
     * wrong view.
     */
    protected ActionButtonsBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            MaterialButton primaryButton,
            MaterialButton secondaryButton,
            AppCompatTextView primaryText,
            AppCompatTextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setViewModel(@Nullable DrabeBexApplyViewModel viewModel);
}
