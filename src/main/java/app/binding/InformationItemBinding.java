/*
 * Abstract holder for an information item. It has four views fixed at construction and three
 * bindable values (a visibility flag, a title and a message) that a subclass receives through the
 * abstract setters and applies to those views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InformationItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView viewButton;
    /**
     * Boxed Boolean, so it can be null as well as true or false; the setter accepts null.
     */
    protected Boolean isVisible;
    protected String title;
    protected String message;

    protected InformationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout itemLayout, AppCompatTextView messageText, AppCompatTextView titleText, AppCompatTextView viewButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.messageText = messageText;
        this.titleText = titleText;
        this.viewButton = viewButton;
    }

    /**
     * The setters are abstract here, so the concrete subclass decides how each value reaches the
     * views.
     */
    public abstract void setIsVisible(@Nullable Boolean isVisible);

    public abstract void setTitle(@Nullable String title);

    public abstract void setMessage(@Nullable String message);
}
