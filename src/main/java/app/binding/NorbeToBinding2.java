/*
 * Binds a reservation-detail view model, plus a title string and a selected flag, onto buttons,
 * text views, a container and two included bindings. The setters and the per-source change
 * handlers OR bits into mDirtyFlags under the object lock and ask for a rebind. executeBindings
 * later takes and clears those bits, re-reads only the view-model values whose bits are set, and
 * pushes them to the views and the included bindings. Each view-model value is watched twice: once
 * as its ObservableValue and once as the ObservableField that toObservable returns, each in its
 * own slot. A true selected flag hides the container and the ok, back and retry buttons, whatever
 * the view-model flags say.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import app.adapters.TextViewExtensions;
import app.norbeto.ReservationDetailViewModel;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.toyotashare2.R;

public class NorbeToBinding2 extends ButtonPanelBinding {
	/**
	 * Describes the two include tags: the view at binding index 0 holds header_view_oneway as
	 * binding 10, and the view at index 1 holds layout_finish_reservation_vehicle_info as binding
	 * 11. The 15 passed here and to mapBindings is the total size of the bindings array.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	/**
	 * Maps views that have ids but no binding expressions to slots 12 to 14 of the same array, so
	 * mapBindings can find them by id.
	 */
	private static final SparseIntArray sViewsWithIds;

	/**
	 * Slot n in onFieldChange sets bit 1 << n, so bits 0x1 to 0x2000 stand for the 14 watched
	 * sources. 0x4000, 0x8000 and 0x10000 stand for title, selected and item, and 0x20000 is the
	 * full refresh. Higher bits are set only inside executeBindings to record which branch was
	 * taken. The initial -1 is overwritten by invalidateAll in the constructor.
	 */
	private long mDirtyFlags = -1L;

	private final ConstraintLayout mHeaderContainer;

	private final ConstraintLayout mVehicleInfoContainer;

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(15);
		sIncludes.setIncludes(0, new String[]{"header_view_oneway"}, new int[]{10}, new int[]{R.layout.header_view_oneway});
		sIncludes.setIncludes(1, new String[]{"layout_finish_reservation_vehicle_info"}, new int[]{11}, new int[]{R.layout.layout_finish_reservation_vehicle_info});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_finish_reservation_message, 12);
		sViewsWithIds.put(R.id.tv_guide_finish_reservation, 13);
		sViewsWithIds.put(R.id.tv_additional_driver_description, 14);
	}

	public NorbeToBinding2(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
	}

	/**
	 * Slot 0 handler, built like the thirteen below it: only a whole-object change (field id 0)
	 * marks the slot's bit and returns true, which makes the base class schedule a rebind. Any
	 * other field id is ignored.
	 */
	private boolean onChangeHeaderViewModel(BaseInfoBinding binding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeVehicleInfo(ServiceModeBinding binding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 8L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 1 holds the item's start-end date-time value, and slot 9 below holds its field.
	 */
	private boolean onChangeMessageLiveData(ObservableValue<String> liveData, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeMessageObservable(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 512L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 12 holds the vehicle model name value, and slot 5 holds its field.
	 */
	private boolean onChangeTitleLiveData(ObservableValue<String> liveData, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 4096L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTitleObservable(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 32L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 4 holds the vehicle image URL value, and slot 6 holds its field.
	 */
	private boolean onChangeDescriptionLiveData(ObservableValue<String> liveData, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 16L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeDescriptionObservable(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 64L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 13 holds the transition flag value, and slot 7 holds its field.
	 */
	private boolean onChangeShowDriverLiveData(ObservableValue<Boolean> liveData, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 8192L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeShowDriverObservable(ObservableField<Boolean> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 128L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 11 holds the loading flag value, and slot 2 holds its field.
	 */
	private boolean onChangeLoadingLiveData(ObservableValue<Boolean> liveData, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 2048L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLoadingObservable(ObservableField<Boolean> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 8 holds the success flag value, and slot 10 holds its field.
	 */
	private boolean onChangeEnabledLiveData(ObservableValue<Boolean> liveData, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 256L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeEnabledObservable(ObservableField<Boolean> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1024L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Every mask that executeBindings tests for its own views includes 0x20000, so the next pass
	 * recomputes everything. Both included bindings are invalidated as well.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 131072L;
		}
		toolbar.invalidateAll();
		headerViewModel.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Cases must match the slot numbers used in updateRegistration, 0 to 13, which fits the
		// 14 local fields passed to the superclass.
		switch (localFieldId) {
			case 0: {
				return onChangeHeaderViewModel((BaseInfoBinding) object, fieldId);
			}
			case 1: {
				return onChangeMessageLiveData((ObservableValue<String>) object, fieldId);
			}
			case 2: {
				return onChangeLoadingObservable((ObservableField<Boolean>) object, fieldId);
			}
			case 3: {
				return onChangeVehicleInfo((ServiceModeBinding) object, fieldId);
			}
			case 4: {
				return onChangeDescriptionLiveData((ObservableValue<String>) object, fieldId);
			}
			case 5: {
				return onChangeTitleObservable((ObservableField<String>) object, fieldId);
			}
			case 6: {
				return onChangeDescriptionObservable((ObservableField<String>) object, fieldId);
			}
			case 7: {
				return onChangeShowDriverObservable((ObservableField<Boolean>) object, fieldId);
			}
			case 8: {
				return onChangeEnabledLiveData((ObservableValue<Boolean>) object, fieldId);
			}
			case 9: {
				return onChangeMessageObservable((ObservableField<String>) object, fieldId);
			}
			case 10: {
				return onChangeEnabledObservable((ObservableField<Boolean>) object, fieldId);
			}
			case 11: {
				return onChangeLoadingLiveData((ObservableValue<Boolean>) object, fieldId);
			}
			case 12: {
				return onChangeTitleLiveData((ObservableValue<String>) object, fieldId);
			}
			case 13: {
				return onChangeShowDriverLiveData((ObservableValue<Boolean>) object, fieldId);
			}
		}
		return false;
	}

	/**
	 * Forwards the owner to both included bindings, so their observers follow the same lifecycle
	 * as this binding.
	 */
	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		toolbar.setLifecycleOwner(lifecycleOwner);
		headerViewModel.setLifecycleOwner(lifecycleOwner);
	}

	// Variable ids: 34 title, 39 selected, 47 item
	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for any id this layout does not declare, so the caller can tell the
		// variable was not accepted.
		boolean variableSet = true;
		if (34 == variableId) {
			setTitle((String) variable);
		} else if (39 == variableId) {
			setSelected((Boolean) variable);
		} else if (47 == variableId) {
			setItem((ReservationDetailViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Stores the value before marking bit 0x4000, so the pass that clears the bit reads the new
	 * title. Only the header's reservation number depends on it.
	 */
	@Override
	public void setTitle(String Title) {
		this.mTitle = Title;
		synchronized (this) {
			mDirtyFlags |= 16384L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	/**
	 * Bit 0x8000 feeds every visibility decision that depends on selected; a null value later
	 * unboxes to false.
	 */
	@Override
	public void setSelected(Boolean Selected) {
		this.mSelected = Selected;
		synchronized (this) {
			mDirtyFlags |= 32768L;
		}
		notifyPropertyChanged(39);
		super.requestRebind();
	}

	/**
	 * Bit 0x10000 is in every mask that reads the view model, so a new item re-reads all of its
	 * values and re-registers each watched slot.
	 */
	@Override
	public void setItem(ReservationDetailViewModel Item) {
		this.mItem = Item;
		synchronized (this) {
			mDirtyFlags |= 65536L;
		}
		notifyPropertyChanged(47);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are copied and cleared under the lock, so a change that arrives during this
		// pass sets fresh bits and schedules another pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String title = this.mTitle;
		Boolean selected = this.mSelected;
		ReservationDetailViewModel item = this.mItem;
		boolean boxItemSelectedUnboxForBoolean;
		int drabeBexVisibility;
		// Selected is unboxed whenever anything that depends on it is dirty: the full refresh,
		// item, selected, the success flag (slots 8 and 10) or the loading flag (slots 2 and 11).
		if ((dirtyFlags & 0x38d04L) != 0) {
			boxItemSelectedUnboxForBoolean = safeUnbox(selected);
			// Records the selected branch as high bits. For example, with selected false and only
			// item dirty (0x10000), this adds 0x40000 and 0x10000000, which later enable the block
			// at the 0x11040000 test.
			if ((dirtyFlags & 0x38500L) != 0) {
				if (boxItemSelectedUnboxForBoolean) {
					dirtyFlags = dirtyFlags | 0x80000L | 0x20000000L;
				} else {
					dirtyFlags = dirtyFlags | 0x40000L | 0x10000000L;
				}
			}
			if ((dirtyFlags & 0x28000L) != 0) {
				dirtyFlags |= boxItemSelectedUnboxForBoolean ? 0x800000L : 0x400000L;
			}
			// When selected is false this adds 0x1000000, the only bit that later fetches the
			// loading flag.
			if ((dirtyFlags & 0x38804L) != 0) {
				if (boxItemSelectedUnboxForBoolean) {
					dirtyFlags |= 0x2000000L;
				} else {
					dirtyFlags |= 0x1000000L;
				}
			}
			// Visibility codes are View values: 8 is GONE and 0 is VISIBLE. The container is
			// hidden only when selected is true.
			if ((dirtyFlags & 0x28000L) != 0 && boxItemSelectedUnboxForBoolean) {
				drabeBexVisibility = 8;
			} else {
				drabeBexVisibility = 0;
			}
		} else {
			boxItemSelectedUnboxForBoolean = false;
			drabeBexVisibility = 0;
		}
		ControlledRelay<ClickSignal> dismissEvent;
		String troubleMessage;
		Boolean successFlagValue;
		int tradeVisibility;
		ServiceMode itemServiceMode;
		ControlledRelay<ClickSignal> refreshEvent;
		ObservableValue<Boolean> vmEnabledLiveData;
		ControlledRelay<ClickSignal> backEvent;
		ControlledRelay<ClickSignal> callEvent;
		String stringValueOfDataBindingUtilGetVmStartEndDateTimeGet;
		ControlledRelay<ClickSignal> closeEvent;
		String stringValueOfDataBindingUtilGetVmVehicleModelNameGet;
		String vmVehicleImageUrlGet;
		ObservableField<Boolean> vmEnabledGet;
		int troubleMessageVisibility;
		// 0x337f2 covers the full refresh, item, and every view-model slot except the two loading
		// slots. When none of these is dirty, the else branch leaves all values null or 0.
		if ((dirtyFlags & 0x337f2L) != 0) {
			if ((dirtyFlags & 0x30202L) != 0) {
				ObservableValue<String> vmStartEndDateTimeLiveData = null;
				if (item != null) {
					vmStartEndDateTimeLiveData = item.getStartEndDateTime();
				}
				// Registering the value in slot 1 and its field in slot 9 means a change to either
				// sets a dirty bit. Passing null drops the old registration when item is null.
				updateRegistration(1, vmStartEndDateTimeLiveData);
				ObservableField<String> vmStartEndDateTimeGet = null;
				if (vmStartEndDateTimeLiveData != null) {
					vmStartEndDateTimeGet = vmStartEndDateTimeLiveData.toObservable();
				}
				updateRegistration(9, vmStartEndDateTimeGet);
				if (vmStartEndDateTimeGet != null) {
					stringValueOfDataBindingUtilGetVmStartEndDateTimeGet = vmStartEndDateTimeGet.get();
				} else {
					stringValueOfDataBindingUtilGetVmStartEndDateTimeGet = null;
				}
			} else {
				stringValueOfDataBindingUtilGetVmStartEndDateTimeGet = null;
			}
			// Events, service mode and phone number are not observed, so they are re-read only on
			// a full refresh or a new item. With a null item, the string is formatted with a null
			// phone number.
			if ((dirtyFlags & 0x30000L) != 0) {
				String callCenterPhoneNumber;
				if (item != null) {
					dismissEvent = item.getDismissEvent();
					itemServiceMode = item.getServiceMode();
					refreshEvent = item.getRefreshEvent();
					backEvent = item.getBackEvent();
					callEvent = item.getCallEvent();
					closeEvent = item.getCloseEvent();
					callCenterPhoneNumber = item.getCallCenterPhoneNumber();
				} else {
					dismissEvent = null;
					itemServiceMode = null;
					refreshEvent = null;
					backEvent = null;
					callEvent = null;
					closeEvent = null;
					callCenterPhoneNumber = null;
				}
				troubleMessage = unitText.getResources().getString(R.string.trouble_receiving_mail, callCenterPhoneNumber);
			} else {
				troubleMessage = null;
				dismissEvent = null;
				itemServiceMode = null;
				refreshEvent = null;
				backEvent = null;
				callEvent = null;
				closeEvent = null;
			}
			if ((dirtyFlags & 0x30050L) != 0) {
				ObservableValue<String> vmDescriptionLiveData = null;
				if (item != null) {
					vmDescriptionLiveData = item.getVehicleImageUrl();
				}
				updateRegistration(4, vmDescriptionLiveData);
				ObservableField<String> vmDescriptionGet = null;
				if (vmDescriptionLiveData != null) {
					vmDescriptionGet = vmDescriptionLiveData.toObservable();
				}
				updateRegistration(6, vmDescriptionGet);
				if (vmDescriptionGet != null) {
					vmVehicleImageUrlGet = vmDescriptionGet.get();
				} else {
					vmVehicleImageUrlGet = null;
				}
			} else {
				vmVehicleImageUrlGet = null;
			}
			// A false or null success flag hides captionText and a true one shows it. The same
			// value is read again below when selected is false.
			if ((dirtyFlags & 0x30500L) != 0) {
				if (item != null) {
					vmEnabledLiveData = item.getSuccessFlag();
				} else {
					vmEnabledLiveData = null;
				}
				updateRegistration(8, vmEnabledLiveData);
				if (vmEnabledLiveData != null) {
					vmEnabledGet = vmEnabledLiveData.toObservable();
				} else {
					vmEnabledGet = null;
				}
				updateRegistration(10, vmEnabledGet);
				if (vmEnabledGet != null) {
					successFlagValue = (Boolean) vmEnabledGet.get();
				} else {
					successFlagValue = null;
				}
				boolean boxVmEnabledUnboxForBoolean = safeUnbox(successFlagValue);
				if ((dirtyFlags & 0x10030500L) != 0) {
					if (boxVmEnabledUnboxForBoolean) {
						dirtyFlags |= 0x8000000L;
					} else {
						dirtyFlags |= 0x4000000L;
					}
				}
				if ((dirtyFlags & 0x40000L) != 0) {
					if (boxVmEnabledUnboxForBoolean) {
						dirtyFlags |= 0x200000000L;
					} else {
						dirtyFlags |= 0x100000000L;
					}
				}
				if (!boxVmEnabledUnboxForBoolean) {
					troubleMessageVisibility = 8;
				} else {
					troubleMessageVisibility = 0;
				}
			} else {
				vmEnabledGet = null;
				vmEnabledLiveData = null;
				successFlagValue = null;
				troubleMessageVisibility = 0;
			}
			if ((dirtyFlags & 0x31020L) != 0) {
				ObservableValue<String> vmVehicleModelNameLiveData = null;
				if (item != null) {
					vmVehicleModelNameLiveData = item.getVehicleModelName();
				}
				updateRegistration(12, vmVehicleModelNameLiveData);
				ObservableField<String> vmVehicleModelNameGet = null;
				if (vmVehicleModelNameLiveData != null) {
					vmVehicleModelNameGet = vmVehicleModelNameLiveData.toObservable();
				}
				updateRegistration(5, vmVehicleModelNameGet);
				if (vmVehicleModelNameGet != null) {
					stringValueOfDataBindingUtilGetVmVehicleModelNameGet = vmVehicleModelNameGet.get();
				} else {
					stringValueOfDataBindingUtilGetVmVehicleModelNameGet = null;
				}
			} else {
				stringValueOfDataBindingUtilGetVmVehicleModelNameGet = null;
			}
			// The transition flag drives closeButton: true shows it, while false or null hides it.
			long transitionFlags = dirtyFlags & 0x32080L;
			if (transitionFlags != 0) {
				ObservableValue<Boolean> vmTransitionFlagLiveData = null;
				if (item != null) {
					vmTransitionFlagLiveData = item.getTransitionFlag();
				}
				updateRegistration(13, vmTransitionFlagLiveData);
				ObservableField<Boolean> vmTransitionFlagGet = null;
				if (vmTransitionFlagLiveData != null) {
					vmTransitionFlagGet = vmTransitionFlagLiveData.toObservable();
				}
				updateRegistration(7, vmTransitionFlagGet);
				boolean getVmTransitionFlagBooleanTrade = safeUnbox(vmTransitionFlagGet != null ? vmTransitionFlagGet.get() : null);
				if (transitionFlags != 0) {
					dirtyFlags |= getVmTransitionFlagBooleanTrade ? 0x80000000L : 0x40000000L;
				}
				tradeVisibility = getVmTransitionFlagBooleanTrade ? 0 : 8;
			} else {
				tradeVisibility = 0;
			}
		} else {
			stringValueOfDataBindingUtilGetVmVehicleModelNameGet = null;
			callEvent = null;
			refreshEvent = null;
			itemServiceMode = null;
			troubleMessage = null;
			vmVehicleImageUrlGet = null;
			closeEvent = null;
			dismissEvent = null;
			backEvent = null;
			vmEnabledGet = null;
			vmEnabledLiveData = null;
			stringValueOfDataBindingUtilGetVmStartEndDateTimeGet = null;
			successFlagValue = null;
			tradeVisibility = 0;
			troubleMessageVisibility = 0;
		}
		int driverRoomVisibility;
		int loadingVisibility;
		// Bits 0x40000, 0x10000000 and 0x1000000 are set only above, in the selected-is-false
		// branches, so this block runs only when selected is false.
		if ((dirtyFlags & 0x11040000L) != 0) {
			if ((dirtyFlags & 0x10040000L) != 0) {
				// Falls back to the value read above when item is null, then refreshes slots 8 and
				// 10 again.
				ObservableValue<Boolean> vmSuccessFlagLiveData = item != null ? item.getSuccessFlag() : vmEnabledLiveData;
				updateRegistration(8, vmSuccessFlagLiveData);
				if (vmSuccessFlagLiveData != null) {
					vmEnabledGet = vmSuccessFlagLiveData.toObservable();
				}
				updateRegistration(10, vmEnabledGet);
				boolean getVmSuccessFlagBooleanTrade = safeUnbox(vmEnabledGet != null ? (Boolean) vmEnabledGet.get() : successFlagValue);
				if ((dirtyFlags & 0x10030500L) != 0) {
					if (getVmSuccessFlagBooleanTrade) {
						dirtyFlags |= 0x8000000L;
					} else {
						dirtyFlags |= 0x4000000L;
					}
				}
				if ((dirtyFlags & 0x40000L) != 0) {
					if (getVmSuccessFlagBooleanTrade) {
						dirtyFlags |= 0x200000000L;
					} else {
						dirtyFlags |= 0x100000000L;
					}
				}
				if ((dirtyFlags & 0x10000000L) != 0) {
					if (getVmSuccessFlagBooleanTrade) {
						troubleMessageVisibility = 0;
					} else {
						troubleMessageVisibility = 8;
					}
				}
				// This is backButton's value. With success true it is hidden, and with success
				// false it is shown, while captionText and retryButton are hidden.
				if ((dirtyFlags & 0x40000L) != 0 && getVmSuccessFlagBooleanTrade) {
					driverRoomVisibility = 8;
				} else {
					driverRoomVisibility = 0;
				}
			} else {
				driverRoomVisibility = 0;
			}
			long loadingFlags = dirtyFlags & 0x1000000L;
			if (loadingFlags != 0) {
				ObservableValue<Boolean> vmLoadingLiveData = null;
				if (item != null) {
					vmLoadingLiveData = item.getLoadingFlag();
				}
				updateRegistration(11, vmLoadingLiveData);
				ObservableField<Boolean> vmLoadingGet = null;
				if (vmLoadingLiveData != null) {
					vmLoadingGet = vmLoadingLiveData.toObservable();
				}
				updateRegistration(2, vmLoadingGet);
				boolean getVmLoadingFlagBooleanTrade = safeUnbox(vmLoadingGet != null ? vmLoadingGet.get() : null);
				if (loadingFlags != 0) {
					dirtyFlags |= getVmLoadingFlagBooleanTrade ? 0x200000L : 0x100000L;
				}
				// okButton's candidate value: shown only while the loading flag is true.
				loadingVisibility = getVmLoadingFlagBooleanTrade ? 0 : 8;
			} else {
				loadingVisibility = 0;
			}
		} else {
			driverRoomVisibility = 0;
			loadingVisibility = 0;
		}
		// When selected is true, backButton and retryButton are both hidden. When it is false,
		// backButton keeps the value computed above and retryButton follows captionText; for
		// example, success true gives back 8 and retry 0.
		long footerFlags = dirtyFlags & 0x38500L;
		int tradeMessageVisibility;
		if (footerFlags != 0) {
			if (boxItemSelectedUnboxForBoolean) {
				driverRoomVisibility = 8;
			}
			tradeMessageVisibility = boxItemSelectedUnboxForBoolean ? 8 : troubleMessageVisibility;
		} else {
			driverRoomVisibility = 0;
			tradeMessageVisibility = 0;
		}
		long callButtonFlags = dirtyFlags & 0x38804L;
		// okButton is hidden when selected is true; otherwise it follows the loading visibility.
		int buttonTopVisibility = callButtonFlags != 0 ? boxItemSelectedUnboxForBoolean ? 8 : loadingVisibility : 0;
		// Click relays and service mode are rebound only on a new item or a full refresh.
		// closeButton and backButton are both bound to closeEvent, and unitText gets backEvent and
		// the HTML trouble message.
		if ((dirtyFlags & 0x30000L) != 0) {
			ViewBinder.bind(cancelButton, dismissEvent);
			ViewBinder.bind(closeButton, closeEvent);
			ViewBinder.bind(okButton, callEvent);
			ViewBinder.bind(backButton, closeEvent);
			ViewBinder.bind(retryButton, refreshEvent);
			toolbar.setServiceMode(itemServiceMode);
			ViewBinder.bind(unitText, backEvent);
			TextViewExtensions.setHtmlTextNonClickable(unitText, troubleMessage);
		}
		if ((dirtyFlags & 0x32080L) != 0) {
			closeButton.setVisibility(tradeVisibility);
		}
		if (callButtonFlags != 0) {
			okButton.setVisibility(buttonTopVisibility);
		}
		if (footerFlags != 0) {
			backButton.setVisibility(driverRoomVisibility);
			retryButton.setVisibility(tradeMessageVisibility);
		}
		// 0x24000 is the full refresh or the title variable; the title becomes the header's
		// reservation number.
		if ((dirtyFlags & 0x24000L) != 0) {
			headerViewModel.setReservationNumber(title);
		}
		if ((dirtyFlags & 0x30050L) != 0) {
			headerViewModel.setImageUrl(vmVehicleImageUrlGet);
		}
		if ((dirtyFlags & 0x31020L) != 0) {
			headerViewModel.setVehicleModel(stringValueOfDataBindingUtilGetVmVehicleModelNameGet);
		}
		if ((dirtyFlags & 0x30202L) != 0) {
			headerViewModel.setUseDatetime(stringValueOfDataBindingUtilGetVmStartEndDateTimeGet);
		}
		if ((dirtyFlags & 0x28000L) != 0) {
			container.setVisibility(drabeBexVisibility);
		}
		if ((dirtyFlags & 0x30500L) != 0) {
			captionText.setVisibility(troubleMessageVisibility);
		}
		// The included bindings run after this binding has pushed their variables, so they show
		// the new values in the same pass.
		executeBindingsOn(toolbar);
		executeBindingsOn(headerViewModel);
	}

	/**
	 * Reports pending work if this binding has dirty bits or either included binding has pending
	 * work. The lock covers only the read of this binding's own flags.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		if (headerViewModel.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	/**
	 * Casts the mapBindings array entries into the superclass's view fields; 14 is the number of
	 * watched slots that onFieldChange handles.
	 */
	private NorbeToBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 14
				, (MaterialButton) bindings[7], (MaterialButton) bindings[9], (MaterialButton) bindings[4], (MaterialButton) bindings[8], (MaterialButton) bindings[6], (BaseInfoBinding) bindings[11], (ConstraintLayout) bindings[3], (ServiceModeBinding) bindings[10], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5]);
		// Clears the binding tags that data binding placed on the views during inflation.
		this.cancelButton.setTag(null);
		this.closeButton.setTag(null);
		this.okButton.setTag(null);
		this.backButton.setTag(null);
		this.retryButton.setTag(null);
		setContainedBinding(headerViewModel);
		this.container.setTag(null);
		this.mHeaderContainer = (ConstraintLayout) bindings[0];
		this.mHeaderContainer.setTag(null);
		this.mVehicleInfoContainer = (ConstraintLayout) bindings[1];
		this.mVehicleInfoContainer.setTag(null);
		setContainedBinding(toolbar);
		this.unitText.setTag(null);
		this.captionText.setTag(null);
		setRootTag(root);
		// Sets the 0x20000 full-refresh bit, so the first executeBindings fills every view.
		invalidateAll();
	}

}
