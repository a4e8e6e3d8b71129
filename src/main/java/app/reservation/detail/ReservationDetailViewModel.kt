/*
 * Backs the reservation detail screen: it reads URLs, option ids and a time limit from the
 * application config once at construction, then on each resume asks the repository to refresh the
 * reservation and observes it by internal id. Each reservation observed is written to
 * reservationInfoRxProperty, and derived properties (service mode, class options, welcab option
 * name, cancel and refund flags, receipt message and visibility) are mapped from it. An onResume
 * subscriber copies related entities into their own properties and builds the option icon URL
 * list, and changes to chargeProperty rebuild chargeOptions. Station lookups and the refresh
 * request run as coroutines and report through ControlledRelay events.
 */
package app.reservation.detail

import android.app.Application
import android.text.Html
import android.view.View
import androidx.databinding.ObservableArrayList
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue as ObservableProperty
import app.livedata.BindableValue as WrappedObservableProperty
import app.livedata.wrapObservable
import app.logging.Logger
import app.parameter.StationInfoParameter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.threeten.bp.OffsetDateTime
import app.ui.BaseViewModel
import app.ui.MainViewModelBase
import java.math.BigDecimal
import java.util.ArrayList
import java.util.concurrent.CancellationException
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReceiptStatus
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationCharge
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationChargeOption
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationClassOption
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationCreditCard
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationDepartureStation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationGroup
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle
import jp.co.melneren.mobility.service.storage.model.reservation.StationLocatable
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 予約詳細ViewModel
 */
