/*
 * Holds direct references to the views of a scrolling form: name and email input fields with their
 * layouts, several text labels, a submit button and the scroll container, plus a ReceiptViewModel
 * slot. The constructor hands the binding component, root view and observable-field count to
 * ViewDataBinding, then stores each view; setModel is abstract, so a subclass decides how the
 * model reaches the views.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.receipt.ReceiptViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormScrollBinding
        extends ViewDataBinding {

    public final MaterialButton submitButton;

    public final TextInputLayout emailLayout;

    public final TextInputLayout nameLayout;

    public final TextInputEditText nameInput;

    public final AppCompatTextView subtitleLabel;

    public final AppCompatTextView errorLabel;

    public final AppCompatTextView noteLabel;

    public final AppCompatTextView titleLabel;

    public final AppCompatTextView priceLabel;

    public final ScrollView scrollView;

    public final AppCompatTextView footerLabel;

    public final TextInputEditText emailInput;

    public final AppCompatTextView hintLabel;

    /**
     * Protected so a subclass's setModel can store the current model; nothing in this class
     * assigns it, so it is null until a subclass does.
     */
    protected ReceiptViewModel model;

    /**
     * Views are matched by position in this parameter order, which differs from the field order
     * above; swapping two arguments of the same type, such as nameLayout and emailLayout, still
     * compiles but wires the wrong view to the field.
     */
    protected FormScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatTextView titleLabel, AppCompatTextView subtitleLabel,
                              AppCompatTextView noteLabel, AppCompatTextView priceLabel,
                              MaterialButton submitButton, AppCompatTextView hintLabel,
                              TextInputLayout nameLayout, TextInputEditText nameInput,
                              TextInputLayout emailLayout, TextInputEditText emailInput,
                              AppCompatTextView errorLabel, ScrollView scrollView,
                              AppCompatTextView footerLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.noteLabel = noteLabel;
        this.priceLabel = priceLabel;
        this.submitButton = submitButton;
        this.hintLabel = hintLabel;
        this.nameLayout = nameLayout;
        this.nameInput = nameInput;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.errorLabel = errorLabel;
        this.scrollView = scrollView;
        this.footerLabel = footerLabel;
    }

    public abstract void setModel(@Nullable ReceiptViewModel model);
}
