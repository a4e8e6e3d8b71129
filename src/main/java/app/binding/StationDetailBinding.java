/*
 * Exposes an action button, a content container and three text views of a layout as final fields,
 * and declares setTitle and setViewModel for a String title and a ReceiptViewModel, leaving both
 * bodies to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.receipt2.ReceiptViewModel;

public abstract class StationDetailBinding extends ViewDataBinding {

    // views
    public final com.google.android.material.button.MaterialButton actionButton;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView detailText;
    // variables
    protected String title;
    protected ReceiptViewModel viewModel;

    /**
     * Views are stored by position into the same-named fields; the first three arguments go
     * unchanged to the ViewDataBinding constructor.
     */
    protected StationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton actionButton
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView detailText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * The protected title and viewModel fields are not written anywhere in this class.
     */
    public abstract void setTitle(String title);

    public abstract void setViewModel(ReceiptViewModel viewModel);
}
