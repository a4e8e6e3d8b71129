/*
 * Turns drawer menu clicks and the answers from the logout dialog into actions.
 * handleMenuItemClick branches on the item id in one of four ways: open the item's link in an
 * outside app, start a screen transition on the fragment, open the open-source licence list, or
 * show the logout confirmation. The dialog's answers come back through the three handle*Result
 * methods, which recognise only request code 1_000_000. Of these, only the positive answer acts,
 * by starting ServiceStartupTransition(true). Each method returns true when it handled the id or
 * code, so the caller can treat a false result as not handled here.
 */
package app.menu

import analytics.ScreenId
import analytics.Tracker
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.common.callbacks.MenuItemClickListener
import app.datetime.MessageDialogFragment
import app.termsconditions.TermsConditionsFragment
import app.transition.AppInfoTransition
import app.transition.HomeTransition
import app.transition.MainScreenTopTransition
import app.transition.MainTopTransition
import app.transition.NotificationTransition
import app.transition.PhoneInputTransition
import app.transition.RuleAgreementTransition
import app.transition.ServiceStartupTransition
import app.transition.SettingsTransition
import app.ui.NavigatingFragment
import app.ui.SealedSerializable
import app.ui.TransitionParent
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus
import jp.co.melneren.toyotashare2.R
import kotlin.jvm.JvmStatic
import app.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.Serializable

object DrawerMenuHandler : KoinComponent {

    /**
     * Injected lazily through Koin on first use. It is used only to record the licences screen
     * view.
     */
    private val prefs: Tracker by inject()

    /**
     * メニュー項目クリック処理
     *
     * @param fragment DrawerMenuを表示したFragmentのMenuItemClickListener
     * @param menuItem クリックされたメニュー項目
     * @param mainScreen メイン画面
     * @return 対象項目 = true
     */
    @JvmStatic
    fun <T> handleMenuItemClick(
        fragment: T,
        menuItem: DrawerItem,
        mainScreen: SealedSerializable,
    ): Boolean where T : NavigatingFragment, T : MenuItemClickListener, T : MessageDialogFragment.ResultCallback {
        Logger.debug("onClickMenu $fragment $menuItem $mainScreen")
        // Any id not listed here returns false without doing anything.
        when (menuItem.id) {
            // These entries open menuItem.link with ACTION_VIEW. A failure to start an activity,
            // such as no app that handles the link, is only logged, and the method still returns
            // true.
            R.id.nav_usage_guide,
            R.id.nav_in_trouble,
            R.id.nav_related_link,
            R.id.nav_oneway_service_link,
            R.id.nav_about_charge,
            R.id.nav_privacy_policy,
            R.id.nav_supported_devices,
            ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(menuItem.link)
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    Logger.error("startActivityBrowser error $e")
                }
            R.id.nav_user_info -> {
                // Writes the default Usage into the item itself, so the !! below cannot throw, and
                // the item keeps Usage after this click.
                if (menuItem.userStatus == null) {
                    menuItem.userStatus = UserStatus.Usage
                }
                // Authenticated users, and users whose status isRegister, go to the main top
                // screen. Everyone else goes to phone input with the drawer recorded as the source
                // screen.
                if (menuItem.authenticated || menuItem.userStatus!!.isRegister) {
                    fragment.startTransitions(listOf(MainTopTransition()))
                } else {
                    fragment.startTransitions(listOf(PhoneInputTransition(ScreenId.Drawer)))
                }
            }
            R.id.nav_reservation -> fragment.startTransitions(listOf(MainScreenTopTransition(mainScreen)))
            R.id.nav_payment_info -> fragment.startTransitions(listOf(NotificationTransition()))
            R.id.nav_usage_history -> fragment.startTransitions(listOf(SettingsTransition()))
            R.id.nav_app_contract -> fragment.startTransitions(listOf(RuleAgreementTransition(TermsConditionsFragment.TransitionSource.Drawer)))
            R.id.nav_license_info -> {
                // Records the screen view, then sets the title before startActivity so the opened
                // licence screen shows it.
                prefs.trackScreen(ScreenId.Licenses)
                OssLicensesMenuActivity.setActivityTitle(fragment.getString(R.string.open_source_license))
                fragment.startActivity(Intent(fragment.context, OssLicensesMenuActivity::class.java))
            }
            R.id.nav_notice -> fragment.startTransitions(listOf(AppInfoTransition()))
            R.id.nav_group -> fragment.startTransitions(listOf(HomeTransition()))
            // The same request code 1_000_000 is what the handle*Result methods below match, which
            // ties the dialog's answer back to this handler.
            R.id.nav_footer -> MessageDialogFragment.showLogoutConfirm(fragment, 1_000_000)
            else -> return false
        }
        return true
    }

    // region MessageDialogFragment.ResultCallback

    /**
     * ニュートラル選択
     * @param requestCode リクエストコード
     * @param data データ
     * @return 対象項目 = true
     */
    @JvmStatic
    fun <T> handleNeutralResult(fragment: T, requestCode: Int, data: Serializable?): Boolean
            where T : Fragment, T : TransitionParent, T : MessageDialogFragment.ResultCallback {
        Logger.debug("onNeutral $fragment $requestCode $data")
        // The neutral answer to the logout dialog takes no action. It only reports the code as
        // handled.
        return requestCode == 1_000_000
    }

    /**
     * クリックキャンセル
     * @param requestCode リクエストコード
     * @param data データ
     * @return 対象項目 = true
     */
    @JvmStatic
    fun <T> handleNegativeResult(fragment: T, requestCode: Int, data: Serializable?): Boolean
            where T : Fragment, T : TransitionParent, T : MessageDialogFragment.ResultCallback {
        Logger.debug("onNegative $fragment $requestCode $data")
        // Cancelling the logout dialog also takes no action beyond reporting the code as handled.
        return requestCode == 1_000_000
    }

    /**
     * クリック成功
     * @param requestCode リクエストコード
     * @param data データ
     * @return 対象項目 = true
     */
    @JvmStatic
    fun <T> handlePositiveResult(fragment: T, requestCode: Int, data: Serializable?): Boolean
            where T : Fragment, T : TransitionParent, T : MessageDialogFragment.ResultCallback {
        Logger.debug("onPositive $fragment $requestCode $data")
        // Confirming logout goes to the service startup screen through enterTransitions. Any other
        // request code returns false so the caller can handle it.
        return if (requestCode == 1_000_000) {
            fragment.enterTransitions(listOf(ServiceStartupTransition(true)))
            true
        } else {
            false
        }
    }

    // endregion
}
