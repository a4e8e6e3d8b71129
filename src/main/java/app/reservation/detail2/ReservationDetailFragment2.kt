/*
 * Hosts an empty container layout and, on first creation only, starts a SplashTransition built
 * from the reservation id and screen value that newInstance stored in the arguments Bundle. In
 * onAttach it reuses the Koin scope with this fixed id if one is open and creates it otherwise;
 * onDetach closes it, so every other use of scope has to fall between those two callbacks. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package app.reservation.detail2

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.FrameContainerBinding2
import app.transition.SplashTransition
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import app.ui.TransitionFragment
import jp.co.melneren.toyotashare2.R
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class ReservationDetailFragment2 : TransitionFragment() {

    private var _binding: FrameContainerBinding2? = null
    /**
     * checkNotNull throws IllegalStateException, so any binding access before onCreateView or
     * after onDestroyView fails at once instead of touching stale views.
     */
    private val binding get() = checkNotNull(_binding)
    private lateinit var scope: Scope

    private val internalReservationId: Long by lazy {
        // Missing arguments give 0L here rather than an error, and Bundle.getLong also returns 0
        // for an absent key, so a fragment built without newInstance gets reservation id 0.
        arguments?.getLong(ARG_INTERNAL_ID) ?: 0L
    }

    private val mainScreen: SealedSerializable by lazy {
        // Evaluated on first read in onViewCreated; throws IllegalArgumentException when there are
        // no arguments or the stored value is not a SealedSerializable, since the safe cast on
        // older APIs and the typed overload both produce null in that case.
        arguments?.let {
            // The typed getSerializable overload is only available from API 33
            if (Build.VERSION.SDK_INT < 33) {
                arguments?.getSerializable(ARG_MAIN_SCREEN) as? SealedSerializable
            } else {
                arguments?.getSerializable(
                    ARG_MAIN_SCREEN,
                    SealedSerializable::class.java
                )
            }
        }
            ?: throw IllegalArgumentException("failed to get MainScreen")
    }

    override fun createFragmentSetting(): FragmentSetting =
        FragmentSetting.Builder().build()

    override fun getContainerId(): Int = R.id.generic_fragment_container

    override val extensions: List<MainViewModelBase> get() = listOf(
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)


        // A second attach while a scope with this id is still open reuses that scope instead of
        // creating a duplicate under the same id.
        scope =
            getKoin().let { koin ->
                val qualifier = TypeQualifier(String::class)
                koin.getScopeOrNull(SCOPE_NAME) ?: koin.createScope(
                    SCOPE_NAME,
                    qualifier
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.generic_fragment_container, container, false)
        // Ties binding observers to the view lifecycle, not the fragment's, so updates stop once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy can be collected while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Closing here pairs with onAttach; the next attach finds no open scope and creates a
        // fresh one.
        scope.close()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null state means the fragment is being recreated, so skipping the transition
        // avoids starting the splash a second time.
        if (savedInstanceState == null) {
            startTransitions(
                listOf(
                    SplashTransition(internalReservationId, mainScreen)
                )
            )
        }
    }

    companion object ReservationDetailFragmentFactory {
        private const val SCOPE_NAME = "ReservationDetail"
        private const val ARG_INTERNAL_ID = "INTERNAL_RESERVATION_ID"
        private const val ARG_MAIN_SCREEN = "MAIN_SCREEN"

        @JvmStatic
        fun newInstance(
            internalResId: Long,
            mainScreen: SealedSerializable
        ): ReservationDetailFragment2 {
            val args = Bundle()
            args.putLong(ARG_INTERNAL_ID, internalResId)
            // These keys are the ones the lazy properties read back; the screen value is stored as
            // Serializable, which is why reading it depends on the API level.
            args.putSerializable(ARG_MAIN_SCREEN, mainScreen)
            return ReservationDetailFragment2().apply {
                arguments = args
            }
        }
    }


}
