/*
 * Registers the app's Koin dependency graph as a single module value, mapping each type to a way
 * of building it when a caller asks for it. There are three kinds of entry: single entries give
 * one shared instance per Koin container, factory entries build a new instance on every request,
 * and viewModel entries build objects that the Android view-model store holds. Lambdas that take
 * destructured parameters need the caller to pass those values, in the same order and of the same
 * types, through parametersOf. Every bare get() looks up the required constructor argument by its
 * type.
 */
package app.di

import analytics.ScreenId
import android.annotation.SuppressLint
import app.cache.FileStorage
import app.camera.CameraImagePreviewViewModel
import app.data.AuthStateManager
import app.launch.LaunchViewModel
import app.lending.DualInputViewModel
import app.lending.InputStateViewModel
import app.lending.LendingCertificateViewModel
import app.map2.ArrivalClusterMap
import app.search3.SearchConditionViewModel
import app.reservation.change.ChangeReservationViewModel
import app.reservation2.ReturnStationViewModel
import app.search.MapSearchPresenter
import ui.search.VeldeVexSearchViewModel
import app.smsauth.ui.FinishSmsAuthViewModel
import app.smscode.SmsCodeViewModel
import app.register.smscode.SmsCodeViewModel as RegisterSmsCodeViewModel
import app.ui.list.VehicleSearchViewModel
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig
import jp.co.melneren.mobility.service.service.biometric.BiometricUtils
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import oneid.auth.OneIdHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import welfare.vehiclelist.CourseViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Suppresses the VisibleForTests lint check across the whole module declaration.
 */
