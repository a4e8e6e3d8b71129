/*
 * Binding for a scrolling text screen driven by TermsConditionsViewModel. A close button, a
 * ScrollView container and the TextView inside it are fixed at construction, and the view model
 * arrives later through the abstract setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.termsconditions.TermsConditionsViewModel;

public abstract class ScrollableMessageBinding extends ViewDataBinding {

    @NonNull
    public final Button closeTermsConditionsButton;

    @NonNull
    public final ScrollView termsConditionsContainer;

    @NonNull
    public final TextView termsConditionsTextView;

    protected TermsConditionsViewModel viewModel;

    protected ScrollableMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       Button closeTermsConditionsButton, ScrollView termsConditionsContainer, TextView termsConditionsTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeTermsConditionsButton = closeTermsConditionsButton;
        this.termsConditionsContainer = termsConditionsContainer;
        this.termsConditionsTextView = termsConditionsTextView;
    }

    public abstract void setViewModel(@Nullable TermsConditionsViewModel viewModel);
}
