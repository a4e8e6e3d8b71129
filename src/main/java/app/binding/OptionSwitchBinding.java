/*
 * Abstract binding for a layout with a title, a toggle button and a secondary button, an icon, a
 * secondary text and three constraint containers. All of them are exposed as final fields set once
 * in the constructor. Two inputs, an enabled flag and a OneIdAuthViewModel, are kept in protected
 * fields whose setters a concrete subclass implements.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class OptionSwitchBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final MaterialButton toggleButton;
    public final AppCompatImageView icon;
    public final ConstraintLayout container;
    public final ConstraintLayout statusContainer;
    public final MaterialButton secondaryButton;
    public final AppCompatTextView secondaryText;
    public final ConstraintLayout footerLayout;
    /**
     * A boxed Boolean, so it stays null until a subclass setter assigns it.
     */
    protected Boolean mEnabled;

    /**
     * Null until a subclass's setToggleState assigns it; no code in this class reads it.
     */
    protected app.login.OneIdAuthViewModel mToggleState;

    protected OptionSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleText
        , MaterialButton toggleButton
        , AppCompatImageView icon
        , ConstraintLayout container
        , ConstraintLayout statusContainer
        , MaterialButton secondaryButton
        , AppCompatTextView secondaryText
        , ConstraintLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.toggleButton = toggleButton;
        this.icon = icon;
        this.container = container;
        this.statusContainer = statusContainer;
        this.secondaryButton = secondaryButton;
        this.secondaryText = secondaryText;
        this.footerLayout = footerLayout;
    }
    public abstract void setEnabled(Boolean Enabled);

    public abstract void setToggleState(app.login.OneIdAuthViewModel ToggleState);
}