@SuppressLint("VisibleForTests")
val module = module {
    // The caller supplies the image bytes through parametersOf(bytes). Koin resolves the first
    // constructor argument by type.
    viewModel { (bytes: ByteArray) -> CameraImagePreviewViewModel(get(), bytes) }
    // Shared coroutine dispatcher
    single { Dispatchers.Default }
    // Parameter destructuring is positional, so the first value passed with parametersOf must be a
    // Long.
    viewModel { (reservationId: Long) ->
        ChangeReservationViewModel(get(), nowDateTimeService = get(), dataRepository = get(), searchFilteringRepository = get(), internalReservationId = reservationId)
    }
    // The Long the caller passes becomes internalReservationId, the same constructor slot the
    // change-reservation entry above fills.
    viewModel { (reservationNumber: Long) ->
        SearchConditionViewModel(get(), nowDateTimeService = get(), dataRepository = get(), searchFilteringRepository = get(), internalReservationId = reservationNumber)
    }
    // The caller must pass exactly two values, a ScreenId and then a String, for example
    // parametersOf(screenId, "phone"). Swapping them fails the typed destructuring when the view
    // model is created.
    viewModel { (screenId: ScreenId, phoneNumber: String) ->
        SmsCodeViewModel(
            application = get(), repository = get(),
            pastScreen = screenId, phone = phoneNumber
        )
    }
    // There is one shared AuthStateManager. Its dispatcher argument asks for a
    // CoroutineDispatcher, which the Dispatchers.Default single above can supply.
    single {
        AuthStateManager(
            coroutineDispatcher = get(),
            box = get(),
            preference = get()
        )
    }
    viewModel { VehicleSearchViewModel(get(), dataRepository = get(), searchFilteringRepository = get()) }
    // The caller's Long is stored as internalReservationId.
    viewModel { (reservationNumber: Long) -> LendingCertificateViewModel(get(), dataRepository = get(), internalReservationId = reservationNumber) }
    // This class comes from the register package through the import alias. Koin keys entries by
    // class, so it sits beside the other SmsCodeViewModel registered above without a clash.
    viewModel { RegisterSmsCodeViewModel(get(), repository = get(), smsAuth = get()) }
    // There is one shared instance, and both constructor arguments are resolved by type.
    single { BiometricUtils(get(), get()) }
    viewModel { CourseViewModel(get(), dataRepository = get(), configRepository = get()) }
    viewModel { DualInputViewModel(get()) }
    viewModel { FinishSmsAuthViewModel(get(), dataRepository = get()) }
    // Because this is a factory, each injection gets a fresh FileStorage on the current context.
    factory { FileStorage(context = get()) }
    // The caller passes three values in order: a ReservationMode, a String and a Long. The String
    // goes in as stationId and the Long as reservationId.
    viewModel { (reservationMode: ReservationMode, placeId: String, reserveId: Long) ->
        MapSearchPresenter(reservationMode = reservationMode, stationId = placeId, reservationId = reserveId, application = get(), dataRepository = get(), locationClient = get(), placesClient = get())
    }
    // A factory builds a new map object on every request, so each caller gets its own instance
    // tied to the listener it passes. The second constructor argument comes from the container.
    factory { (listener: ArrivalClusterMap.Listener, stationClustering: ResponseApplicationConfig.AppConfig.StationClustering, reservationMode: ReservationMode) ->
        ArrivalClusterMap(listener, get(), stationClustering, reservationMode)
    }
    viewModel { VeldeVexSearchViewModel(get(), nowDateTimeService = get(), dataRepository = get(), searchFilteringRepository = get(), locationClient = get(), placesClient = get()) }
    viewModel { LaunchViewModel(application = get()) }
    // The view model takes its arguments positionally: first the caller's mode and id, then two
    // container-resolved dependencies.
    viewModel { (reservationMode: ReservationMode, reservationId: Long) ->
        ReturnStationViewModel(reservationMode, reservationId, get(), get())
    }
    viewModel { InputStateViewModel(get()) }
    // Takes no arguments, and the whole container shares one client.
    single { OneIdHttpClient() }
    // The definition objects of this package: services and clients, the maps, then the view models.
    single(definition = HttpClientFactory)
    single(definition = ContextLocationServiceFactory)
    single(definition = ApplicationHolderFactory)
    single(definition = NoArgSingleDefinition)
    single(definition = EmptyServiceFactory)
    single(definition = SingleWrapperDefinition)
    single(definition = ContextServiceFactory2)
    single(definition = ContextServiceFactory3)
    single(definition = ApplicationServiceDefinition)
    single(definition = EmptySingleDefinition)
    single(definition = EmptySingleDefinitionB)
    single(definition = ThreeDependencySingleDefinition)
    single(definition = ServiceSingleDefinition)
    single(definition = BasicServiceFactory)
    single(definition = PlainSingleDefinition)
    single(definition = CompositeServiceFactory)
    single(definition = CompositeServiceDefinition)
    single(definition = SingleDependencyFactory)
    single(definition = RepositoryFactory)
    single(definition = ServiceLocatorFactory)
    single(definition = LocationRequestFactory)
    single(definition = LocationRequestServiceDefinition)
    single(definition = LocationSettingsFactory)
    single(definition = PlacesClientSingleDefinition)
    // These two are factories, so every request runs their definitions again rather than caching
    // the result.
    factory(definition = ConfigFactory)
    factory(definition = StationClusteringFactoryDefinition)
    // Each definition object from here to the end is registered as a view model. Any of them that
    // read parameters need the caller to supply values through parametersOf in the order that
    // definition expects.
    viewModel(definition = AppViewModelFactory)
    viewModel(definition = ApplicationDependencyServiceDefinition)
    viewModel(definition = ApplicationDependencyViewModelDefinition)
    viewModel(definition = ApplicationDependencyViewModelDefinitionB)
    viewModel(definition = ApplicationDependencyViewModelDefinitionC)
    viewModel(definition = ApplicationOnlyViewModelDefinition)
    viewModel(definition = ApplicationOnlyViewModelFactory)
    viewModel(definition = ApplicationPairViewModelFactory)
    viewModel(definition = ApplicationViewModelDefinition)
    viewModel(definition = ApplicationViewModelDefinition2)
    viewModel(definition = ApplicationViewModelFactory2)
    viewModel(definition = BooleanViewModelFactory)
    viewModel(definition = CameraGuideViewModelFactory)
    viewModel(definition = FlagViewModelDefinition)
    viewModel(definition = IdentifiedViewModelFactory)
    viewModel(definition = IndexedViewModelDefinition)
    viewModel(definition = IntViewModelFactory)
    viewModel(definition = KeyedTimedViewModelFactory)
    viewModel(definition = ListViewModelFactory)
    viewModel(definition = LongArgStateViewModelFactory)
    viewModel(definition = LongArgTimedViewModelFactory)
    viewModel(definition = LongArgViewModelFactory)
    viewModel(definition = LongBoolViewModelFactory)
    viewModel(definition = LongDependencyViewModelDefinition)
    viewModel(definition = LongKeyedViewModelFactory)
    viewModel(definition = LongParameterViewModelDefinition)
    viewModel(definition = LongServiceViewModelDefinition)
    viewModel(definition = LongViewModelDefinition)
    viewModel(definition = MultiDependencyViewModelFactory)
    viewModel(definition = NetworkModeLongRouteViewModelDefinition)
    viewModel(definition = NetworkModeLongServiceDefinition)
    viewModel(definition = NetworkModeLongViewModelDefinition)
    viewModel(definition = ParameterizedFlagViewModelDefinition)
    viewModel(definition = ParameterizedViewModelDefinition)
    viewModel(definition = ParameterizedViewModelDefinitionB)
    viewModel(definition = ParameterizedViewModelFactory)
    viewModel(definition = PlacesViewModelDefinition)
    viewModel(definition = RepositoryViewModelDefinition)
    viewModel(definition = RepositoryViewModelDefinitionB)
    viewModel(definition = RepositoryViewModelDefinitionC)
    viewModel(definition = RepositoryViewModelDefinitionD)
    viewModel(definition = ReservationViewModelDefinition)
    viewModel(definition = ReservationViewModelDefinition2)
    viewModel(definition = ReservationViewModelFactory2)
    viewModel(definition = ReservationViewModelFactory3)
    viewModel(definition = ServiceViewModelDefinition)
    viewModel(definition = StringViewModelFactory)
    viewModel(definition = StringViewModelFactory2)
    viewModel(definition = ThreeDependencyViewModelDefinition)
    viewModel(definition = TimedRepositoryFactory)
    viewModel(definition = TimedServiceFactory)
    viewModel(definition = TimedViewModelFactory)
    viewModel(definition = TripleDependencyViewModelFactory)
    // This is the last registration. Declaration order inside the module does not decide when an
    // instance is built, because Koin creates entries only when something first requests them.
    viewModel(definition = ViewModelWithRepositoriesDefinition)
}
