/*
 * A card-picking screen that hands the chosen credit card back to the fragment that opened it. The
 * Koin view model is built with the card sequence taken from the arguments. On the first resume
 * the fragment subscribes to four view model streams. The next event opens card registration with
 * request code 40611, and its OK result feeds the new card sequence back into the view model. The
 * select event returns the card through the target fragment's onActivityResult and goes back.
 * Error and done events go through the shared error processing, which keeps a pending result until
 * a dialog button consumes it.
 */
package app.cards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenId
import androidx.databinding.DataBindingUtil
import app.binding.SearchBaseBinding
import app.datetime.MessageDialogFragment
import app.group2.CreditCardList
import app.transition.BackTransition
import app.transition.RegisterCardTransition
import app.ui.BaseFragment
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import jp.co.melneren.toyotashare2.R
import kotlin.jvm.JvmStatic
import app.logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * クレジットカード選択画面
 */
class ChoiceCreditCardFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    /**
     * The argument is -1 when the key is absent, and null when the fragment has no arguments
     * bundle at all.
     */
    private val viewModel: CardViewModel by viewModel {
        parametersOf(
            arguments?.getInt(
                "PARAM_CARD_SEQUENCE",
                -1
            )
        )
    }

    /**
     * This is set once the done relay fires and is never reset here, so every later error keeps
     * the user on this screen.
     */
    private var stayOnError: Boolean = false

    private var viewModelBound: Boolean = false

    private val screen = ScreenId.ChoiceCreditCard

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder()
            .apply {
                setToolbarEnabled(true)
                setHomeAsUpEnabled(true)
                setTitleResId(R.string.choice_credit_card)
            }.build()
    }

    /**
     * The base class reads this to get the view model, and each read builds a new one-element
     * list.
     */
    override val extensions: List<MainViewModelBase> get() {
        return listOf(viewModel)
    }

    private fun bindViewModel() {
        // Request code 40611 must match the branch in onActivityResult, or the sequence of the
        // newly registered card is ignored.
        val nextDisposable = viewModel.nextEvent.subscribe {
            startTransitions(
                listOf(
                    RegisterCardTransition(
                        RegisterCardTransition.CardScreenType.ChoiceCreditCardFragment,
                        viewModel.totalCardCount.get(),
                        // request code for the card registration screen
                        40611
                    )
                )
            )
        }
        createDisposables.add(nextDisposable)

        // The card is delivered with the target's own request code before popping back. With no
        // target fragment the card is dropped, but the back transition still runs.
        val selectDisposable = viewModel.selectEvent.subscribe {
            Logger.log("onClickDecideRxCommand")
            val card: CreditCardList.CardInfo = viewModel.selectedCard.get()
            // クレジットカードを選択値として送信
            val data = Intent().putExtra("RES_KEY_CREDIT_CARD", card)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
            startTransitions(listOf(BackTransition()))
        }
        createDisposables.add(selectDisposable)

        // Both relays are moved to the main thread because their handlers trigger fragment
        // navigation.
        val errorDisposable = viewModel.errorRelay.observeOn(AndroidSchedulers.mainThread()).subscribe {
            handleError(it)

            // エラーが返ってきても自分のメッセージを消さないといけないので閉じておく
            onNavigationDown()
        }
        createDisposables.add(errorDisposable)

        // After this, handleError picks Stay instead of BackTransition.
        val doneDisposable = viewModel.doneRelay.observeOn(AndroidSchedulers.mainThread()).subscribe {
            stayOnError = true
            onNavigationDown()
        }
        createDisposables.add(doneDisposable)
    }

    /**
     * エラーを処理する
     */
    private fun handleError(e: Throwable) {
        // For example, an error before any done event gives BackTransition, and an error after a
        // done event gives Stay.
        val transitionAction =
            if (stayOnError) TransitionAction.Stay else TransitionAction.BackTransition
        // Only a pending result is stored, and it replaces any earlier one. The dialog callbacks
        // below read that stored result.
        processViewModel.processError(
            this@ChoiceCreditCardFragment,
            ErrorInstruction(e, transitionAction)
        ).takeIf { it.isPending }?.let { processErrorResultRef.getAndSet(it) }
    }

    /**
     * Each button callback takes the stored result and clears it to null, so only the first
     * callback for an error receives it.
     */
    override fun onPositive(requestCode: Int, obj: Serializable?) {
        processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }

    override fun onNegative(requestCode: Int, obj: Serializable?) {
        processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }

    override fun onNeutral(requestCode: Int, obj: Serializable?) {
        processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, obj)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the registration request code is handled, and every other code goes only to super.
        when (requestCode) {
            40611 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val cardSeq = data?.getIntExtra("INTENT_KEY_CARD_SEQ", -1)
                    Logger.log("cardSeq : $cardSeq")
                    // A missing extra already yields -1 from getIntExtra. Null only arises when
                    // data is null, and it is also mapped to -1.
                    viewModel.selectCardSequence.value = cardSeq ?: -1
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = DataBindingUtil.inflate<SearchBaseBinding>(
            inflater, R.layout.fragment_choice_credit_card, container, false
        ).apply {
            // Binding to the view lifecycle stops LiveData updates once the view is destroyed,
            // even while the fragment itself lives on.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@ChoiceCreditCardFragment.viewModel)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        onNavigationUp()

        // Subscriptions are added to this fragment's disposables on the first resume only.
        if (!viewModelBound) {
            viewModelBound = true
            bindViewModel()
        }
    }

    override val screenInfo: ScreenId get() {
        return screen
    }

    companion object {
        @JvmStatic
        fun newInstance(cardSequence: Int): ChoiceCreditCardFragment {
            // The sequence is stored under the same key that the view model factory reads.
            return ChoiceCreditCardFragment().apply {
                this.arguments = Bundle().apply {
                    putInt("PARAM_CARD_SEQUENCE", cardSequence)
                }
            }
        }
    }
}