class ReservationDetailViewModel(
        application: Application,
        private val dataRepository: DataRepository,
        private val internalReservationId: Long
) : MainViewModelBase(application) {
    /**
     * This field and the others below it are filled once in init from the config that
     * dataRepository returns, and they are not refreshed afterwards.
     */
    private val aboutChargesUrl: String
    private val aboutPenaltyUrl: String
    private val supportedDevicesUrl: String
    /**
     * Holds the config model list captured at construction; isVehicleModelListed reads this copy,
     * while findVehicleModelUrl reads the config again on each call.
     */
    var vehicleModels: List<ResponseApplicationConfig.AppConfig.VehicleModel>
        private set
    private val welcabOptionId: String
    val vehicleOptionUrl: String?
    val welcabFunctionDescription: String
    var insuranceOptionIds: List<String>
        private set
    private val cleaningOptionId: String
    /**
     * Minutes added to the earlier of use end and reservation end to get the deadline that
     * isCancelable and isRefundable compare against.
     */
    private val lostReservationMinutes: Long
    val lostItemUrl: String

    init {
        val config: ResponseApplicationConfig.AppConfig = dataRepository.applicationConfig().appConfig
        aboutChargesUrl = config.url.aboutCharges
        aboutPenaltyUrl = config.url.aboutPenalty
        // Optional config strings are turned into "" with orEmpty, so consumers check for
        // emptiness rather than null.
        supportedDevicesUrl = config.url.supportedDevices.orEmpty()
        vehicleModels = config.vehicleModelList.orEmpty()
        welcabOptionId = config.welcab?.optionId.orEmpty()
        vehicleOptionUrl = config.vehicleOption?.url
        welcabFunctionDescription = config.url.welcabFunctionDescription.orEmpty()
        val insurance: ResponseApplicationConfig.AppConfig.Insurance = config.insurance
        // Collects five insurance option ids in a fixed order: NOC, short disclaimer, disclaimer,
        // short safe double plan, safe double plan.
        insuranceOptionIds = listOf(insurance.nocOptionId, insurance.disclaimerOptionIdShort, insurance.disclaimerOptionId, insurance.safeDoublePlanOptionIdShort, insurance.safeDoublePlanOptionId)
        cleaningOptionId = config.cleaningEachTime.optionId
        // Falls back to 30 minutes when the config has no availableTimeLostReservation_minute
        // value.
        lostReservationMinutes = config.externalParameter.availableTimeLostReservation_minute?.toLong() ?: 30L
        lostItemUrl = config.url.lostItem.orEmpty()
    }

    /**
     * Starts from Reservation.empty(), so every property mapped from it has a value before the
     * repository delivers the real reservation.
     */
    val reservationInfoRxProperty: ObservableProperty<Reservation> = ObservableProperty<Reservation>(Reservation.empty()).also { disposables.add(it) }
    val isActiveProperty: ObservableProperty<Boolean> = ObservableProperty(false).also { disposables.add(it) }
    /**
     * Mapped from the reservation's onewayFlag here, and also set directly by the onResume
     * subscriber from the same flag.
     */
    val serviceModeProperty: ObservableProperty<ServiceMode> = ObservableProperty(reservationInfoRxProperty.map { serviceModeOf(it) }).also { disposables.add(it) }

    val departureStationProperty: ObservableProperty<ReservationDepartureStation> = ObservableProperty<ReservationDepartureStation>().also { disposables.add(it) }
    val arrivalStationProperty: ObservableProperty<ReservationArrivalStation> = ObservableProperty<ReservationArrivalStation>().also { disposables.add(it) }

    val detailEvent: ControlledRelay<StationLocatable> = ControlledRelay<StationLocatable>().also { disposables.add(it) }
    val backEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val refreshEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * combineLatest emits only after both station properties have been set at least once, then on
     * every later change to either one; the value is true when their station ids differ.
     */
    val stationsDifferRx: ObservableProperty<Boolean> = ObservableProperty(Observable.combineLatest(departureStationProperty, arrivalStationProperty) { departure, arrival -> stationsDiffer(departure, arrival) }).also { disposables.add(it) }
    val vehicleProperty: ObservableProperty<ReservationVehicle> = ObservableProperty<ReservationVehicle>().also { disposables.add(it) }
    val vehicleChangeEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * True when the vehicle's modelId appears in the vehicleModels list captured from config at
     * construction.
     */
    val vehicleOptionAvailableProperty: ObservableProperty<Boolean> = ObservableProperty(vehicleProperty.map { isVehicleModelListed(it) }).also { disposables.add(it) }
    val urlListProperty: ObservableProperty<ArrayList<String>> = ObservableProperty<ArrayList<String>>().also { disposables.add(it) }
    val optionsResetEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * Re-sorted by sortKey on every reservation emission.
     */
    val classOptionsRx: WrappedObservableProperty<List<ReservationClassOption>> = reservationInfoRxProperty.map { classOptionsOf(it) }.wrapObservable().also { disposables.add(it) }
    /**
     * Starts false and is only ever set to true, as a side effect inside optionIdOf.
     */
    val hasOptionProperty: ObservableProperty<Boolean> = ObservableProperty(false).also { disposables.add(it) }
    val optionIdRx: WrappedObservableProperty<String> = reservationInfoRxProperty.map { optionIdOf(it) }.wrapObservable().also { disposables.add(it) }
    val groupProperty: ObservableProperty<ReservationGroup> = ObservableProperty<ReservationGroup>().also { disposables.add(it) }
    val chargeProperty: ObservableProperty<ReservationCharge> = ObservableProperty<ReservationCharge>().also { disposables.add(it) }
    val creditCardProperty: ObservableProperty<ReservationCreditCard> = ObservableProperty<ReservationCreditCard>().also { disposables.add(it) }
    private val basicRateLabel: String = application.getString(R.string.basic_rate)
    /**
     * Rebuilt by the chargeProperty subscriber in onResume; the basic rate entry always comes
     * first.
     */
    var chargeOptions: ObservableArrayList<ReservationChargeOption> = ObservableArrayList()
        private set
    val cancelableProperty: ObservableProperty<Boolean> = ObservableProperty(reservationInfoRxProperty.map { isCancelable(it) }).also { disposables.add(it) }
    val refundableProperty: ObservableProperty<Boolean> = ObservableProperty(reservationInfoRxProperty.map { isRefundable(it) }).also { disposables.add(it) }
    val resetEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /**
     * Built on a stream that is true only while the reservation's receipt status is Issuable.
     */
    val issuableEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>(reservationInfoRxProperty.map {
        it.receiptStatus == ReceiptStatus.Issuable
    }).also { disposables.add(it) }
    val receiptMessageRx: ObservableProperty<CharSequence> = ObservableProperty(reservationInfoRxProperty.map { receiptMessageOf(application, it) }).also { disposables.add(it) }
    /**
     * Holds a View visibility constant rather than a status code, so it can be bound directly to a
     * visibility attribute.
     */
    val receiptStatusRx: ObservableProperty<Int> = ObservableProperty(reservationInfoRxProperty.map { receiptStatusCodeOf(it) }).also { disposables.add(it) }
    val navigateEvent: ControlledRelay<ClickSignal> = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val errorEvent: ControlledRelay<Throwable> = ControlledRelay<Throwable>().also { disposables.add(it) }
    /**
     * Kept apart from errorEvent so that a cancelled refresh in executeReservationRequest is not
     * reported as an error.
     */
    val cancellationEvent: ControlledRelay<CancellationException> = ControlledRelay<CancellationException>().also { disposables.add(it) }
    val reservationUpdateEvent: ControlledRelay<StationInfoParameter> = ControlledRelay<StationInfoParameter>().also { disposables.add(it) }

    /**
     * 出発と到着のステーションが同じ場合は出発ステーションの情報を、
     * 異なる場合は到着ステーションの情報を取得して通知する
     */
    fun checkStationsAndFetch(): Job = launch {
        // Reads the current value, which is Reservation.empty() if no reservation has arrived yet.
        val reservation: Reservation = reservationInfoRxProperty.get()
        val departureStation: ReservationDepartureStation = reservation.departureStation.target
        val arrivalStation: ReservationArrivalStation = reservation.arrivalStation.target
        // When both ends are the same station, the departure lookup takes over;
        // fetchReservationSummary starts its own Job, so the Job returned here finishes without
        // waiting for it.
        if (departureStation.stationId == arrivalStation.stationId) {
            fetchReservationSummary()
            return@launch
        }
        // Built before the network call so that the same fallback, made from the arrival fields
        // stored on the reservation, can be sent on both the empty-result path and the exception
        // path.
        val base = StationInfoParameter(stationId = arrivalStation.stationId,
                stationName = arrivalStation.stationName,
                openingTime = arrivalStation.openingTime,
                closingTime = arrivalStation.closingTime,
                holidayComment = arrivalStation.holidayComment,
                lat = arrivalStation.latitude,
                lon = arrivalStation.longitude,
                zipCode = arrivalStation.zipCode,
                address1 = arrivalStation.address)
        try {
            var stationInfo: StationInfoParameter? = null
            withContext(Dispatchers.IO) {
                // The arrival lookup is keyed on the station id and the reservation's use start
                // time, and it runs on the IO dispatcher.
                stationInfo = dataRepository.fetchArrivalStationInfo(arrivalStation.stationId, reservation.useStartDateTime)
            }
            // An empty StationInfoParameter from the repository counts as no data. The arrival
            // fields stored on the reservation are sent instead, marked isFailLoad.
            if (stationInfo == StationInfoParameter.empty()) {
                base.isFailLoad = true
                reservationUpdateEvent.emit(base)
            } else {
                reservationUpdateEvent.emit(stationInfo)
            }
        } catch (throwable: Throwable) {
            // Any failure, including a cancellation of this coroutine, is logged and turned into
            // the isFailLoad fallback, so a listener always receives a StationInfoParameter.
            Logger.error(throwable)
            base.isFailLoad = true
            reservationUpdateEvent.emit(base)
        }
    }

    /**
     * 出発ステーションの情報を取得して通知する
     */
    fun fetchReservationSummary(): Job = launch {
        // Unlike checkStationsAndFetch, this method always looks up the departure station and
        // passes the whole reservation to the repository.
        val reservation: Reservation = reservationInfoRxProperty.get()
        val station: ReservationDepartureStation = reservation.departureStation.target
        val base = StationInfoParameter(stationId = station.stationId,
                stationName = station.stationName,
                openingTime = station.openingTime,
                closingTime = station.closingTime,
                holidayComment = station.holidayComment,
                lat = station.latitude,
                lon = station.longitude,
                zipCode = station.zipCode,
                address1 = station.address)
        try {
            var stationInfo: StationInfoParameter? = null
            withContext(Dispatchers.IO) {
                stationInfo = dataRepository.fetchDepartureStationInfo(reservation)
            }
            // An empty result means no data, so the stored departure fields are sent with
            // isFailLoad set.
            if (stationInfo == StationInfoParameter.empty()) {
                base.isFailLoad = true
                reservationUpdateEvent.emit(base)
            } else {
                reservationUpdateEvent.emit(stationInfo)
            }
        } catch (throwable: Throwable) {
            // Follows the same rule as the arrival lookup: a failure never reaches errorEvent, and
            // the stored departure fields are emitted with isFailLoad set.
            Logger.error(throwable)
            base.isFailLoad = true
            reservationUpdateEvent.emit(base)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.info("internalReservationId :: " + internalReservationId)
        // Each resume requests a fresh reservation first; the observer added below then picks up
        // whatever the repository stores.
        executeReservationRequest()
        // Subscriptions go into pauseDisposables rather than disposables, so they are tied to the
        // resume–pause span and are set up again on each resume.
        pauseDisposables.add(
                dataRepository.observeReservation(internalReservationId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ reservationOpt ->
                            Logger.info("Reservation :: " + reservationOpt)
                            // An empty Optional is ignored, so the property keeps the last
                            // reservation it held.
                            reservationOpt.toNullable()?.let { reservationInfoRxProperty.set(it) }
                        }, { t: Throwable ->
                            errorEvent.apply {
                                // Errors are forwarded only while the relay reports isEnabled.
                                if (isEnabled) emit(t)
                            }
                        }))
        // Fans the reservation out into per-entity properties; the credit card is set only when
        // present, so a reservation without a card leaves the previous card value in place.
        pauseDisposables.add(reservationInfoRxProperty.subscribe { reservation: Reservation ->
            vehicleProperty.set(reservation.vehicle.target)
            chargeProperty.set(reservation.charge.target)
            departureStationProperty.set(reservation.departureStation.target)
            arrivalStationProperty.set(reservation.arrivalStation.target)
            serviceModeProperty.set(if (reservation.onewayFlag) ServiceMode.OneWay else ServiceMode.Share)
            groupProperty.set(reservation.group.target)
            reservation.creditCard.target?.let { creditCard: ReservationCreditCard ->
                creditCardProperty.set(creditCard)
            }

            // The icon list is read from config on each emission. The icon for option id "4700" is
            // placed first regardless of the reservation's options, then icons are added for each
            // vehicle option in sortKey order, matched on both optionId and candidateType. For
            // example, options with sortKey 2 (cleaning) and 1 (another option) on a one-way
            // reservation give [fixed icon, other option icon].
            val iconList = dataRepository.applicationConfig().appConfig.vehicleOptionIconList
            val urlList: ArrayList<String> = arrayListOf()
            Logger.debug("configList $iconList")
            if (iconList != null) {
                val fixedIcon = iconList.firstOrNull { iconData -> iconData.optionId == "4700" }
                if (fixedIcon?.url != null) {
                    urlList.add(fixedIcon.url)
                }
                val sortedOptions = reservation.option.target.vehicleOptionList.sortedBy { it.sortKey }
                for (option in sortedOptions) {
                    val icon = iconList.firstOrNull { iconData -> iconData.optionId == option.optionId && iconData.candidateType == option.candidateType }
                    if (icon != null) {
                        // The cleaning icon is added only for non-one-way reservations, and the
                        // continue stops it from being added a second time by the general add
                        // below.
                        if (icon.optionId == cleaningOptionId) {
                            // 清掃オプションのアイコンはワンウェイ予約では表示しない
                            if (!reservation.onewayFlag) {
                                // A matched icon with a null url still adds an entry, as "".
                                urlList.add(icon.url ?: "")
                            }
                            continue
                        }
                        urlList.add(icon.url ?: "")
                    }
                }
            }
            Logger.debug("urlList $urlList")
            urlListProperty.set(urlList)
        })
        // Runs on every charge change, clearing the list before adding to it so entries do not
        // pile up across emissions. A basicCharge of 800 becomes the row (basic rate label, 800),
        // followed by the charge's own option rows.
        pauseDisposables.add(chargeProperty.subscribe { charge: ReservationCharge ->
            chargeOptions.clear()
            val chargeOption: ReservationChargeOption = ReservationChargeOption(chargeName = basicRateLabel, charge = BigDecimal.valueOf(charge.basicCharge.toLong()))
            chargeOptions.add(chargeOption)
            chargeOptions.addAll(charge.chargeOptionList)
        })
    }

    /**
     * Fire-and-forget: the Job is not returned, and the outcome is reported only through
     * navigateEvent, cancellationEvent or errorEvent, each gated by its isEnabled.
     */
    private fun executeReservationRequest() {
        Logger.info("executeReservationRequestAndPut()")
        launch {
            try {
                dataRepository.requestReservation(internalReservationId, true)
                if (navigateEvent.isEnabled) {
                    navigateEvent.emit(ClickSignal)
                }
            } catch (e: CancellationException) {
                Logger.warn(e)
                if (cancellationEvent.isEnabled) {
                    cancellationEvent.emit(e)
                }
            } catch (throwable: Throwable) {
                Logger.error(throwable)
                if (errorEvent.isEnabled) {
                    errorEvent.emit(throwable)
                }
            }
        }
    }

    /**
     * 車両の車種に対応するURLを取得する
     * @return 車種情報に対応するURL、見つからない場合は空文字
     */
    fun findVehicleModelUrl(): String {
        Logger.debug("getVehicleModelUrl")
        // The config is read again here instead of using the vehicleModels field.
        val list: List<ResponseApplicationConfig.AppConfig.VehicleModel>? = dataRepository.applicationConfig().appConfig.vehicleModelList
        if (list.isNullOrEmpty()) {
            return ""
        }
        var vehicleModels = ArrayList<ResponseApplicationConfig.AppConfig.VehicleModel>()
        for (model: ResponseApplicationConfig.AppConfig.VehicleModel in list) {
            // Every model whose id matches the current vehicle's modelId is collected, and only
            // the first match's url is returned. For example, models [A, B] with the vehicle on B
            // return B's url, and no match returns "".
            if (model.vehicleModelId == vehicleProperty.get().modelId) {
                vehicleModels.add(model)
            }
        }
        var url = if (vehicleModels.isNotEmpty()) vehicleModels[0].url else ""
        return url
    }

    private fun isVehicleModelListed(vehicle: ReservationVehicle): Boolean {
        return vehicleModels.any { it.vehicleModelId == vehicle.modelId }
    }

    private fun optionIdOf(reservation: Reservation): String {
        // Matches vehicle options against the welcab option id from config; when several match,
        // the candidateName of the first in list order is returned.
        val welcabOptions = reservation.option.target.vehicleOptionList.filter { welcabOptionId == it.optionId }
        return if (welcabOptions.isNotEmpty()) {
            hasOptionProperty.set(true)
            welcabOptions.first().candidateName
        } else ""
    }

    /**
     * Only a Returned reservation can be true, and never one that has a cleaning option.
     */
    private fun isCancelable(reservation: Reservation): Boolean {
        return when (reservation.reservationStatus) {
            ReservationStatus.Returned -> {
                val hasCleaningOption = reservation.option.target.vehicleOptionList.any { it.optionId == cleaningOptionId }
                if (hasCleaningOption) {
                    false
                } else {
                    // Both sides are pinned within the minute: now drops to second 0 and the
                    // deadline is raised to second 59, so the whole deadline minute still counts.
                    // For example, use end 10:20, reservation end 10:30 and 30 minutes give a
                    // deadline of 10:50:59; at 10:50 the result is true, and at 10:51 it is false.
                    val now = OffsetDateTime.now().withSecond(0)
                    // 利用終了と返却のうち早い方の日時に受付時間を加えた期限
                    val useEnd = reservation.useEndDateTime ?: reservation.reservationEndDateTime
                    val deadline = if (useEnd <= reservation.reservationEndDateTime) {
                        useEnd.plusMinutes(lostReservationMinutes).withSecond(59)
                    } else {
                        reservation.reservationEndDateTime.plusMinutes(lostReservationMinutes).withSecond(59)
                    }
                    now <= deadline
                }
            }
            else -> false
        }
    }

    /**
     * This is the mirror image of isCancelable for Returned reservations, and it always requires a
     * non-empty lostItemUrl. With a cleaning option the result depends only on that URL. Without
     * one it is true only after the deadline has passed, so with the 10:50:59 example it becomes
     * true at 10:51.
     */
    private fun isRefundable(reservation: Reservation): Boolean {
        return when (reservation.reservationStatus) {
            ReservationStatus.Returned -> {
                val hasCleaningOption = reservation.option.target.vehicleOptionList.any { it.optionId == cleaningOptionId }
                if (hasCleaningOption) {
                    lostItemUrl.isNotEmpty()
                } else {
                    val now = OffsetDateTime.now().withSecond(0)
                    // 利用終了と返却のうち早い方の日時に受付時間を加えた期限
                    val useEnd = reservation.useEndDateTime ?: reservation.reservationEndDateTime
                    val deadline = if (useEnd <= reservation.reservationEndDateTime) {
                        useEnd.plusMinutes(lostReservationMinutes).withSecond(59)
                    } else {
                        reservation.reservationEndDateTime.plusMinutes(lostReservationMinutes).withSecond(59)
                    }
                    now > deadline && lostItemUrl.isNotEmpty()
                }
            }
            else -> false
        }
    }

    companion object {
        /**
         * The mapping from onewayFlag to ServiceMode is delegated to ServiceMode.fromOnewayFlag.
         */
        private fun serviceModeOf(reservation: Reservation): ServiceMode = ServiceMode.fromOnewayFlag(reservation.onewayFlag)

        /**
         * Station ids alone decide whether the stations differ; names and other fields are not
         * compared.
         */
        private fun stationsDiffer(departure: ReservationDepartureStation, arrival: ReservationArrivalStation): Boolean = departure.stationId != arrival.stationId

        /**
         * Class options are returned sorted by ascending sortKey.
         */
        private fun classOptionsOf(reservation: Reservation): List<ReservationClassOption> = reservation.option.target.vehicleClassOptionList.sortedBy { it.sortKey }

        /**
         * Only the Issuable message is parsed as HTML with legacy mode, giving styled text; the
         * others are plain strings. Exceeded and OverdueAndExceeded share one message, and any
         * other status gives "".
         */
        private fun receiptMessageOf(application: Application, reservation: Reservation): CharSequence {
            return when (reservation.receiptStatus) {
                ReceiptStatus.Issuable -> {
                    Html.fromHtml(application.getString(R.string.issue_supplement), Html.FROM_HTML_MODE_LEGACY)
                }
                ReceiptStatus.Unpaid -> {
                    application.getString(R.string.non_issue_reason_unpaid)
                }
                ReceiptStatus.Overdue -> {
                    application.getString(R.string.non_issue_reason_overdue)
                }
                ReceiptStatus.Exceeded, ReceiptStatus.OverdueAndExceeded -> {
                    application.getString(R.string.non_issue_reason_exceeded)
                }
                ReceiptStatus.ZeroYen -> {
                    application.getString(R.string.non_issue_reason_ZeroYen)
                }
                else -> ""
            }
        }

        /**
         * Other hides the receipt area with View.GONE, and every other status shows it with
         * View.VISIBLE.
         */
        private fun receiptStatusCodeOf(reservation: Reservation): Int {
            return when (reservation.receiptStatus) {
                ReceiptStatus.Other -> View.GONE
                else -> View.VISIBLE
            }
        }

    }
}
