/*
 * Binds a CameraGuideViewModel to the camera guide layout, turning the driver's-licence flag and
 * the guide type into panel and image visibility and handing the model's completion and capture
 * relays to the buttons. setViewModel and invalidateAll set a dirty bit and request a rebind.
 * executeBindings then takes and clears the bits under the object lock and, if either of the two
 * low bits was set, pushes every value to the views in one pass. No field is observed, so only a
 * new model or an invalidation triggers a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.camera.CameraGuideViewModel;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ViewBinder;
import jp.co.melneren.mobility.service.screen.camera.AutoFitTextureView;
import jp.co.melneren.mobility.service.service.enumeration.camera.CameraGuideType;
import jp.co.melneren.toyotashare2.R;

public class CameraGuideBindingImpl extends CameraGuideBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the preview texture is looked up by id, into slot 9. The other slots are filled by
        // mapBindings from the views' tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraPreviewTexture, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll. Bit 1 marks a new view model and bit 2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public CameraGuideBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        10,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private CameraGuideBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Casts each slot to the type the base constructor expects. Slot 0, the root
        // ConstraintLayout, is kept here as rootLayout instead of being passed up.
        super(
                bindingComponent,
                root,
                0,
                (Button) bindings[8],
                (Button) bindings[5],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[6],
                (AutoFitTextureView) bindings[9],
                (FloatingActionButton) bindings[7],
                (FloatingActionButton) bindings[4],
                (ImageView) bindings[2],
                (ImageView) bindings[1]
        );
        cancelButton.setTag(null);
        confirmButton.setTag(null);
        leftPanel.setTag(null);
        rightPanel.setTag(null);
        captureButton.setTag(null);
        switchButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        backGuideImage.setTag(null);
        frontGuideImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 2 alone; the mask 3 in executeBindings still picks it
            // up.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object value
    ) {
        boolean handled;
        // Handles only id 47, the same id that setViewModel passes to notifyPropertyChanged. A
        // value of another type throws ClassCastException, and any other id returns false.
        if (47 == variableId) {
            setViewModel((CameraGuideViewModel) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(@Nullable CameraGuideViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int index,
            Object localFieldObject,
            int fieldId
    ) {
        // Always false, because no local field is observed; the constructor passed a local field
        // count of 0.
        boolean handled;
        handled = false;
        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen under the same lock setViewModel uses. A bit set after
            // this point therefore survives into the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CameraGuideViewModel viewModel = this.viewModel;
        long viewModelFlags = dirtyFlags & 3L;
        int leftPanelVisibility = 0;
        int backVisible = 0;
        int rightPanelVisibility = 0;
        int frontVisible = 0;
        CameraGuideType guideType = null;
        ControlledRelay<ClickSignal> captureEvent = null;
        ControlledRelay<ClickSignal> completionEvent = null;
        // With no view model, the relays stay null and the driver's-licence flag stays false. The
        // visibilities below are still computed whenever bit 1 or 2 is set.
        if (viewModelFlags != 0L) {
            boolean isDriversLicenseLocal = false;
            if (viewModel != null) {
                completionEvent = viewModel.getCompletionEvent();
                guideType = viewModel.getGuideType();
                isDriversLicenseLocal = viewModel.isDriversLicense();
                captureEvent = viewModel.getCaptureEvent();
            }
            if (viewModelFlags != 0L) {
                if (isDriversLicenseLocal) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 256L;
                }
            }
            // visibilities are computed even without a view model, so the guides start hidden
            boolean backGuide = guideType == CameraGuideType.DriversLicenseBack;
            boolean frontGuide = guideType == CameraGuideType.DriversLicenseFront;
            // 0 is View.VISIBLE and 8 is View.GONE. Example: a driver's-licence model with guide
            // type DriversLicenseFront gives left panel 0, right panel 8, back image 8 and front
            // image 0.
            rightPanelVisibility = isDriversLicenseLocal ? 8 : 0;
            leftPanelVisibility = isDriversLicenseLocal ? 0 : 8;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= backGuide ? 32L : 16L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= frontGuide ? 128L : 64L;
            }
            backVisible = backGuide ? 0 : 8;
            frontVisible = frontGuide ? 0 : 8;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // Cancel and confirm receive the same completion relay, and capture and switch receive
            // the same capture relay. Null is passed when no view model is set.
            ViewBinder.bind(
                    this.cancelButton,
                    completionEvent
            );
            ViewBinder.bind(
                    this.confirmButton,
                    completionEvent
            );
            this.leftPanel.setVisibility(leftPanelVisibility);
            this.rightPanel.setVisibility(rightPanelVisibility);
            ViewBinder.bind(
                    this.captureButton,
                    captureEvent
            );
            ViewBinder.bind(
                    this.switchButton,
                    captureEvent
            );
            this.backGuideImage.setVisibility(backVisible);
            this.frontGuideImage.setVisibility(frontVisible);
        }
    }
}
