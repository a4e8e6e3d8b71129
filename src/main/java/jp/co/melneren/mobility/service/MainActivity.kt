package jp.co.melneren.mobility.service

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import app.binding.MainDrawerBinding
import app.common.callbacks.DialogMessageFragment
import app.common.callbacks.DrawerEventListener
import app.common.callbacks.MenuItemClickListener
import app.launch.LaunchViewModel
import app.livedata.ClickSignal
import app.login.OneIdAuthViewModel
import app.menu.NavMenuViewModel
import app.transition.ServiceStartupTransition
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher activity: toolbar and drawer around container1, where every screen runs, starting
 * with ServiceStartupTransition.
 */
class MainActivity : BaseActivity(), DrawerEventListener, DialogMessageFragment.Callback {

    private val launchViewModel: LaunchViewModel by viewModel()
    private val oneIdAuthViewModel: OneIdAuthViewModel by viewModel()
    // Held by the activity, so the top screen (activityViewModel) updates the drawer's rows and badges.
    private val navMenuViewModel: NavMenuViewModel by viewModel()
    private lateinit var binding: MainDrawerBinding
    private val disposables = CompositeDisposable()

    /** Requests under way: each onNavigationUp is balanced by an onNavigationDown. */
    private var holds = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.setUser(launchViewModel)
        binding.setDrawerItem(navMenuViewModel)
        setSupportActionBar(binding.toolbar)
        addViewModel(launchViewModel)
        addViewModel(oneIdAuthViewModel)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                navMenuViewModel.refresh()
                launchViewModel.navigationEvent.emit(ClickSignal)
            }
        })
        disposables.addAll(
            launchViewModel.launchUri.observeOn(AndroidSchedulers.mainThread())
                .subscribe { CustomTabsIntent.Builder().build().launchUrl(this, it) },
            // True while a reservation has additional-driver requests: the toolbar badge.
            launchViewModel.toastEvent.observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.setLoading(it) },
            // A drawer row goes to the screen in container1 when it handles the menu.
            navMenuViewModel.menuItemChanges.observeOn(AndroidSchedulers.mainThread()).subscribe {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                (supportFragmentManager.findFragmentById(R.id.container1) as? MenuItemClickListener)?.onMenuItemClick(it)
            }
        )
        if (savedInstanceState == null) {
            handleLink(intent, true)
            startTransitions(listOf(ServiceStartupTransition()))
        }
    }

    /**
     * Screens read the link and the notification extras from the activity's intent when they
     * resume, so a later intent replaces it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleLink(intent, false)
    }

    private fun handleLink(intent: Intent, freshLaunch: Boolean) {
        val uri = intent.data ?: return
        if (uri.toString().startsWith("sampleapp://applyadditionaldriver")) {
            uri.getQueryParameter("code")?.let { launchViewModel.submitCode(it) }
        } else {
            launchViewModel.handleUri(uri, freshLaunch)
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /** On a screen with the drawer, the home button opens it instead of going back. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home && binding.drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            binding.drawerLayout.openDrawer(GravityCompat.START)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showView(id: Int, shown: Boolean) {
        findViewById<View>(id).visibility = if (shown) View.VISIBLE else View.GONE
    }

    // TransitionParent: the transition shield covers the screen while a batch runs.
    override fun cancelTransitions() = showView(R.id.transitionShield, false)
    override fun resetTransitions() = showView(R.id.transitionShield, false)
    override fun finishTransitions() = showView(R.id.transitionShield, false)
    override fun restoreTransitions() {
        supportFragmentManager.executePendingTransactions()
    }

    // NavigationCallback: the progress view stays up while any request is under way.
    override fun onNavigationUp() = showView(R.id.progressView, ++holds > 0)
    override fun onNavigationDown() = showView(R.id.progressView, --holds > 0)

    // ToolbarCallbacks
    override fun onLoaded() = showView(R.id.progressView, false)
    override fun onRetry() = launchViewModel.refresh()

    // ToolbarCallbacks and DialogMessageFragment.Callback: the toolbar title.
    override fun showMessage(value: String) = launchViewModel.codeInput.set(value)

    // DialogMessageFragment.Callback: the toolbar shown or hidden.
    override fun onMessageDialogSuccess() = showView(R.id.appbar, true)
    override fun onMessageDialogFail() = showView(R.id.appbar, false)

    // DrawerEventListener: the drawer usable (hidden) or locked away (opened).
    override fun onDrawerHidden() = binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    override fun onDrawerOpened() = binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

    // PanelCallbacks: the drawer panel.
    override fun onPanelShown() = binding.drawerLayout.openDrawer(GravityCompat.START)
    override fun onPanelHidden() = binding.drawerLayout.closeDrawer(GravityCompat.START)
}
