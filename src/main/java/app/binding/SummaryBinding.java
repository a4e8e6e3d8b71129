/*
 * Declares the views of a layout bound to an SmsCodeViewModel: two buttons, a ConstraintLayout and
 * five text views, plus a protected slot for the model. Unlike the other abstract bindings here,
 * it declares no setViewModel, so the model field is set only by subclass code.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.smscode.SmsCodeViewModel;

public abstract class SummaryBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final ConstraintLayout layout;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    protected SmsCodeViewModel viewModel;

    /**
     * The int is ViewDataBinding's count of observed local fields; the eight views are stored in
     * parameter order.
     */
    protected SummaryBinding(Object component, View root,
                             int firstButtonIn,
                             Button firstButton, Button secondButton, ConstraintLayout layout, TextView textView1, TextView textView2
            , TextView textView3, TextView textView4, TextView textView5) {
        super(component, root, firstButtonIn);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.layout = layout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }
}
