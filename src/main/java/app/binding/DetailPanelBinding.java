/*
 * Holds typed references to the views of a detail panel screen together with a SelveViaViewModel
 * slot. The views are header and sub-header text, three dividers, an included toolbar binding, a
 * title image, a content layout, several text views, and confirm and cancel buttons. The abstract
 * class only stores what a concrete subclass passes to its constructor and declares no setter or
 * rebinding code, so assigning the view model and updating the views are left to that subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.selvevia.SelveViaViewModel;

public abstract class DetailPanelBinding extends ViewDataBinding {
    /**
     * Protected and not final, so a subclass can assign it; nothing in this class reads it.
     */
    protected SelveViaViewModel viewModel;
    @NonNull
    public final AppCompatTextView headerText;
    @NonNull
    public final AppCompatTextView subHeaderText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View divider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ServiceModeBinding toolbar;
    @NonNull
    public final AppCompatImageView titleImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView noteText;
    @NonNull
    public final AppCompatTextView detailText;
    @NonNull
    public final AppCompatTextView supplementText;
    @NonNull
    public final AppCompatButton okButton;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Every view argument is stored unchanged in a final field, so the subclass must pass them in
     * exactly this order; swapping two same-typed arguments such as titleText and noteText would
     * still compile but wire the wrong views.
     */
    protected DetailPanelBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatTextView headerText,
            AppCompatTextView subHeaderText,
            View topDivider,
            View divider,
            View bottomDivider,
            ServiceModeBinding toolbar,
            AppCompatImageView titleImage,
            ConstraintLayout contentLayout,
            AppCompatTextView titleText,
            AppCompatTextView descriptionText,
            AppCompatTextView noteText,
            AppCompatTextView detailText,
            AppCompatTextView supplementText,
            AppCompatButton okButton,
            MaterialButton cancelButton,
            AppCompatTextView footerText
    ) {
        // The base ViewDataBinding is set up first with the binding component, root view and local
        // field count, before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.subHeaderText = subHeaderText;
        this.topDivider = topDivider;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
        this.toolbar = toolbar;
        this.titleImage = titleImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.noteText = noteText;
        this.detailText = detailText;
        this.supplementText = supplementText;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.footerText = footerText;
    }
}
