/*
 * Holds the close button and the TouchImageView of an image viewer layout for a data binding
 * subclass; its view-model slot is typed as a String, and the constructor's int becomes
 * ViewDataBinding's observed-field count.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.ortiz.touchview.TouchImageView;

public abstract class ImageViewerBinding extends ViewDataBinding {
    public final AppCompatImageButton closeButton;
    public final TouchImageView touchImageView;
    protected String viewModel;

    protected ImageViewerBinding(Object component, View root,
                                 int closeButtonIn,
                                 AppCompatImageButton closeButton, TouchImageView touchImageView) {
        super(component, root, closeButtonIn);
        this.closeButton = closeButton;
        this.touchImageView = touchImageView;
    }
}
