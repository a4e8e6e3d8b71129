/*
 * Gives a camera guide screen typed access to its cancel and confirm buttons, two side panels, a
 * preview texture, capture and switch buttons and back and front guide images, and holds the
 * CameraGuideViewModel they are bound to. CameraGuideBindingImpl fills these fields from its view
 * array and implements setViewModel. Its executeBindings reads the stored model to set panel and
 * guide visibility and to hand event relays to the buttons.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.camera.CameraGuideViewModel;
import jp.co.melneren.mobility.service.screen.camera.AutoFitTextureView;

public abstract class CameraGuideBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final AutoFitTextureView cameraPreviewTexture;
    @NonNull
    public final FloatingActionButton captureButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ImageView backGuideImage;
    @NonNull
    public final ImageView frontGuideImage;
    @NonNull
    public final ConstraintLayout leftPanel;
    @NonNull
    public final ConstraintLayout rightPanel;
    @NonNull
    public final FloatingActionButton switchButton;
    /**
     * Written only through setViewModel in the subclass. executeBindings copies it into a local
     * first, so a null model still yields a full binding pass.
     */
    protected CameraGuideViewModel viewModel;

    /**
     * The compiler cannot tell apart the two Buttons, the two ConstraintLayouts, the two
     * FloatingActionButtons or the two ImageViews. The subclass must pass each pair in exactly
     * this order.
     */
    protected CameraGuideBaseBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Button cancelButton,
            Button confirmButton,
            ConstraintLayout leftPanel,
            ConstraintLayout rightPanel,
            AutoFitTextureView cameraPreviewTexture,
            FloatingActionButton captureButton,
            FloatingActionButton switchButton,
            ImageView backGuideImage,
            ImageView frontGuideImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.cameraPreviewTexture = cameraPreviewTexture;
        this.captureButton = captureButton;
        this.switchButton = switchButton;
        this.backGuideImage = backGuideImage;
        this.frontGuideImage = frontGuideImage;
    }

    public abstract void setViewModel(@Nullable CameraGuideViewModel viewModel);
}
