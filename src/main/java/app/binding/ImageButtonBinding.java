/*
 * Typed base holding a back button and an icon view, plus a protected title string that only a
 * subclass or the same package can set; no setter and no inflate method is declared here.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class ImageButtonBinding extends ViewDataBinding {

    protected String title;
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final androidx.appcompat.widget.AppCompatImageView icon;

    protected ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , androidx.appcompat.widget.AppCompatImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.icon = icon;
    }

}
