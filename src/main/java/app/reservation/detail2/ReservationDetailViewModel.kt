/*
 * Holds the state of one reservation's detail screen. The init block subscribes to the
 * repository's stream for reservationId and passes each stored reservation, on the main thread, to
 * present, which recomputes every value, flag and list the layout reads. The other methods either
 * run present again from the stored copy or start coroutines that call the repository and report
 * outcomes through the ControlledRelay events. Every ObservableValue and relay is added to the
 * inherited disposables so it is released with the view model. The station-information methods
 * read the last presented reservation, so before the first present they see Reservation.Default.
 */
package app.reservation.detail2

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.logging.Logger
import app.parameter.StationInfoParameter
import app.ui.MainViewModelBase
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.rxjava2.filterSome
import com.gojuno.koptional.toOptional
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationCharge
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationChargeOption
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationClassOption
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationCreditCard
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationDepartureStation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle
import jp.co.melneren.mobility.service.storage.model.reservation.StationLocatable
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.concurrent.CancellationException

/**
 * Reservation detail (04-02): the stored reservation and its parts, refreshed from the server;
 * change, cancel, lending certificate, additional drivers, station maps and information.
 */
class ReservationDetailViewModel(
    application: Application,
    private val dataRepository: DataRepository,
    private val reservationId: Long,
) : MainViewModelBase(application) {

    /**
     * Config is read once at construction, so the option ids and URLs below stay fixed for the
     * life of the view model.
     */
    private val config = dataRepository.getConfig().appConfig
    private val welcabOptionId = config.welcab?.optionId.orEmpty()
    private val cleaningOptionId = config.cleaningEachTime.optionId

    val aboutCharges: String = config.url.aboutCharges
    val aboutPenalty: String = config.url.aboutPenalty
    val supportedDevices: String = config.url.supportedDevices.orEmpty()
    val welcabDescription: String = config.url.welcabDescription.orEmpty()
    val termsUrl: String? = config.url.reservationTermsOfUse
    /** The insurance options, shown apart from the other class options. */
    val classOptionIds: List<String> = config.insurance.let {
        // Five ids in this fixed order, taken once from the insurance config.
        listOf(it.nocOptionId, it.disclaimerOptionIdShort, it.disclaimerOptionId, it.safeDoublePlanOptionIdShort, it.safeDoublePlanOptionId)
    }

    /**
     * Starts from Reservation.Default, the value loadReservationDetail and loadReservationPrice
     * read if they run before the first present.
     */
    val reservationInfoRx = ObservableValue(Reservation.Default).also { disposables.add(it) }
    val serviceModeRx = ObservableValue(ServiceMode.Share).also { disposables.add(it) }
    val departureStationRx = ObservableValue<ReservationDepartureStation>().also { disposables.add(it) }
    val arrivalStationRx = ObservableValue<ReservationArrivalStation>().also { disposables.add(it) }
    /**
     * Has no initial value, so get() can return null until present runs; vehicleModelUrl allows
     * for that with a safe call.
     */
    val vehicleRx = ObservableValue<ReservationVehicle>().also { disposables.add(it) }
    val chargeRx = ObservableValue<ReservationCharge>().also { disposables.add(it) }
    val creditCardRx = ObservableValue<ReservationCreditCard>().also { disposables.add(it) }
    val classOptionsRx = ObservableValue<List<ReservationClassOption>>(emptyList()).also { disposables.add(it) }
    /**
     * Holds the icon URLs iconUrls builds; replaced as a whole list on each present.
     */
    val selectedItemsRx = ObservableValue(ArrayList<String>()).also { disposables.add(it) }
    /**
     * A plain ObservableArrayList, not added to disposables, that present clears and refills in
     * place.
     */
    val chargeOptions = ObservableArrayList<ReservationChargeOption>()

    /**
     * Every flag starts false and is set only by present.
     */
    val loadedFlagRx = ObservableValue(false).also { disposables.add(it) }
    val loadedStateRx = ObservableValue(false).also { disposables.add(it) }
    val loadedOrStartedRx = ObservableValue(false).also { disposables.add(it) }
    val departureArrivalRx = ObservableValue(false).also { disposables.add(it) }
    val cancelableRx = ObservableValue(false).also { disposables.add(it) }
    val nonOnewayRx = ObservableValue(false).also { disposables.add(it) }
    val enabledFlagRx = ObservableValue(false).also { disposables.add(it) }
    val enabledRx = ObservableValue(false).also { disposables.add(it) }
    val lendingLicenceRx = ObservableValue(false).also { disposables.add(it) }
    val optionVisibleRx = ObservableValue(false).also { disposables.add(it) }
    val cancelEnabledRx = ObservableValue(false).also { disposables.add(it) }
    val statusTextRx = ObservableValue("").also { disposables.add(it) }
    val vehicleMatchRx = ObservableValue(false).also { disposables.add(it) }
    val showDriverRx = ObservableValue(false).also { disposables.add(it) }
    val driverListTextRx = ObservableValue("").also { disposables.add(it) }
    val confirmCheckedRx = ObservableValue(false).also { disposables.add(it) }
    val accordionMenuOpenFlag = ObservableValue(false).also { disposables.add(it) }
    /** The use-start confirmation text's argument; empty hides it. */
    var departure: String = ""
        private set

    val reservationIdEvent = ControlledRelay<Long>().also { disposables.add(it) }
    val refreshEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val finishedEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val noOptionEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val reloadEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * Returns reloadEvent itself, so an emission on reloadEvent reaches subscribers of both names.
     */
    val vehicleConditionLinkEvent: Observable<ClickSignal> get() = reloadEvent
    val vehicleChangeEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val detailLoadedEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val finishSubject = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * Likewise the same relay as finishSubject.
     */
    val arrivalClickEvent: Observable<ClickSignal> get() = finishSubject
    val approveDriverListEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * A plain PublishSubject, not added to disposables like the relays.
     */
    val optionSelectEvent: PublishSubject<StationLocatable> = PublishSubject.create()
    /**
     * Exposes vehicleRx itself, so subscribers get each vehicle present writes.
     */
    val changedVehicleEvent: Observable<ReservationVehicle> get() = vehicleRx
    val priceEvent = ControlledRelay<StationInfoParameter>().also { disposables.add(it) }
    val cancelledSubject = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val cancelledEvent = ControlledRelay<CancellationException>().also { disposables.add(it) }
    val errorEvent = ControlledRelay<Throwable>().also { disposables.add(it) }
    val cancelSubject = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val errorHandlerEvent = ControlledRelay<Optional<Throwable>>().also { disposables.add(it) }
    val finishUseEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val finishErrorSubject = ControlledRelay<Throwable>().also { disposables.add(it) }
    val loadErrorEvent = ControlledRelay<Throwable>().also { disposables.add(it) }

    /**
     * Computed on each read: the URL of the first configured model whose vehicleModelId equals the
     * current vehicle's modelId, or empty when there is no vehicle, no model list, no match or no
     * url.
     */
    val vehicleModelUrl: String
        get() = config.vehicleModelList.orEmpty().firstOrNull { it.vehicleModelId == vehicleRx.get()?.modelId }?.url.orEmpty()

    init {
        // filterSome drops None values; an error is only logged and ends this subscription, so
        // later changes to the stored reservation are no longer presented.
        dataRepository.observeReservation(reservationId).filterSome()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::present) { Logger.error(it) }
            .also { disposables.add(it) }
    }

    /** Spreads one stored reservation over the values the layout reads. */
    private fun present(reservation: Reservation) {
        // Status and started are read once so every flag below is computed from the same snapshot.
        val status = reservation.reservationStatus
        val started = reservation.isUseStarted()
        val options = reservation.option.target
        // Null when the reservation has no option with the configured welcab id; cancelEnabledRx
        // and statusTextRx below follow from it.
        val welcabOption = options.vehicleOptionList.firstOrNull { it.optionId == welcabOptionId }
        reservationInfoRx.update(reservation)
        serviceModeRx.update(if (reservation.onewayFlag) ServiceMode.OneWay else ServiceMode.Share)
        departureStationRx.update(reservation.departureStation.target)
        arrivalStationRx.update(reservation.arrivalStation.target)
        vehicleRx.update(reservation.vehicle.target)
        chargeRx.update(reservation.charge.target)
        // Updated only when a card is present; otherwise the card from an earlier present stays.
        reservation.creditCard.target?.let(creditCardRx::update)
        // Sorts a copy by sortKey, leaving the stored list's order unchanged.
        classOptionsRx.update(options.vehicleClassOptionList.sortedBy { it.sortKey })
        selectedItemsRx.update(iconUrls(reservation))
        // The rows are rebuilt only when a charge exists, basic rate first and then the charge's
        // own options in their stored order; for example a basicCharge of 3300 gives a first row
        // of 3300 under the basic-rate label.
        reservation.charge.target?.let { charge ->
            chargeOptions.clear()
            chargeOptions.add(ReservationChargeOption(chargeName = getApplication<Application>().getString(R.string.basic_rate), charge = BigDecimal.valueOf(charge.basicCharge.toLong())))
            chargeOptions.addAll(charge.chargeOptionList)
        }
        // True only for TemporaryReservation and Reserved.
        val beforeUse = status == ReservationStatus.TemporaryReservation || status == ReservationStatus.Reserved
        loadedFlagRx.update(true)
        // loadedStateRx and loadedOrStartedRx are always each other's complement.
        loadedStateRx.update(!started)
        loadedOrStartedRx.update(started)
        // True when the return station differs from the departure station, compared by stationId.
        departureArrivalRx.update(reservation.departureStation.target.stationId != reservation.arrivalStation.target.stationId)
        // cancelableRx and enabledFlagRx get the same condition: for example Reserved, not started
        // and isDrabeBex false gives true, while CanGetKey gives false whatever the rest.
        cancelableRx.update(beforeUse && !started && !reservation.isDrabeBex)
        nonOnewayRx.update(!reservation.onewayFlag)
        enabledFlagRx.update(beforeUse && !started && !reservation.isDrabeBex)
        // lendingLicenceRx and enabledRx both mirror canRequestLendingLicence of the status.
        lendingLicenceRx.update(status.canRequestLendingLicence)
        enabledRx.update(status.canRequestLendingLicence)
        optionVisibleRx.update(options.vehicleClassOptionList.isNotEmpty())
        // Driven by the welcab option's presence, not by the reservation status; statusTextRx
        // shows its candidateName or empty text.
        cancelEnabledRx.update(welcabOption != null)
        statusTextRx.update(welcabOption?.candidateName.orEmpty())
        // Must follow the vehicleRx update above, because vehicleModelUrl reads vehicleRx.get().
        vehicleMatchRx.update(vehicleModelUrl.isNotEmpty())
        // Zero when the drivers list or its target is absent; with two drivers the text reads as
        // the title followed by "(2)".
        val drivers = reservation.additionalDriversList.target?.additionalDriversList?.size ?: 0
        showDriverRx.update(!reservation.isDrabeBex && !reservation.onewayFlag)
        driverListTextRx.update("${getApplication<Application>().getString(R.string.additional_driver_title)} ($drivers)")
        // Set only for CanGetKey before use starts; any other case clears it.
        departure = if (status == ReservationStatus.CanGetKey && !started) reservation.formatReservationStartDate() else ""
    }

    /** Option icons in sort order; cleaning is not shown on one-way reservations. */
    private fun iconUrls(reservation: Reservation): ArrayList<String> {
        // An option gets an icon only when an entry matches both its optionId and its
        // candidateType; options without one are skipped.
        val icons = config.vehicleOptionIconList.orEmpty()
        val urls = ArrayList<String>()
        // Example: options with sortKeys 1, 2 and 3 where only the first and third have icons give
        // a list of those two URLs in that order.
        reservation.option.target.vehicleOptionList.sortedBy { it.sortKey }.forEach { option ->
            val icon = icons.firstOrNull { it.optionId == option.optionId && it.candidateType == option.candidateType } ?: return@forEach
            if (icon.optionId == cleaningOptionId && reservation.onewayFlag) return@forEach
            // A matched icon with a null url still adds an entry, so the list length counts
            // matched options.
            urls.add(icon.url ?: "")
        }
        return urls
    }

    /** Fetches the reservation; opened from a push for a reservation in use, tells the screen to go on from the top. */
    fun loadOnSplash(beforeSplash: Boolean) {
        // Starts in the view model's coroutine scope; the outcome goes out on one of four relays.
        launch {
            try {
                dataRepository.requestReservation(reservationId, true)
                // The status is read back from the stored copy after the request; a missing
                // reservation or status counts as not in use.
                val inUse = dataRepository.getReservation(reservationId)?.reservationStatus?.needsVeldeVex == true
                // On success exactly one relay fires: cancelSubject only when beforeSplash and
                // inUse are both true, cancelledSubject otherwise, for example a reservation in
                // use with beforeSplash false.
                if (beforeSplash && inUse) cancelSubject.emit(ClickSignal) else cancelledSubject.emit(ClickSignal)
            } catch (e: CancellationException) {
                cancelledEvent.emit(e)
            } catch (t: Throwable) {
                loadErrorEvent.emit(t)
            }
        }
    }

    /** Shows the stored reservation again, on the main thread, where the binding reads the lists present() refills. */
    fun refreshReservationInfo() {
        launch(Dispatchers.Main) {
            // Does nothing when no stored copy exists; unlike the init subscription this reads
            // once.
            dataRepository.getReservation(reservationId)?.let(::present)
        }
    }

    /** Cancels the reservation; the result goes out on errorHandlerEvent, None on success. */
    fun cancelReservation() {
        launch {
            try {
                // The outcome goes out through errorHandlerEvent unless the coroutine is
                // cancelled, which goes to cancelledEvent.
                dataRepository.cancelReservation(reservationId)
                errorHandlerEvent.emit(None)
            } catch (e: CancellationException) {
                cancelledEvent.emit(e)
            } catch (t: Throwable) {
                // Failures are wrapped by toOptional, so subscribers tell success from failure by
                // None against a present value.
                errorHandlerEvent.emit(t.toOptional())
            }
        }
    }

    /** Ends the use past the period after the member confirmed it. */
    fun norbeTo() {
        launch {
            try {
                // Any Throwable, cancellation included, goes to finishErrorSubject.
                dataRepository.finishUse(reservationId)
                finishUseEvent.emit(ClickSignal)
            } catch (t: Throwable) {
                finishErrorSubject.emit(t)
            }
        }
    }

    /** Departure station information, or what the reservation holds of it when it cannot be fetched. */
    fun loadReservationDetail() {
        // The reservation and station are captured before launch, so the fallback uses the values
        // current at the call.
        val reservation = reservationInfoRx.get()
        val station = reservation.departureStation.target
        launch {
            // A failed fetch is logged and becomes null, which leads to the fallback below.
            val info = runCatching { dataRepository.fetchDepartureStationInfo(reservation) }.onFailure { Logger.error(it) }.getOrNull()
            // The fetched info is used unless it is null or equal to StationInfoParameter.empty();
            // the fallback copies the stored station fields, with address going to address1.
            priceEvent.emit(info?.takeIf { it != StationInfoParameter.empty() } ?: StationInfoParameter(
                stationId = station.stationId, stationName = station.stationName, openingTime = station.openingTime,
                closingTime = station.closingTime, holidayComment = station.holidayComment,
                lat = station.latitude, lon = station.longitude, zipCode = station.zipCode, address1 = station.address))
        }
    }

    /** Arrival station information, likewise. */
    fun loadReservationPrice() {
        val reservation = reservationInfoRx.get()
        val station = reservation.arrivalStation.target
        launch {
            // Same pattern for the arrival station, fetched by its id and the use start time; both
            // methods emit on priceEvent, so one subscriber receives either.
            val info = runCatching { dataRepository.fetchArrivalStationInfo(station.stationId, reservation.useStartDateTime) }.onFailure { Logger.error(it) }.getOrNull()
            priceEvent.emit(info?.takeIf { it != StationInfoParameter.empty() } ?: StationInfoParameter(
                stationId = station.stationId, stationName = station.stationName, openingTime = station.openingTime,
                closingTime = station.closingTime, holidayComment = station.holidayComment,
                lat = station.latitude, lon = station.longitude, zipCode = station.zipCode, address1 = station.address))
        }
    }
}
