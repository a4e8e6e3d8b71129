package app.di

import analytics.ScreenId
import android.annotation.SuppressLint
import app.di.ContextServiceFactory
import app.camera.CameraImagePreviewViewModel
import app.data.AuthStateManager
import app.launch.LaunchViewModel
import app.lending.DualInputViewModel
import app.lending.InputStateViewModel
import app.lending.LendingCertificateViewModel
import app.map2.ArrivalClusterMap
import app.di.ReservationRepositoryFactory
import app.reservation.change.ChangeReservationViewModel
import app.reservation2.ReturnStationViewModel
import app.di.ReservationViewModelFactory
import ui.search.VeldeVexSearchViewModel
import app.smsauth.ui.FinishSmsAuthViewModel
import app.smscode.SmsCodeViewModel
import app.di.CombinedStoreFactory
import app.ui.list.VehicleSearchViewModel
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig
import jp.co.melneren.mobility.service.service.biometric.BiometricUtils
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import oneid.auth.OneIdHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import welfare.vehiclelist.CourseViewModel
import kotlinx.coroutines.Dispatchers

@SuppressLint("VisibleForTests")
val module = module {
    // Parameters are read by position from parametersOf at the injection site, so the only
    // argument must be the image ByteArray.
    viewModel { (bytes: ByteArray) -> CameraImagePreviewViewModel(get(), bytes) }
    // Shared coroutine dispatcher
    single { Dispatchers.Default }
    viewModel { (reservationId: Long) ->
        ChangeReservationViewModel(get(), nowDateTimeService = get(), dataRepository = get(), searchFilteringRepository = get(), internalReservationId = reservationId)
    }
    viewModel { (reservationNumber: Long) ->
        ReservationRepositoryFactory(get(), nowDateTimeService = get(), dataRepository = get(), configRepository = get(), reservationNumber = reservationNumber)
    }
    // Callers must pass the screen id first and the phone number second; a swapped order fails
    // when the parameters are cast.
    viewModel { (screenId: ScreenId, phoneNumber: String) ->
        SmsCodeViewModel(
            application = get(), repository = get(),
            pastScreen = screenId, phone = phoneNumber
        )
    }
    // Declared as single, so there is one instance per Koin context, and the store built below
    // shares the same auth state as every other consumer.
    single {
        AuthStateManager(
            coroutineDispatcher = get(),
            box = get(),
            preference = get()
        )
    }
    viewModel { VehicleSearchViewModel(get(), dataRepository = get(), searchFilteringRepository = get()) }
    viewModel { (reservationNumber: Long) -> LendingCertificateViewModel(get(), dataRepository = get(), internalReservationId = reservationNumber) }
    viewModel { CombinedStoreFactory(get(), dataRepository = get(), authStateManager = get()) }
    single { BiometricUtils(get(), get()) }
    viewModel { CourseViewModel(get(), dataRepository = get(), configRepository = get()) }
    viewModel { DualInputViewModel(get()) }
    viewModel { FinishSmsAuthViewModel(get(), dataRepository = get()) }
    // Declared as factory, so every injection gets a new instance.
    factory { ContextServiceFactory(context = get()) }
    // Parameters are read by position: mode, then place id, then reservation id.
    viewModel { (reservationMode: ReservationMode, placeId: String, reserveId: Long) ->
        ReservationViewModelFactory(reservationMode = reservationMode, placeId = placeId, reserveId = reserveId, application = get(), dataRepository = get(), locationTracker = get(), placesClient = get())
    }
    // A new map is built on each request, with arguments in the order listener, clustering config,
    // mode.
    factory { (listener: ArrivalClusterMap.Listener, stationClustering: ResponseApplicationConfig.AppConfig.StationClustering, reservationMode: ReservationMode) ->
        ArrivalClusterMap(listener, get(), stationClustering, reservationMode)
    }
    viewModel { VeldeVexSearchViewModel(get(), nowDateTimeService = get(), dataRepository = get(), searchFilteringRepository = get(), locationClient = get(), placesClient = get()) }
    viewModel { LaunchViewModel(application = get()) }
    viewModel { (reservationMode: ReservationMode, reservationId: Long) ->
        ReturnStationViewModel(reservationMode, reservationId, get(), get())
    }
    viewModel { InputStateViewModel(get()) }
    single { OneIdHttpClient() }
}
