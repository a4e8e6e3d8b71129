/*
 * Binds the reservation detail screen's views to a ReservationDetailViewModel and a title string,
 * built on Android data binding's ViewDataBinding. Each observed object is registered under a
 * local field id n, and its change handler sets bit n of dirtyFlags. The two setters set bits 43
 * and 44, and invalidateAll sets bit 45, which every view-model mask contains. executeBindings
 * takes and clears the dirty bits, reads only the properties whose masks are hit, re-registers
 * their observers, writes the matching views, and then runs the four included bindings. Flag
 * updates are done under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import app.adapters.RecyclerBindings;
import app.adapters.TextViewExtensions;
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode;
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationCharge;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationChargeOption;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationClassOption;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationCreditCard;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationDepartureStation;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationGroup;
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle;
import jp.co.melneren.toyotashare2.R;
import app.livedata.BindableValue;
import app.livedata.ClickSignal;
import app.livedata.ControlledRelay;
import app.livedata.ObservableValue;
import app.livedata.ViewBinder;
import app.reservation.detail.ReservationDetailViewModel;

public class ReservationDetailBindingImpl extends ReservationDetailBinding7
{
	/**
	 * Describes the included layouts. The view at bindings slot 0 holds one include whose binding
	 * lands in slot 31, slot 1 holds one at slot 32, and slot 15 holds two, at 33 and 34. The size
	 * 64 matches the view count passed to mapBindings in the public constructor.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(64);
	/**
	 * Maps view ids to slots 35 through 63, so mapBindings can find views that have an id but no
	 * binding tag. The private constructor casts each slot to a fixed view type, so a slot number
	 * changed here must also be changed there.
	 */
	@Nullable
	private static final SparseIntArray                  sViewsWithIds;

	// one bit per observed field, variable and flag branch
	private long dirtyFlags = -1L;

	// views
	@NonNull
	private final ConstraintLayout contentLayout2;
	@NonNull
	private final ConstraintLayout infoLayout;

	static
	{
		// Each setIncludes call pairs include tags, target slots and layout resources by array
		// position, so the three arrays must keep the same length and order.
		sIncludes.setIncludes(
			0,
			new String[]
				{
					"header_view_oneway",
				},
			new int[]
				{
					31,
				},
			new int[]
				{
					R.layout.header_view_oneway,
				});
		sIncludes.setIncludes(
			1,
			new String[]
				{
					"layout_reserve_vehicle_info",
				},
			new int[]
				{
					32,
				},
			new int[]
				{
					R.layout.layout_reserve_vehicle_info,
				});
		sIncludes.setIncludes(
			15,
			new String[]
				{
					"layout_reserve_vehicle_conditions",
					"layout_welcab_info",
				},
			new int[]
				{
					33,
					34,
				},
			new int[]
				{
					R.layout.layout_reserve_vehicle_conditions,
					R.layout.layout_welcab_info,
				});
		sViewsWithIds = new SparseIntArray();
		// The fully qualified R names the same class as the imported R, so this id resolves like
		// the others.
		sViewsWithIds.put(
			jp.co.melneren.toyotashare2.R.id.scrollView,
			35);
		sViewsWithIds.put(
			R.id.layout_reservation_status,
			36);
		sViewsWithIds.put(
			R.id.layout_basic_info,
			37);
		sViewsWithIds.put(
			R.id.layout_line_img,
			38);
		sViewsWithIds.put(
			R.id.line_time_of_use,
			39);
		sViewsWithIds.put(
			R.id.img_top_circle_icon,
			40);
		sViewsWithIds.put(
			R.id.img_bottom_circle_icon,
			41);
		sViewsWithIds.put(
			R.id.tv_departure_label,
			42);
		sViewsWithIds.put(
			R.id.tv_arrival_label,
			43);
		sViewsWithIds.put(
			R.id.tv_vehicle_label,
			44);
		sViewsWithIds.put(
			R.id.tv_rental_certificate_information,
			45);
		sViewsWithIds.put(
			R.id.layout_rental_certificate_information,
			46);
		sViewsWithIds.put(
			R.id.tv_driver_label,
			47);
		sViewsWithIds.put(
			R.id.divider1,
			48);
		sViewsWithIds.put(
			R.id.tv_vendor_label,
			49);
		sViewsWithIds.put(
			R.id.divider2,
			50);
		sViewsWithIds.put(
			R.id.tv_manage_store_label,
			51);
		sViewsWithIds.put(
			R.id.divider3,
			52);
		sViewsWithIds.put(
			R.id.tv_group_label,
			53);
		sViewsWithIds.put(
			R.id.tv_insurance_label,
			54);
		sViewsWithIds.put(
			R.id.layout_insurance_info,
			55);
		sViewsWithIds.put(
			R.id.tv_charge_detail,
			56);
		sViewsWithIds.put(
			R.id.layout_charge_info,
			57);
		sViewsWithIds.put(
			R.id.tv_unit_label,
			58);
		sViewsWithIds.put(
			R.id.layout_charge_detail_list,
			59);
		sViewsWithIds.put(
			R.id.divider,
			60);
		sViewsWithIds.put(
			R.id.divider_total,
			61);
		sViewsWithIds.put(
			R.id.titleTotal,
			62);
		sViewsWithIds.put(
			R.id.tv_tax_label,
			63);
	}

	/**
	 * Walks the inflated tree once with mapBindings, which fills a 64-slot array from view tags
	 * and the sViewsWithIds ids. The array then goes to the private constructor, which casts each
	 * slot into a field.
	 */
	public ReservationDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(
			bindingComponent,
			root,
			ViewDataBinding.mapBindings(
				bindingComponent,
				root,
				64,
				sIncludes,
				sViewsWithIds));
	}

	/**
	 * Bit 7 belongs to the inner field of the arrival-visibility value. Each handler of this kind
	 * reacts only to fieldId 0, the whole-object change, and ORs in the bit whose position equals
	 * its local id. It returns true so the base class schedules a rebind; any other fieldId
	 * returns false and leaves the flags unchanged.
	 */
	private boolean onChangeArrivalVisibleValue(ObservableField<Boolean> field, int fieldId)
	{
		if (fieldId == 0)
		{
			// The lock guards dirtyFlags against executeBindings, which reads and clears the flags
			// under the same monitor.
			synchronized (this)
			{
				this.dirtyFlags |= 0x80L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The refundable wrapper uses bit 22 and its inner field uses bit 25 (next handler). Both bits
	 * are in the collect-link mask, so replacing the field object or changing its value each
	 * re-runs that section.
	 */
	private boolean onChangeCollectItemLinkVisible(ObservableValue<Boolean> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x400000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeCollectItemLinkVisibleValue(ObservableField<Boolean> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x2000000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The active-state wrapper uses bit 28 and its field uses bit 17 (next handler). Both feed the
	 * edit button's visibility mask, 0x300010020000.
	 */
	private boolean onChangeEditable(ObservableValue<Boolean> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x10000000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeEditableValue(ObservableField<Boolean> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x20000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The receipt-status wrapper uses bit 14 and its field uses bit 12. Their mask,
	 * 0x300000005000, drives only emailLabel's visibility, separate from its text.
	 */
	private boolean onChangeMessageVisibility(ObservableValue<Integer> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x4000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeMessageVisibilityValue(ObservableField<Integer> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x1000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The option-availability wrapper uses bit 5 and its field uses bit 18. Together they decide
	 * the value passed to contactSection.setSelected.
	 */
	private boolean onChangeInsuranceVisible(ObservableValue<Boolean> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x20L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeInsuranceVisibleValue(ObservableField<Boolean> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x40000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The has-option wrapper uses bit 37 and its field uses bit 30. They control the visibility of
	 * statusSection's root view.
	 */
	private boolean onChangeWelcabVisible(ObservableValue<Boolean> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x2000000000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeWelcabVisibleValue(ObservableField<Boolean> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x40000000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * This wrapper is a BindableValue rather than an ObservableValue. It still registers under its
	 * own id, 34, beside its field's id, 16, so either change refreshes statusSection's message.
	 */
	private boolean onChangeWelcabText(BindableValue<String> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x400000000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeWelcabTextValue(ObservableField<String> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x10000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The included bindings map to bits 1 (here), 10, 11 and 42. None of these bits appears in the
	 * main mask 0x33fffffff3fd or in any view-write mask below. Setting one therefore only marks
	 * this binding dirty, and the included binding does its own work when executeBindingsOn runs
	 * it.
	 */
	private boolean onChangeHeaderBinding(ServiceModeBinding binding, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 2L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeConditionsBinding(TagListBinding binding, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x40000000000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeVehicleInfoBinding(ReservationVehicleItemBinding binding, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x800L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeWelcabBinding(InformationItemBinding binding, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x400L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The arrival station wrapper uses bit 19 and its field uses bit 23. Only the station name is
	 * taken from the object, for dateLabel.
	 */
	private boolean onChangeArrivalStation(ObservableValue<ReservationArrivalStation> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x80000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeArrivalStationValue(ObservableField<ReservationArrivalStation> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x800000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The credit card wrapper uses the high bit 39, while its inner field uses bit 0 (next
	 * handler). Together they form mask 0x308000000001.
	 */
	private boolean onChangeCreditCard(ObservableValue<ReservationCreditCard> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x8000000000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeCreditCardValue(ObservableField<ReservationCreditCard> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 1L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The charge wrapper uses bit 41 and its field uses bit 32. One charge object fills four texts
	 * at once, so either bit rewrites all four.
	 */
	private boolean onChangeCharge(ObservableValue<ReservationCharge> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x20000000000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeChargeValue(ObservableField<ReservationCharge> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x100000000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeDepartureStation(ObservableValue<ReservationDepartureStation> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x2000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeDepartureStationValue(ObservableField<ReservationDepartureStation> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 8L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeGroup(ObservableValue<ReservationGroup> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x8000000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeGroupValue(ObservableField<ReservationGroup> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x100L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The cancelable wrapper uses bit 4's neighbour, bit 2, and its field uses bit 21. Both are in
	 * the cancel-button mask 0x300000200004.
	 */
	private boolean onChangeCancelable(ObservableValue<Boolean> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 4L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeCancelableValue(ObservableField<Boolean> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x200000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The receipt message wrapper uses bit 38 and its field uses bit 29. Its mask drives only
	 * emailLabel's text.
	 */
	private boolean onChangeMessage(ObservableValue<CharSequence> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x4000000000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeMessageValue(ObservableField<CharSequence> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x20000000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Class options arrive through a BindableValue at bit 4, with the inner field at bit 9. The
	 * matching label list has no registration of its own.
	 */
	private boolean onChangeClassOptions(BindableValue<List<ReservationClassOption>> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x10L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeClassOptionsValue(ObservableField<List<ReservationClassOption>> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x200L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The only entry point for a bare ObservableList. The data-binding list listener reports
	 * additions, removals and changes with fieldId 0, so in-place edits of the charge option list
	 * also set bit 24.
	 */
	private boolean onChangeChargeOptions(ObservableList<ReservationChargeOption> list, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x1000000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The reservation wrapper uses bit 33 and its field uses bit 15. They gate ten texts plus the
	 * status visibility, all read from one Reservation.
	 */
	private boolean onChangeReservation(ObservableValue<Reservation> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x200000000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeReservationValue(ObservableField<Reservation> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x8000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The service mode wrapper uses bit 36 and its field uses bit 40. The value is passed as-is to
	 * progressFrame.setServiceMode.
	 */
	private boolean onChangeServiceMode(ObservableValue<ServiceMode> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x1000000000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeServiceModeValue(ObservableField<ServiceMode> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x10000000000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The URL list wrapper uses bit 6 and its field uses bit 20. The list reaches priceSection
	 * through setTags.
	 */
	private boolean onChangeMemos(ObservableValue<ArrayList<String>> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x40L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeMemosValue(ObservableField<ArrayList<String>> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x100000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The vehicle wrapper uses bit 26 and its field uses bit 31. The vehicle object is handed
	 * unchanged to contactSection.
	 */
	private boolean onChangeVehicle(ObservableValue<ReservationVehicle> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x4000000L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeVehicleValue(ObservableField<ReservationVehicle> field, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x80000000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * The stations-differ wrapper uses bit 35, paired with the bit 7 handler above. Together they
	 * toggle confirmButton and dateLabel.
	 */
	private boolean onChangeArrivalVisible(ObservableValue<Boolean> value, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				this.dirtyFlags |= 0x800000000L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Replaces the flags with bit 45 instead of ORing it in. Bit 45 is in every section and write
	 * mask, so the next pass recomputes and writes everything. The included bindings are
	 * invalidated too, so their own full pass runs when executeBindingsOn reaches them, and
	 * requestRebind schedules the pass.
	 */
	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			this.dirtyFlags = 0x200000000000L;
		}
		this.progressFrame.invalidateAll();
		this.contactSection.invalidateAll();
		this.priceSection.invalidateAll();
		this.statusSection.invalidateAll();
		this.requestRebind();
	}

	/**
	 * Routes a change from the observable registered under localFieldId to its handler. The case
	 * numbers must match the ids used in the updateRegistration calls; for example,
	 * updateRegistration(2, cancelable) arrives as case 2. The casts are unchecked because generic
	 * types are erased, and an unknown id returns false and schedules nothing.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch (localFieldId)
		{
			case 0:
				return onChangeCreditCardValue((ObservableField) object, fieldId);
			case 1:
				return onChangeHeaderBinding((ServiceModeBinding) object, fieldId);
			case 2:
				return onChangeCancelable((ObservableValue) object, fieldId);
			case 3:
				return onChangeDepartureStationValue((ObservableField) object, fieldId);
			case 4:
				return onChangeClassOptions((BindableValue) object, fieldId);
			case 5:
				return onChangeInsuranceVisible((ObservableValue) object, fieldId);
			case 6:
				return onChangeMemos((ObservableValue) object, fieldId);
			case 7:
				return onChangeArrivalVisibleValue((ObservableField) object, fieldId);
			case 8:
				return onChangeGroupValue((ObservableField) object, fieldId);
			case 9:
				return onChangeClassOptionsValue((ObservableField) object, fieldId);
			case 10:
				return onChangeWelcabBinding((InformationItemBinding) object, fieldId);
			case 11:
				return onChangeVehicleInfoBinding((ReservationVehicleItemBinding) object, fieldId);
			case 12:
				return onChangeMessageVisibilityValue((ObservableField) object, fieldId);
			case 13:
				return onChangeDepartureStation((ObservableValue) object, fieldId);
			case 14:
				return onChangeMessageVisibility((ObservableValue) object, fieldId);
			case 15:
				return onChangeReservationValue((ObservableField) object, fieldId);
			case 16:
				return onChangeWelcabTextValue((ObservableField) object, fieldId);
			case 17:
				return onChangeEditableValue((ObservableField) object, fieldId);
			case 18:
				return onChangeInsuranceVisibleValue((ObservableField) object, fieldId);
			case 19:
				return onChangeArrivalStation((ObservableValue) object, fieldId);
			case 20:
				return onChangeMemosValue((ObservableField) object, fieldId);
			case 21:
				return onChangeCancelableValue((ObservableField) object, fieldId);
			case 22:
				return onChangeCollectItemLinkVisible((ObservableValue) object, fieldId);
			case 23:
				return onChangeArrivalStationValue((ObservableField) object, fieldId);
			case 24:
				return onChangeChargeOptions((ObservableList) object, fieldId);
			case 25:
				return onChangeCollectItemLinkVisibleValue((ObservableField) object, fieldId);
			case 26:
				return onChangeVehicle((ObservableValue) object, fieldId);
			case 27:
				return onChangeGroup((ObservableValue) object, fieldId);
			case 28:
				return onChangeEditable((ObservableValue) object, fieldId);
			case 29:
				return onChangeMessageValue((ObservableField) object, fieldId);
			case 30:
				return onChangeWelcabVisibleValue((ObservableField) object, fieldId);
			case 31:
				return onChangeVehicleValue((ObservableField) object, fieldId);
			case 32:
				return onChangeChargeValue((ObservableField) object, fieldId);
			case 33:
				return onChangeReservation((ObservableValue) object, fieldId);
			case 34:
				return onChangeWelcabText((BindableValue) object, fieldId);
			case 35:
				return onChangeArrivalVisible((ObservableValue) object, fieldId);
			case 36:
				return onChangeServiceMode((ObservableValue) object, fieldId);
			case 37:
				return onChangeWelcabVisible((ObservableValue) object, fieldId);
			case 38:
				return onChangeMessage((ObservableValue) object, fieldId);
			case 39:
				return onChangeCreditCard((ObservableValue) object, fieldId);
			case 40:
				return onChangeServiceModeValue((ObservableField) object, fieldId);
			case 41:
				return onChangeCharge((ObservableValue) object, fieldId);
			case 42:
				return onChangeConditionsBinding((TagListBinding) object, fieldId);
			default:
				return false;
		}
	}

	/**
	 * Forwards the owner to the four included bindings so they follow the same lifecycle owner as
	 * this binding.
	 */
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
	{
		super.setLifecycleOwner(lifecycleOwner);
		this.progressFrame.setLifecycleOwner(lifecycleOwner);
		this.contactSection.setLifecycleOwner(lifecycleOwner);
		this.priceSection.setLifecycleOwner(lifecycleOwner);
		this.statusSection.setLifecycleOwner(lifecycleOwner);
	}

	/**
	 * Accepts the two variable ids this layout declares: 21 sets the title and 47 sets the view
	 * model. Any other id returns false, telling the caller the variable does not belong here. A
	 * value of the wrong type fails in the cast with a ClassCastException.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object value)
	{
		if (21 == variableId)
		{
			this.setReservationTitle((String) value);
		}
		else
		{
			if (47 != variableId)
			{
				return false;
			}
			this.setReservationInfo((ReservationDetailViewModel) value);
		}
		return true;
	}

	/**
	 * Stores the title and sets bit 43. The only section that depends on it is the collect-item
	 * link text, mask 0x280000000000 (bits 45 and 43). Bit 43 is left out of the main mask, so a
	 * title change reformats that string without reading any view-model property.
	 */
	@Override
	public void setReservationTitle(@Nullable String reservationTitle)
	{
		this.mReservationTitle = reservationTitle;
		synchronized (this)
		{
			this.dirtyFlags |= 0x80000000000L;
		}
		notifyPropertyChanged(21);
		super.requestRebind();
	}

	/**
	 * Bit 44 is in every view-model mask, so a new view model re-reads every property and moves
	 * every observer registration onto the new observables. Passing null clears them all and nulls
	 * or resets the views.
	 */
	@Override
	public void setReservationInfo(@Nullable ReservationDetailViewModel reservationInfo)
	{
		this.mReservationInfo = reservationInfo;
		synchronized (this)
		{
			this.dirtyFlags |= 0x100000000000L;
		}
		notifyPropertyChanged(47);
		super.requestRebind();
	}

	/**
	 * Copies and clears the flags under the lock before doing any work. A change that lands during
	 * the pass therefore sets fresh bits and schedules another pass instead of being lost.
	 */
	@Override
	protected void executeBindings()
	{
		long flags;
		synchronized (this)
		{
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		String title = this.mReservationTitle;
		ReservationDetailViewModel viewModel = this.mReservationInfo;
		String collectItemLink;
		// Runs on bit 43 (title set) or bit 45 (full invalidation). For example, with title "A",
		// R.string.collect_item_link is formatted with "A" as its argument. If neither bit is set
		// the string stays null, and the write below is skipped as well because it tests the same
		// mask.
		if ((flags & 0x280000000000L) != 0L)
		{
			collectItemLink = this.nameValue.getResources().getString(R.string.collect_item_link, title);
		}
		else
		{
			collectItemLink = null;
		}
		ControlledRelay<ClickSignal> vehicleInfoClick;
		String total;
		String unit;
		String price;
		String tax;
		List<ReservationClassOption> classOptions;
		List<String> classOptionLabels;
		int messageVisibility;
		String vendorName;
		String cardNumber;
		String departureStationName;
		String arrivalStationName;
		ControlledRelay<ClickSignal> cancelClick;
		ControlledRelay<ClickSignal> changeArrivalClick;
		ControlledRelay<ClickSignal> backClick;
		String welcabTitle;
		int collectItemLinkVisibility;
		ControlledRelay<ClickSignal> editClick;
		ObservableList<ReservationChargeOption> chargeOptions;
		ReservationVehicle vehicle;
		int creditCardVisibility;
		String groupName;
		String manageStoreName;
		String status;
		String arrivalYear;
		String departureTime;
		String timeOfUse;
		String departureYear;
		String departureDate;
		String arrivalTime;
		String reservationNumber;
		String driverName;
		int statusVisibility;
		String welcabText;
		String arrivalDate;
		int arrivalVisibility;
		ServiceMode serviceMode;
		int welcabVisibility;
		CharSequence message;
		ArrayList<String> memos;
		int cancelVisibility;
		ControlledRelay<ClickSignal> conditionsClick;
		int editVisibility;
		Boolean insuranceVisible;
		// The main mask covers bits 0 to 45 except 1, 10, 11, 42 and 43, which are the
		// included-binding and title bits. A change to only those bits skips every view-model
		// read, and all locals take the defaults in the else branch. Those defaults are never
		// written, because every write below except the title one also needs a bit from this mask.
		if ((0x33fffffff3fdL & flags) != 0L)
		{
			// Bits 2 and 21 are the cancelable wrapper and its field. Bits 44 and 45 stand for a
			// new view model or a full invalidation.
			long cancelableFlags = flags & 0x300000200004L;
			if (cancelableFlags != 0L)
			{
				ObservableValue<Boolean> cancelable;
				if (viewModel != null)
				{
					cancelable = viewModel.getCancelableProperty();
				}
				else
				{
					cancelable = null;
				}
				// updateRegistration moves the id 2 listener to the current wrapper and
				// unregisters it when the wrapper is null. Observables from an earlier view model
				// stop triggering rebinds this way.
				updateRegistration(2, cancelable);
				ObservableField<Boolean> cancelableField;
				if (cancelable != null)
				{
					// The inner field is registered as well as the wrapper. A change of the value
					// inside the field is then seen, not only a swap of the field.
					cancelableField = cancelable.getField();
				}
				else
				{
					cancelableField = null;
				}
				updateRegistration(21, cancelableField);
				// safeUnbox turns a missing field or a null value into false, so the cancel button
				// stays hidden until a true value arrives.
				boolean isCancelable = ViewDataBinding.safeUnbox(cancelableField != null ? cancelableField.get() : null);
				if (cancelableFlags != 0L)
				{
					// Records the branch taken as bit 59 or bit 58 of the local copy only;
					// dirtyFlags is not touched. No mask tested later in this method reaches above
					// bit 45, so these branch bits do not change which views are written. The same
					// holds for the later pairs at bits 46 to 57.
					flags |= isCancelable ? 576460752303423488L : 288230376151711744L;
				}
				if (!isCancelable)
				{
					cancelVisibility = View.GONE;
				}
				else
				{
					cancelVisibility = View.VISIBLE;
				}
			}
			else
			{
				// 0 equals View.VISIBLE, but this default is never applied, because the cancel
				// button's write tests the same mask that just missed.
				cancelVisibility = 0;
			}
			if ((flags & 0x300000000210L) != 0L)
			{
				BindableValue<List<ReservationClassOption>> classOptionsValue;
				if (viewModel != null)
				{
					classOptionsValue = viewModel.getClassOptionsRx();
					// The label list comes from a plain getter with no registration. It is
					// refreshed only when bit 4, 9, 44 or 45 brings this section round again.
					classOptionLabels = viewModel.getInsuranceOptionIds();
				}
				else
				{
					classOptionsValue = null;
					classOptionLabels = null;
				}
				updateRegistration(4, classOptionsValue);
				ObservableField<List<ReservationClassOption>> classOptionsField;
				if (classOptionsValue != null)
				{
					classOptionsField = classOptionsValue.getField();
				}
				else
				{
					classOptionsField = null;
				}
				updateRegistration(9, classOptionsField);
				if (classOptionsField != null)
				{
					// May be null when the view model, wrapper or field is null. The null is
					// passed to RecyclerBindings as-is.
					classOptions = classOptionsField.get();
				}
				else
				{
					classOptions = null;
				}
			}
			else
			{
				classOptions = null;
				classOptionLabels = null;
			}
			if ((flags & 0x300000040020L) != 0L)
			{
				ObservableValue<Boolean> insuranceVisibleValue;
				if (viewModel != null)
				{
					// Kept as a boxed Boolean that may be null, with no unboxing, and passed
					// unchanged to contactSection.setSelected.
					insuranceVisibleValue = viewModel.getVehicleOptionAvailableProperty();
				}
				else
				{
					insuranceVisibleValue = null;
				}
				updateRegistration(5, insuranceVisibleValue);
				ObservableField<Boolean> insuranceVisibleField;
				if (insuranceVisibleValue != null)
				{
					insuranceVisibleField = insuranceVisibleValue.getField();
				}
				else
				{
					insuranceVisibleField = null;
				}
				updateRegistration(18, insuranceVisibleField);
				if (insuranceVisibleField != null)
				{
					insuranceVisible = insuranceVisibleField.get();
				}
				else
				{
					insuranceVisible = null;
				}
			}
			else
			{
				insuranceVisible = null;
			}
			if ((flags & 0x300000100040L) != 0L)
			{
				ObservableValue<ArrayList<String>> memosValue;
				if (viewModel != null)
				{
					memosValue = viewModel.getUrlListProperty();
				}
				else
				{
					memosValue = null;
				}
				updateRegistration(6, memosValue);
				ObservableField<ArrayList<String>> memosField;
				if (memosValue != null)
				{
					memosField = memosValue.getField();
				}
				else
				{
					memosField = null;
				}
				updateRegistration(20, memosField);
				if (memosField != null)
				{
					memos = memosField.get();
				}
				else
				{
					memos = null;
				}
			}
			else
			{
				memos = null;
			}
			if ((flags & 0x300000002008L) != 0L)
			{
				ObservableValue<ReservationDepartureStation> departureStationValue;
				if (viewModel != null)
				{
					departureStationValue = viewModel.getDepartureStationProperty();
				}
				else
				{
					departureStationValue = null;
				}
				updateRegistration(13, departureStationValue);
				ObservableField<ReservationDepartureStation> departureStationField;
				if (departureStationValue != null)
				{
					departureStationField = departureStationValue.getField();
				}
				else
				{
					departureStationField = null;
				}
				updateRegistration(3, departureStationField);
				ReservationDepartureStation station;
				if (departureStationField != null)
				{
					station = departureStationField.get();
				}
				else
				{
					station = null;
				}
				// One station object fills three texts: company name, station name and shop name.
				// A null station clears all three together.
				if (station != null)
				{
					vendorName = station.getCompanyName();
					departureStationName = station.getStationName();
					manageStoreName = station.getShopName();
				}
				else
				{
					manageStoreName = null;
					vendorName = null;
					departureStationName = null;
				}
			}
			else
			{
				manageStoreName = null;
				vendorName = null;
				departureStationName = null;
			}
			if ((flags & 0x300000005000L) != 0L)
			{
				ObservableValue<Integer> messageVisibilityValue;
				if (viewModel != null)
				{
					messageVisibilityValue = viewModel.getReceiptStatusRx();
				}
				else
				{
					messageVisibilityValue = null;
				}
				updateRegistration(14, messageVisibilityValue);
				ObservableField<Integer> messageVisibilityField;
				if (messageVisibilityValue != null)
				{
					messageVisibilityField = messageVisibilityValue.getField();
				}
				else
				{
					messageVisibilityField = null;
				}
				updateRegistration(12, messageVisibilityField);
				// The integer goes straight to setVisibility, so the view model must supply
				// View.VISIBLE, INVISIBLE or GONE. A null field or value becomes 0, which is
				// View.VISIBLE.
				messageVisibility = ViewDataBinding.safeUnbox(messageVisibilityField != null ? messageVisibilityField.get() : null);
			}
			else
			{
				messageVisibility = 0;
			}
			if ((flags & 0x300000880000L) != 0L)
			{
				ObservableValue<ReservationArrivalStation> arrivalStationValue;
				if (viewModel != null)
				{
					arrivalStationValue = viewModel.getArrivalStationProperty();
				}
				else
				{
					arrivalStationValue = null;
				}
				updateRegistration(19, arrivalStationValue);
				ObservableField<ReservationArrivalStation> arrivalStationField;
				if (arrivalStationValue != null)
				{
					arrivalStationField = arrivalStationValue.getField();
				}
				else
				{
					arrivalStationField = null;
				}
				updateRegistration(23, arrivalStationField);
				ReservationArrivalStation station;
				if (arrivalStationField != null)
				{
					station = arrivalStationField.get();
				}
				else
				{
					station = null;
				}
				if (station != null)
				{
					arrivalStationName = station.getStationName();
				}
				else
				{
					arrivalStationName = null;
				}
			}
			else
			{
				arrivalStationName = null;
			}
			long collectItemLinkFlags = flags & 0x300002400000L;
			if (collectItemLinkFlags != 0L)
			{
				ObservableValue<Boolean> collectItemLinkVisible;
				if (viewModel != null)
				{
					// getRefundableProperty decides whether the collect-item link is shown; its
					// text is built separately from the title.
					collectItemLinkVisible = viewModel.getRefundableProperty();
				}
				else
				{
					collectItemLinkVisible = null;
				}
				updateRegistration(22, collectItemLinkVisible);
				ObservableField<Boolean> collectItemLinkVisibleField;
				if (collectItemLinkVisible != null)
				{
					collectItemLinkVisibleField = collectItemLinkVisible.getField();
				}
				else
				{
					collectItemLinkVisibleField = null;
				}
				updateRegistration(25, collectItemLinkVisibleField);
				boolean isCollectItemLinkVisible = ViewDataBinding.safeUnbox(collectItemLinkVisibleField != null ? collectItemLinkVisibleField.get() : null);
				if (collectItemLinkFlags != 0L)
				{
					// Same scheme as the cancel flag: bit 51 for visible and bit 50 for hidden,
					// set in the local copy only.
					flags |= isCollectItemLinkVisible ? 2251799813685248L : 1125899906842624L;
				}
				if (!isCollectItemLinkVisible)
				{
					collectItemLinkVisibility = View.GONE;
				}
				else
				{
					collectItemLinkVisibility = View.VISIBLE;
				}
			}
			else
			{
				collectItemLinkVisibility = 0;
			}
			// Tests bits 44 and 45 only. The click relays and the welcab description come from
			// plain getters with no registration, so they are read just when the view model is set
			// or everything is invalidated. A null view model nulls all seven.
			if ((flags & 0x300000000000L) != 0L && viewModel != null)
			{
				editClick = viewModel.getIssuableEvent();
				vehicleInfoClick = viewModel.getVehicleChangeEvent();
				cancelClick = viewModel.getResetEvent();
				conditionsClick = viewModel.getOptionsResetEvent();
				changeArrivalClick = viewModel.getRefreshEvent();
				backClick = viewModel.getBackEvent();
				welcabTitle = viewModel.getWelcabFunctionDescription();
			}
			else
			{
				editClick = null;
				vehicleInfoClick = null;
				cancelClick = null;
				conditionsClick = null;
				changeArrivalClick = null;
				backClick = null;
				welcabTitle = null;
			}
			// The ObservableList itself is registered under id 24. Item edits in the list, not
			// only a new list, rebuild the charge table.
			if ((flags & 0x300001000000L) != 0L)
			{
				if (viewModel != null)
				{
					chargeOptions = viewModel.getChargeOptions();
				}
				else
				{
					chargeOptions = null;
				}
				updateRegistration(24, chargeOptions);
			}
			else
			{
				chargeOptions = null;
			}
			if ((flags & 0x300084000000L) != 0L)
			{
				ObservableValue<ReservationVehicle> vehicleValue;
				if (viewModel != null)
				{
					// The vehicle object is not split into texts here; contactSection receives the
					// whole object.
					vehicleValue = viewModel.getVehicleProperty();
				}
				else
				{
					vehicleValue = null;
				}
				updateRegistration(26, vehicleValue);
				ObservableField<ReservationVehicle> vehicleField;
				if (vehicleValue != null)
				{
					vehicleField = vehicleValue.getField();
				}
				else
				{
					vehicleField = null;
				}
				updateRegistration(31, vehicleField);
				if (vehicleField != null)
				{
					vehicle = vehicleField.get();
				}
				else
				{
					vehicle = null;
				}
			}
			else
			{
				vehicle = null;
			}
			if ((flags & 0x300008000100L) != 0L)
			{
				ObservableValue<ReservationGroup> groupValue;
				if (viewModel != null)
				{
					groupValue = viewModel.getGroupProperty();
				}
				else
				{
					groupValue = null;
				}
				updateRegistration(27, groupValue);
				ObservableField<ReservationGroup> groupField;
				if (groupValue != null)
				{
					groupField = groupValue.getField();
				}
				else
				{
					groupField = null;
				}
				updateRegistration(8, groupField);
				ReservationGroup group;
				if (groupField != null)
				{
					group = groupField.get();
				}
				else
				{
					group = null;
				}
				// A null group or a group with a null name leaves countryValue with null text.
				if (group != null)
				{
					groupName = group.getName();
				}
				else
				{
					groupName = null;
				}
			}
			else
			{
				groupName = null;
			}
			long editableFlags = flags & 0x300010020000L;
			if (editableFlags != 0L)
			{
				ObservableValue<Boolean> editable;
				if (viewModel != null)
				{
					// isActiveProperty is the source of the edit button's visibility; true shows
					// the button, and false or null hides it.
					editable = viewModel.isActiveProperty();
				}
				else
				{
					editable = null;
				}
				updateRegistration(28, editable);
				ObservableField<Boolean> editableField;
				if (editable != null)
				{
					editableField = editable.getField();
				}
				else
				{
					editableField = null;
				}
				updateRegistration(17, editableField);
				boolean isEditable = ViewDataBinding.safeUnbox(editableField != null ? editableField.get() : null);
				if (editableFlags != 0L)
				{
					// Bits 57 and 56 record the branch in the local copy only.
					flags |= isEditable ? 144115188075855872L : 72057594037927936L;
				}
				if (!isEditable)
				{
					editVisibility = View.GONE;
				}
				else
				{
					editVisibility = View.VISIBLE;
				}
			}
			else
			{
				editVisibility = 0;
			}
			long reservationFlags = flags & 0x300200008000L;
			if (reservationFlags != 0L)
			{
				ObservableValue<Reservation> reservationValue;
				if (viewModel != null)
				{
					reservationValue = viewModel.getReservationInfoRxProperty();
				}
				else
				{
					reservationValue = null;
				}
				updateRegistration(33, reservationValue);
				ObservableField<Reservation> reservationField;
				if (reservationValue != null)
				{
					reservationField = reservationValue.getField();
				}
				else
				{
					reservationField = null;
				}
				updateRegistration(15, reservationField);
				Reservation reservation;
				if (reservationField != null)
				{
					reservation = reservationField.get();
				}
				else
				{
					reservation = null;
				}
				// All ten texts come from one Reservation. The locals named arrival* are filled
				// from the status date, weekday and time getters, and below they go into
				// emailValue, feeValue and dateValue.
				if (reservation != null)
				{
					arrivalDate = reservation.getStatusDate();
					status = reservation.getStatusLabel();
					arrivalYear = reservation.getStatusWeekday();
					departureTime = reservation.getStartTimeDisplay();
					timeOfUse = reservation.getUsageDurationText();
					departureYear = reservation.getStartWeekdayDisplay();
					departureDate = reservation.getStartDisplay();
					arrivalTime = reservation.getStatusTime();
					reservationNumber = reservation.getReservationNumberTitle();
					driverName = reservation.getFullName();
				}
				else
				{
					driverName = null;
					arrivalDate = null;
					status = null;
					arrivalYear = null;
					departureTime = null;
					timeOfUse = null;
					departureYear = null;
					departureDate = null;
					arrivalTime = null;
					reservationNumber = null;
				}
				// A null status counts as not empty, so the status view stays visible with null
				// text; only an empty string hides it. For example, "" gives empty = true, bit 47
				// in the local copy, and View.GONE.
				boolean empty;
				if (status != null)
				{
					empty = status.isEmpty();
				}
				else
				{
					empty = false;
				}
				if (reservationFlags != 0L)
				{
					flags |= empty ? 140737488355328L : 70368744177664L;
				}
				if (empty)
				{
					statusVisibility = View.GONE;
				}
				else
				{
					statusVisibility = View.VISIBLE;
				}
			}
			else
			{
				driverName = null;
				statusVisibility = 0;
				arrivalDate = null;
				status = null;
				arrivalYear = null;
				departureTime = null;
				timeOfUse = null;
				departureYear = null;
				departureDate = null;
				arrivalTime = null;
				reservationNumber = null;
			}
			if ((flags & 0x300400010000L) != 0L)
			{
				BindableValue<String> welcabTextValue;
				if (viewModel != null)
				{
					// The welcab text is read from getOptionIdRx and is later handed to
					// statusSection.setMessage.
					welcabTextValue = viewModel.getOptionIdRx();
				}
				else
				{
					welcabTextValue = null;
				}
				updateRegistration(34, welcabTextValue);
				ObservableField<String> welcabTextField;
				if (welcabTextValue != null)
				{
					welcabTextField = welcabTextValue.getField();
				}
				else
				{
					welcabTextField = null;
				}
				updateRegistration(16, welcabTextField);
				if (welcabTextField != null)
				{
					welcabText = welcabTextField.get();
				}
				else
				{
					welcabText = null;
				}
			}
			else
			{
				welcabText = null;
			}
			long arrivalFlags = flags & 0x300800000080L;
			if (arrivalFlags != 0L)
			{
				ObservableValue<Boolean> arrivalVisible;
				if (viewModel != null)
				{
					// getStationsDifferRx drives both the confirm button and the arrival station
					// label. False or null hides both.
					arrivalVisible = viewModel.getStationsDifferRx();
				}
				else
				{
					arrivalVisible = null;
				}
				updateRegistration(35, arrivalVisible);
				ObservableField<Boolean> arrivalVisibleField;
				if (arrivalVisible != null)
				{
					arrivalVisibleField = arrivalVisible.getField();
				}
				else
				{
					arrivalVisibleField = null;
				}
				updateRegistration(7, arrivalVisibleField);
				boolean isArrivalVisible = ViewDataBinding.safeUnbox(arrivalVisibleField != null ? arrivalVisibleField.get() : null);
				if (arrivalFlags != 0L)
				{
					// Bits 53 and 52 record the branch in the local copy only.
					flags |= isArrivalVisible ? 9007199254740992L : 4503599627370496L;
				}
				if (!isArrivalVisible)
				{
					arrivalVisibility = View.GONE;
				}
				else
				{
					arrivalVisibility = View.VISIBLE;
				}
			}
			else
			{
				arrivalVisibility = 0;
			}
			// The mask is bits 36 and 40 plus 44 and 45. progressFrame.setServiceMode below uses
			// the same mask, so a null service mode is passed on when the view model is null.
			if ((flags & 0x311000000000L) != 0L)
			{
				ObservableValue<ServiceMode> serviceModeValue;
				if (viewModel != null)
				{
					serviceModeValue = viewModel.getServiceModeProperty();
				}
				else
				{
					serviceModeValue = null;
				}
				updateRegistration(36, serviceModeValue);
				ObservableField<ServiceMode> serviceModeField;
				if (serviceModeValue != null)
				{
					serviceModeField = serviceModeValue.getField();
				}
				else
				{
					serviceModeField = null;
				}
				updateRegistration(40, serviceModeField);
				if (serviceModeField != null)
				{
					serviceMode = serviceModeField.get();
				}
				else
				{
					serviceMode = null;
				}
			}
			else
			{
				serviceMode = null;
			}
			long welcabFlags = flags & 0x302040000000L;
			if (welcabFlags != 0L)
			{
				ObservableValue<Boolean> welcabVisible;
				if (viewModel != null)
				{
					// getHasOptionProperty controls whether the whole statusSection is shown;
					// false or null hides it.
					welcabVisible = viewModel.getHasOptionProperty();
				}
				else
				{
					welcabVisible = null;
				}
				updateRegistration(37, welcabVisible);
				ObservableField<Boolean> welcabVisibleField;
				if (welcabVisible != null)
				{
					welcabVisibleField = welcabVisible.getField();
				}
				else
				{
					welcabVisibleField = null;
				}
				updateRegistration(30, welcabVisibleField);
				boolean isWelcabVisible = ViewDataBinding.safeUnbox(welcabVisibleField != null ? welcabVisibleField.get() : null);
				if (welcabFlags != 0L)
				{
					// Bits 49 and 48 record the branch in the local copy only.
					flags |= isWelcabVisible ? 562949953421312L : 281474976710656L;
				}
				if (!isWelcabVisible)
				{
					welcabVisibility = View.GONE;
				}
				else
				{
					welcabVisibility = View.VISIBLE;
				}
			}
			else
			{
				welcabVisibility = 0;
			}
			if ((flags & 0x304020000000L) != 0L)
			{
				ObservableValue<CharSequence> messageValue;
				if (viewModel != null)
				{
					messageValue = viewModel.getReceiptMessageRx();
				}
				else
				{
					messageValue = null;
				}
				updateRegistration(38, messageValue);
				ObservableField<CharSequence> messageField;
				if (messageValue != null)
				{
					messageField = messageValue.getField();
				}
				else
				{
					messageField = null;
				}
				updateRegistration(29, messageField);
				if (messageField != null)
				{
					// The value stays a CharSequence all the way to
					// TextViewBindingAdapter.setText, with no conversion to String.
					message = messageField.get();
				}
				else
				{
					message = null;
				}
			}
			else
			{
				message = null;
			}
			long creditCardFlags = flags & 0x308000000001L;
			if (creditCardFlags != 0L)
			{
				ObservableValue<ReservationCreditCard> creditCardValue;
				if (viewModel != null)
				{
					creditCardValue = viewModel.getCreditCardProperty();
				}
				else
				{
					creditCardValue = null;
				}
				updateRegistration(39, creditCardValue);
				ObservableField<ReservationCreditCard> creditCardField;
				if (creditCardValue != null)
				{
					creditCardField = creditCardValue.getField();
				}
				else
				{
					creditCardField = null;
				}
				updateRegistration(0, creditCardField);
				ReservationCreditCard card;
				if (creditCardField != null)
				{
					card = creditCardField.get();
				}
				else
				{
					card = null;
				}
				if (card != null)
				{
					cardNumber = card.getBrandAndNumber();
				}
				else
				{
					cardNumber = null;
				}
				// Visibility depends on whether a card object exists, not on its text. A card
				// whose getBrandAndNumber returns null still shows timeValue, with null text.
				boolean hasCard = card != null;
				if (creditCardFlags != 0L)
				{
					// Bits 55 and 54 record the branch in the local copy only.
					flags |= hasCard ? 36028797018963968L : 18014398509481984L;
				}
				if (hasCard)
				{
					creditCardVisibility = View.VISIBLE;
				}
				else
				{
					creditCardVisibility = View.GONE;
				}
			}
			else
			{
				creditCardVisibility = 0;
				cardNumber = null;
			}
			// The labelled block lets the branch with a non-null charge break out after filling
			// all four texts. Every other path (section not dirty, null view model, null field or
			// null charge) falls through to the four null assignments.
			chargeValues:
			{
				if ((0x320100000000L & flags) != 0L)
				{
					ObservableValue<ReservationCharge> chargeValue;
					if (viewModel != null)
					{
						chargeValue = viewModel.getChargeProperty();
					}
					else
					{
						chargeValue = null;
					}
					updateRegistration(41, chargeValue);
					ObservableField<ReservationCharge> chargeField;
					if (chargeValue != null)
					{
						chargeField = chargeValue.getField();
					}
					else
					{
						chargeField = null;
					}
					updateRegistration(32, chargeField);
					ReservationCharge charge;
					if (chargeField != null)
					{
						charge = chargeField.get();
					}
					else
					{
						charge = null;
					}
					if (charge != null)
					{
						unit = charge.getChargeStatusText();
						price = charge.getTotalChargeFormatted();
						tax = charge.getTaxInclusiveDisplay();
						total = charge.getTotalChargeDisplay();
						break chargeValues;
					}
				}
				total = null;
				price = null;
				tax = null;
				unit = null;
			}
		}
		else
		{
			// Reached when only bits outside the main mask are set. These defaults are discarded,
			// because each write below except the title one needs a main-mask bit.
			arrivalVisibility = 0;
			editVisibility = 0;
			cancelVisibility = 0;
			welcabVisibility = 0;
			messageVisibility = 0;
			statusVisibility = 0;
			creditCardVisibility = 0;
			collectItemLinkVisibility = 0;
			insuranceVisible = null;
			changeArrivalClick = null;
			editClick = null;
			cancelClick = null;
			backClick = null;
			conditionsClick = null;
			welcabTitle = null;
			serviceMode = null;
			vehicleInfoClick = null;
			memos = null;
			vehicle = null;
			welcabText = null;
			message = null;
			chargeOptions = null;
			classOptions = null;
			classOptionLabels = null;
			total = null;
			price = null;
			tax = null;
			unit = null;
			arrivalDate = null;
			arrivalTime = null;
			arrivalYear = null;
			departureDate = null;
			departureTime = null;
			departureYear = null;
			driverName = null;
			reservationNumber = null;
			status = null;
			timeOfUse = null;
			arrivalStationName = null;
			cardNumber = null;
			departureStationName = null;
			manageStoreName = null;
			vendorName = null;
			groupName = null;
		}
		// View writes start here. Each uses the same mask as the section that computed its value,
		// so a view is touched only when its source may have changed. The arrival flag controls
		// both confirmButton and dateLabel.
		if ((flags & 0x300800000080L) != 0L)
		{
			this.confirmButton.setVisibility(arrivalVisibility);
			this.dateLabel.setVisibility(arrivalVisibility);
		}
		if ((flags & 0x300000000000L) != 0L)
		{
			// ViewBinder.bind attaches each click relay to its button. A null relay is passed when
			// the view model is null.
			ViewBinder.bind(this.confirmButton, changeArrivalClick);
			ViewBinder.bind(this.editButton, editClick);
			ViewBinder.bind(this.cancelButton, cancelClick);
			ViewBinder.bind(this.retryButton, backClick);
			// priceSection receives the options-reset relay through setItemsList, and
			// contactSection receives the vehicle-change relay through setClickEvent. These values
			// only reach their views when executeBindingsOn runs at the end.
			this.priceSection.setItemsList(conditionsClick);
			this.contactSection.setClickEvent(vehicleInfoClick);
			this.statusSection.setTitle(welcabTitle);
		}
		if ((flags & 0x300010020000L) != 0L)
		{
			this.editButton.setVisibility(editVisibility);
		}
		if ((flags & 0x300000200004L) != 0L)
		{
			this.cancelButton.setVisibility(cancelVisibility);
		}
		if ((flags & 0x311000000000L) != 0L)
		{
			this.progressFrame.setServiceMode(serviceMode);
		}
		if ((flags & 0x300000100040L) != 0L)
		{
			this.priceSection.setTags(memos);
		}
		if ((flags & 0x300000040020L) != 0L)
		{
			this.contactSection.setSelected(insuranceVisible);
		}
		if ((flags & 0x300084000000L) != 0L)
		{
			this.contactSection.setReservationVehicle(vehicle);
		}
		if ((flags & 0x300400010000L) != 0L)
		{
			this.statusSection.setMessage(welcabText);
		}
		if ((0x302040000000L & flags) != 0L)
		{
			// Visibility of the whole included statusSection is set on its root view, not on a
			// view inside it.
			this.statusSection.getRoot().setVisibility(welcabVisibility);
		}
		if ((0x304020000000L & flags) != 0L)
		{
			// emailLabel's text and its visibility come from separate sections (bits 38 and 29 for
			// the text, 14 and 12 for visibility), so each updates without the other.
			TextViewBindingAdapter.setText(this.emailLabel, message);
		}
		if ((flags & 0x300000005000L) != 0L)
		{
			this.emailLabel.setVisibility(messageVisibility);
		}
		if ((0x300001000000L & flags) != 0L)
		{
			RecyclerBindings.bindChargeOptions(this.detailTable, chargeOptions);
		}
		if ((flags & 0x300000000210L) != 0L)
		{
			// The class-option list and the label list from getInsuranceOptionIds are passed
			// together, since the same section produces both.
			RecyclerBindings.bindClassOptionsWithDefault(this.priceTable, classOptions, classOptionLabels);
		}
		if ((0x320100000000L & flags) != 0L)
		{
			// Charge texts: the total display goes to totalValue, the formatted total to
			// cityValue, the tax display to addressValue and the status text to contactValue.
			TextViewBindingAdapter.setText(this.totalValue, total);
			TextViewBindingAdapter.setText(this.cityValue, price);
			TextViewBindingAdapter.setText(this.addressValue, tax);
			TextViewBindingAdapter.setText(this.contactValue, unit);
		}
		if ((0x300200008000L & flags) != 0L)
		{
			TextViewBindingAdapter.setText(this.emailValue, arrivalDate);
			TextViewBindingAdapter.setText(this.dateValue, arrivalTime);
			TextViewBindingAdapter.setText(this.feeValue, arrivalYear);
			TextViewBindingAdapter.setText(this.cityLabel, departureDate);
			TextViewBindingAdapter.setText(this.taxLabel, departureTime);
			TextViewBindingAdapter.setText(this.totalLabel, departureYear);
			TextViewBindingAdapter.setText(this.placeValue, driverName);
			TextViewBindingAdapter.setText(this.phoneLabel, reservationNumber);
			TextViewBindingAdapter.setText(this.priceValue, status);
			// priceValue gets both the status text and its visibility from the same Reservation,
			// so an empty status hides the view that would show it.
			this.priceValue.setVisibility(statusVisibility);
			TextViewBindingAdapter.setText(this.discountValue, timeOfUse);
		}
		if ((flags & 0x300000880000L) != 0L)
		{
			TextViewBindingAdapter.setText(this.dateLabel, arrivalStationName);
		}
		if ((0x308000000001L & flags) != 0L)
		{
			TextViewBindingAdapter.setText(this.timeValue, cardNumber);
			this.timeValue.setVisibility(creditCardVisibility);
		}
		if ((flags & 0x300000002008L) != 0L)
		{
			TextViewBindingAdapter.setText(this.discountLabel, departureStationName);
			TextViewBindingAdapter.setText(this.noteValue, manageStoreName);
			TextViewBindingAdapter.setText(this.titleText, vendorName);
		}
		if ((0x300008000100L & flags) != 0L)
		{
			TextViewBindingAdapter.setText(this.countryValue, groupName);
		}
		if ((0x280000000000L & flags) != 0L)
		{
			// TextViewExtensions.setHtmlText receives the formatted string. The visibility of the
			// same nameValue is set next, from the refundable flag, under a different mask.
			TextViewExtensions.setHtmlText(this.nameValue, collectItemLink);
		}
		if ((flags & 0x300002400000L) != 0L)
		{
			this.nameValue.setVisibility(collectItemLinkVisibility);
		}
		// Included bindings run after this binding's own writes, in the same pass. Values just
		// handed to them, such as the service mode, tags, vehicle and message, reach their views
		// now.
		ViewDataBinding.executeBindingsOn(this.progressFrame);
		ViewDataBinding.executeBindingsOn(this.contactSection);
		ViewDataBinding.executeBindingsOn(this.priceSection);
		ViewDataBinding.executeBindingsOn(this.statusSection);
	}

	/**
	 * Returns true if this binding has any dirty bit or any included binding has pending work. The
	 * lock covers only the read of dirtyFlags.
	 */
	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (this.dirtyFlags != 0L)
			{
				return true;
			}
		}
		if (this.progressFrame.hasPendingBindings())
		{
			return true;
		}
		if (this.contactSection.hasPendingBindings())
		{
			return true;
		}
		if (this.priceSection.hasPendingBindings())
		{
			return true;
		}
		if (this.statusSection.hasPendingBindings())
		{
			return true;
		}
		return false;
	}

	/**
	 * Casts the 64-slot array into the superclass fields; 43 is the number of local field ids, 0
	 * through 42, that onFieldChange handles. Each slot index must match the includes and
	 * sViewsWithIds tables. For example, slot 31 is the include hosted by slot 0, and slot 35 is
	 * the scroll view registered in sViewsWithIds.
	 */
	private ReservationDetailBindingImpl(
		@Nullable DataBindingComponent bindingComponent,
		@NonNull View root,
		@NonNull Object[] bindings)
	{
		super(
			bindingComponent,
			root,
			43,
			(MaterialButton) bindings[14],
			(MaterialButton) bindings[28],
			(MaterialButton) bindings[8],
			(View) bindings[60],
			(View) bindings[48],
			(View) bindings[50],
			(View) bindings[52],
			(View) bindings[61],
			(ServiceModeBinding) bindings[31],
			(AppCompatImageView) bindings[41],
			(AppCompatImageView) bindings[40],
			(MaterialButton) bindings[29],
			(ConstraintLayout) bindings[37],
			(TagListBinding) bindings[33],
			(ConstraintLayout) bindings[59],
			(ConstraintLayout) bindings[57],
			(ConstraintLayout) bindings[15],
			(ConstraintLayout) bindings[55],
			(ConstraintLayout) bindings[38],
			(ConstraintLayout) bindings[46],
			(ConstraintLayout) bindings[36],
			(ReservationVehicleItemBinding) bindings[32],
			(InformationItemBinding) bindings[34],
			(View) bindings[39],
			(AppCompatTextView) bindings[30],
			(NestedScrollView) bindings[35],
			(TableLayout) bindings[23],
			(TableLayout) bindings[20],
			(AppCompatTextView) bindings[62],
			(AppCompatTextView) bindings[24],
			(AppCompatTextView) bindings[11],
			(AppCompatTextView) bindings[12],
			(AppCompatTextView) bindings[10],
			(AppCompatTextView) bindings[43],
			(AppCompatTextView) bindings[13],
			(AppCompatTextView) bindings[26],
			(AppCompatTextView) bindings[56],
			(AppCompatTextView) bindings[5],
			(AppCompatTextView) bindings[6],
			(AppCompatTextView) bindings[4],
			(AppCompatTextView) bindings[42],
			(AppCompatTextView) bindings[7],
			(AppCompatTextView) bindings[47],
			(AppCompatTextView) bindings[16],
			(AppCompatTextView) bindings[53],
			(AppCompatTextView) bindings[19],
			(AppCompatTextView) bindings[54],
			(AppCompatTextView) bindings[27],
			(AppCompatTextView) bindings[51],
			(AppCompatTextView) bindings[18],
			(AppCompatTextView) bindings[22],
			(AppCompatTextView) bindings[45],
			(AppCompatTextView) bindings[2],
			(AppCompatTextView) bindings[3],
			(AppCompatTextView) bindings[63],
			(AppCompatTextView) bindings[25],
			(AppCompatTextView) bindings[9],
			(AppCompatTextView) bindings[21],
			(AppCompatTextView) bindings[58],
			(AppCompatTextView) bindings[44],
			(AppCompatTextView) bindings[49],
			(AppCompatTextView) bindings[17]);
		// Removes the tags that mapBindings used to find these views, leaving each view's tag slot
		// null.
		this.confirmButton.setTag(
			null);
		this.editButton.setTag(
			null);
		this.cancelButton.setTag(
			null);
		// setContainedBinding makes this binding the parent of each included binding, so a rebind
		// request raised in a child is passed up to this binding.
		this.setContainedBinding(
			this.progressFrame);
		this.retryButton.setTag(
			null);
		this.setContainedBinding(
			this.priceSection);
		this.footerLayout.setTag(
			null);
		this.setContainedBinding(
			this.contactSection);
		this.setContainedBinding(
			this.statusSection);
		// Slots 0 and 1 are the two views that host includes. They are kept as private fields here
		// and are never written by executeBindings.
		this.contentLayout2 = (ConstraintLayout) bindings[0];
		this.contentLayout2.setTag(
			null);
		this.infoLayout = (ConstraintLayout) bindings[1];
		this.infoLayout.setTag(
			null);
		this.emailLabel.setTag(
			null);
		this.detailTable.setTag(
			null);
		this.priceTable.setTag(
			null);
		this.totalValue.setTag(
			null);
		this.emailValue.setTag(
			null);
		this.dateValue.setTag(
			null);
		this.feeValue.setTag(
			null);
		this.dateLabel.setTag(
			null);
		this.timeValue.setTag(
			null);
		this.cityLabel.setTag(
			null);
		this.taxLabel.setTag(
			null);
		this.totalLabel.setTag(
			null);
		this.discountLabel.setTag(
			null);
		this.placeValue.setTag(
			null);
		this.countryValue.setTag(
			null);
		this.nameValue.setTag(
			null);
		this.noteValue.setTag(
			null);
		this.cityValue.setTag(
			null);
		this.phoneLabel.setTag(
			null);
		this.priceValue.setTag(
			null);
		this.addressValue.setTag(
			null);
		this.discountValue.setTag(
			null);
		this.contactValue.setTag(
			null);
		this.titleText.setTag(
			null);
		// Stores this binding on the root view so it can be found from that view later.
		this.setRootTag(
			root);
		// Replaces the initial -1 with bit 45, so the first pass writes every view and registers
		// every observer; nothing is observed before that pass.
		this.invalidateAll();
	}
}
