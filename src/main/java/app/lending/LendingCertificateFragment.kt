/*
 * Shows the lending certificates for one reservation. The internal reservation id is read from the
 * arguments and passed as a parameter when the view model is lazily resolved through Koin. The
 * view model and a single adapter are then bound into the layout. On every resume the fragment
 * calls onNavigationUp, subscribes on the main thread to the view model's reload, cancel and error
 * subjects, and then asks for a certificate refresh. Each handler calls onNavigationDown, and the
 * cancel and error handlers also route the error through processViewModel. A request left pending
 * by that call is held until a dialog callback takes it.
 */
package app.lending

import analytics.ScreenId
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.RecyclerListBinding3
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.ui.BaseFragment
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import java.io.Serializable
import java.util.concurrent.CancellationException
import jp.co.melneren.toyotashare2.R
import kotlin.properties.Delegates
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.annotation.KoinInternalApi

class LendingCertificateFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {
    private var binding: RecyclerListBinding3? = null
    /**
     * The id must be set before the view model is first resolved, because Delegates.notNull throws
     * IllegalStateException when an unset value is read.
     */
    private var internalReservationId: Long by Delegates.notNull()
    // Resolved through this fragment's scope, with the reservation id as parameter
    @OptIn(KoinInternalApi::class)
    private val viewModel: LendingCertificateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            LendingCertificateViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            { parametersOf(internalReservationId) }
        ) as LendingCertificateViewModel
    }
    /**
     * Created with the fragment, so the same instance is handed to both the view model and the
     * list in onCreateView.
     */
    private val adapter: LendingCertificateRecyclerViewAdapter = LendingCertificateRecyclerViewAdapter(this)
    override fun createFragmentSetting(): FragmentSetting =
        FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(true)
            setTitleResId(R.string.lending_certificate)
        }.build()
    override val extensions: List<MainViewModelBase>
        get() {
            return listOf(viewModel)
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the id stays unset. If the arguments lack the key, getLong returns 0.
        if (arguments != null) {
            requireArguments().getLong("BUNDLE_KEY_INTERNAL_RESERVATION_ID").let { id ->
                this.internalReservationId = id
            }
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.log("create adapter $adapter")
        // This is the first access to viewModel, so it is resolved here. That needs the id from
        // onCreate.
        viewModel.adapter = adapter
        
        binding =
            DataBindingUtil.inflate<RecyclerListBinding3>(inflater, R.layout.fragment_lending_certificate, container, false).also { invoke ->
                
                invoke.lifecycleOwner = viewLifecycleOwner
                invoke.setModel(this.viewModel)
                invoke.list.adapter = adapter
            }
        
        
        // The binding is only non-null between this point and onDestroyView, so getBinding is
        // valid only in that window.
        return getBinding().root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getBinding throws until the next onCreateView.
        binding = null
    }
    
    override fun onResume() {
        super.onResume()
        // Paired with the onNavigationDown call that each subject handler makes when an outcome
        // arrives.
        onNavigationUp()
        
        // New subscriptions are made on every resume and collected in resumeDisposables, the same
        // as the cancel and error subscriptions below.
        viewModel.reloadSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onSuccessCommand")
            
            onNavigationDown()
        }.let { rxDisposable ->
            resumeDisposables.add(rxDisposable)
        }
        
        
        viewModel.cancelSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { error: CancellationException ->
            Logger.log("onCancelCommand")
            
            onNavigationDown()
            
            postError(error)
        }.let { rxDisposable ->
            resumeDisposables.add(rxDisposable)
        }
        
        
        viewModel.errorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { error: Throwable ->
            Logger.log("onErrorCommand subscribe")
            
            onNavigationDown()
            
            postError(error)
        }.let { rxDisposable ->
            resumeDisposables.add(rxDisposable)
        }
        
        
        // The refresh is requested after all three subscriptions exist, so its outcome can reach
        // one of the handlers.
        viewModel.refreshCertificates()
    }
    
    override val screenInfo: ScreenId get() =
        ScreenId.LendingCertificate
    /**
     * getAndSet(null) takes the held request and clears it in one step. Only the first dialog
     * callback handles a given request, and later callbacks find null and do nothing.
     */
    override fun onPositive(requestCode: Int, result: Serializable?) {
        processErrorResultRef.getAndSet(null).also { pendingRequest ->
            pendingRequest?.apply {
                processViewModel.processErrorPositive(this@LendingCertificateFragment, pendingRequest, requestCode, result)
            }
        }
    }
    
    override fun onNegative(requestCode: Int, result: Serializable?) {
        processErrorResultRef.getAndSet(null).also { pendingRequest ->
            pendingRequest?.apply {
                processViewModel.processErrorNegative(this@LendingCertificateFragment, pendingRequest, requestCode, result)
            }
        }
    }
    
    override fun onNeutral(requestCode: Int, result: Serializable?) {
        processErrorResultRef.getAndSet(null).also { pendingRequest ->
            pendingRequest?.apply {
                processViewModel.processErrorNeutral(this@LendingCertificateFragment, pendingRequest, requestCode, result)
            }
        }
    }
    
    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding(): RecyclerListBinding3 = binding!!
    
    private fun postError(error: Throwable) {
        // If the view model is still loading, the error leads to a back transition. Otherwise the
        // screen stays.
        val transitionAction = if (viewModel.loading.get()) TransitionAction.BackTransition else TransitionAction.Stay
        val instruction = ErrorInstruction(error, transitionAction)
        // A request that is not pending is dropped, so no dialog callback will act on it.
        processViewModel.processError(this@LendingCertificateFragment, instruction).also { pendingRequest ->
            if (pendingRequest.isPending) {
                // Only a pending request is kept, and it replaces any earlier pending one.
                processErrorResultRef.getAndSet(pendingRequest)
            }
            
        }
        
    }
    
    companion object {
        @JvmStatic
        fun newInstance(internalResId: Long): LendingCertificateFragment {
            return LendingCertificateFragment().apply {
                arguments = Bundle().apply {
                    putLong("BUNDLE_KEY_INTERNAL_RESERVATION_ID", internalResId)
                }
            }
        }
    }
}
