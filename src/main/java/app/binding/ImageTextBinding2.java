/*
 * Abstract binding for a view with an image, a container and four text views, driven by a
 * TopViewModel passed through setItem. A subclass resolves the views and passes them in the
 * constructor's order, which stores each into the same-named field. The subclass also implements
 * setItem, which must store the value into mItem for its bindings to read.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView llTxt;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgLogin;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llToStart;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView primaryText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondaryText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tertiaryText;
    /**
     * Held for the subclass's bindings; setItem accepts null.
     */
    protected app.home.TopViewModel mItem;
    /**
     * Four arguments share the AppCompatTextView type, so swapping two of them still compiles;
     * keep the order matching the fields.
     */
    protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView llTxt
        , androidx.appcompat.widget.AppCompatImageView imgLogin
        , androidx.constraintlayout.widget.ConstraintLayout llToStart
        , androidx.appcompat.widget.AppCompatTextView primaryText
        , androidx.appcompat.widget.AppCompatTextView secondaryText
        , androidx.appcompat.widget.AppCompatTextView tertiaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llTxt = llTxt;
        this.imgLogin = imgLogin;
        this.llToStart = llToStart;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
    public abstract void setItem(@Nullable app.home.TopViewModel Item);
}
