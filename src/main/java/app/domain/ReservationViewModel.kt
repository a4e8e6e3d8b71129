/*
 * Turns the pre-reservation stored under a fixed id into bindable fields for the confirmation
 * screen, and sends the create request when asked. The init subscription calls present on the main
 * thread for each stored value, and present fills the observables. selectNewCard swaps the card in
 * memory. createReservation builds the request from the current reservation, refreshes the list,
 * and reports through createReservationResult, cancellationSubject or errorSubject. Every
 * observable and relay except chargeOptions is added to disposables.
 */
package app.domain

import android.app.Application
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import app.data.DataRepository
import app.group2.CreditCardList
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.livedata.wrapObservable
import app.logging.Logger
import app.ui.MainViewModelBase
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateReservation
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseCreateReservation
import jp.co.melneren.mobility.service.service.biometric.BiometricUtils
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservation
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationArrivalStation
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCard
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOption
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationDepartureStation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.launch
import org.threeten.bp.format.DateTimeFormatter
import java.math.BigDecimal
import java.util.concurrent.CancellationException

/**
 * Confirm and create a reservation (04-07) from the pre-reservation the option screen stored.
 */
class ReservationViewModel(
    application: Application,
    private val dataRepository: DataRepository,
) : MainViewModelBase(application) {

    /**
     * Read once at construction, so all the URLs and option ids below keep the config as it was
     * then.
     */
    private val config = dataRepository.getConfig().appConfig
    /**
     * Falls back to an empty id when no welcab section is configured.
     */
    private val welcabOptionId = config.welcab?.optionId.orEmpty()
    /**
     * The pattern comes from a string resource, so the date layout follows the app's resources.
     */
    private val dateFormat = DateTimeFormatter.ofPattern(application.getString(R.string.format_date_yyyymmddhhmm))

    val serviceMode: ServiceMode = dataRepository.serviceMode
    val aboutChargesUrl: String = config.url.aboutCharges
    val aboutPenaltyUrl: String = config.url.aboutPenalty
    val supportedDevices3: String = config.url.supportedDevices.orEmpty()
    val termsOfUseUrl: String = config.url.reservationTermsOfUse
    val vehicleOptionUrl: String? = config.vehicleOption?.url
    /** The insurance options, shown apart from the class options the member chose. */
    val disclaimerOptionIds: List<String> = config.insurance.let {
        listOf(it.nocOptionId, it.disclaimerOptionIdShort, it.disclaimerOptionId, it.safeDoublePlanOptionIdShort, it.safeDoublePlanOptionId)
    }

    val reservation = ObservableValue<PreReservation>().also { disposables.add(it) }
    /**
     * Derived from reservation, so both texts change whenever present stores a new
     * pre-reservation.
     */
    val startDate = ObservableValue(reservation.map { dateFormat.format(it.reservationStartDateTime) }).also { disposables.add(it) }
    val endDate = ObservableValue(reservation.map { dateFormat.format(it.reservationEndDateTime) }).also { disposables.add(it) }
    val departureStation = ObservableValue<PreReservationDepartureStation>().also { disposables.add(it) }
    val arrivalStation = ObservableValue<PreReservationArrivalStation>().also { disposables.add(it) }
    val vehicle = ObservableValue<ReservationVehicle>().also { disposables.add(it) }
    val vehicleImageUrl = ObservableValue("").also { disposables.add(it) }
    val vehicleModelMatched = ObservableValue(false).also { disposables.add(it) }
    val vehicleOptionIconUrls = ObservableValue(ArrayList<String>()).also { disposables.add(it) }
    val hasMatchedVehicleOption = ObservableValue(false).also { disposables.add(it) }
    /**
     * The name of the first chosen vehicle option whose id is the welcab id, or empty when there
     * is none.
     */
    val vehicleOptionName = reservation.map { pre ->
        pre.options.target.vehicleOptionList.firstOrNull { it.optionId == welcabOptionId }?.optionName.orEmpty()
    }.wrapObservable().also { disposables.add(it) }
    val classOptions = reservation.map { pre -> pre.options.target.classOptionList.sortedBy { it.sortKey } }.wrapObservable().also { disposables.add(it) }
    /**
     * True when any chosen class option is outside the insurance ids, so there is something
     * besides insurance to list.
     */
    val hasUnselectedClassOptions = reservation.map { pre ->
        pre.options.target.classOptionList.any { !disclaimerOptionIds.contains(it.optionId) }
    }.wrapObservable().also { disposables.add(it) }
    val charge = ObservableValue<PreReservationCharge>().also { disposables.add(it) }
    /**
     * A plain observable list, not disposed. present rebuilds it with the basic rate as the first
     * row.
     */
    val chargeOptions = ObservableArrayList<PreReservationChargeOption>()
    val card = ObservableValue<PreReservationCard>().also { disposables.add(it) }
    val cardLabel = ObservableValue("").also { disposables.add(it) }
    val cardVisibility = ObservableValue(View.VISIBLE).also { disposables.add(it) }
    val termsAccepted = ObservableValue(false).also { disposables.add(it) }

    val openTermsSignal = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val closeSignal = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val resetSignal = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val loadedSignal = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    /** "Reserve" is enabled once the terms are accepted. */
    val proceedSignal = ControlledRelay<ClickSignal>(termsAccepted).also { disposables.add(it) }
    val submitSignal = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val reloadSignal = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val errorSubject = ControlledRelay<Throwable>().also { disposables.add(it) }
    val cancellationSubject = ControlledRelay<CancellationException>().also { disposables.add(it) }
    val createReservationResult = ControlledRelay<ResponseCreateReservation>().also { disposables.add(it) }

    /**
     * An error ends this subscription, so once errorSubject has fired, the screen gets no further
     * pre-reservation updates.
     */
    init {
        // A reservation not yet created is stored under the fixed id Long.MAX_VALUE (PreReservation.fromCreateResponse).
        dataRepository.observePreReservation(Long.MAX_VALUE).filterSome()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::present) { errorSubject.emit(it) }
            .also { disposables.add(it) }
    }

    private fun present(pre: PreReservation) {
        // Taken before reservation.update, so reloadSignal fires only for the first
        // pre-reservation this view model sees.
        val firstLoad = reservation.get() == null
        reservation.update(pre)
        departureStation.update(pre.departureStation.target)
        // The arrival station is optional; when it is null, the field keeps whatever it held
        // before.
        pre.arrivalStation.target?.let(arrivalStation::update)
        val preVehicle = pre.vehicle.target
        vehicle.update(ReservationVehicle.fromPreReservation(preVehicle))
        // Empty when the vehicle's model has no configured entry, and vehicleModelMatched then
        // turns false.
        val modelUrl = config.vehicleModelList.orEmpty().firstOrNull { it.vehicleModelId == preVehicle.modelId }?.url.orEmpty()
        vehicleImageUrl.update(modelUrl)
        vehicleModelMatched.update(modelUrl.isNotEmpty())
        val icons = config.vehicleOptionIconList.orEmpty()
        // Icons follow the options' sort-key order. An option with no icon matching both optionId
        // and candidateType is dropped: three options with two matching icons yield two URLs, and
        // none yields an empty list and hasMatchedVehicleOption false.
        val urls = ArrayList(pre.options.target.vehicleOptionList.sortedBy { it.sortKey }.mapNotNull { option ->
            icons.firstOrNull { it.optionId == option.optionId && it.candidateType == option.candidateType }?.url
        })
        vehicleOptionIconUrls.update(urls)
        hasMatchedVehicleOption.update(urls.isNotEmpty())
        pre.charge.target?.let { preCharge ->
            charge.update(preCharge)
            // Cleared and refilled for each charge, so rows never pile up across updates. With no
            // charge, the previous rows stay.
            chargeOptions.clear()
            chargeOptions.add(PreReservationChargeOption(chargeName = getApplication<Application>().getString(R.string.basic_rate), charge = BigDecimal(preCharge.basicCharge)))
            chargeOptions.addAll(preCharge.chargeOptionList)
        }
        pre.card.target?.let(card::update)
        // Here the label is the stored cardName. After selectNewCard it is the card number
        // instead.
        cardLabel.update(pre.cardName)
        // Corporate payment, or a group that needs no card, leaves no card to choose.
        cardVisibility.update(if (pre.isCorporate || pre.isGroupEnabled) View.GONE else View.VISIBLE)
        if (firstLoad) reloadSignal.emit(ClickSignal)
    }

    /** The card chosen on the card list replaces the pre-reservation's card. */
    fun selectNewCard(cardInfo: CreditCardList.CardInfo) {
        val selected = PreReservationCard(
            cardSequence = cardInfo.cardSequence, holderName = cardInfo.holderName, number = cardInfo.number,
            expire = cardInfo.expirationDate, brand = cardInfo.brand, isValid = cardInfo.isValid, isDefault = cardInfo.isDefaultCard,
        )
        // Writes into the in-memory pre-reservation that createReservation later reads. Before the
        // first load, reservation.get() is null and only the card fields change.
        reservation.get()?.card?.target = selected
        card.update(selected)
        // An empty card number shows the unregistered label.
        cardLabel.update(selected.number.ifEmpty { getApplication<Application>().getString(R.string.unregistered) })
    }

    fun authenticateBiometric(fragment: Fragment, callback: (BiometricUtils.BiometricResult) -> Unit) {
        dataRepository.authenticate(fragment, callback)
    }

    fun createReservation() {
        // Does nothing until present has stored a pre-reservation.
        val pre = reservation.get() ?: return
        launch {
            try {
                val request = RequestCreateReservation.from(
                    RequestCreateReservation.ReqCReservationData.from(pre, serviceMode == ServiceMode.OneWay)
                )
                val result = dataRepository.createReservation(request)
                // A failed refresh is ignored, so a created reservation is still reported as a
                // success.
                runCatching { dataRepository.refreshReservations() }
                createReservationResult.emit(result)
            } catch (e: CancellationException) {
                Logger.warn(e)
                cancellationSubject.emit(e)
            } catch (t: Throwable) {
                // Any other failure, from building the request or from creating the reservation,
                // goes to errorSubject.
                errorSubject.emit(t)
            }
        }
    }
}
