/*
 * Holds the displayed terms text, whether agreeing is possible, and the result of refetching the
 * latest rule. query starts from the content passed in; canAgree is derived from it and gates
 * agreementState, so agreement signals are possible only in the startup flow with non-blank text.
 * On resume from the side menu a coroutine fetches the latest rule, updates query on the main
 * thread and emits an Optional error instruction through fetchResult. onPause restores the initial
 * text and the in-flight flag, so each resume starts over.
 */
package app.termsconditions

import android.app.Application
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.ui.ErrorInstruction
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 利用規約表示に関する状態を保つ。
 *
 * 同意ボタンは同意フローから表示され、規約本文が空でない場合のみ有効となる。
 *
 */
class TermsConditionsViewModel(application: Application, private val dataRepository: DataRepository, val transitionSource: TermsConditionsFragment.TransitionSource, private val initializeInnerData: InnerData) :
        MainViewModelBase(application) {

    /**
     * Only ruleContent is read in this class; ruleVersion is carried along unused.
     */
    data class InnerData(val ruleVersion: String, val ruleContent: String)

    //region Properties
    // 表示する規約本文
    private val query = ObservableValue(initializeInnerData.ruleContent)
    // 同意ボタンの有効状態
    private val canAgree = query.map { (transitionSource == TermsConditionsFragment.TransitionSource.Startup) && it.isNotBlank() }
    // 本クラスにおける同意ボタンタップ状態
    private val agreementState = ControlledRelay<ClickSignal>(canAgree)
    // 最新版の規約取得結果を通知する
    private val fetchResult = ControlledRelay<Optional<ErrorInstruction>>()
    // 規約の取得が完了していないかを表すフラグ
    // 取得失敗時の遷移先の判定に用いる
    private val fetchInFlight = AtomicBoolean(true)
    //endregion

    //region Properties are Getters granted by TermsConditionsViewModel
    // 表示する規約本文を引き渡す
    val observableOfQuery: ObservableValue<String>
        get() = query
    // 同意ボタンを押した信号を引き渡す
    val observableOfAgreementState: ControlledRelay<ClickSignal>
        get() = agreementState
    // 最新版の規約取得処理の結果を引き渡す
    val observableOfResultByFetch: ControlledRelay<Optional<ErrorInstruction>>
        get() = fetchResult
    //endregion

    init {
        // Registering the observables in disposables ties their lifetime to this view model.
        disposables.add(query)
        disposables.add(agreementState)
        disposables.add(fetchResult)
    }

    //region Overridden from MainViewModelBase
    override fun onResume() {

        Logger.d("onResume $transitionSource")
        super.onResume()

        when (transitionSource) {
            // サイドメニューから入った場合のみネットワークアクセスが必要
            TermsConditionsFragment.TransitionSource.Drawer -> {
                // canAgree example: Startup with "  " is false because the text is blank; Drawer
                // is false for any text.
                launch {
                    // Stays null on cancellation, so nothing is emitted; it becomes None on
                    // success and Some on any other failure.
                    var event: Optional<ErrorInstruction>? = null
                    try {
                        Logger.d("fetchLatestRuleByRequest call")

                        dataRepository.fetchLatestRuleByRequest().also {
                            Logger.d("fetchLatestRuleByRequest called ${it}")

                            // The fetch may finish off the main thread, so the text update is
                            // switched to Dispatchers.Main.
                            withContext(Dispatchers.Main) {
                                // メインスレッドで表示内容を更新する
                                query.setValue(it.ruleText)
                            }
                        }

                        event = None
                    } catch (jt: CancellationException) {
                        Logger.w(jt)
                    } catch (t: Throwable) {
                        Logger.e(t)
                        // createErrorResult runs before the finally block, so for a Drawer fetch
                        // it still sees fetchInFlight as true and returns BackTransition.
                        event = Some(createErrorResult(t))
                    } finally {
                        fetchInFlight.set(false)
                    }
                    event?.also {
                        // 空値もちゃんと通す
                        if (fetchResult.isEnabled) {
                            fetchResult.emit(it)
                        }
                    }
                }
            }
            else -> {
                // The startup flow shows the passed-in text and needs no fetch.
                fetchInFlight.set(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // 一応初期化する
        query.setValue(initializeInnerData.ruleContent)
        // Reset to true, matching its initial value, before the next resume.
        fetchInFlight.set(true)
    }
    //endregion

    //region Private functions
    /**
     * 取得処理失敗時の状態に応じ次の遷移を組み立てる
     *
     * サイドメニューから表示され、取得が完了していない場合は前画面へ戻す。
     *
     */
    private fun createErrorResult(throwable: Throwable): ErrorInstruction {

        // Drawer with fetchInFlight true gives BackTransition, Drawer with false gives Stay, and
        // Startup always gives Stay.
        return ErrorInstruction(throwable = throwable, transitionAction = when (transitionSource) {
            TermsConditionsFragment.TransitionSource.Drawer -> {
                when (fetchInFlight.get()) {
                    true -> TransitionAction.BackTransition
                    else -> TransitionAction.Stay
                }
            }
            else -> {
                TransitionAction.Stay
            }
        })
    }
    //endregion

}
