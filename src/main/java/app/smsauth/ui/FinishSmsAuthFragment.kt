/*
 * Screen shown when SMS authentication finishes. It is built through create(), which records the
 * screen the user came from. Once resumed, it listens to the view model's events, and each event
 * starts transitions chosen by that origin screen. The origin is read from the arguments in
 * onCreate, and observeResults depends on it having been set.
 */
package app.smsauth.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenId
import androidx.databinding.DataBindingUtil
import app.binding.FragmentFinishSmsAuthBinding
import app.data.StartupStep
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.MainTopTransition
import app.transition.StartupTransition
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import jp.co.melneren.toyotashare2.R
import kotlin.properties.Delegates
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class FinishSmsAuthFragment : BaseScreenFragment() {
    private val viewModel: FinishSmsAuthViewModel by viewModel()
    /**
     * The notNull delegate throws IllegalStateException if this is read before onCreate assigns
     * it.
     */
    private var basePastScreen: ScreenId by Delegates.notNull()

    companion object {
        private const val BASE_PAST_SCREEN = "BASE_PAST_SCREEN"

        // Keeps the origin screen in the arguments Bundle rather than a field, so the value is
        // available again when the fragment is re-created.
        fun create(screen: ScreenId): FinishSmsAuthFragment {
            return FinishSmsAuthFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BASE_PAST_SCREEN, screen)
                }
            }
        }
    }

    private fun observeResults() {
        viewModel.events.observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                when (basePastScreen) {
                    ScreenId.Drawer -> {
                        startTransitions(
                            listOf(
                                BackTransition(BackPoint.First),
                                MainTopTransition()
                            )
                        )
                    }
                    ScreenId.Top -> {
                        startTransitions(
                            listOf(
                                BackTransition(BackPoint.First),
                                MainTopTransition()
                            )
                        )
                    }
                    ScreenId.ConfirmUserInfo -> {
                        startTransitions(
                            listOf(
                                BackTransition(BackPoint.First),
                                MainTopTransition()
                            )
                        )
                    }
                    else -> {
                        // ステップ実行
                        startTransitions(
                            listOf(
                                StartupTransition(
                                    startupProcess = StartupStep.SmsAuthentication,
                                    isInclude = false
                                )
                            )
                        )
                    }
                }
            }
            .also { resumeDisposables.add(it) }
    }

    /**
     * Returns true for every back press, whatever the state.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Shows the toolbar with the finish title, but neither the up arrow nor the drawer.
     */
    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(false)
            setDrawerEnabled(false)
            setTitleResId(R.string.title_finish_sms_auth)
        }.build()
    }

    /**
     * Hands the view model to the base class as its only extension.
     */
    override val extensions: List<MainViewModelBase> get() {
        return listOf(this.viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 引数の情報を収集
        basePastScreen = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(BASE_PAST_SCREEN) as ScreenId
        } else {
            arguments?.getSerializable(BASE_PAST_SCREEN, ScreenId::class.java)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentFinishSmsAuthBinding>(
            inflater,
            R.layout.fragment_finish_sms_auth,
            container,
            false
        ).apply {
            // Binds the view model into the layout. Using the view lifecycle keeps the bindings
            // updating only while the view exists.
            setActionModel(this@FinishSmsAuthFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Subscribes again on each resume, and the new subscription goes into resumeDisposables.
        observeResults()
    }
    override val screenInfo: ScreenId
        get() = ScreenId.FinishSmsAuthentication
}
