/*
 * Shows the payment-information card list, bound to CardGroupViewModel, and turns the view model's
 * event streams into dialogs, screen transitions and error handling. onCreateView binds the layout
 * to the view model. Each onResume subscribes to the view model's events and adds the
 * subscriptions to resumeDisposables. Select and remove events open dialogs tagged with the two
 * request codes, and a positive answer passes the card to selectCard or removeCard. Dialog answers
 * with any other request code go to processViewModel, together with the result stored by
 * handleError.
 */
package app.melsaren

import analytics.ScreenId
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.CreditCardListBinding
import app.datetime.MessageDialogFragment
import app.group2.CreditCardList
import app.transition.RegisterCardTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import io.reactivex.android.schedulers.AndroidSchedulers

class PaymentInformationFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    override val screenInfo: ScreenId = ScreenId.PaymentInfo

    override fun createFragmentSetting(): FragmentSetting =
        FragmentSetting.Builder().let {
            it.setToolbarEnabled(true)
            it.setHomeAsUpEnabled(true)
            it.setTitleResId(R.string.payment_information)
            it.build()
        }

    override val extensions: List<MainViewModelBase>
        get() = listOf(viewModel)

    private val viewModel: CardGroupViewModel by viewModel()

    /**
     * Starts false and is set only by a finish event, never reset in this class, so every error
     * handled after that uses TransitionAction.Stay.
     */
    private var keepOnError = false

    override fun onPositive(requestCode: Int, obj: Serializable?) {
        when (requestCode) {
            REQUEST_SELECT_CARD -> {
                onNavigationUp()
                // The payload is the card that observeViewModel passed to showSelectDialog, cast
                // back to its type.
                viewModel.selectCard(obj as CreditCardList.CardInfo)
            }
            REQUEST_DELETE_CARD -> {
                onNavigationUp()
                viewModel.removeCard(obj as CreditCardList.CardInfo)
            }
            else -> {
                // getAndSet(null) takes the stored pending result and clears it, so each stored
                // result reaches at most one dialog callback.
                processViewModel.processErrorPositive(
                    this,
                    processErrorResultRef.getAndSet(null),
                    requestCode,
                    obj
                )
            }
        }
    }

    override fun onNeutral(requestCode: Int, obj: Serializable?) {
        when (requestCode) {
            // Neutral and negative answers to the two card dialogs do nothing here.
            REQUEST_SELECT_CARD -> {
            }
            REQUEST_DELETE_CARD -> {
            }
            else -> {
                processViewModel.processErrorNeutral(
                    this,
                    processErrorResultRef.getAndSet(null),
                    requestCode,
                    obj
                )
            }
        }
    }

    override fun onNegative(requestCode: Int, obj: Serializable?) {
        when (requestCode) {
            REQUEST_SELECT_CARD -> {
            }
            REQUEST_DELETE_CARD -> {
            }
            else -> {
                processViewModel.processErrorNegative(
                    this,
                    processErrorResultRef.getAndSet(null),
                    requestCode,
                    obj
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: CreditCardListBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_payment_information, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        onNavigationUp()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Unlike the last three streams, these first three have no observeOn, so their handlers
        // run on whichever thread emits.
        viewModel.limitEvents.subscribe { _ ->
            val option = viewModel.pageLimit.get()
            startTransitions(
                listOf(
                    RegisterCardTransition(
                        transitionType = RegisterCardTransition.CardScreenType.PaymentInformationList,
                        registerCardCount = option
                    )
                )
            )
        }.also { resumeDisposables.add(it) }

        viewModel.openCardEvents.subscribe { card ->
            MessageDialogFragment.showSelectDialog(
                this,
                REQUEST_SELECT_CARD,
                card
            )
        }.also { resumeDisposables.add(it) }

        viewModel.removeCardEvents.subscribe { card ->
            MessageDialogFragment.showRemoveDialog(
                this,
                REQUEST_DELETE_CARD,
                card
            )
        }.also { resumeDisposables.add(it) }

        viewModel.finishEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Set before onNavigationDown, so any error handled afterwards keeps the user on
                // this screen.
                keepOnError = true
                onNavigationDown()
            }.also { resumeDisposables.add(it) }

        viewModel.errorEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleError(it)
                onNavigationDown()
            }.also { resumeDisposables.add(it) }

        // Cancel events take the same path as errors, so a cancel that comes before any finish
        // event also gets BackTransition.
        viewModel.cancelEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleError(it)
                onNavigationDown()
            }.also { resumeDisposables.add(it) }
    }

    private fun handleError(error: Throwable) {
        // Example: with no earlier finish event, keepOnError is false and the error uses
        // BackTransition; after a finish event, it uses Stay.
        val transition = if (keepOnError) TransitionAction.Stay else TransitionAction.BackTransition
        val instruction = ErrorInstruction(
            throwable = error,
            transitionAction = transition
        )
        val pending = processViewModel.processError(this, instruction)
        // The result is stored only when pending.isPending holds. Otherwise an earlier stored result
        // stays until a dialog callback takes it.
        if (pending.isPending) {
            processErrorResultRef.getAndSet(pending)
        }
    }

    companion object {
        /**
         * These codes route dialog answers in onPositive, onNeutral and onNegative, and any other
         * code goes to processViewModel.
         */
        private const val REQUEST_SELECT_CARD = 2061
        private const val REQUEST_DELETE_CARD = 2062

        /**
         * Takes no arguments, because the fragment gets its view model through Koin's viewModel
         * delegate.
         */
        fun newInstance(): PaymentInformationFragment = PaymentInformationFragment()
    }
}
