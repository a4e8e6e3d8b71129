/*
 * Abstract binding for a scrollable text page: title, subtitle, detail, note and footer text views
 * plus the ScrollView, with a SupportViewModel field for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollTextBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView detailText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView footerText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView noteText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final ScrollView scrollView;
    protected app.support.SupportViewModel mItem;
    /**
     * The parameter order (detail, subtitle, title, note, scroll view, footer) differs from the
     * field order. Subclasses must follow the parameter list, and since five arguments share one
     * type, a swap still compiles.
     */
    protected ScrollTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView detailText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView noteText
        , ScrollView scrollView
        , androidx.appcompat.widget.AppCompatTextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailText = detailText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.noteText = noteText;
        this.scrollView = scrollView;
        this.footerText = footerText;
    }
}
