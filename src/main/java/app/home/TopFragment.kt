/*
 * Runs the top screen on top of the vehicle search screen: it inflates a data-bound layout tied to
 * TopViewModel and turns that view model's Rx event streams into screen transitions, dialogs and
 * drawer updates. It also listens to the activity-scoped main and nav-menu view models, so drawer
 * state and toasts are shared with the hosting activity. Dialogs are opened with integer request
 * codes, and the close, result, cancel and dismiss callbacks below branch on those same codes to
 * decide the next step. Every subscription made here is added to resumeDisposables.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.ImageTextBinding2
import app.common.callbacks.DrawerHost
import app.common.callbacks.MenuItemClickListener
import app.datetime.DateTimePickerDialog
import app.datetime.DateTimeSelectDialog
import app.datetime.MessageDialogFragment
import app.datetime.NoticeModel
import app.datetime.ReservationDateTimeDialog
import app.menu.DrawerItem
import app.menu.DrawerMenuHandler
import app.menu.NavMenuViewModel
import app.notify.PushNotifyData
import app.search2.MessageId
import app.search2.VehicleSearchFragment
import app.transition.ApplyCodeTransition
import app.transition.MainTopTransition
import app.transition.NetworkModeTransition
import app.transition.PhoneInputTransition
import app.transition.ReservationOptionTransition
import app.transition.ResourceMainTransition
import app.transition.SplashTransition
import app.transition.TransitionCommand
import app.ui.FragmentSetting
import app.ui.NoneTransitionTarget
import app.group2.ExtendedUserStatus
import analytics.AnalyticsLabel
import analytics.ScreenId
import analytics.SearchParameter
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.mobility.service.storage.model.user.User
import jp.co.melneren.toyotashare2.R
import java.io.Serializable
import kotlinx.coroutines.launch
import app.logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * topPageFragment class
 */
