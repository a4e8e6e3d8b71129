/*
 * Holds typed references to the views of a form, plus a CardRegisterViewModel field. The views are
 * three text inputs and three input layouts, title, subtitle, label and hint texts, a logo,
 * buttons, a clear button, a check box and a scroll container. Its only behaviour is the
 * constructor, which assigns each view passed in to the matching field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.cardregister.CardRegisterViewModel;

public abstract class InputFormBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton backButton;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final AppCompatButton nextButton;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final CheckBox rememberCheck;
    @NonNull
    public final TextView labelText1;
    @NonNull
    public final TextView labelText2;
    protected CardRegisterViewModel viewModel;

    /**
     * Arguments bind by position, in an order that differs from the field declarations. Several
     * views share a type: five TextViews, three TextInputEditTexts, three TextInputLayouts, two
     * AppCompatButtons and two Buttons. A misordered call, such as phoneInput passed in
     * emailInput's slot, compiles and silently wires the wrong view.
     */
    protected InputFormBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout rootLayout,
            TextInputEditText emailInput,
            TextInputLayout emailLayout,
            CheckBox rememberCheck,
            TextView titleText,
            AppCompatButton nextButton,
            TextView subtitleText,
            ImageView logoImage,
            AppCompatButton backButton,
            TextView labelText1,
            TextView labelText2,
            TextInputEditText passwordInput,
            TextInputLayout passwordLayout,
            Button submitButton,
            ScrollView scrollContainer,
            TextInputEditText phoneInput,
            ImageButton clearButton,
            TextInputLayout phoneLayout,
            TextView hintText,
            Button cancelButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.rememberCheck = rememberCheck;
        this.titleText = titleText;
        this.nextButton = nextButton;
        this.subtitleText = subtitleText;
        this.logoImage = logoImage;
        this.backButton = backButton;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.submitButton = submitButton;
        this.scrollContainer = scrollContainer;
        this.phoneInput = phoneInput;
        this.clearButton = clearButton;
        this.phoneLayout = phoneLayout;
        this.hintText = hintText;
        this.cancelButton = cancelButton;
    }

}
