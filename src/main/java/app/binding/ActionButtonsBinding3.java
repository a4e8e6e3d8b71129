/*
 * Declares the view references for a layout with two buttons, three text views, a constraint root
 * and an included ServiceModeBinding header, plus two bound variables. A concrete subclass
 * implements setTitle and setViewModel and all rebinding. The constructor only hands the binding
 * component, root view and local field count to ViewDataBinding and stores the views, so every
 * widget reference is fixed for the binding's lifetime.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.reservation3.NorbeToCancelViewModel;

public abstract class ActionButtonsBinding3 extends ViewDataBinding {

    public final MaterialButton buttonFirst;
    public final MaterialButton buttonSecond;
    public final ConstraintLayout root;
    public final ServiceModeBinding includedHeader;
    public final AppCompatTextView textFirst;
    public final AppCompatTextView textSecond;
    public final AppCompatTextView textThird;
    /**
     * Only written through the abstract setters; nothing in this base class reads viewModel or
     * title.
     */
    protected NorbeToCancelViewModel viewModel;
    protected String title;

    protected ActionButtonsBinding3(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton buttonFirst, MaterialButton buttonSecond, ConstraintLayout root, ServiceModeBinding includedHeader, AppCompatTextView textFirst, AppCompatTextView textSecond, AppCompatTextView textThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.root = root;
        this.includedHeader = includedHeader;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    public abstract void setTitle(String title);

    public abstract void setViewModel(NorbeToCancelViewModel viewModel);
}
