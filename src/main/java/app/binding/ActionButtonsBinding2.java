/*
 * Declares the typed view references and the view-model slot for a data binding layout with two
 * buttons and an image, bound to a CameraImagePreviewViewModel. A concrete subclass passes the
 * views into the protected constructor, whose int goes to ViewDataBinding as its observed-field
 * count, and implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.camera.CameraImagePreviewViewModel;

public abstract class ActionButtonsBinding2 extends ViewDataBinding {
    protected CameraImagePreviewViewModel viewModel;

    public final Button firstButton;

    public final Button secondButton;

    public final ImageView imageView;

    protected ActionButtonsBinding2(Object component, View root,
                                    int firstButtonIn,
                                    Button firstButton, Button secondButton, ImageView imageView) {
        super(component, root, firstButtonIn);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.imageView = imageView;
    }

    public abstract void setViewModel(CameraImagePreviewViewModel ViewModel);
}
