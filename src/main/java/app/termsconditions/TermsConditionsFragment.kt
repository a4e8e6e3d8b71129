/*
 * Shows the terms-of-use text and behaves differently depending on whether it was opened from the
 * startup agreement flow or from the side menu. create packs the source, rule version and rule
 * content into the arguments. onAttach reads the source back, and the view model is built lazily
 * from the same arguments, so transitionSource must be set before viewModel or isDrawerSource is
 * first read. On resume the fragment subscribes to the agreement signal, which moves to the
 * agreement step, and to the fetch result, whose pending errors are kept in processErrorResultRef
 * for the dialog callbacks to consume.
 */
package app.termsconditions

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.data.StartupStep
import app.datetime.MessageDialogFragment
import app.transition.BackTransition
import app.transition.StartupTransition
import app.transition.TopTransition
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.toyotashare2.R
import app.binding.ScrollableMessageBinding
import app.logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable

/**
 * 利用規約画面の表示を担う。
 *
 * @see TermsConditionsViewModel
 *
 */
class TermsConditionsFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    // サイドメニューから表示されたかを判定する
    private val drawerSourceLazy = lazy { transitionSource == TransitionSource.Drawer }
    /**
     * Computed once on first read through the lazy; reading it before onAttach has set the
     * lateinit transitionSource throws instead of returning false.
     */
    private val isDrawerSource: Boolean
        get() = drawerSourceLazy.value

    //region Properties granted by BaseScreenFragment
    override val screenInfo: ScreenId
        get() = ScreenId.AppPolicy
    //endregion

    //region Properties
    // 本画面が表示元を判断するための判定値
    private lateinit var transitionSource: TransitionSource


    /**
     * Koin runs this factory on first access to viewModel; missing version or content become empty
     * strings, null arguments throw, and transitionSource must already be set.
     */
    private val viewModel: TermsConditionsViewModel by viewModel {
        val args = arguments ?: throw NullPointerException("arguments is null.")
        val ruleVersion: String = args.getString(BUNDLE_KEY_RULE_VERSION, "")
        val ruleContent: String = args.getString(BUNDLE_KEY_RULE_CONTENT, "")
        parametersOf(transitionSource, TermsConditionsViewModel.InnerData(ruleVersion, ruleContent))
    }

    // 同意ボタン押下時の遷移先ステップ
    private val agreementDisplay = StartupStep.ApplicationAgreementDisplay

    /**
     * バックキーを押したときの動作
     *
     */
    override fun onBackPressed(): Boolean {

        // Returning true consumes the back press, so in the startup flow the key does nothing;
        // from the side menu the base class decides.
        when (isDrawerSource) {
            false -> {
                // 同意フローからの場合はバックキーを無効にする
                return true
            }
            true -> {
                // サイドメニューからの場合は通常のバックキー動作とする
                return super.onBackPressed()
            }
        }
    }

    /**
     * The up arrow is shown only for side-menu displays, matching the back-key rule above.
     */
    override fun createFragmentSetting(): FragmentSetting = FragmentSetting.Builder().apply {
        // ツールバーを表示する
        setToolbarEnabled(true)
        // サイドメニューからの場合はヘッダーの[<]を見せる
        setHomeAsUpEnabled(isDrawerSource)
        // タイトルを表示する
        setTitleResId(R.string.application_terms_of_use)
    }.build()

    /**
     * 本画面で利用するViewModelを返す。
     *
     */
    override val extensions: List<MainViewModelBase> get() = listOf(viewModel)
    //endregion Extension MainViewModelBase

    //region Implementation of MessageDialogFragment.ResultCallback
    override fun onPositive(requestCode: Int, associate: Serializable?) {
        // Each request code is handled separately; any code other than the two below belongs to an
        // error dialog raised through processViewModel.
        when (requestCode) {
            // From the startup flow this goes back; from the side menu it goes to the top screen.
            REQUEST_SINGLE_CHECK -> {
                when (isDrawerSource) {
                    false -> startTransitions(listOf(BackTransition()))
                    true -> startTransitions(listOf(TopTransition()))
                }
            }
            REQUEST_SHOW_INTRO -> {
                // 何もしない
            }
            else -> {
                // getAndSet(null) takes the stored error result and clears it in one step, so one
                // stored result is handled by at most one of the three callbacks; if nothing was
                // stored, the press is ignored.
                processErrorResultRef.getAndSet(null)?.also { result ->
                    processViewModel.processErrorPositive(this, result, requestCode, associate)
                }
            }
        }
    }

    /**
     * Mirrors onPositive except that neither known request code triggers a transition.
     */
    override fun onNeutral(requestCode: Int, associate: Serializable?) {
        when (requestCode) {
            REQUEST_SINGLE_CHECK, REQUEST_SHOW_INTRO -> {
                // 何もしない
            }
            else -> {
                processErrorResultRef.getAndSet(null)?.also { result ->
                    processViewModel.processErrorNeutral(this, result, requestCode, associate)
                }
            }
        }
    }

    /**
     * Same routing as onNeutral, forwarding the consumed error result as a negative answer.
     */
    override fun onNegative(requestCode: Int, associate: Serializable?) {
        when (requestCode) {
            REQUEST_SINGLE_CHECK, REQUEST_SHOW_INTRO -> {
                // 何もしない
            }
            else -> {
                processErrorResultRef.getAndSet(null)?.also { result ->
                    processViewModel.processErrorNegative(this, result, requestCode, associate)
                }
            }
        }
    }
    //endregion Implementation of MessageDialogFragment.ResultCallback

    //region Implementation of BaseFragment
    /**
     * FragmentがActivityに追加された時点で呼び出される。
     *
     * @param context 追加先Activity。
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If arguments is null, transitionSource stays uninitialized and later reads throw.
        arguments?.also { args ->
            // 作成時の引数で遷移元判定のための値を受け取る
            transitionSource = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Below API 33 only the untyped getter exists, so the result is cast; a missing
                // key makes the cast fail.
                @Suppress("DEPRECATION")
                args.getSerializable(BUNDLE_KEY_TRANSITION_SOURCE) as TransitionSource
            } else {
                // From API 33 the typed getter is used; !! throws if the key is absent.
                args.getSerializable(BUNDLE_KEY_TRANSITION_SOURCE, TransitionSource::class.java)!!
            }
        }
    }

    /**
     * 本Fragmentのビューを作成する。
     *
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // 同意フローから初めて表示された場合
        // 案内のダイアログを表示する
        when (savedInstanceState == null && !isDrawerSource) {
            // The intro dialog appears only on a fresh creation in the startup flow; a null
            // savedInstanceState keeps it from reappearing after the view is recreated from saved
            // state.
            true -> {
                MessageDialogFragment.showTermsIntro(this, REQUEST_SHOW_INTRO)
            }
            false -> {}
        }

        // Binding to viewLifecycleOwner stops LiveData updates when the view is destroyed, even if
        // the fragment itself survives.
        val binder = DataBindingUtil.inflate<ScrollableMessageBinding>(inflater, R.layout.fragment_terms_conditions, container, false).apply {
            // LiveDataでbindingを行う
            lifecycleOwner = viewLifecycleOwner
            // 描画に必要なViewModelを束ねる
            setViewModel(this@TermsConditionsFragment.viewModel)
        }
        // 論理ツリーを構築する
        val tree = binder.root

        return tree
    }

    override fun onResume() {
        super.onResume()

        when (isDrawerSource) {
            // Only side-menu displays call onNavigationUp here; the fetch subscription below calls
            // onNavigationDown once a result arrives, and only side-menu displays fetch.
            true -> onNavigationUp()
            false -> {}
        }

        // 同意ボタンの押下を受け取る
        viewModel.observableOfAgreementState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each agreement signal starts a StartupTransition to the agreement display
                    // step with isInclude false.
                    Logger.d("onClickAgreeRxCommand")
                    // 同意フローの同意画面に遷移する
                    startTransitions(listOf(StartupTransition(isInclude = false, startupProcess = agreementDisplay)))
                }
                .also { resumeDisposables.add(it) }

        // APIのコール待ちを行い、結果を受け取る
        viewModel.observableOfResultByFetch
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    Logger.d("onResultByFetchRxCommand $result")
                    // 判定処理を行う
                    result.toNullable()?.also { value ->
                        processViewModel.processError(this, value).also {
                            // 異常を保存する
                            if (it.isPending) {
                                // Only pending results are kept; a newer pending result replaces
                                // an older unconsumed one.
                                processErrorResultRef.getAndSet(it)
                            }
                        }
                    }
                    // Runs for every emitted result: for None after a successful fetch, and for
                    // Some after error processing.
                    onNavigationDown()
                }
                .also { resumeDisposables.add(it) }
    }
    //endregion

    /**
     * 本画面の表示元を表す列挙型。
     *
     */
    enum class TransitionSource {

        /** 同意フローから */
        Startup,
        /** サイドメニューから */
        Drawer,
    }

    //region Fragmentのビルダコンポーネント
    companion object {
        /**
         * These keys are shared by create, onAttach and the viewModel factory, so they must stay
         * identical.
         */
        private const val BUNDLE_KEY_TRANSITION_SOURCE = "BUNDLE_KEY_TRANSITION_SOURCE"
        private const val BUNDLE_KEY_RULE_VERSION = "BUNDLE_KEY_RULE_VERSION"
        private const val BUNDLE_KEY_RULE_CONTENT = "BUNDLE_KEY_RULE_CONTENT"

        /** 肯定ボタンで画面遷移するダイアログの表示リクエストコード */
        private const val REQUEST_SINGLE_CHECK = 1
        /** 同意フローから表示された旨を表すダイアログの表示リクエストコード */
        private const val REQUEST_SHOW_INTRO = 2

        /**
         * 本Fragmentを生成する。
         *
         */
        @JvmStatic
        fun create(transitionSource: TransitionSource, ruleVersion: String, ruleContent: String): TermsConditionsFragment {

            // For example, create(Drawer, version, text) yields a fragment whose arguments hold
            // those three values under the keys above.
            val result = TermsConditionsFragment()

            // 作成時の引数を設定する
            val bundle = Bundle().apply {
                putSerializable(BUNDLE_KEY_TRANSITION_SOURCE, transitionSource)
                putString(BUNDLE_KEY_RULE_VERSION, ruleVersion)
                putString(BUNDLE_KEY_RULE_CONTENT, ruleContent)
            }
            result.arguments = bundle

            return result
        }
    }
    //endregion Fragmentのビルダコンポーネント

}
