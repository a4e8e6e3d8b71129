/*
 * Loads a NoticeViewModel's notification URL into a WebView, reloading it whenever the model is
 * replaced or the URL value changes. setWebModel and the two change handlers OR bits into
 * mDirtyFlags under the object lock and request a rebind. executeBindings then re-reads the URL
 * and calls WebViewBindings.loadUrl. The URL is watched both as the ObservableValue (slot 1) and
 * as the field its toObservable returns (slot 0).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.adapters.WebViewBindings;
import app.livedata.ObservableValue;
import app.notice.NoticeViewModel;

public class WebViewBinding4 extends WebViewBinding3 {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = null;

	/**
	 * Bit 0x1 is slot 0, 0x2 is slot 1, 0x4 is the web model and 0x8 is the full refresh. The
	 * initial -1 is replaced by invalidateAll in the constructor.
	 */
	private long mDirtyFlags = -1L;

	private final ConstraintLayout mRootLayout;

	public WebViewBinding4(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
	}

	/**
	 * Only a whole-value change (field id 0) marks the bit and returns true, which makes the base
	 * class schedule a rebind.
	 */
	private boolean onChangeTitleLiveData(ObservableValue<String> liveData, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTitleObservable(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeTitleObservable((ObservableField<String>) object, fieldId);
			}
			case 1: {
				return onChangeTitleLiveData((ObservableValue<String>) object, fieldId);
			}
		}
		return false;
	}

	// Variable id 47 is the web model
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (47 == variableId) {
			setWebModel((NoticeViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setWebModel(NoticeViewModel WebModel) {
		this.mWebModel = WebModel;
		synchronized (this) {
			mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(47);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String vmVehicleImageUrlGet = null;
		ObservableValue<String> vmVehicleImageUrlLiveData = null;
		NoticeViewModel webModel = this.mWebModel;
		ObservableField<String> vmVehicleImageUrlObservable = null;
		// 0xf covers all four bits, so any change reloads the URL. With a null model, both slots
		// are unregistered and loadUrl receives null.
		if ((dirtyFlags & 0xfL) != 0) {
			if (webModel != null) {
				vmVehicleImageUrlLiveData = webModel.getNotificationUrl();
			}
			updateRegistration(1, vmVehicleImageUrlLiveData);
			if (vmVehicleImageUrlLiveData != null) {
				vmVehicleImageUrlObservable = vmVehicleImageUrlLiveData.toObservable();
			}
			updateRegistration(0, vmVehicleImageUrlObservable);
			if (vmVehicleImageUrlObservable != null) {
				vmVehicleImageUrlGet = vmVehicleImageUrlObservable.get();
			}
		}
		if ((dirtyFlags & 0xfL) != 0) {
			WebViewBindings.loadUrl(webView, vmVehicleImageUrlGet);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * bindings[0] is the root layout and bindings[1] is the WebView; invalidateAll at the end
	 * schedules the first load.
	 */
	private WebViewBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 2
				, (WebView) bindings[1]);
		this.mRootLayout = (ConstraintLayout) bindings[0];
		this.mRootLayout.setTag(null);
		this.webView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
