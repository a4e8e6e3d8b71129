/*
 * Maps an inflated layout's root view to the binding object built for it. A caller passes a layout
 * resource id, and the static table layoutIds turns it into a local number from 1 to 131.
 * getDataBinder splits that number into blocks of 50 and hands it to one of three factory methods.
 * Each factory checks that the root view's tag equals the exact string "layout/<name>_0" before
 * constructing the matching binding class. getLayoutId works the other way, from such a tag back
 * to a resource id, and it also reads layoutIds, so that table is the shared state behind both
 * lookups; collectDependencies names one other mapper and convertBrIdToString turns three variable
 * ids into names.
 */
package jp.co.melneren.mobility.service;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import jp.co.melneren.toyotashare2.BR;
import jp.co.melneren.toyotashare2.R;

import app.binding.ActionButtonBinding;
import app.binding.ActionPanelBinding;
import app.binding.DrabeBexBinding;
import app.binding.ApplyDriverBindingImpl;
import app.binding.ApprovalButtonsBinding;
import app.binding.AppVersionBinding;
import app.binding.AvailabilityVehicleListItemBindingImpl;
import app.binding.AvpDescriptionBinding;
import app.binding.BluetoothKeyItemBinding;
import app.binding.BottomSheetBinding;
import app.binding.ButtonListBinding;
import app.binding.CameraGuideBindingImpl;
import app.binding.CancelFinishBinding;
import app.binding.CardFormBinding;
import app.binding.CardItemBinding;
import app.binding.CardItemBinding2;
import app.binding.CaptureReportBinding;
import app.binding.CarSharingButtonsBinding;
import app.binding.ChargeOptionBinding;
import app.binding.ChargeOptionBinding2;
import app.binding.CheckBoxBinding;
import app.binding.CheckableItemBinding;
import app.binding.CheckableItemBinding2;
import app.binding.CodeSharingBinding;
import app.binding.ConditionsBindingImpl;
import app.binding.ConfirmReservationOptionItemBindingImpl;
import app.binding.ContactInfoBinding;
import app.binding.CreditCardListBinding;
import app.binding.DateContentLayoutBinding;
import app.binding.DescriptionBinding;
import app.binding.DialogArrivalDateTimePickerBindingImpl;
import app.binding.DialogBeforeUseWarningBindingImpl;
import app.binding.DialogCampaignBannerBindingImpl;
import app.binding.DisplayListBinding;
import app.binding.DrawerHeaderBinding;
import app.binding.DriverApprovalBinding;
import app.binding.DriverItemBinding;
import app.binding.DriverProfileBinding;
import app.binding.EnterReceiptBinding;
import app.binding.NorbeToBinding;
import app.binding.NorbeToBinding2;
import app.binding.FragmentAvailabilityVehicleBinding;
import app.binding.FragmentChoiceOptionItemBinding;
import app.binding.FragmentFinishSmsAuthBinding;
import app.binding.FragmentFinishUseTimeExtensionBinding;
import app.binding.FragmentRegisterSmsCodeBinding;
import app.binding.FragmentSearchReturnStationSelectBinding;
import app.binding.FragmentUsageHistoryListItemBinding;
import app.binding.FragmentUsageInformation2Binding;
import app.binding.FragmentUsageInformationDropDownItemBinding;
import app.binding.FragmentVehicleListItemBinding;
import app.binding.FragmentVehicleModelListItemBinding;
import app.binding.FrameBinding;
import app.binding.FrameBinding3;
import app.binding.FrameLayoutBinding;
import app.binding.GroupCodeInputBindingImpl;
import app.binding.GuidelineBinding2;
import app.binding.ImageBinding;
import app.binding.ImageViewerBinding2;
import app.binding.ItemLargeImageBinding;
import app.binding.ItemListBinding;
import app.binding.ItemLendingCertificate3Binding;
import app.binding.LabelItemBinding;
import app.binding.LendingCertificateBinding;
import app.binding.LendingCertificateItemBinding;
import app.binding.ListLabelBinding;
import app.binding.LoginBinding;
import app.binding.MainDrawerBinding;
import app.binding.MapFragmentBinding;
import app.binding.MarkerBackgroundBinding;
import app.binding.MigrationInfoBindingImpl;
import app.binding.ModelDialogBinding;
import app.binding.NameCountBinding;
import app.binding.NameCountBinding2;
import app.binding.NavigationMenuBinding;
import app.binding.OneWayReservationBinding;
import app.binding.VehicleListBinding;
import app.binding.PhotoItemBinding;
import app.binding.PinCountItemBinding;
import app.binding.PinImageBinding;
import app.binding.PreReservationChargeOptionBinding;
import app.binding.PreReservationConfirmBinding;
import app.binding.PreReservationInfoBinding;
import app.binding.ProfileFormBinding;
import app.binding.QuestionnaireBinding;
import app.binding.RadioCardBinding;
import app.binding.RadioOptionBinding;
import app.binding.ReservationBinding;
import app.binding.ReservationChangeBinding;
import app.binding.ReservationDetailBinding3;
import app.binding.ReservationDetailBinding6;
import app.binding.ReservationDetailBinding8;
import app.binding.ReservationDetailBindingImpl;
import app.binding.ReservationInfoBinding;
import app.binding.ReservationNumberBinding;
import app.binding.ReservationReturnBindingImpl;
import app.binding.ReservationRouteBinding;
import app.binding.ReservationSectionBinding;
import app.binding.ReservationStationBinding;
import app.binding.ReservationVehicleBindingImpl;
import app.binding.ReserveDetailBindingImpl;
import app.binding.ReserveVehicleConditionsBinding;
import app.binding.ReturnReservationBinding;
import app.binding.MarkerBinding2;
import app.binding.ReturnVehicleBinding;
import app.binding.RouteItemBinding;
import app.binding.SearchHeaderBinding;
import app.binding.ReportLinkBinding;
import app.binding.SearchResultBinding;
import app.binding.SendCodeBinding;
import app.binding.SendCompleteBinding;
import app.binding.ServiceModeBinding2;
import app.binding.ServiceModeBindingImpl;
import app.binding.SimpleItemBinding;
import app.binding.SplashLogoBinding;
import app.binding.StationDetailBindingImpl;
import app.binding.StationListItemBinding;
import app.binding.SummaryCardBinding;
import app.binding.SystemFailureDialogBinding;
import app.binding.ToggleItemBinding;
import app.binding.TutorialBinding;
import app.binding.VeldeVexBinding;
import app.binding.VeldeVexBottomSheetBinding;
import app.binding.UserInfoBinding;
import app.binding.VehicleClassItemBinding;
import app.binding.VehicleInfoBinding;
import app.binding.ImageTextBinding;
import app.binding.ViewOnlyBinding;
import app.binding.WebViewBinding2;
import app.binding.WebViewBinding4;
import app.binding.WelcabSpecBinding;

