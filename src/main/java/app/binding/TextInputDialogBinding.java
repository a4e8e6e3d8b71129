/*
 * Holds a dialog form's title, text input and its layout, confirm button, scroll view and check
 * box, plus a GroupRegistrationViewModel field. Its only code is the constructor, which stores the
 * views it is given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.group.GroupRegistrationViewModel;

public abstract class TextInputDialogBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox agreeCheck;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ScrollView contentScroll;
    @NonNull
    public final TextInputEditText inputEditText;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextView titleText;
    protected GroupRegistrationViewModel viewModel;

    /**
     * TextInputEditText is a TextView subclass, so an input can be passed in titleText's slot
     * without a compile error. Keep the argument order exact.
     */
    protected TextInputDialogBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView titleText,
            TextInputEditText inputEditText,
            TextInputLayout inputLayout,
            Button confirmButton,
            ScrollView contentScroll,
            CheckBox agreeCheck
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.confirmButton = confirmButton;
        this.contentScroll = contentScroll;
        this.agreeCheck = agreeCheck;
    }

}