class TopFragment : VehicleSearchFragment(),
    MenuItemClickListener,
    DrawerHost,
    NoticeModel.Callback,
    DateTimeSelectDialog.Callback {
    /**
     * create() builds the fragment with its no-argument constructor and sets no argument Bundle,
     * so the instance needs no extras to start.
     */
    companion object {
        /**
         * インスタンスの生成
         */
        @JvmStatic
        fun create() = TopFragment()
    }

    /**
     * ビューモデルの取得
     */
    private val navMenuViewModel: NavMenuViewModel by activityViewModel()

    /**
     * ビューモデルの取得
     */
    override val viewModel: TopViewModel by inject()

    /**
     * 表示画面種別
     */
    override val screen: NoneTransitionTarget by lazy { NoneTransitionTarget }

    /**
     * セッションで報告する画面種別
     */
    override val screenInfo = ScreenId.Top

    /**
     * メニュー項目クリック処理
     *
     * @param menuItem クリックしたメニューアイテム
     * @return true: この画面で処理済み
     */
    override fun onMenuItemClick(menuItem: DrawerItem): Boolean {
        Logger.debug("onClickMenu $menuItem")

        // サービスモード変更チェック
        if (menuItem.id == R.id.nav_oneway_service) {
            // switchServiceMode runs before autoAdjustReservableDateTime, so the reservable
            // date/time is adjusted after the mode has already been switched. The one-way service
            // item is the only item with a local side effect here.
            viewModel.switchServiceMode() // 選択スイッチを変更
            viewModel.autoAdjustReservableDateTime() // 予約可能時間の調整
        }

        // Every item, including the one-way service item handled above, is still passed to
        // DrawerMenuHandler with this fragment's screen. Its Boolean is returned unchanged as
        // whether the click was consumed.
        return DrawerMenuHandler.handleMenuItemClick(this, menuItem, screen)
    }

    /**
     * ビューの作成処理
     *
     * @param inflater Inflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.debug("onCreateView")

        /** DataBinding経由でViewModelにアクセス  */
        val binding: ImageTextBinding2 = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_top,
            container,
            false
        )
        // The binding follows the view's lifecycle rather than the fragment's, so bound observers
        // stop when the view is destroyed, even while the fragment instance stays alive on the
        // back stack.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // TopViewModel becomes the layout's item variable, which is how the layout reads and
        // triggers view-model state without extra code here.
        binding.setItem(viewModel)

        return binding.root
    }

    /**
     * スクリーンモデルの初期表示処理
     */
    override fun onResume() {
        super.onResume()
        // The subscriptions in onResume are created on each resume. observeOn moves every handler
        // to the main thread, so transitions and view-model calls that touch the UI run there.
        // Each emitted TransitionCommand is wrapped in a one-element list for startTransitions.
        viewModel.navigationEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { command: TransitionCommand ->
                startTransitions(
                    listOf(
                        command
                    )
                )
            }
            .also { resumeDisposables.add(it) }
        // Each User emitted is forwarded to the activity-scoped navMenuViewModel, so the drawer
        // shows the latest user status.
        viewModel.userInfo.observeOn(AndroidSchedulers.mainThread())
            .subscribe { user: User ->
                Logger.debug("updateDrawerMenuCommand ")
                // ドロワーメニューのユーザー情報を更新
                navMenuViewModel.updateUserStatus(user)
            }
            .also { resumeDisposables.add(it) }
        // The value emitted by mainViewModel.navigationEvent is not read; any emission only calls
        // notifyDrawerOpened on this screen's view model.
        mainViewModel.navigationEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("drawerOpenedEvent")
                viewModel.notifyDrawerOpened()
            }
            .also { resumeDisposables.add(it) }

        // 退会フラグが立っている場合
        Logger.debug("onResume unregisterFlag: " + mainViewModel.unregisterFlag.get().toString())
        // The flag is reset to false before refresh and returnFromCustomTabs. This makes the block
        // run once per time the flag is set; the next resume skips it unless something sets the
        // flag again.
        if (mainViewModel.unregisterFlag.get() as Boolean) {
            mainViewModel.unregisterFlag.set(false)
            mainViewModel.refresh()
            viewModel.returnFromCustomTabs()
        }

        // Each value from reservationLoading is passed as it is to the main view model's
        // toastEvent, so the activity, not this fragment, shows it.
        viewModel.reservationLoading.observeOn(AndroidSchedulers.mainThread())
            .subscribe { drabeBex ->
                Logger.debug("notifyDrabeBex $drabeBex")
                mainViewModel.toastEvent.emit(drabeBex)
            }
            .also { resumeDisposables.add(it) }
    }

    /**
     * Only request code 30123 is reported to session tracking, with the screen passed in; every
     * other code is only logged.
     */
    override fun onResumeDialog(requestCode: Int, screen: ScreenId) {
        Logger.debug("onResumeDialog: $requestCode, $screen")
        //キャンペーンダイアログ表示用
        if (requestCode == 30123) {
            sessionViewModel.trackScreen(screen)
        }
    }

    /**
     * 表示中のダイアログを閉じる
     */
    fun dismissDialogs() {
        // Nothing is looked up unless the view model reports a dialog showing. The departure and
        // arrival dialogs are checked separately, and markDialogHandled runs once for each one
        // actually dismissed, so it runs twice when both are open.
        if (viewModel.isAnyDialogShowing()) {
            var dialog: DialogFragment? = findDepartureDialog()
            if (dialog != null) {
                dialog.dismiss()
                viewModel.markDialogHandled()
            }
            dialog = findArrivalDialog()
            if (dialog != null) {
                dialog.dismiss()
                viewModel.markDialogHandled()
            }
        }
    }

    /**
     * スクリーンモデルの監視設定
     */
    override fun observeViewModel() {
        // The superclass subscriptions are set up first. Every stream below is added to
        // resumeDisposables in the same way as in onResume.
        super.observeViewModel() // 親クラスの呼び出し
        viewModel.applyDrabeBexEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { applyCodeDrabeBex: String ->
                Logger.debug("applyDrabeBex " + applyCodeDrabeBex)
                // The emitted string is passed unchanged to ApplyCodeTransition.
                startTransitions(listOf(ApplyCodeTransition(applyCodeDrabeBex)))
            }
            .also { resumeDisposables.add(it) }
        // プッシュ通知からの遷移
        viewModel.campaignEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { notifyData: PushNotifyData ->
                Logger.debug("pushNotifyEvent $notifyData")
                // onNavigationDown runs before the control code is checked, so it also runs for
                // codes that match neither branch. Code 60141417 leads to
                // ReservationOptionTransition with ScreenId.Top fixed as the source. Code 60142420
                // leads to SplashTransition with this fragment's screen. Any other code starts no
                // transition.
                onNavigationDown()
                when (notifyData.controlCode) {
                    60141417 -> {
                        startTransitions(
                            listOf(
                                ReservationOptionTransition(
                                    notifyData.internalReservationId!!,
                                    ScreenId.Top
                                )
                            )
                        )
                    }
                    60142420 -> {
                        startTransitions(
                            listOf(
                                SplashTransition(
                                    notifyData.internalReservationId!!,
                                    screen
                                )
                            )
                        )
                    }
                }
            }
            .also { resumeDisposables.add(it) }
        // 車両利用イベントによる遷移
        viewModel.endTimeMillis
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { time: Long ->
                    Logger.debug("transition use of car event : $time")
                    // The search state is reset before the transition is entered. The emitted Long
                    // is passed as internalReservationId of an Online NetworkModeTransition.
                    // Errors on this stream are logged, which ends that subscription.
                    onNavigationDown()
                    viewModel.resetSearchState()
                    // Onlineモードへ遷移する
                    val transition = NetworkModeTransition(
                        networkMode = NetworkMode.Online,
                        internalReservationId = time
                    )
                    // This path uses enterTransitions, while the other handlers in this class use
                    // startTransitions.
                    enterTransitions(listOf(transition))
                }
            ) { e: Throwable ->
                Logger.error(e)
            }
            .also { resumeDisposables.add(it) }
        // 予約詳細への遷移
        viewModel.startTimeMillis.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { time: Long ->
                    Logger.debug("transition reservation detail event")
                    // The emitted Long is passed, with this screen as the source, to
                    // ResourceMainTransition after onNavigationDown.
                    onNavigationDown()
                    startTransitions(listOf(ResourceMainTransition(time, screen)))
                }
            ) { e: Throwable ->
                Logger.error(e)
            }
            .also { resumeDisposables.add(it) }
        viewModel.migrationSuccessEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("transition user Information")
                // A successful migration leads to MainTopTransition. A failed one, below, leads to
                // PhoneInputTransition with screenInfo (ScreenId.Top) as the source.
                startTransitions(listOf(MainTopTransition()))
            }.also { resumeDisposables.add(it) }
        viewModel.migrationFailureEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("transition request SMS code")
                startTransitions(listOf(PhoneInputTransition(screenInfo)))
            }.also { resumeDisposables.add(it) }
        // No observeOn is applied to this stream, so its handler runs on whatever thread emits. It
        // calls onNavigationDown and then updateStartTimeMillis.
        viewModel.refreshEvent.subscribe(
            {
                Logger.debug("reservation detail event")
                onNavigationDown()
                viewModel.updateStartTimeMillis()
            }
        ) { e: Throwable ->
            Logger.error(e)
        }.also { resumeDisposables.add(it) }
        // Eventのsubscrive
        viewModel.startDateText().observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { messageId: MessageId? ->
                    when (messageId) {
                        // Each MessageId that opens a dialog calls prepareDialog and then shows
                        // the dialog with its own request code. The onDialogResult,
                        // onDialogCancelled and onDialogDismissed branches below react to those
                        // codes. A null MessageId, or one not listed, falls to else and does
                        // nothing. Code 30112 leads to MainTopTransition on a positive result, and
                        // to searchText on cancel or dismiss.
                        MessageId.DIALOG_REGISTER_PERSONAL_INFORMATION -> {
                            viewModel.prepareDialog()
                            MessageDialogFragment.showRegisterPersonalInformationDialog(
                                this,
                                30112,
                                null
                            )
                        }
                        MessageId.TOAST_REGISTERED_PERSONAL_INFORMATION -> {
                            // Only a toast is shown here, so prepareDialog is not called.
                            showMessage(R.string.message_t00002)
                        }
                        MessageId.DIALOG_UPDATE_PERSONAL_INFORMATION -> {
                            viewModel.prepareDialog()
                            val individualInfo: ExtendedUserStatus? = viewModel.userStatus
                            // The message is built only when userStatus and its
                            // denialDescriptionList are both non-null. Each description gets the
                            // prefix "・" and the lines are joined with newlines; for example,
                            // descriptions A and B give "・A\n・B". Otherwise the message stays
                            // empty.
                            val denialDescriptionList = individualInfo?.denialDescriptionList
                            val builder = ArrayList<String>()
                            var message: String = ""
                            if (denialDescriptionList != null) {
                                for (denialDescriptionItem: ExtendedUserStatus.DenialDescription2 in denialDescriptionList) {
                                    builder.add("・" + denialDescriptionItem.denialDescription)
                                }
                                message = builder.joinToString(
                                    separator = "\n"
                                )
                                Logger.debug("denialDescriptionList :$message")
                            }

                            // Code 30113 leads to checkMigrationCompleted on a positive result,
                            // and to searchText on cancel or dismiss.
                            MessageDialogFragment.showUpdatePersonalInformationDialog(
                                this,
                                30113,
                                message,
                                null
                            )
                        }
                        MessageId.DIALOG_USAGE_PROCESS -> {
                            viewModel.prepareDialog()
                            // Codes 30111 and 30115 lead to searchText on a positive result. Code
                            // 30114, below, leads to checkMigrationCompleted on a positive result.
                            MessageDialogFragment.showUsageProcessDialog(
                                this,
                                30111,
                                null
                            )
                        }
                        MessageId.DIALOG_USER_DISAPPROVED -> {
                            viewModel.prepareDialog()
                            MessageDialogFragment.showUserDisapprovedDialog(
                                this,
                                30114,
                                null
                            )
                        }
                        MessageId.DIALOG_USER_RESTRICTED -> {
                            viewModel.prepareDialog()
                            MessageDialogFragment.showUserRestrictedDialog(
                                this,
                                30115,
                                null
                            )
                        }
                        MessageId.DIALOG_MIGRATION_COMPLETED -> {
                            viewModel.prepareDialog()
                            // Code 30126 leads to removeMigrationAgreedId followed by
                            // initFromStartup in a coroutine on a positive result, and to
                            // searchText on cancel or dismiss.
                            MessageDialogFragment.showMigrationCompletedDialog(
                                this, 30126, null
                            )
                        }
                        MessageId.DIALOG_CAMPAIGN_BANNER -> {
                            viewModel.prepareDialog()

                            // Each lookup uses the dialog class name as the fragment tag. A dialog
                            // blocks the new one only when its fragment exists and its dialog is
                            // non-null, so a fragment left without a live dialog does not block.
                            val dateTimePickerDialog =
                                childFragmentManager
                                    .findFragmentByTag(
                                        DateTimePickerDialog::class.java.name
                                    ) as? DialogFragment
                            val reservationDateTimeDialog =
                                childFragmentManager
                                    .findFragmentByTag(
                                        ReservationDateTimeDialog::class.java.name
                                    ) as? DialogFragment
                            val dateTimeSelectDialog =
                                childFragmentManager
                                    .findFragmentByTag(
                                        DateTimeSelectDialog::class.java.name
                                    ) as? DialogFragment
                            // 日付ピッカーダイアログまたは時間順ピッカーダイアログが表示されていなければ表示する
                            if (dateTimePickerDialog?.dialog == null && reservationDateTimeDialog?.dialog == null && dateTimeSelectDialog?.dialog == null) {
                                // The dialog is shown under the same class-name tag that the
                                // lookup above searches for. As a result, a repeated emission
                                // while it is open does not stack a second copy. Code 30123 is
                                // handled in onDialogClosed, onResumeDialog and
                                // onCampaignBannerTap.
                                DateTimeSelectDialog.newInstance(30123)
                                    .show(
                                        childFragmentManager,
                                        DateTimeSelectDialog::class.java.name
                                    )
                            }
                        }
                        MessageId.DIALOG_NOTICE_SYSTEM_FAILURE -> {
                            viewModel.prepareDialog()
                            val dateTimePickerDialog =
                                childFragmentManager.findFragmentByTag(DateTimePickerDialog::class.java.name) as? DialogFragment
                            val reservationDateTimeDialog =
                                childFragmentManager.findFragmentByTag(ReservationDateTimeDialog::class.java.name) as? DialogFragment
                            // This branch also checks for an open NoticeModel, so a repeated
                            // emission does not stack notices. Closing notice 30127 starts the
                            // campaign and migration checks in onDialogClosed.
                            val dialog =
                                childFragmentManager.findFragmentByTag(NoticeModel::class.java.name) as? DialogFragment
                            val dateTimeSelectDialog =
                                childFragmentManager.findFragmentByTag(DateTimeSelectDialog::class.java.name) as? DialogFragment
                            // 日付ピッカーダイアログまたは時間順ピッカーダイアログが表示されていなければ表示する
                            if (dateTimePickerDialog?.dialog == null && reservationDateTimeDialog?.dialog == null &&
                                dialog?.dialog == null && dateTimeSelectDialog?.dialog == null
                            ) {
                                NoticeModel.newInstance(30127)
                                    .show(childFragmentManager, NoticeModel::class.java.name)
                            }
                        }
                        else -> {}
                    }
                }
            ) { e: Throwable ->
                Logger.error(e)
            }
            .also { resumeDisposables.add(it) }
        // テスト運転車利用誘導バナーをタップしたとき
        viewModel.serviceModeSetting.subscribe {
            // testDriveCarBanner may be null; a null or blank message makes the dialog show the
            // default test-drive text.
            val testDriveCarBanner = viewModel.testDriveCarBanner
            // dialogMessage is null when there is no banner, and the default test-drive string is
            // then shown instead.
            val dialogMessage = testDriveCarBanner?.dialogMessage
            Logger.debug("transitionReserveTestDriveEvent subscribe: $dialogMessage")

            // notifyDrawerOpened runs before the dialog is shown and onNavigationDown runs after
            // it. On a positive result, code 30124 opens the banner's siteUrl.
            viewModel.notifyDrawerOpened()
            //メッセージダイアログを表示
            MessageDialogFragment.showTestDriveDialog(
                this,
                30124,
                if (dialogMessage.isNullOrBlank()) getString(R.string.message_test_drive_car_banner_default) else dialogMessage
            )
            onNavigationDown()
        }.also { resumeDisposables.add(it) }
    }

    /**
     * ダイアログ終了処理
     *
     * @param requestCode 要求コード
     */
    override fun onDialogClosed(requestCode: Int) {
        Logger.debug("onDialogClosed: $requestCode")
        // markDialogHandled runs for every closed dialog, whatever its request code, before the
        // code is checked.
        viewModel.markDialogHandled()
        when (requestCode) {
            //キャンペーンダイアログクローズ時は移行可否チェックを実施する
            30123 -> {
                // The unqualified launch uses this fragment as its CoroutineScope, so
                // checkMigrationAgreedId runs as a suspending call without blocking the dialog
                // callback.
                launch {
                    viewModel.checkMigrationAgreedId()
                }
            }
            // システム障害お知らせダイアログクローズ時
            30127 -> {
                //キャンペーンの条件チェックを行う
                //IsCampaignDialogがfalseの場合は移行可否チェックを実施する
                launch {
                    // Any Throwable from shouldShowCampaign or checkMigrationAgreedId is caught
                    // and logged inside the coroutine. When shouldShowCampaign returns true, the
                    // migration check is skipped for this close.
                    try {
                        val isCampaignDialog = viewModel.shouldShowCampaign()
                        Logger.debug("initShowCampaign isCampaignDialog: $isCampaignDialog")
                        //マイグレダイアログのチェックをする
                        if (!isCampaignDialog) {
                            viewModel.checkMigrationAgreedId()
                        }

                    } catch (t: Throwable) {
                        Logger.error(t)
                    }
                }
            }
        }
    }

    /**
     * ダイアログ終了処理
     */
    override fun onDismissed() {
        Logger.debug("onCloseDialog")
        // This callback receives no request code, so it can only clear the view model's dialog
        // state.
        viewModel.markDialogHandled()
    }

    /**
     * ダイアログ結果処理
     *
     * @param requestCode 要求コード
     * @param serializable 追加データ
     */
    override fun onDialogResult(requestCode: Int, serializable: Serializable?) {
        // The dialog state is cleared before DrawerMenuHandler is asked. This means results the
        // drawer handler consumes also count as handled.
        viewModel.markDialogHandled()
        // ドロワーメニューの結果を処理する
        if (DrawerMenuHandler.handlePositiveResult(this, requestCode, serializable)) {
            // When DrawerMenuHandler claims the request code, none of the branches below and no
            // superclass handling run.
            return // 本クラスでは何もしない
        }
        when (requestCode) {
            // 個人情報登録ダイアログ
            30112 -> {
                startTransitions(listOf(MainTopTransition()))
            }

            // 個人情報更新ダイアログ
            30113 -> {
                viewModel.checkMigrationCompleted()
            }

            // 利用不承認ダイアログ
            30114 -> {
                viewModel.checkMigrationCompleted()
            }

            // 利用制限ダイアログ
            30115 -> {
                viewModel.searchText()
            }

            // 利用手続きダイアログ
            30111 -> {
                viewModel.searchText()
            }
            // テスト運転車ダイアログ
            30124 -> {
                // The banner is opened only when siteUrl is neither null nor blank. The analytics
                // label is fixed to TestDriveReservationSearch.
                val bannerUrl =
                    viewModel.testDriveCarBanner?.siteUrl
                if (!bannerUrl.isNullOrBlank()) {
                    openReserveBanner(
                        viewModel.testDriveCarBanner?.siteUrl.toString(),
                        AnalyticsLabel.TestDriveReservationSearch
                    )
                }
            }
            // 移行完了ダイアログ
            30126 -> {
                // removeMigrationAgreedId finishes before initFromStartup starts, because both run
                // one after the other in the same coroutine.
                launch {
                    viewModel.removeMigrationAgreedId()
                    viewModel.initFromStartup()
                }
            }
            else -> {
                // Codes with no branch here, such as 30123, are passed to the superclass.
                super.onDialogResult(requestCode, serializable)
            }

        }
    }

    /**
     * ダイアログキャンセル処理
     *
     * @param requestCode 要求コード
     * @param serializable 追加データ
     */
    override fun onDialogCancelled(requestCode: Int, serializable: Serializable?) {
        // ドロワーメニューの結果を処理する
        if (DrawerMenuHandler.handleNeutralResult(this, requestCode, serializable)) {
            // Here DrawerMenuHandler is asked first, and markDialogHandled runs only when the
            // handler does not claim the code.
            return // 本クラスでは何もしない
        }
        viewModel.markDialogHandled()
        // On cancel, every code listed here leads to searchText. This includes 30113, 30114 and
        // 30126, which do something else on a positive result.
        when (requestCode) {
            // 個人情報登録・更新、利用不承認、利用制限の各ダイアログ
            30112, 30113, 30114, 30115 -> {
                viewModel.searchText()
            }

            // テスト運転車ダイアログ、移行完了ダイアログ
            30124, 30126 -> {

                viewModel.searchText()
            }
            else -> {
                super.onDialogCancelled(requestCode, serializable)
            }
        }
    }

    /**
     * ダイアログ中止処理
     *
     * @param requestCode 要求コード
     * @param serializable 追加データ
     */
    override fun onDialogDismissed(requestCode: Int, serializable: Serializable?) {
        viewModel.markDialogHandled()
        // ドロワーメニューの結果を処理する
        if (DrawerMenuHandler.handleNegativeResult(this, requestCode, serializable)) {
            return // 本クラスでは何もしない
        }
        // Dismissal uses the same code-to-action mapping as cancel, but markDialogHandled has
        // already run before the drawer handler is asked.
        when (requestCode) {
            // 個人情報登録・更新、利用不承認、利用制限の各ダイアログ
            30112, 30113, 30114, 30115 -> {
                viewModel.searchText()
            }

            // テスト運転車ダイアログ、移行完了ダイアログ
            30124, 30126 -> {
                viewModel.searchText()
            }
            else -> {
                super.onDialogDismissed(requestCode, serializable)
            }
        }
    }

    /**
     * キャンペーンバナータップ処理
     *
     * @param requestCode 要求コード
     * @param url     URL文字列
     */
    override fun onCampaignBannerTap(
        requestCode: Int, url: String,
        action: AnalyticsLabel
    ) {
        Logger.debug("onCampaignBannerTap: $requestCode, $url")

        // Only request code 30123 opens the campaign banner, with the given analytics action;
        // other codes are only logged.
        if (requestCode == 30123) {
            openCampaignBanner(url, action)
        }
    }

    /**
     * 画面設定の作成
     *
     * @return 画面設定
     */
    override fun createFragmentSetting(): FragmentSetting {
        // The screen enables the drawer, the toolbar and the home-as-up button. It uses the
        // date-filter toolbar layout as the custom view and the search filter option menu.
        val setting = FragmentSetting.Builder()
        setting.setDrawerEnabled(true)
        setting.setToolbarEnabled(true)
        setting.setHomeAsUpEnabled(true)
        setting.setCustomViewResId(R.layout.toolbar_search_filter_by_date)
        setting.setMenuResId(R.menu.toolbar_search_filter_option)
        return setting.build()
    }

    /**
     * セッション開始処理（独自パラメータ付き）
     */
    override fun refreshSession() {
        // The session reports this screen as ScreenId.Top together with the InternalUserId and
        // UserStatus2 search parameters.
        sessionViewModel.trackScreen(
            screenInfo,
            SearchParameter.InternalUserId,
            SearchParameter.UserStatus2
        )
    }
}