/**
 * All state is static and filled once in the static initializer, and the class declares no
 * instance fields, so every instance reads the same table. Each layout needs three pieces kept in
 * step: a LAYOUT_ constant, a layoutIds.put entry, and a case in the group method its number
 * selects. Without the constant the class does not compile. Without the put or the case, lookups
 * for that layout quietly return null instead of a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. The
   * "> 0" tests in the getDataBinder methods use that 0 to mean "not a layout of this module", so 0 must never be
   * assigned to a layout.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  /**
   * The numbers follow the sorted order of the layout names, from activity_main at 1 to
   * view_image_url_icon at 131. Adding a layout in sorted position means renumbering every
   * constant after it. That can push the last layouts of one block of 50 into the next block, and
   * their cases would then have to move to another group method.
   */
  private static final int LAYOUT_CLUSTERMARKER = 2;

  /**
   * Each number must belong to one layout only. If two layouts shared a number, both would reach
   * the same case, and that case accepts a single tag string, so the other layout would always
   * fail with IllegalArgumentException.
   */
  private static final int LAYOUT_DATECONTENTLAYOUT = 3;

  private static final int LAYOUT_DIALOGARRIVALDATETIMEPICKER = 4;

  private static final int LAYOUT_DIALOGBEFOREUSEWARNING = 5;

  private static final int LAYOUT_DIALOGCAMPAIGNBANNER = 6;

  private static final int LAYOUT_DIALOGNOTICESYSTEMFAILURE = 7;

  private static final int LAYOUT_DIALOGSKBCONNECTEDUSESTART = 8;

  private static final int LAYOUT_DIALOGVEHICLERETURN = 9;

  /**
   * Numbers 10 to 14 are the five drawer layouts. Their cases build ViewOnlyBinding,
   * AppVersionBinding, DrawerHeaderBinding, NavigationMenuBinding and LabelItemBinding in that
   * order, so the binding class names do not repeat the layout names here.
   */
  private static final int LAYOUT_DRAWERDIVIDER = 10;

  private static final int LAYOUT_DRAWERFOOTER = 11;

  private static final int LAYOUT_DRAWERHEADER = 12;

  private static final int LAYOUT_DRAWERITEM = 13;

  private static final int LAYOUT_DRAWERTITLE = 14;

  private static final int LAYOUT_FRAGMENTAVAILABILITYVEHICLE = 15;

  private static final int LAYOUT_FRAGMENTAVAILABILITYVEHICLELISTITEM = 16;

  private static final int LAYOUT_FRAGMENTAVPSTATIONDESCRIPTION = 17;

  private static final int LAYOUT_FRAGMENTCAMERA = 18;

  private static final int LAYOUT_FRAGMENTCAMERAIMAGEPREVIEW = 19;

  private static final int LAYOUT_FRAGMENTCHANGERESERVATION = 20;

  private static final int LAYOUT_FRAGMENTCHANGERESERVATIONOPTIONITEM = 21;

  private static final int LAYOUT_FRAGMENTCHOICECREDITCARD = 22;

  private static final int LAYOUT_FRAGMENTCHOICECREDITCARDITEM = 23;

  private static final int LAYOUT_FRAGMENTCHOICEOPTION = 24;

  private static final int LAYOUT_FRAGMENTCHOICEOPTIONITEM = 25;

  private static final int LAYOUT_FRAGMENTCOLLECTLOSTITEMS = 26;

  private static final int LAYOUT_FRAGMENTCONFIRMCHANGERESERVATION = 27;

  private static final int LAYOUT_FRAGMENTCONFIRMRESERVATION = 28;

  private static final int LAYOUT_FRAGMENTCONFIRMRESERVATIONOPTIONITEM = 29;

  private static final int LAYOUT_FRAGMENTCONFIRMUSAGEINFORMATION = 30;

  private static final int LAYOUT_FRAGMENTCREDITCARDREGISTRATION = 31;

  private static final int LAYOUT_FRAGMENTDISPLAYUSERINFORMATION = 32;

  private static final int LAYOUT_FRAGMENTDRIVERLIST = 33;

  private static final int LAYOUT_FRAGMENTDRIVERLISTITEM = 34;

  private static final int LAYOUT_FRAGMENTENTERRECEIPT = 35;

  private static final int LAYOUT_FRAGMENTFINISHADDITIONALDRIVERAPPLY = 36;

  private static final int LAYOUT_FRAGMENTFINISHRESERVATION = 37;

  private static final int LAYOUT_FRAGMENTFINISHRESERVATIONCANCEL = 38;

  private static final int LAYOUT_FRAGMENTFINISHRESERVATIONCHANGE = 39;

  private static final int LAYOUT_FRAGMENTFINISHSENDRECEIPT = 40;

  private static final int LAYOUT_FRAGMENTFINISHSMSAUTH = 41;

  private static final int LAYOUT_FRAGMENTFINISHUSETIMEEXTENSION = 42;

  private static final int LAYOUT_FRAGMENTFINISHVEHICLERETURN = 43;

  private static final int LAYOUT_FRAGMENTGROUPCODEREGISTRATION = 44;

  private static final int LAYOUT_FRAGMENTGROUPLIST = 45;

  private static final int LAYOUT_FRAGMENTGROUPLISTITEM = 46;

  private static final int LAYOUT_FRAGMENTINTROUBLE = 47;

  private static final int LAYOUT_FRAGMENTLENDINGCERTIFICATE = 48;

  private static final int LAYOUT_FRAGMENTLOGIN = 49;

  /**
   * fragment_notice, number 50, is the last layout whose case belongs in createGroupOneBinding,
   * since (50 - 1) / 50 = 0 by integer division.
   */
  private static final int LAYOUT_FRAGMENTNOTICE = 50;

  /**
   * 51 is the first number of createGroupTwoBinding. Its case must live in that method, not in
   * group one, or getDataBinder will never reach it.
   */
  private static final int LAYOUT_FRAGMENTPAYMENTINFORMATION = 51;

  private static final int LAYOUT_FRAGMENTPAYMENTINFORMATIONLISTCORPORATEITEM = 52;

  private static final int LAYOUT_FRAGMENTPAYMENTINFORMATIONLISTITEM = 53;

  private static final int LAYOUT_FRAGMENTPROBLEMREPORT = 54;

  private static final int LAYOUT_FRAGMENTREGISTERSMSCODE = 55;

  private static final int LAYOUT_FRAGMENTREQUESTADDITIONALDRIVER = 56;

  private static final int LAYOUT_FRAGMENTREQUESTDRIVERAPPLY = 57;

  private static final int LAYOUT_FRAGMENTREQUESTSMSCODE = 58;

  private static final int LAYOUT_FRAGMENTRESERVATIONDETAIL = 59;

  private static final int LAYOUT_FRAGMENTRESERVATIONLIST = 60;

  private static final int LAYOUT_FRAGMENTRESERVATIONLISTITEM = 61;

  private static final int LAYOUT_FRAGMENTRESERVATIONOPTIONITEM = 62;

  private static final int LAYOUT_FRAGMENTRETRIEVETHEONETIMEKEY = 63;

  private static final int LAYOUT_FRAGMENTRETURNSTATIONDETAIL = 64;

  private static final int LAYOUT_FRAGMENTSEARCHBASE = 65;

  private static final int LAYOUT_FRAGMENTSEARCHCONDITIONS = 66;

  private static final int LAYOUT_FRAGMENTSEARCHOPTIONITEM = 67;

  private static final int LAYOUT_FRAGMENTSEARCHRETURNSTATIONSELECT = 68;

  private static final int LAYOUT_FRAGMENTSTARTUPSCREENCONTAINER = 69;

  private static final int LAYOUT_FRAGMENTSTATIONINFORMATION = 70;

  private static final int LAYOUT_FRAGMENTSTATIONLARGEIMAGE = 71;

  private static final int LAYOUT_FRAGMENTTERMSCONDITIONS = 72;

  private static final int LAYOUT_FRAGMENTTOP = 73;

  private static final int LAYOUT_FRAGMENTTUTORIAL = 74;

  private static final int LAYOUT_FRAGMENTUSAGEHISTORYDETAIL = 75;

  private static final int LAYOUT_FRAGMENTUSAGEHISTORYDETAILITEM = 76;

  private static final int LAYOUT_FRAGMENTUSAGEHISTORYLIST = 77;

  private static final int LAYOUT_FRAGMENTUSAGEHISTORYLISTITEM = 78;

  /**
   * The digits in fragment_usage_information1 and fragment_usage_information2 are part of the
   * layout names. These are two separate layouts, 79 and 80, built as ProfileFormBinding and
   * FragmentUsageInformation2Binding, two unrelated classes.
   */
  private static final int LAYOUT_FRAGMENTUSAGEINFORMATION1 = 79;

  private static final int LAYOUT_FRAGMENTUSAGEINFORMATION2 = 80;

  private static final int LAYOUT_FRAGMENTUSAGEINFORMATIONDROPDOWNITEM = 81;

  private static final int LAYOUT_FRAGMENTUSAGETIMEEXTENSION = 82;

  private static final int LAYOUT_FRAGMENTUSAGETIMEEXTENSIONCONFIRM = 83;

  private static final int LAYOUT_FRAGMENTUSEOFCAR = 84;

  private static final int LAYOUT_FRAGMENTUSEOFCARCONNECTED = 85;

  private static final int LAYOUT_FRAGMENTUSEOFCARSCREENCONTAINER = 86;

  private static final int LAYOUT_FRAGMENTUSEOFCARSEARCH = 87;

  private static final int LAYOUT_FRAGMENTUSERINFOMIGRATIONAGREEMENT = 88;

  private static final int LAYOUT_FRAGMENTVEHICLEDETAIL = 89;

  private static final int LAYOUT_FRAGMENTVEHICLELIST = 90;

  private static final int LAYOUT_FRAGMENTVEHICLELISTITEM = 91;

  private static final int LAYOUT_FRAGMENTVEHICLEMODELCLASSEXPANDABLELISTITEM = 92;

  private static final int LAYOUT_FRAGMENTVEHICLEMODELLIST = 93;

  private static final int LAYOUT_FRAGMENTVEHICLEMODELLISTITEM = 94;

  private static final int LAYOUT_FRAGMENTVEHICLERETURNCONFIRM = 95;

  private static final int LAYOUT_FRAGMENTVEHICLETYPELISTITEM = 96;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 97;

  private static final int LAYOUT_FRAGMENTWELFAREVEHICLELIST = 98;

  private static final int LAYOUT_FRAGMENTWELFAREVEHICLELISTITEM = 99;

  private static final int LAYOUT_GENERICFRAGMENTCONTAINER = 100;

  private static final int LAYOUT_HEADERVIEWONEWAY = 101;

  private static final int LAYOUT_ITEMCONDITIONVEHICLEOPTIONCHECK = 102;

  private static final int LAYOUT_ITEMINSURANCELIST = 103;

  private static final int LAYOUT_ITEMLARGEIMAGE = 104;

  /**
   * The three numbered lending-certificate item layouts, 105 to 107, differ only by their digit
   * but build LendingCertificateItemBinding, GuidelineBinding2 and ItemLendingCertificate3Binding.
   * Find each one's class by its number and case, not by a guessed class name.
   */
  private static final int LAYOUT_ITEMLENDINGCERTIFICATE1 = 105;

  private static final int LAYOUT_ITEMLENDINGCERTIFICATE2 = 106;

  private static final int LAYOUT_ITEMLENDINGCERTIFICATE3 = 107;

  private static final int LAYOUT_ITEMLENDINGCERTIFICATEGROUPLABEL = 108;

  private static final int LAYOUT_ITEMLENDINGCERTIFICATESEPARATOR = 109;

  private static final int LAYOUT_ITEMPHOTOLIST = 110;

  private static final int LAYOUT_ITEMQUESTIONRADIO = 111;

  private static final int LAYOUT_ITEMRESERVATIONCHARGELIST = 112;

  private static final int LAYOUT_ITEMTUTORIALLIST = 113;

  private static final int LAYOUT_ITEMUSAGETIMEEXTENSIONCHARGELIST = 114;

  private static final int LAYOUT_LAYOUTFINISHRESERVATIONNUMBER = 115;

  private static final int LAYOUT_LAYOUTFINISHRESERVATIONVEHICLEINFO = 116;

  private static final int LAYOUT_LAYOUTRESERVATIONBASICINFO = 117;

  private static final int LAYOUT_LAYOUTRESERVECONDITIONS = 118;

  private static final int LAYOUT_LAYOUTRESERVEVEHICLECONDITIONS = 119;

  private static final int LAYOUT_LAYOUTRESERVEVEHICLEINFO = 120;

  private static final int LAYOUT_LAYOUTUSEOFCARFOOTERMENU = 121;

  private static final int LAYOUT_LAYOUTUSEOFCARSTATIONINFO = 122;

  private static final int LAYOUT_LAYOUTUSINGCARBTNCONTENTS = 123;

  private static final int LAYOUT_LAYOUTWELCABINFO = 124;

  /**
   * The marker layouts are split across groups. cluster_marker is number 2, so (2 - 1) / 50 = 0
   * sends it to group one. marker, marker_return_station and marker_station are 125 to 127, so
   * (125 - 1) / 50 = 2 sends them to group three.
   */
  private static final int LAYOUT_MARKER = 125;

  private static final int LAYOUT_MARKERRETURNSTATION = 126;

  private static final int LAYOUT_MARKERSTATION = 127;

  private static final int LAYOUT_SPLASHFRAGMENT = 128;

  private static final int LAYOUT_TIMESOLIDCELL = 129;

  private static final int LAYOUT_USEOFCARFOOTER = 130;

  /**
   * 131 is the highest number: (131 - 1) / 50 = 2, still group three. A layout numbered 151 or
   * above would give 3, which getDataBinder has no case for, so it would return null for it.
   */
  private static final int LAYOUT_VIEWIMAGEURLICON = 131;

  /**
   * Maps each layout resource id to its local number. SparseIntArray keeps int keys without
   * boxing, and its get returns 0 for an absent key; this class uses that 0 as its not-found
   * signal. The 131 passed in is only the starting capacity and matches the 131 entries put below.
   * Extra entries would still fit because the array grows on put. The table is filled once in the
   * static block and only read after that.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(131);

  static {
    // Each layout must be registered here as well as given a case in a group method. A layout
    // missing from this table makes both getDataBinder methods return null for it, with no error. If an R.layout id
    // were put twice, the later put would replace the earlier number.
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    // The key of each put is a resource id and the value a local number. getDataBinder reads the
    // table in that direction to choose a case. getLayoutId uses it only as a membership test,
    // after it has already found the id by name.
    layoutIds.put(R.layout.cluster_marker, LAYOUT_CLUSTERMARKER);
    layoutIds.put(R.layout.date_content_layout, LAYOUT_DATECONTENTLAYOUT);
    layoutIds.put(R.layout.dialog_arrival_date_time_picker, LAYOUT_DIALOGARRIVALDATETIMEPICKER);
    layoutIds.put(R.layout.dialog_before_use_warning, LAYOUT_DIALOGBEFOREUSEWARNING);
    layoutIds.put(R.layout.dialog_campaign_banner, LAYOUT_DIALOGCAMPAIGNBANNER);
    layoutIds.put(R.layout.dialog_notice_system_failure, LAYOUT_DIALOGNOTICESYSTEMFAILURE);
    layoutIds.put(R.layout.dialog_skb_connected_use_start, LAYOUT_DIALOGSKBCONNECTEDUSESTART);
    layoutIds.put(R.layout.dialog_vehicle_return, LAYOUT_DIALOGVEHICLERETURN);
    layoutIds.put(R.layout.drawer_divider, LAYOUT_DRAWERDIVIDER);
    layoutIds.put(R.layout.drawer_footer, LAYOUT_DRAWERFOOTER);
    layoutIds.put(R.layout.drawer_header, LAYOUT_DRAWERHEADER);
    layoutIds.put(R.layout.drawer_item, LAYOUT_DRAWERITEM);
    layoutIds.put(R.layout.drawer_title, LAYOUT_DRAWERTITLE);
    layoutIds.put(R.layout.fragment_availability_vehicle, LAYOUT_FRAGMENTAVAILABILITYVEHICLE);
    layoutIds.put(R.layout.fragment_availability_vehicle_list_item, LAYOUT_FRAGMENTAVAILABILITYVEHICLELISTITEM);
    layoutIds.put(R.layout.fragment_avp_station_description, LAYOUT_FRAGMENTAVPSTATIONDESCRIPTION);
    layoutIds.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    layoutIds.put(R.layout.fragment_camera_image_preview, LAYOUT_FRAGMENTCAMERAIMAGEPREVIEW);
    layoutIds.put(R.layout.fragment_change_reservation, LAYOUT_FRAGMENTCHANGERESERVATION);
    layoutIds.put(R.layout.fragment_change_reservation_option_item, LAYOUT_FRAGMENTCHANGERESERVATIONOPTIONITEM);
    layoutIds.put(R.layout.fragment_choice_credit_card, LAYOUT_FRAGMENTCHOICECREDITCARD);
    layoutIds.put(R.layout.fragment_choice_credit_card_item, LAYOUT_FRAGMENTCHOICECREDITCARDITEM);
    layoutIds.put(R.layout.fragment_choice_option, LAYOUT_FRAGMENTCHOICEOPTION);
    layoutIds.put(R.layout.fragment_choice_option_item, LAYOUT_FRAGMENTCHOICEOPTIONITEM);
    layoutIds.put(R.layout.fragment_collect_lost_items, LAYOUT_FRAGMENTCOLLECTLOSTITEMS);
    layoutIds.put(R.layout.fragment_confirm_change_reservation, LAYOUT_FRAGMENTCONFIRMCHANGERESERVATION);
    layoutIds.put(R.layout.fragment_confirm_reservation, LAYOUT_FRAGMENTCONFIRMRESERVATION);
    layoutIds.put(R.layout.fragment_confirm_reservation_option_item, LAYOUT_FRAGMENTCONFIRMRESERVATIONOPTIONITEM);
    layoutIds.put(R.layout.fragment_confirm_usage_information, LAYOUT_FRAGMENTCONFIRMUSAGEINFORMATION);
    layoutIds.put(R.layout.fragment_credit_card_registration, LAYOUT_FRAGMENTCREDITCARDREGISTRATION);
    layoutIds.put(R.layout.fragment_display_user_information, LAYOUT_FRAGMENTDISPLAYUSERINFORMATION);
    layoutIds.put(R.layout.fragment_driver_list, LAYOUT_FRAGMENTDRIVERLIST);
    layoutIds.put(R.layout.fragment_driver_list_item, LAYOUT_FRAGMENTDRIVERLISTITEM);
    layoutIds.put(R.layout.fragment_enter_receipt, LAYOUT_FRAGMENTENTERRECEIPT);
    layoutIds.put(R.layout.fragment_finish_additional_driver_apply, LAYOUT_FRAGMENTFINISHADDITIONALDRIVERAPPLY);
    layoutIds.put(R.layout.fragment_finish_reservation, LAYOUT_FRAGMENTFINISHRESERVATION);
    layoutIds.put(R.layout.fragment_finish_reservation_cancel, LAYOUT_FRAGMENTFINISHRESERVATIONCANCEL);
    layoutIds.put(R.layout.fragment_finish_reservation_change, LAYOUT_FRAGMENTFINISHRESERVATIONCHANGE);
    layoutIds.put(R.layout.fragment_finish_send_receipt, LAYOUT_FRAGMENTFINISHSENDRECEIPT);
    layoutIds.put(R.layout.fragment_finish_sms_auth, LAYOUT_FRAGMENTFINISHSMSAUTH);
    layoutIds.put(R.layout.fragment_finish_use_time_extension, LAYOUT_FRAGMENTFINISHUSETIMEEXTENSION);
    layoutIds.put(R.layout.fragment_finish_vehicle_return, LAYOUT_FRAGMENTFINISHVEHICLERETURN);
    layoutIds.put(R.layout.fragment_group_code_registration, LAYOUT_FRAGMENTGROUPCODEREGISTRATION);
    layoutIds.put(R.layout.fragment_group_list, LAYOUT_FRAGMENTGROUPLIST);
    layoutIds.put(R.layout.fragment_group_list_item, LAYOUT_FRAGMENTGROUPLISTITEM);
    layoutIds.put(R.layout.fragment_in_trouble, LAYOUT_FRAGMENTINTROUBLE);
    layoutIds.put(R.layout.fragment_lending_certificate, LAYOUT_FRAGMENTLENDINGCERTIFICATE);
    layoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIds.put(R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    // From here on the values are 51 and up. The 50 puts above cover every layout that
    // createGroupOneBinding handles, and this is the first layout routed to createGroupTwoBinding.
    layoutIds.put(R.layout.fragment_payment_information, LAYOUT_FRAGMENTPAYMENTINFORMATION);
    layoutIds.put(R.layout.fragment_payment_information_list_corporate_item, LAYOUT_FRAGMENTPAYMENTINFORMATIONLISTCORPORATEITEM);
    layoutIds.put(R.layout.fragment_payment_information_list_item, LAYOUT_FRAGMENTPAYMENTINFORMATIONLISTITEM);
    layoutIds.put(R.layout.fragment_problem_report, LAYOUT_FRAGMENTPROBLEMREPORT);
    layoutIds.put(R.layout.fragment_register_sms_code, LAYOUT_FRAGMENTREGISTERSMSCODE);
    layoutIds.put(R.layout.fragment_request_additional_driver, LAYOUT_FRAGMENTREQUESTADDITIONALDRIVER);
    layoutIds.put(R.layout.fragment_request_driver_apply, LAYOUT_FRAGMENTREQUESTDRIVERAPPLY);
    layoutIds.put(R.layout.fragment_request_sms_code, LAYOUT_FRAGMENTREQUESTSMSCODE);
    layoutIds.put(R.layout.fragment_reservation_detail, LAYOUT_FRAGMENTRESERVATIONDETAIL);
    layoutIds.put(R.layout.fragment_reservation_list, LAYOUT_FRAGMENTRESERVATIONLIST);
    layoutIds.put(R.layout.fragment_reservation_list_item, LAYOUT_FRAGMENTRESERVATIONLISTITEM);
    layoutIds.put(R.layout.fragment_reservation_option_item, LAYOUT_FRAGMENTRESERVATIONOPTIONITEM);
    layoutIds.put(R.layout.fragment_retrieve_the_one_time_key, LAYOUT_FRAGMENTRETRIEVETHEONETIMEKEY);
    layoutIds.put(R.layout.fragment_return_station_detail, LAYOUT_FRAGMENTRETURNSTATIONDETAIL);
    layoutIds.put(R.layout.fragment_search_base, LAYOUT_FRAGMENTSEARCHBASE);
    layoutIds.put(R.layout.fragment_search_conditions, LAYOUT_FRAGMENTSEARCHCONDITIONS);
    layoutIds.put(R.layout.fragment_search_option_item, LAYOUT_FRAGMENTSEARCHOPTIONITEM);
    layoutIds.put(R.layout.fragment_search_return_station_select, LAYOUT_FRAGMENTSEARCHRETURNSTATIONSELECT);
    layoutIds.put(R.layout.fragment_startup_screen_container, LAYOUT_FRAGMENTSTARTUPSCREENCONTAINER);
    layoutIds.put(R.layout.fragment_station_information, LAYOUT_FRAGMENTSTATIONINFORMATION);
    layoutIds.put(R.layout.fragment_station_large_image, LAYOUT_FRAGMENTSTATIONLARGEIMAGE);
    layoutIds.put(R.layout.fragment_terms_conditions, LAYOUT_FRAGMENTTERMSCONDITIONS);
    layoutIds.put(R.layout.fragment_top, LAYOUT_FRAGMENTTOP);
    layoutIds.put(R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    layoutIds.put(R.layout.fragment_usage_history_detail, LAYOUT_FRAGMENTUSAGEHISTORYDETAIL);
    layoutIds.put(R.layout.fragment_usage_history_detail_item, LAYOUT_FRAGMENTUSAGEHISTORYDETAILITEM);
    layoutIds.put(R.layout.fragment_usage_history_list, LAYOUT_FRAGMENTUSAGEHISTORYLIST);
    layoutIds.put(R.layout.fragment_usage_history_list_item, LAYOUT_FRAGMENTUSAGEHISTORYLISTITEM);
    layoutIds.put(R.layout.fragment_usage_information1, LAYOUT_FRAGMENTUSAGEINFORMATION1);
    layoutIds.put(R.layout.fragment_usage_information2, LAYOUT_FRAGMENTUSAGEINFORMATION2);
    layoutIds.put(R.layout.fragment_usage_information_drop_down_item, LAYOUT_FRAGMENTUSAGEINFORMATIONDROPDOWNITEM);
    layoutIds.put(R.layout.fragment_usage_time_extension, LAYOUT_FRAGMENTUSAGETIMEEXTENSION);
    layoutIds.put(R.layout.fragment_usage_time_extension_confirm, LAYOUT_FRAGMENTUSAGETIMEEXTENSIONCONFIRM);
    layoutIds.put(R.layout.fragment_use_of_car, LAYOUT_FRAGMENTUSEOFCAR);
    layoutIds.put(R.layout.fragment_use_of_car_connected, LAYOUT_FRAGMENTUSEOFCARCONNECTED);
    layoutIds.put(R.layout.fragment_use_of_car_screen_container, LAYOUT_FRAGMENTUSEOFCARSCREENCONTAINER);
    layoutIds.put(R.layout.fragment_use_of_car_search, LAYOUT_FRAGMENTUSEOFCARSEARCH);
    layoutIds.put(R.layout.fragment_user_info_migration_agreement, LAYOUT_FRAGMENTUSERINFOMIGRATIONAGREEMENT);
    layoutIds.put(R.layout.fragment_vehicle_detail, LAYOUT_FRAGMENTVEHICLEDETAIL);
    layoutIds.put(R.layout.fragment_vehicle_list, LAYOUT_FRAGMENTVEHICLELIST);
    layoutIds.put(R.layout.fragment_vehicle_list_item, LAYOUT_FRAGMENTVEHICLELISTITEM);
    layoutIds.put(R.layout.fragment_vehicle_model_class_expandable_list_item, LAYOUT_FRAGMENTVEHICLEMODELCLASSEXPANDABLELISTITEM);
    layoutIds.put(R.layout.fragment_vehicle_model_list, LAYOUT_FRAGMENTVEHICLEMODELLIST);
    layoutIds.put(R.layout.fragment_vehicle_model_list_item, LAYOUT_FRAGMENTVEHICLEMODELLISTITEM);
    layoutIds.put(R.layout.fragment_vehicle_return_confirm, LAYOUT_FRAGMENTVEHICLERETURNCONFIRM);
    layoutIds.put(R.layout.fragment_vehicle_type_list_item, LAYOUT_FRAGMENTVEHICLETYPELISTITEM);
    layoutIds.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    layoutIds.put(R.layout.fragment_welfare_vehicle_list, LAYOUT_FRAGMENTWELFAREVEHICLELIST);
    layoutIds.put(R.layout.fragment_welfare_vehicle_list_item, LAYOUT_FRAGMENTWELFAREVEHICLELISTITEM);
    layoutIds.put(R.layout.generic_fragment_container, LAYOUT_GENERICFRAGMENTCONTAINER);
    layoutIds.put(R.layout.header_view_oneway, LAYOUT_HEADERVIEWONEWAY);
    layoutIds.put(R.layout.item_condition_vehicle_option_check, LAYOUT_ITEMCONDITIONVEHICLEOPTIONCHECK);
    layoutIds.put(R.layout.item_insurance_list, LAYOUT_ITEMINSURANCELIST);
    layoutIds.put(R.layout.item_large_image, LAYOUT_ITEMLARGEIMAGE);
    layoutIds.put(R.layout.item_lending_certificate1, LAYOUT_ITEMLENDINGCERTIFICATE1);
    layoutIds.put(R.layout.item_lending_certificate2, LAYOUT_ITEMLENDINGCERTIFICATE2);
    layoutIds.put(R.layout.item_lending_certificate3, LAYOUT_ITEMLENDINGCERTIFICATE3);
    layoutIds.put(R.layout.item_lending_certificate_group_label, LAYOUT_ITEMLENDINGCERTIFICATEGROUPLABEL);
    layoutIds.put(R.layout.item_lending_certificate_separator, LAYOUT_ITEMLENDINGCERTIFICATESEPARATOR);
    layoutIds.put(R.layout.item_photo_list, LAYOUT_ITEMPHOTOLIST);
    layoutIds.put(R.layout.item_question_radio, LAYOUT_ITEMQUESTIONRADIO);
    layoutIds.put(R.layout.item_reservation_charge_list, LAYOUT_ITEMRESERVATIONCHARGELIST);
    layoutIds.put(R.layout.item_tutorial_list, LAYOUT_ITEMTUTORIALLIST);
    layoutIds.put(R.layout.item_usage_time_extension_charge_list, LAYOUT_ITEMUSAGETIMEEXTENSIONCHARGELIST);
    layoutIds.put(R.layout.layout_finish_reservation_number, LAYOUT_LAYOUTFINISHRESERVATIONNUMBER);
    layoutIds.put(R.layout.layout_finish_reservation_vehicle_info, LAYOUT_LAYOUTFINISHRESERVATIONVEHICLEINFO);
    layoutIds.put(R.layout.layout_reservation_basic_info, LAYOUT_LAYOUTRESERVATIONBASICINFO);
    layoutIds.put(R.layout.layout_reserve_conditions, LAYOUT_LAYOUTRESERVECONDITIONS);
    layoutIds.put(R.layout.layout_reserve_vehicle_conditions, LAYOUT_LAYOUTRESERVEVEHICLECONDITIONS);
    layoutIds.put(R.layout.layout_reserve_vehicle_info, LAYOUT_LAYOUTRESERVEVEHICLEINFO);
    layoutIds.put(R.layout.layout_use_of_car_footer_menu, LAYOUT_LAYOUTUSEOFCARFOOTERMENU);
    layoutIds.put(R.layout.layout_use_of_car_station_info, LAYOUT_LAYOUTUSEOFCARSTATIONINFO);
    layoutIds.put(R.layout.layout_using_car_btn_contents, LAYOUT_LAYOUTUSINGCARBTNCONTENTS);
    layoutIds.put(R.layout.layout_welcab_info, LAYOUT_LAYOUTWELCABINFO);
    // The map-marker layouts are matched on their tag just like the screen layouts. A marker view
    // must carry its "layout/..._0" tag or getDataBinder throws.
    layoutIds.put(R.layout.marker, LAYOUT_MARKER);
    layoutIds.put(R.layout.marker_return_station, LAYOUT_MARKERRETURNSTATION);
    layoutIds.put(R.layout.marker_station, LAYOUT_MARKERSTATION);
    layoutIds.put(R.layout.splash_fragment, LAYOUT_SPLASHFRAGMENT);
    layoutIds.put(R.layout.time_solid_cell, LAYOUT_TIMESOLIDCELL);
    layoutIds.put(R.layout.use_of_car_footer, LAYOUT_USEOFCARFOOTER);
    // This is the last registration, value 131. A new layout added after it needs its own constant
    // and a case in createGroupThreeBinding as well. Going past the capacity of 131 given to
    // layoutIds only makes the array resize.
    layoutIds.put(R.layout.view_image_url_icon, LAYOUT_VIEWIMAGEURLICON);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below. Each call builds a new list and
    // a new mapper instance, so a caller may keep or change the returned list without affecting
    // later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The dependency is a different class that happens to share the simple name
    // DataBinderMapperImpl, so it must be written fully qualified. Written by its simple name, it
    // would resolve to this class, and the method would list itself as its own dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The result is null when layoutId is not in
   * layoutIds; otherwise it is a new binding object, or an exception is thrown. Example: for the
   * id registered as fragment_payment_information, the local number is 51, and (51 - 1) / 50 = 1,
   * so createGroupTwoBinding gets it. A tag equal to "layout/fragment_payment_information_0" then
   * yields a new CreditCardListBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The group methods switch on this local number, not on layoutId. That is why their case
    // labels are the LAYOUT_ constants rather than resource ids.
    int localizedLayoutId = layoutIds.get(layoutId);
    // For an unregistered id the view is never touched, so even a null view yields null here
    // rather than an exception.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the chosen group method compares it without
      // calling getTag again. For a registered layout, a null view would throw
      // NullPointerException at this call.
      final Object tag = view.getTag();
      // A missing tag and a wrong tag are reported differently. A null tag throws RuntimeException
      // here. A non-null tag that does not equal the expected string throws
      // IllegalArgumentException inside the group method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per factory method.
      switch((localizedLayoutId - 1) / 50) {
        // Local numbers 1 to 50 land here. For instance, fragment_login is 49, and (49 - 1) / 50 =
        // 0.
        case 0: {
          return createGroupOneBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Local numbers 51 to 100 land here. For instance, fragment_usage_history_detail is 75,
        // and (75 - 1) / 50 = 1.
        case 1: {
          return createGroupTwoBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Local numbers 101 to 131 land here. header_view_oneway at 101 gives 100 / 50 = 2, and
        // view_image_url_icon at 131 gives 130 / 50 = 2.
        case 2: {
          return createGroupThreeBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout is unregistered, or when the group index has no case. With
    // registered numbers between 1 and 131, the index is always 0, 1 or 2, so in practice only
    // unregistered layouts end here.
    return null;
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case accepts exactly one tag string,
   * compared by calling equals on the string literal, so a tag that is not a String simply fails
   * to match. On a match the case returns a newly constructed binding; on a mismatch it throws
   * IllegalArgumentException naming the layout. Nothing is cached, so two calls for the same view
   * build two binding objects.
   */
  private final ViewDataBinding createGroupOneBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // No case falls through: every case block ends in a return or a throw. The order of the cases
    // therefore has no effect on the result.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYMAIN: {
        // Only the variant-0 tag is accepted. A tag with another prefix, or another suffix such as
        // one ending in _1, lands on the throw below.
        if ("layout/activity_main_0".equals(tag)) {
          return new MainDrawerBinding(bindingComponent, view);
        }
        // The message joins the received tag by string concatenation, so a tag that is not a
        // String shows up through its toString value. Every other case in the three group methods
        // builds its message the same way.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_CLUSTERMARKER: {
        if ("layout/cluster_marker_0".equals(tag)) {
          return new PinCountItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cluster_marker is invalid. Received: " + tag);
      }
      case  LAYOUT_DATECONTENTLAYOUT: {
        if ("layout/date_content_layout_0".equals(tag)) {
          return new DateContentLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for date_content_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGARRIVALDATETIMEPICKER: {
        if ("layout/dialog_arrival_date_time_picker_0".equals(tag)) {
          return new DialogArrivalDateTimePickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_arrival_date_time_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBEFOREUSEWARNING: {
        if ("layout/dialog_before_use_warning_0".equals(tag)) {
          return new DialogBeforeUseWarningBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_before_use_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCAMPAIGNBANNER: {
        if ("layout/dialog_campaign_banner_0".equals(tag)) {
          return new DialogCampaignBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_campaign_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOTICESYSTEMFAILURE: {
        if ("layout/dialog_notice_system_failure_0".equals(tag)) {
          return new SystemFailureDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notice_system_failure is invalid. Received: " + tag);
      }
      // dialog_skb_connected_use_start builds BottomSheetBinding, and dialog_vehicle_return below
      // builds VeldeVexBottomSheetBinding. The two are different classes, so do not merge their
      // cases.
      case  LAYOUT_DIALOGSKBCONNECTEDUSESTART: {
        if ("layout/dialog_skb_connected_use_start_0".equals(tag)) {
          return new BottomSheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_skb_connected_use_start is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVEHICLERETURN: {
        if ("layout/dialog_vehicle_return_0".equals(tag)) {
          return new VeldeVexBottomSheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vehicle_return is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERDIVIDER: {
        if ("layout/drawer_divider_0".equals(tag)) {
          return new ViewOnlyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for drawer_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERFOOTER: {
        if ("layout/drawer_footer_0".equals(tag)) {
          return new AppVersionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for drawer_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERHEADER: {
        if ("layout/drawer_header_0".equals(tag)) {
          return new DrawerHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for drawer_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERITEM: {
        if ("layout/drawer_item_0".equals(tag)) {
          return new NavigationMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for drawer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERTITLE: {
        if ("layout/drawer_title_0".equals(tag)) {
          return new LabelItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for drawer_title is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAVAILABILITYVEHICLE: {
        if ("layout/fragment_availability_vehicle_0".equals(tag)) {
          return new FragmentAvailabilityVehicleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_availability_vehicle is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAVAILABILITYVEHICLELISTITEM: {
        if ("layout/fragment_availability_vehicle_list_item_0".equals(tag)) {
          return new AvailabilityVehicleListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_availability_vehicle_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAVPSTATIONDESCRIPTION: {
        if ("layout/fragment_avp_station_description_0".equals(tag)) {
          return new AvpDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_avp_station_description is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMERA: {
        if ("layout/fragment_camera_0".equals(tag)) {
          // fragment_camera builds CameraGuideBindingImpl, while fragment_camera_image_preview on
          // the next case builds ModelDialogBinding. The two camera layouts share no binding
          // class.
          return new CameraGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMERAIMAGEPREVIEW: {
        if ("layout/fragment_camera_image_preview_0".equals(tag)) {
          return new ModelDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGERESERVATION: {
        if ("layout/fragment_change_reservation_0".equals(tag)) {
          // fragment_change_reservation builds ReserveDetailBindingImpl. Its option item at 21
          // builds NameCountBinding, while fragment_reservation_option_item in group two builds
          // NameCountBinding2. The two option-item classes are distinct and must not be swapped.
          return new ReserveDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_reservation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGERESERVATIONOPTIONITEM: {
        if ("layout/fragment_change_reservation_option_item_0".equals(tag)) {
          return new NameCountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_reservation_option_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOICECREDITCARD: {
        if ("layout/fragment_choice_credit_card_0".equals(tag)) {
          // fragment_choice_credit_card builds ListLabelBinding and its item builds
          // RadioCardBinding. CreditCardListBinding, despite its name, is built for
          // fragment_payment_information in group two.
          return new ListLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choice_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOICECREDITCARDITEM: {
        if ("layout/fragment_choice_credit_card_item_0".equals(tag)) {
          return new RadioCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choice_credit_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOICEOPTION: {
        if ("layout/fragment_choice_option_0".equals(tag)) {
          // fragment_choice_option builds ReservationDetailBinding8. The suffix picks a separate
          // class: ReservationDetailBinding3, ReservationDetailBinding6 and
          // ReservationDetailBindingImpl are built for fragment_search_conditions,
          // fragment_use_of_car_connected and fragment_usage_history_detail in group two.
          return new ReservationDetailBinding8(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choice_option is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOICEOPTIONITEM: {
        if ("layout/fragment_choice_option_item_0".equals(tag)) {
          return new FragmentChoiceOptionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choice_option_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTLOSTITEMS: {
        if ("layout/fragment_collect_lost_items_0".equals(tag)) {
          return new ActionButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collect_lost_items is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMCHANGERESERVATION: {
        if ("layout/fragment_confirm_change_reservation_0".equals(tag)) {
          // The two confirm screens build PreReservationInfoBinding for the change layout and
          // PreReservationConfirmBinding for the plain reservation layout. Their tags differ only
          // by the word change. A view carrying the other screen's tag therefore throws here
          // rather than producing the other class.
          return new PreReservationInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_change_reservation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMRESERVATION: {
        if ("layout/fragment_confirm_reservation_0".equals(tag)) {
          return new PreReservationConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_reservation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMRESERVATIONOPTIONITEM: {
        if ("layout/fragment_confirm_reservation_option_item_0".equals(tag)) {
          return new ConfirmReservationOptionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_reservation_option_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMUSAGEINFORMATION: {
        if ("layout/fragment_confirm_usage_information_0".equals(tag)) {
          return new DriverProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_usage_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREDITCARDREGISTRATION: {
        if ("layout/fragment_credit_card_registration_0".equals(tag)) {
          return new CardFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credit_card_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISPLAYUSERINFORMATION: {
        if ("layout/fragment_display_user_information_0".equals(tag)) {
          return new UserInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_display_user_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRIVERLIST: {
        if ("layout/fragment_driver_list_0".equals(tag)) {
          // fragment_driver_list builds DriverApprovalBinding and its item builds
          // ApprovalButtonsBinding. DriverItemBinding is built for fragment_terms_conditions in
          // group two, not for a driver layout.
          return new DriverApprovalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_driver_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRIVERLISTITEM: {
        if ("layout/fragment_driver_list_item_0".equals(tag)) {
          return new ApprovalButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_driver_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERRECEIPT: {
        if ("layout/fragment_enter_receipt_0".equals(tag)) {
          return new EnterReceiptBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_receipt is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINISHADDITIONALDRIVERAPPLY: {
        if ("layout/fragment_finish_additional_driver_apply_0".equals(tag)) {
          return new DrabeBexBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finish_additional_driver_apply is invalid. Received: " + tag);
      }
      // fragment_finish_reservation builds NorbeToBinding2, while
      // fragment_finish_reservation_change builds NorbeToBinding. The names run opposite
      // to what the layouts suggest.
      case  LAYOUT_FRAGMENTFINISHRESERVATION: {
        if ("layout/fragment_finish_reservation_0".equals(tag)) {
          return new NorbeToBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finish_reservation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINISHRESERVATIONCANCEL: {
        if ("layout/fragment_finish_reservation_cancel_0".equals(tag)) {
          return new CancelFinishBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finish_reservation_cancel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINISHRESERVATIONCHANGE: {
        if ("layout/fragment_finish_reservation_change_0".equals(tag)) {
          return new NorbeToBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finish_reservation_change is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINISHSENDRECEIPT: {
        if ("layout/fragment_finish_send_receipt_0".equals(tag)) {
          return new SendCompleteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finish_send_receipt is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINISHSMSAUTH: {
        if ("layout/fragment_finish_sms_auth_0".equals(tag)) {
          return new FragmentFinishSmsAuthBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finish_sms_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINISHUSETIMEEXTENSION: {
        if ("layout/fragment_finish_use_time_extension_0".equals(tag)) {
          return new FragmentFinishUseTimeExtensionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finish_use_time_extension is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINISHVEHICLERETURN: {
        if ("layout/fragment_finish_vehicle_return_0".equals(tag)) {
          // fragment_finish_vehicle_return builds QuestionnaireBinding. The other vehicle-return
          // layouts use other classes: dialog_vehicle_return at 9 builds
          // VeldeVexBottomSheetBinding, and fragment_vehicle_return_confirm at 95 builds
          // ReturnVehicleBinding.
          return new QuestionnaireBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finish_vehicle_return is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPCODEREGISTRATION: {
        if ("layout/fragment_group_code_registration_0".equals(tag)) {
          return new GroupCodeInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_code_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPLIST: {
        if ("layout/fragment_group_list_0".equals(tag)) {
          return new ActionPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPLISTITEM: {
        if ("layout/fragment_group_list_item_0".equals(tag)) {
          return new SummaryCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTROUBLE: {
        if ("layout/fragment_in_trouble_0".equals(tag)) {
          return new ContactInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_in_trouble is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLENDINGCERTIFICATE: {
        if ("layout/fragment_lending_certificate_0".equals(tag)) {
          // fragment_lending_certificate builds ItemListBinding. Its five item layouts, 105 to
          // 109, are built in createGroupThreeBinding because their numbers fall in the third
          // block.
          return new ItemListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lending_certificate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTICE: {
        if ("layout/fragment_notice_0".equals(tag)) {
          return new WebViewBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
      }
    }
    // Only reached if a number from 1 to 50 is registered in layoutIds but has no case above. That
    // would make getDataBinder return null instead of throwing.
    return null;
  }

  /**
   * Builds the binding for local numbers 51 to 100, by the same rule as group one: an exact tag
   * match gives a new object, and anything else throws IllegalArgumentException naming the layout.
   * A layout registered in this range but missing a case here gives the caller null rather than an
   * exception, because the switch falls out to the final return.
   */
  private final ViewDataBinding createGroupTwoBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTPAYMENTINFORMATION: {
        if ("layout/fragment_payment_information_0".equals(tag)) {
          return new CreditCardListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTINFORMATIONLISTCORPORATEITEM: {
        if ("layout/fragment_payment_information_list_corporate_item_0".equals(tag)) {
          // There are two payment list-item layouts with two classes. The corporate item gets
          // CardItemBinding, and the plain item on the next case gets CardItemBinding2.
          return new CardItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_information_list_corporate_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTINFORMATIONLISTITEM: {
        if ("layout/fragment_payment_information_list_item_0".equals(tag)) {
          return new CardItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_information_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROBLEMREPORT: {
        if ("layout/fragment_problem_report_0".equals(tag)) {
          return new CaptureReportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_problem_report is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERSMSCODE: {
        if ("layout/fragment_register_sms_code_0".equals(tag)) {
          return new FragmentRegisterSmsCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_sms_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREQUESTADDITIONALDRIVER: {
        if ("layout/fragment_request_additional_driver_0".equals(tag)) {
          return new CodeSharingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_additional_driver is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREQUESTDRIVERAPPLY: {
        if ("layout/fragment_request_driver_apply_0".equals(tag)) {
          return new ApplyDriverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_driver_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREQUESTSMSCODE: {
        if ("layout/fragment_request_sms_code_0".equals(tag)) {
          return new SendCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_sms_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONDETAIL: {
        if ("layout/fragment_reservation_detail_0".equals(tag)) {
          // fragment_reservation_detail builds ReservationBinding, not one of the
          // ReservationDetailBinding classes. Those are built for fragment_choice_option,
          // fragment_search_conditions, fragment_use_of_car_connected and
          // fragment_usage_history_detail.
          return new ReservationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONLIST: {
        if ("layout/fragment_reservation_list_0".equals(tag)) {
          return new DisplayListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONLISTITEM: {
        if ("layout/fragment_reservation_list_item_0".equals(tag)) {
          return new RouteItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONOPTIONITEM: {
        if ("layout/fragment_reservation_option_item_0".equals(tag)) {
          return new NameCountBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_option_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRETRIEVETHEONETIMEKEY: {
        if ("layout/fragment_retrieve_the_one_time_key_0".equals(tag)) {
          // fragment_retrieve_the_one_time_key builds ServiceModeBinding2, while
          // header_view_oneway in group three builds ServiceModeBindingImpl. The two share a name
          // stem but are separate classes, each tied to its own tag.
          return new ServiceModeBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retrieve_the_one_time_key is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRETURNSTATIONDETAIL: {
        if ("layout/fragment_return_station_detail_0".equals(tag)) {
          return new OneWayReservationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_return_station_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHBASE: {
        if ("layout/fragment_search_base_0".equals(tag)) {
          return new MapFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_base is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHCONDITIONS: {
        if ("layout/fragment_search_conditions_0".equals(tag)) {
          return new ReservationDetailBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHOPTIONITEM: {
        if ("layout/fragment_search_option_item_0".equals(tag)) {
          return new ReportLinkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_option_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHRETURNSTATIONSELECT: {
        if ("layout/fragment_search_return_station_select_0".equals(tag)) {
          return new FragmentSearchReturnStationSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_return_station_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARTUPSCREENCONTAINER: {
        if ("layout/fragment_startup_screen_container_0".equals(tag)) {
          // Three container layouts use three frame classes. fragment_startup_screen_container
          // gets FrameBinding, fragment_use_of_car_screen_container gets FrameLayoutBinding, and
          // generic_fragment_container gets FrameBinding3.
          return new FrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_startup_screen_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATIONINFORMATION: {
        if ("layout/fragment_station_information_0".equals(tag)) {
          return new StationDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_station_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATIONLARGEIMAGE: {
        if ("layout/fragment_station_large_image_0".equals(tag)) {
          return new ImageViewerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_station_large_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMSCONDITIONS: {
        if ("layout/fragment_terms_conditions_0".equals(tag)) {
          return new DriverItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOP: {
        if ("layout/fragment_top_0".equals(tag)) {
          return new ReservationSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORIAL: {
        if ("layout/fragment_tutorial_0".equals(tag)) {
          return new TutorialBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSAGEHISTORYDETAIL: {
        if ("layout/fragment_usage_history_detail_0".equals(tag)) {
          // fragment_usage_history_detail builds ReservationDetailBindingImpl, and its item on the
          // next case builds ChargeOptionBinding2. item_reservation_charge_list in group three
          // builds ChargeOptionBinding, so the two charge-option classes belong to different
          // layouts.
          return new ReservationDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usage_history_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSAGEHISTORYDETAILITEM: {
        if ("layout/fragment_usage_history_detail_item_0".equals(tag)) {
          return new ChargeOptionBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usage_history_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSAGEHISTORYLIST: {
        if ("layout/fragment_usage_history_list_0".equals(tag)) {
          return new StationListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usage_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSAGEHISTORYLISTITEM: {
        if ("layout/fragment_usage_history_list_item_0".equals(tag)) {
          return new FragmentUsageHistoryListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usage_history_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSAGEINFORMATION1: {
        if ("layout/fragment_usage_information1_0".equals(tag)) {
          return new ProfileFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usage_information1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSAGEINFORMATION2: {
        if ("layout/fragment_usage_information2_0".equals(tag)) {
          return new FragmentUsageInformation2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usage_information2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSAGEINFORMATIONDROPDOWNITEM: {
        if ("layout/fragment_usage_information_drop_down_item_0".equals(tag)) {
          return new FragmentUsageInformationDropDownItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usage_information_drop_down_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSAGETIMEEXTENSION: {
        if ("layout/fragment_usage_time_extension_0".equals(tag)) {
          // The time-extension pair builds ReservationReturnBindingImpl for the input screen and
          // ReturnReservationBinding for the confirm screen. Their charge list item in group three
          // builds PreReservationChargeOptionBinding.
          return new ReservationReturnBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usage_time_extension is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSAGETIMEEXTENSIONCONFIRM: {
        if ("layout/fragment_usage_time_extension_confirm_0".equals(tag)) {
          return new ReturnReservationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usage_time_extension_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSEOFCAR: {
        if ("layout/fragment_use_of_car_0".equals(tag)) {
          // fragment_use_of_car builds VeldeVexBinding, while dialog_vehicle_return in group one
          // builds VeldeVexBottomSheetBinding. These are two separate classes bound to two
          // different tags.
          return new VeldeVexBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_use_of_car is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSEOFCARCONNECTED: {
        if ("layout/fragment_use_of_car_connected_0".equals(tag)) {
          return new ReservationDetailBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_use_of_car_connected is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSEOFCARSCREENCONTAINER: {
        if ("layout/fragment_use_of_car_screen_container_0".equals(tag)) {
          return new FrameLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_use_of_car_screen_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSEOFCARSEARCH: {
        if ("layout/fragment_use_of_car_search_0".equals(tag)) {
          // fragment_use_of_car_search builds SearchHeaderBinding, while
          // fragment_vehicle_model_list builds SearchResultBinding. The two search-named classes
          // serve unrelated layouts.
          return new SearchHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_use_of_car_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERINFOMIGRATIONAGREEMENT: {
        if ("layout/fragment_user_info_migration_agreement_0".equals(tag)) {
          return new MigrationInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_info_migration_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLEDETAIL: {
        if ("layout/fragment_vehicle_detail_0".equals(tag)) {
          return new ReserveVehicleConditionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLELIST: {
        if ("layout/fragment_vehicle_list_0".equals(tag)) {
          return new VehicleListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLELISTITEM: {
        if ("layout/fragment_vehicle_list_item_0".equals(tag)) {
          return new FragmentVehicleListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLEMODELCLASSEXPANDABLELISTITEM: {
        if ("layout/fragment_vehicle_model_class_expandable_list_item_0".equals(tag)) {
          return new VehicleClassItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_model_class_expandable_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLEMODELLIST: {
        if ("layout/fragment_vehicle_model_list_0".equals(tag)) {
          return new SearchResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_model_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLEMODELLISTITEM: {
        if ("layout/fragment_vehicle_model_list_item_0".equals(tag)) {
          return new FragmentVehicleModelListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_model_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLERETURNCONFIRM: {
        if ("layout/fragment_vehicle_return_confirm_0".equals(tag)) {
          return new ReturnVehicleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_return_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLETYPELISTITEM: {
        if ("layout/fragment_vehicle_type_list_item_0".equals(tag)) {
          // fragment_vehicle_type_list_item builds CheckableItemBinding, while
          // item_condition_vehicle_option_check in group three builds CheckableItemBinding2.
          return new CheckableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_type_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          // fragment_web_view builds WebViewBinding2, while fragment_notice in group one builds
          // WebViewBinding4. The two web-view layouts use different classes.
          return new WebViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELFAREVEHICLELIST: {
        if ("layout/fragment_welfare_vehicle_list_0".equals(tag)) {
          return new ButtonListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welfare_vehicle_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELFAREVEHICLELISTITEM: {
        if ("layout/fragment_welfare_vehicle_list_item_0".equals(tag)) {
          return new CheckBoxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welfare_vehicle_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERICFRAGMENTCONTAINER: {
        if ("layout/generic_fragment_container_0".equals(tag)) {
          // generic_fragment_container, number 100, is the last number this method can receive:
          // (100 - 1) / 50 = 1, while 101 already gives 2.
          return new FrameBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for generic_fragment_container is invalid. Received: " + tag);
      }
    }
    // Reached only for a number from 51 to 100 that is registered in layoutIds but has no case
    // above. getDataBinder then passes this null on to its caller.
    return null;
  }

  /**
   * Handles local numbers 101 through 131, with the same exact-tag rule. Layouts added after
   * number 131 land here until number 150. From 151 on, (n - 1) / 50 is 3, and getDataBinder needs a new case
   * for that.
   */
  private final ViewDataBinding createGroupThreeBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_HEADERVIEWONEWAY: {
        if ("layout/header_view_oneway_0".equals(tag)) {
          return new ServiceModeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_view_oneway is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONDITIONVEHICLEOPTIONCHECK: {
        if ("layout/item_condition_vehicle_option_check_0".equals(tag)) {
          return new CheckableItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_condition_vehicle_option_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSURANCELIST: {
        if ("layout/item_insurance_list_0".equals(tag)) {
          return new ToggleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_insurance_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLARGEIMAGE: {
        if ("layout/item_large_image_0".equals(tag)) {
          return new ItemLargeImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_large_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLENDINGCERTIFICATE1: {
        if ("layout/item_lending_certificate1_0".equals(tag)) {
          return new LendingCertificateItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lending_certificate1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLENDINGCERTIFICATE2: {
        if ("layout/item_lending_certificate2_0".equals(tag)) {
          return new GuidelineBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lending_certificate2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLENDINGCERTIFICATE3: {
        if ("layout/item_lending_certificate3_0".equals(tag)) {
          return new ItemLendingCertificate3Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lending_certificate3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLENDINGCERTIFICATEGROUPLABEL: {
        if ("layout/item_lending_certificate_group_label_0".equals(tag)) {
          // The group label builds LendingCertificateBinding and the separator builds
          // SimpleItemBinding. The five lending-certificate item layouts therefore map to five
          // different classes.
          return new LendingCertificateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lending_certificate_group_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLENDINGCERTIFICATESEPARATOR: {
        if ("layout/item_lending_certificate_separator_0".equals(tag)) {
          return new SimpleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lending_certificate_separator is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHOTOLIST: {
        if ("layout/item_photo_list_0".equals(tag)) {
          return new PhotoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTIONRADIO: {
        if ("layout/item_question_radio_0".equals(tag)) {
          return new RadioOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_question_radio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESERVATIONCHARGELIST: {
        if ("layout/item_reservation_charge_list_0".equals(tag)) {
          return new ChargeOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_reservation_charge_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTUTORIALLIST: {
        if ("layout/item_tutorial_list_0".equals(tag)) {
          return new DescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tutorial_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSAGETIMEEXTENSIONCHARGELIST: {
        if ("layout/item_usage_time_extension_charge_list_0".equals(tag)) {
          return new PreReservationChargeOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_usage_time_extension_charge_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFINISHRESERVATIONNUMBER: {
        if ("layout/layout_finish_reservation_number_0".equals(tag)) {
          // The layout_ sub-layouts, 115 to 124, each build their own class. Several are named
          // after reservations rather than after the layout, such as ReservationChangeBinding for
          // layout_reserve_conditions and ReservationStationBinding for
          // layout_using_car_btn_contents.
          return new ReservationNumberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_finish_reservation_number is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFINISHRESERVATIONVEHICLEINFO: {
        if ("layout/layout_finish_reservation_vehicle_info_0".equals(tag)) {
          return new VehicleInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_finish_reservation_vehicle_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRESERVATIONBASICINFO: {
        if ("layout/layout_reservation_basic_info_0".equals(tag)) {
          return new ReservationRouteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_reservation_basic_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRESERVECONDITIONS: {
        if ("layout/layout_reserve_conditions_0".equals(tag)) {
          return new ReservationChangeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_reserve_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRESERVEVEHICLECONDITIONS: {
        if ("layout/layout_reserve_vehicle_conditions_0".equals(tag)) {
          // layout_reserve_vehicle_conditions builds ConditionsBindingImpl, while
          // fragment_vehicle_detail in group two builds ReserveVehicleConditionsBinding. The class
          // whose name matches this layout belongs to the other layout.
          return new ConditionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_reserve_vehicle_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRESERVEVEHICLEINFO: {
        if ("layout/layout_reserve_vehicle_info_0".equals(tag)) {
          // layout_reserve_vehicle_info builds ReservationVehicleBindingImpl, while
          // layout_finish_reservation_vehicle_info builds VehicleInfoBinding.
          return new ReservationVehicleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_reserve_vehicle_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSEOFCARFOOTERMENU: {
        if ("layout/layout_use_of_car_footer_menu_0".equals(tag)) {
          return new CarSharingButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_use_of_car_footer_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSEOFCARSTATIONINFO: {
        if ("layout/layout_use_of_car_station_info_0".equals(tag)) {
          return new ReservationInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_use_of_car_station_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSINGCARBTNCONTENTS: {
        if ("layout/layout_using_car_btn_contents_0".equals(tag)) {
          return new ReservationStationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_using_car_btn_contents is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWELCABINFO: {
        if ("layout/layout_welcab_info_0".equals(tag)) {
          return new WelcabSpecBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_welcab_info is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKER: {
        if ("layout/marker_0".equals(tag)) {
          // The three marker layouts build PinImageBinding, MarkerBinding2 and
          // MarkerBackgroundBinding. cluster_marker, handled in group one, builds
          // PinCountItemBinding.
          return new PinImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for marker is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKERRETURNSTATION: {
        if ("layout/marker_return_station_0".equals(tag)) {
          return new MarkerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for marker_return_station is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKERSTATION: {
        if ("layout/marker_station_0".equals(tag)) {
          return new MarkerBackgroundBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for marker_station is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHFRAGMENT: {
        if ("layout/splash_fragment_0".equals(tag)) {
          return new SplashLogoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for splash_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMESOLIDCELL: {
        if ("layout/time_solid_cell_0".equals(tag)) {
          return new ImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for time_solid_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_USEOFCARFOOTER: {
        if ("layout/use_of_car_footer_0".equals(tag)) {
          // use_of_car_footer builds BluetoothKeyItemBinding, while layout_use_of_car_footer_menu
          // builds CarSharingButtonsBinding. The two footer layouts have similar names but
          // separate classes.
          return new BluetoothKeyItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for use_of_car_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWIMAGEURLICON: {
        if ("layout/view_image_url_icon_0".equals(tag)) {
          // view_image_url_icon, number 131, is the last case. A layout numbered 132 to 150 would
          // get its case after this one.
          return new ImageTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_image_url_icon is invalid. Received: " + tag);
      }
    }
    // Reached only for a number from 101 to 131 that is registered in layoutIds with no case
    // above.
    return null;
  }

  /**
   * Variant of getDataBinder for a layout inflated into several root views. A null or empty array returns null
   * at once. Otherwise only the first view's tag is read, and only when layoutId is registered in
   * layoutIds.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The length is checked before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are not read. For a registered
      // layout, a null first element would throw NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Gives the R.layout id of this module's layout whose root carries the tag "layout/<name>_0", or
   * 0 for any other tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // This check comes before the substring call, so a null tag or a tag of another shape returns
    // 0 without reaching it. "layout/" is 7 characters and "_0" is 2. Example:
    // "layout/fragment_login_0" passes, while "layout/fragment_login_1" returns 0 here.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // The name between the prefix and the suffix is looked up by reflection as a field of
      // R.layout. getInt(null) reads it, because a static field needs no instance. Example:
      // "layout/fragment_top_0" has length 21, and substring(7, 19) gives "fragment_top".
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field that exists in R.layout but is not in layoutIds gives 0, because layoutIds.get
      // returns 0 for the missing key and fails the > 0 test. Only the 131 layouts this mapper can
      // build are reported.
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A name with no such field raises NoSuchFieldException, which is a
      // ReflectiveOperationException, and gets 0 like any other unknown tag.
      return 0;
    }
  }

  /** Gives the name of a data-binding variable id, or null for an id BR does not name. */
  @Override
  public String convertBrIdToString(int localId) {
    // Java rejects duplicate case labels, so these three ids must be distinct constant values for
    // the class to compile.
    switch (localId) {
      case BR._all: return "_all";
      case BR.group: return "group";
      case BR.viewModel: return "viewModel";
    }
    // Any id that matches none of the three cases gets null, so callers must be ready for a null
    // name.
    return null;
  }
}
