/*
 * Hosts a three-page tutorial pager and then hands off to the startup flow. A click signal from
 * TutorialViewModel starts a location-service check. Its result arrives in onResult. A grant leads
 * to a request for any missing runtime permissions, and onPermissionResult follows. A denial skips
 * straight to transitionNext, which resumes startup through StartUpViewModel. Startup results are
 * observed on the main thread and passed back to the view model with this fragment. Dialog button
 * callbacks are forwarded there as well. Subscriptions are made on every resume and collected in
 * resumeDisposables.
 */
package tutorial

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import analytics.ScreenId
import app.binding.PagerIndicatorBinding
import app.data.StartupStep
import app.datetime.MessageDialogFragment
import app.location.LocationServiceChecker
import app.logging.Logger
import app.permission.PermissionFragment
import app.permission.PermissionResult
import app.startup.StartUpViewModel
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TutorialFragment : app.ui.BaseScreenFragment(), LocationServiceChecker.ResultListener, PermissionFragment.PermissionResultListener, MessageDialogFragment.ResultCallback {
    private val featureType = ScreenId.Tutorial

    companion object {
        @JvmStatic
        fun newInstance(): TutorialFragment = TutorialFragment()
    }

    /**
     * Koin builds this view model with StartupStep.Tutorial and true as its constructor
     * parameters.
     */
    private val startupViewModel: StartUpViewModel by viewModel { parametersOf(StartupStep.Tutorial, true) }

    private val tutorialViewModel: TutorialViewModel by viewModel()
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = binding12!!
    private var binding12: PagerIndicatorBinding? = null
    /**
     * Assigned in onCreate, so callbacks that reach onResult or transitionNext before then would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var permissionFragment: PermissionFragment
    private lateinit var locationServiceChecker: LocationServiceChecker

    override fun createFragmentSetting(): FragmentSetting = FragmentSetting.Builder().build()

    /**
     * Builds a new list on every read, holding both view models.
     */
    override val extensions: List<MainViewModelBase> get() {
        return listOf(startupViewModel, tutorialViewModel)
    }

    override fun onPositive(requestCode: Int, obj: Serializable?) {
        startupViewModel.onPositiveByStartUp(this, requestCode, obj)
    }

    override fun onNeutral(requestCode: Int, obj: Serializable?) {
        startupViewModel.onNeutralByStartUp(this, requestCode, obj)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so that the click subscription made in onResume can call
        // checkLocation; the outcome comes back through onResult.
        locationServiceChecker = LocationServiceChecker.attach(this)
        permissionFragment = PermissionFragment.getOrAdd(this)
        Logger.log("onAttach locationServiceChecker $locationServiceChecker")
        Logger.log("onAttach locationServiceChecker ${System.identityHashCode(locationServiceChecker)}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding12 = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setPagerModel(tutorialViewModel)
        binding.pager.adapter = tutorialViewModel.pagerAdapter
        // Every page change, whether from a swipe or from the nextSubject handler, is pushed into
        // pageSelectedSubject.
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Logger.log("onPageSelected: $position")
                tutorialViewModel.pageSelectedSubject.setValue(position)
            }
        })
        // Linked only after the adapter is set, so the indicator sees the page count.
        binding.indicator.setViewPager(binding.pager)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not retained; the binding getter throws from
        // here until the next onCreateView.
        binding12 = null
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause; transitionNext calls the counterpart onNavigationUp before it
        // continues startup.
        onNavigationDown()
    }

    private fun transitionNext() {
        Logger.log("transitionNext start")
        onNavigationUp()
        // The outcome is not returned here but arrives later through startupViewModel.results,
        // subscribed to in onResume.
        startupViewModel.startUpHalfway(false)
        Logger.log("transitionNext end")
    }

    override fun onResume() {
        super.onResume()

        // Each resume adds fresh subscriptions to resumeDisposables, so the same handlers run once
        // per subscription that is still active.
        resumeDisposables.add(tutorialViewModel.clickSubject.subscribe {
            Logger.log("onClickRxCommand subscribe")
            locationServiceChecker.checkLocation()
        })

        // Results are moved to the main thread because the handlers receive this fragment; result
        // types other than Success and Error fall through the when and are ignored.
        resumeDisposables.add(startupViewModel.results
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.log("onResultStartupObservable $it")
                    when (it) {
                        is StartUpViewModel.Success -> {
                            startupViewModel.onResultByStartUp(this, screenInfo, it.startupResult)
                        }
                        is StartUpViewModel.Error -> {
                            startupViewModel.onStartUpError(this, it.throwable)
                        }
                    }
                }
        )
        resumeDisposables.add(tutorialViewModel.nextSubject.subscribe {
            // Advances one page with a smooth scroll. On the last page the requested index, for
            // example 3 of 3 pages, is past the end, and ViewPager clamps it back to 2.
            binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
        })
    }

    override val screenInfo: ScreenId get() = featureType

    /**
     * The result of the location-service check: true goes on to the permission request, and false
     * continues startup without asking.
     */
    override fun onResult(grant: Boolean) {
        Logger.log("onResultLocationPermission $grant" )
        if(grant) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is requested only
            // there.
            if (Build.VERSION.SDK_INT >= 33) {
                permissionFragment.requestMissingPermissions(arrayOf<String>(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.POST_NOTIFICATIONS
                ))
            } else {
                permissionFragment.requestMissingPermissions(arrayOf<String>(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ))
            }
        } else {
            transitionNext()
        }
    }

    override fun onPermissionResult(permissionResult: PermissionResult, permissions: Array<String>, grantResults: IntArray) {
        Logger.log("onResultPermission $permissionResult $permissions $grantResults" )
        // Continues startup whatever was granted or denied.
        transitionNext()
    }

    override fun onNegative(requestCode: Int, obj: Serializable?) {
        startupViewModel.onNegativeByStartUp(this, requestCode, obj)
    }
}
