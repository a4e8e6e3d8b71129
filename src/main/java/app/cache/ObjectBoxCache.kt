/*
 * Persists and reads back the app's cached entities in a single ObjectBox store, exposing writes
 * as suspend functions and reads as suspend functions or RxJava Observables. Most writes run
 * inside runInTxAsync, whose callback resumes the coroutine with Unit or with the transaction's
 * error, so a caller continues only after the commit or rollback. Many entity types are kept as a
 * single row: a remove-and-put or replace method clears the box and its related boxes in one
 * transaction before putting, and the matching fetch or observe method returns the first row, or
 * null or None. One-shot reads either bridge RxQuery.single through a CompletableDeferred or use a
 * DataSubscription with single() that is cancelled when the coroutine is cancelled. Observe
 * methods re-emit whenever the queried box changes.
 */
package app.cache

import android.app.Application
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import app.entity.StorageModelDefinitions
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import io.objectbox.rx.RxQuery
import io.reactivex.Observable
import io.reactivex.functions.BiConsumer
import jp.co.melneren.mobility.service.api.central.model.search.ResponseCalendarFetch
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarModelList
import jp.co.melneren.mobility.service.storage.model.auth.Auth
import jp.co.melneren.mobility.service.storage.model.auth.AuthEntityInfo
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine
import jp.co.melneren.mobility.service.storage.model.reservation.LendingLicence
import jp.co.melneren.mobility.service.storage.model.reservation.LendingLicenceInfo
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservation
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationArrivalStation
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCard
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationCharge
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationChargeOption
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationClassOption
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationDepartureStation
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationGroup
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationInfo
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationOptions
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationVehicle
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservationVehicleOption
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationChargeOption
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationInfo
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationList
import jp.co.melneren.mobility.service.storage.model.reservation.SearchReturnableStationInfo
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexDepartureStationInfo
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexReturnStationInfo
import jp.co.melneren.mobility.service.storage.model.search.ReserveImpInfo
import jp.co.melneren.mobility.service.storage.model.search.ReserveImpVehicleClassOptionConditionListRefine
import jp.co.melneren.mobility.service.storage.model.search.ReserveImpVehicleListRefine
import jp.co.melneren.mobility.service.storage.model.search.ReserveImpVehicleOptionConditionListRefine
import jp.co.melneren.mobility.service.storage.model.search.ReserveVehicleList
import jp.co.melneren.mobility.service.storage.model.search.SearchFiltering
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringDepartureStation
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleClass
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleClassOption
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringVehicleOption
import jp.co.melneren.mobility.service.storage.model.search.StationList
import jp.co.melneren.mobility.service.storage.model.search.StationListRefine
import jp.co.melneren.mobility.service.storage.model.search.VehicleCategory
import jp.co.melneren.mobility.service.storage.model.search.VehicleClass
import jp.co.melneren.mobility.service.storage.model.search.VehicleClassOptionConditionList
import jp.co.melneren.mobility.service.storage.model.search.VehicleClassOptionConditionListRefine
import jp.co.melneren.mobility.service.storage.model.search.VehicleClassOptionInfo
import jp.co.melneren.mobility.service.storage.model.search.VehicleClassOptionInfoVehicleClassOptionConditionList
import jp.co.melneren.mobility.service.storage.model.search.VehicleList
import jp.co.melneren.mobility.service.storage.model.search.VehicleListRefine
import jp.co.melneren.mobility.service.storage.model.search.VehicleListRefineEntityInfo
import jp.co.melneren.mobility.service.storage.model.search.VehicleModel
import jp.co.melneren.mobility.service.storage.model.search.VehicleOptionCondition
import jp.co.melneren.mobility.service.storage.model.search.VehicleOptionConditionList
import jp.co.melneren.mobility.service.storage.model.search.VehicleOptionConditionListRefine
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfo
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfoRefine
import jp.co.melneren.mobility.service.storage.model.user.DenialDescription
import jp.co.melneren.mobility.service.storage.model.user.MigrationAgreedUser
import jp.co.melneren.mobility.service.storage.model.user.User
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import app.logging.Logger
import org.threeten.bp.OffsetDateTime
import app.parameter.StationInfoParameter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Owns one BoxStore, created when the class is constructed, and every method reads or writes
 * through it; nothing else is held between calls, so all state lives in the store itself.
 */
class ObjectBoxCache(application: Application) {
    /**
     * Built from the generated model in StorageModelDefinitions; androidContext lets ObjectBox
     * place the database files under the application's files directory.
     */
    private val boxStore: BoxStore = StorageModelDefinitions.createBoxStoreBuilder()
        .androidContext(application)
        .build()

    /**
     * Runs the entity's own validate() on the caller's thread. Callers invoke it before queuing a
     * transaction, so if validate() throws, the exception leaves the suspend function and nothing
     * is written.
     */
    private fun validateInput(validator: Validator) {
        validator.validate()
    }

    /**
     * Replaces the stored return-station row with one built by
     * VeldeVexReturnStationInfo.fromSource. The runInTxAsync callback resumes the coroutine once
     * the transaction commits, or resumes it with the transaction's exception, in which case
     * neither the removal nor the put is kept. No cancellation handler is registered, so
     * cancelling the caller does not stop a queued transaction.
     */
    suspend fun removeAndPutReturnStationInfo(parameter: StationInfoParameter) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeAndPutReturnStationInfo")
        boxStore.runInTxAsync({
            // Removing before putting keeps at most one VeldeVexReturnStationInfo row, and the
            // fetch below reads only the first one.
            val veldeVexReturnStationInfoBox = boxStore.boxFor(VeldeVexReturnStationInfo::class.java)
            veldeVexReturnStationInfoBox.removeAll()
            veldeVexReturnStationInfoBox.put(VeldeVexReturnStationInfo.fromSource(parameter))
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Same single-row replacement as removeAndPutReturnStationInfo, for the departure station;
     * fetchDepartureStationInfo reads the row back.
     */
    suspend fun removeAndPutDepartureStationInfo(parameter: StationInfoParameter) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeAndPutDepartureStationInfo")
        boxStore.runInTxAsync({
            val veldeVexDepartureStationInfoBox = boxStore.boxFor(VeldeVexDepartureStationInfo::class.java)
            // Clearing first keeps at most one row, so firstOrNull in the fetch returns the row
            // put here.
            veldeVexDepartureStationInfoBox.removeAll()
            veldeVexDepartureStationInfoBox.put(VeldeVexDepartureStationInfo.fromSource(parameter))
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Reads the stored departure-station row once, or null when the box is empty. RxQuery.single
     * runs the query off the caller's thread, and the BiConsumer hands either the first row or the
     * error to a CompletableDeferred, which await turns into a return value or a thrown exception.
     */
    suspend fun fetchDepartureStationInfo(): VeldeVexDepartureStationInfo? {
        Logger.info("getDepartureStationInfoCache")
        val query = boxStore.boxFor(VeldeVexDepartureStationInfo::class.java).query().build()
        val deferred = CompletableDeferred<VeldeVexDepartureStationInfo?>()
        // The subscription must exist before await so the Single can complete the deferred;
        // keeping the Disposable lets the finally block release it.
        val disposable = RxQuery.single(query)
            .subscribe(BiConsumer { rows, error ->
                if (error != null) {
                    deferred.completeExceptionally(error)
                } else {
                    deferred.complete(rows.firstOrNull())
                }
            })
        try {
            // The end log is written only when a row was found; a null result returns without it.
            return deferred.await()?.also {
                Logger.info("getDepartureStationInfoCache end")
            }
        } finally {
            Logger.debug("getDepartureStationInfoCache finally")
            // Dispose runs on every exit path, including when the awaiting coroutine is cancelled
            // and await throws CancellationException, so no query subscription outlives the call.
            disposable.dispose()
        }
    }

    /**
     * Return-station counterpart of fetchDepartureStationInfo with the same bridge: first row or
     * null, errors rethrown by await, subscription disposed in finally.
     */
    suspend fun fetchReturnStationInfo(): VeldeVexReturnStationInfo? {
        Logger.info("getReturnStationInfoCache")
        val query = boxStore.boxFor(VeldeVexReturnStationInfo::class.java).query().build()
        val deferred = CompletableDeferred<VeldeVexReturnStationInfo?>()
        val disposable = RxQuery.single(query)
            .subscribe(BiConsumer { rows, error ->
                if (error != null) {
                    deferred.completeExceptionally(error)
                } else {
                    deferred.complete(rows.firstOrNull())
                }
            })
        try {
            return deferred.await()?.also {
                Logger.info("getReturnStationInfoCache end")
            }
        } finally {
            Logger.debug("getReturnStationInfoCache finally")
            disposable.dispose()
        }
    }

    /**
     * Stores arrivalStationInfo, the caller's object itself rather than a converted copy, as the
     * only ArrivalStationInfoRefine row. Because removeAll and put share one transaction, a reader
     * never sees the box empty between them, and on failure the old row remains.
     */
    suspend fun removeAndPutReturnableStationInfo(arrivalStationInfo: ArrivalStationInfoRefine) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeAndPutReturnableStationInfo")
        boxStore.runInTxAsync({
            val veldeVexReturnableStationInfoBox =
                boxStore.boxFor(ArrivalStationInfoRefine::class.java)
            veldeVexReturnableStationInfoBox.removeAll()
            veldeVexReturnableStationInfoBox.put(arrivalStationInfo)
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Empties the ArrivalStationInfoRefine box in one transaction; afterwards
     * fetchReturnableStationInfo resumes with null.
     */
    suspend fun removeReturnableStationInfo() = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeReturnableStationInfo")
        boxStore.runInTxAsync({
            boxStore.boxFor(ArrivalStationInfoRefine::class.java)
                .removeAll()
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * One-shot read through an ObjectBox DataSubscription: single() delivers the query result once
     * instead of on every change, transform reduces the list to its first row or null, and onError
     * routes a failure to resumeWithException.
     */
    suspend fun fetchReturnableStationInfo() = suspendCancellableCoroutine<ArrivalStationInfoRefine?> { continuation ->
        Logger.info("getReturnableStationInfoCache")
        val subscription = boxStore.boxFor(ArrivalStationInfoRefine::class.java)
            .query()
            .build()
            .subscribe()
            .single()
            .transform { it.firstOrNull() }
            .onError { continuation.resumeWithException(it) }
            .observer { continuation.resume(it) }
        // If the coroutine is cancelled before the result arrives, cancelling the subscription
        // stops delivery to the observer.
        continuation.invokeOnCancellation { subscription.cancel() }
    }

    /**
     * Keeps SearchReturnableStationInfo as a single row by clearing the box before the put. Since
     * both steps commit together, observeSearchReturnableStationInfo sees the old row replaced by
     * the new one in a single change.
     */
    suspend fun removeAndPutReturnableStationInfoList(searchReturnableStationInfo: SearchReturnableStationInfo) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeAndPutReturnableStationInfoList")
        boxStore.runInTxAsync({
            val searchReturnableStationInfoBox = boxStore.boxFor(SearchReturnableStationInfo::class.java)
            searchReturnableStationInfoBox.removeAll()
            searchReturnableStationInfoBox.put(searchReturnableStationInfo)
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Emits the first SearchReturnableStationInfo row wrapped in Optional, or None when the box is
     * empty. It emits once for the current contents and again after each committed change to that
     * box. Optional is needed because RxJava Observables cannot emit null.
     */
    fun observeSearchReturnableStationInfo(): Observable<Optional<SearchReturnableStationInfo>> {
        Logger.info("observeSearchReturnableStationInfoListCache")
        return RxQuery.observable(
            boxStore.boxFor(SearchReturnableStationInfo::class.java).query()
                .build())
            .map { it.firstOrNull().toOptional() }
    }

    /**
     * Same single-row observable for User: emits the first row or None now and after each change
     * to the User box, such as a removeAndPutUser commit or clearAll.
     */
    fun observeUser(): Observable<Optional<User>> {
        Logger.info("observeUser")
        return RxQuery.observable(
            boxStore.boxFor(User::class.java).query().build())
            .map {
                it.firstOrNull().toOptional()
            }
    }

    /**
     * Removes MigrationAgreedUser rows whose migrationAgreedUserId equals authenticationHash,
     * using an exact, case-sensitive string comparison. The transaction body only subscribes to an
     * RxQuery.observable; matching rows are removed later, in the subscriber, each time the query
     * emits. The callback therefore resumes the caller once the subscription is set up, which can
     * be before any row has been removed.
     */
    suspend fun watchMigrationAgreedUser(authenticationHash: String) = suspendCancellableCoroutine<Unit> { continuation ->
        boxStore.runInTxAsync({
            val box = boxStore.boxFor(MigrationAgreedUser::class.java)
            // Each emission delivers the whole box, and the filter keeps only the rows for this
            // hash before they are removed.
            RxQuery.observable(box.query().build())
                .map { boxList -> boxList.filter { it.migrationAgreedUserId == authenticationHash } }
                .subscribe { boxList -> box.remove(boxList) }
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Reads every MigrationAgreedUser row with box.all on the calling thread and resumes at once,
     * so the call completes without waiting on another thread; an empty box yields an empty list.
     */
    suspend fun fetchMigrationAgreedUserList() = suspendCancellableCoroutine<List<MigrationAgreedUser>> { continuation ->
        continuation.resume(boxStore.boxFor(MigrationAgreedUser::class.java).all)
    }

    /**
     * Adds or updates one MigrationAgreedUser without clearing the box, so several rows can
     * coexist, unlike the single-row caches in this class.
     */
    suspend fun putMigrationAgreedUser(migrationAgreedUser: MigrationAgreedUser) = suspendCancellableCoroutine<Unit> { continuation ->
        boxStore.runInTxAsync({
            val migrationUserBox = boxStore.boxFor(MigrationAgreedUser::class.java)
            migrationUserBox.put(migrationAgreedUser)
            // The logged list is read inside the same transaction, so it already includes the row
            // just put.
            Logger.debug("migrationUserBox ${migrationUserBox.all}")
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Deletes every pre-reservation row and the rows in all of its related boxes in one
     * transaction, so readers see either the full old set or none of it.
     */
    suspend fun clearPreReservation() = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("clearPreReservation start")
        boxStore.runInTxAsync({
            val preReservationBox = boxStore.boxFor(PreReservation::class.java)
            val preReservationDepartureStationBox =
                boxStore.boxFor(PreReservationDepartureStation::class.java)
            val preReservationArrivalStationBox =
                boxStore.boxFor(PreReservationArrivalStation::class.java)
            val preReservationVehicleBox =
                boxStore.boxFor(PreReservationVehicle::class.java)
            val preReservationChargeBox = boxStore.boxFor(PreReservationCharge::class.java)
            val preReservationChargeOptionBox =
                boxStore.boxFor(PreReservationChargeOption::class.java)
            val preReservationCardBox = boxStore.boxFor(PreReservationCard::class.java)
            val preReservationGroupBox = boxStore.boxFor(PreReservationGroup::class.java)
            val preReservationOptionsBox =
                boxStore.boxFor(PreReservationOptions::class.java)
            val preReservationVehicleOption =
                boxStore.boxFor(PreReservationVehicleOption::class.java)
            val preReservationClassOption =
                boxStore.boxFor(PreReservationClassOption::class.java)
            // Related boxes are emptied before PreReservation itself. All removals share one
            // transaction, so none of them is kept unless every one succeeds.
            preReservationChargeOptionBox.removeAll()
            preReservationChargeBox.removeAll()
            preReservationVehicleBox.removeAll()
            preReservationArrivalStationBox.removeAll()
            preReservationDepartureStationBox.removeAll()
            preReservationClassOption.removeAll()
            preReservationVehicleOption.removeAll()
            preReservationOptionsBox.removeAll()
            preReservationGroupBox.removeAll()
            preReservationCardBox.removeAll()
            preReservationBox.removeAll()
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
        // This log runs as soon as the transaction has been queued, before it commits; the
        // coroutine itself resumes only from the callback.
        Logger.info("clearPreReservation end")
    }

    /**
     * Replaces the stored pre-reservation and its related rows with preReservation. validateInput
     * runs first, on the caller's thread, so an invalid object fails before any row is touched.
     */
    suspend fun putPreReservation(preReservation: PreReservation) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("putPreReservation start")
        validateInput(preReservation)
        boxStore.runInTxAsync({
            val preReservationBox = boxStore.boxFor(PreReservation::class.java)
            // The same eleven boxes as in clearPreReservation are emptied, so no related row from
            // an earlier pre-reservation survives next to the new one.
            boxStore.boxFor(PreReservationChargeOption::class.java).removeAll()
            boxStore.boxFor(PreReservationCharge::class.java).removeAll()
            boxStore.boxFor(PreReservationVehicle::class.java).removeAll()
            boxStore.boxFor(PreReservationArrivalStation::class.java).removeAll()
            boxStore.boxFor(PreReservationDepartureStation::class.java).removeAll()
            boxStore.boxFor(PreReservationClassOption::class.java).removeAll()
            boxStore.boxFor(PreReservationVehicleOption::class.java).removeAll()
            boxStore.boxFor(PreReservationOptions::class.java).removeAll()
            boxStore.boxFor(PreReservationGroup::class.java).removeAll()
            boxStore.boxFor(PreReservationCard::class.java).removeAll()
            preReservationBox.removeAll()
            // The put must come last: if it ran before the removals, they would delete the row
            // just written.
            preReservationBox.put(preReservation)
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
        Logger.info("putPreReservationAsync end")
    }

    /**
     * Points the given PreReservation's card relation at card and stores it. The change is made on
     * the caller's object inside the transaction, so that object carries the new card even if the
     * put fails.
     */
    suspend fun updatePreResCreditCard(
        preReservation: PreReservation,
        card: PreReservationCard,
    ) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("updatePreResCreditCard start")
        boxStore.runInTxAsync({
            val preReservationBox = boxStore.boxFor(PreReservation::class.java)
            preReservation.apply {
                this.card.target = card
            }
            Logger.info("preres with newCard: $preReservation")
            // ObjectBox stores a ToOne target that has no id yet together with its owner, so a new
            // card is written by this single put.
            preReservationBox.put(preReservation)
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
        Logger.info("updatePreResCreditCard end")
    }

    /**
     * Empties every entity box except Auth, one box at a time on the caller's thread, then resumes
     * immediately. The removals are not wrapped in a single transaction, so if one throws, the
     * boxes cleared before it stay empty and the exception leaves the call.
     */
    suspend fun clearAll() = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("clear")
        // Every entity except Auth is cleared.
        boxStore.allEntityClasses
            .filter { it != Auth::class.java }
            .forEach {
                boxStore.boxFor(it).removeAll()
                // Frees the resources this box keeps for the calling thread, because the removal
                // ran on the caller's thread rather than inside runInTxAsync.
                boxStore.boxFor(it).closeThreadResources()
            }
        continuation.resume(Unit)
    }

    /**
     * Observes the Auth row whose authenticatedUserHash equals authenticationHash ignoring letter
     * case. It emits the first match or None now and after every change to the Auth box. For
     * example, a stored hash "AbC" matches a call with "abc".
     */
    fun observeAuth(authenticationHash: String): Observable<Optional<Auth>> {
        return RxQuery.observable(boxStore.boxFor(Auth::class.java).query()
             .equal(
                  AuthEntityInfo.authenticatedUserHashProperty,
                  authenticationHash,
                  QueryBuilder.StringOrder.CASE_INSENSITIVE
             )
             .build())
             .map {
                 it.firstOrNull().toOptional()
             }
    }

    /**
     * Validates auth on the caller's thread, then puts it. Other Auth rows are not removed, so
     * whether an existing row is overwritten depends on the id that auth carries.
     */
    suspend fun replaceAuth(auth: Auth) = suspendCancellableCoroutine<Unit> { continuation ->
        validateInput(auth)
        boxStore.runInTxAsync({
            val box = boxStore.boxFor(Auth::class.java)
            box.put(auth)
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * One-shot form of observeAuth: the same case-insensitive hash match, with the first row or
     * null delivered once. Cancelling the coroutine cancels the subscription.
     */
    suspend fun fetchAuth(authenticationHash: String) = suspendCancellableCoroutine<Auth?> { continuation ->
        val subscription = boxStore.boxFor(Auth::class.java).query()
             .equal(
                  AuthEntityInfo.authenticatedUserHashProperty,
                  authenticationHash,
                  QueryBuilder.StringOrder.CASE_INSENSITIVE
             )
             .build()
             .subscribe()
             .single()
             .transform {
                 it.firstOrNull()
             }
             .onError {
                 continuation.resumeWithException(it)
             }
             .observer { result ->
                 continuation.resume(result)
             }
        continuation.invokeOnCancellation { subscription.cancel() }
    }

    /**
     * Looks up one Reservation by internalReservationId with the RxQuery.single and
     * CompletableDeferred bridge. Returns null when no row matches and rethrows query errors from
     * await.
     */
    suspend fun fetchReservation(internalReservationId: Long): Reservation? {
        Logger.info("fetchReservation start")
        val query = boxStore.boxFor(Reservation::class.java).query()
            .equal(ReservationInfo.internalReservationId, internalReservationId)
            .build()
        val deferred = CompletableDeferred<Reservation?>()
        val disposable = RxQuery.single(query)
            .subscribe(BiConsumer { rows, error ->
                if (error != null) {
                    deferred.completeExceptionally(error)
                } else {
                    deferred.complete(rows.firstOrNull())
                }
            })
        try {
            val reservation = deferred.await()
            Logger.info("fetchReservation end")
            return reservation
        } finally {
            Logger.debug("fetchReservation finally")
            disposable.dispose()
        }
    }

    /**
     * Builds the id query once and returns an Observable that re-runs it after each change to the
     * Reservation box, emitting the first match or None. The logs bracket only query construction;
     * nothing is read until the Observable is subscribed.
     */
    fun observeReservation(internalReservationId: Long): Observable<Optional<Reservation>> {
        Logger.info("observeReservation start $internalReservationId")
        val boxList = boxStore.boxFor(Reservation::class.java).query()
            .equal(ReservationInfo.internalReservationId, internalReservationId)
            .build()
        Logger.info("observeReservation end")
        return RxQuery.observable(boxList)
            .map { it.firstOrNull().toOptional() }
    }

    /**
     * Emits the whole ReservationList box as a list, and again after each change. When there are
     * no rows it emits an empty list, not None.
     */
    fun observeReservationList(): Observable<List<ReservationList>> {
        Logger.info("observeReservationList")
        return RxQuery.observable(boxStore.boxFor(ReservationList::class.java).query().build())
    }

    /**
     * Validates every element before any write, so one invalid element stops the call with nothing
     * removed. The box is then cleared and refilled in one transaction; an empty list leaves the
     * box empty.
     */
    suspend fun replaceReservationList(list: List<ReservationList>) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeAndPutReservationList")
        list.forEach { validateInput(it) }
        boxStore.runInTxAsync({
            val box = boxStore.boxFor(ReservationList::class.java)
            box.removeAll()
            // One put per element inside the transaction; a failure on any element also rolls back
            // the removeAll.
            list.forEach {
                box.put(it)
            }
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Returns every Reservation with a non-null skbToken, ordered by useStartDateTime from latest
     * to earliest, or an empty list when none has a token.
     */
    suspend fun fetchSkbTokenReservations(): List<Reservation> {
        Logger.info("fetchSkbToken start")
        val query = boxStore.boxFor(Reservation::class.java).query()
            .notNull(ReservationInfo.skbToken)
            .orderDesc(ReservationInfo.useStartDateTime)
            .build()
        val deferred = CompletableDeferred<List<Reservation>>()
        val disposable = RxQuery.single(query)
            .subscribe(BiConsumer { reservations, error ->
                if (error != null) {
                    deferred.completeExceptionally(error)
                } else {
                    deferred.complete(reservations)
                }
            })
        try {
            val reservations = deferred.await()
            Logger.info("fetchSkbToken end")
            return reservations
        } finally {
            Logger.info("fetchSkbToken finally")
            disposable.dispose()
        }
    }

    /**
     * Sets skbToken to null on each reservation that holds one and whose internalReservationId is
     * not in excludeInternalReservationIds. For example, with tokens on reservations 3 and 4 and
     * an exclude array of [3], only reservation 4 is cleared.
     */
    suspend fun clearSkbToken(excludeInternalReservationIds: LongArray) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("clearSkbToken start")
        boxStore.runInTxAsync({
            val box = boxStore.boxFor(Reservation::class.java)
            val list = box.query()
                .notIn(ReservationInfo.internalReservationId, excludeInternalReservationIds)
                .notNull(ReservationInfo.skbToken)
                .build().find()
            Logger.debug(list.toString())
            list.forEach { r ->
                r.skbToken = null
            }
            // The nulled tokens exist only on the objects returned by the query until this put
            // writes them back, inside the same transaction.
            box.put(list)
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Moves the single SKB token to one reservation: every other reservation's token is cleared,
     * then the given reservation gets skbToken. For example, with tokens on 5 and 7,
     * updateSkbToken(7, t) clears 5 and stores t on 7, so at most one reservation still holds a
     * token. If 7 does not exist, the others are still cleared and nothing else changes.
     */
    suspend fun updateSkbToken(internalReservationId: Long, skbToken: String) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("updateSkbToken start $internalReservationId")
        boxStore.runInTxAsync({
            val box = boxStore.boxFor(Reservation::class.java)

            // The target is excluded here because it is written below with the new token anyway.
            val all = box.query()
                .notNull(ReservationInfo.skbToken)
                .notEqual(ReservationInfo.internalReservationId, internalReservationId)
                .build().find()
            all
                .forEach { r ->
                    r.apply {
                        this.skbToken = null
                    }
                }
            Logger.info("updateSkbToken found list size ${all.size}")
            if (all.isNotEmpty()) {
                box.put(all)
            }

            // box.get looks the row up by its ObjectBox id, which this code treats as
            // internalReservationId.
            val newReserve = box.get(internalReservationId)
            newReserve?.let { n ->
                Logger.info("updateSkbToken update $internalReservationId")
                n.apply {
                    this.skbToken = skbToken
                }
                box.put(n)
            }
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
        // Logged once the transaction is queued; the caller resumes later, from the callback.
        Logger.info("updateSkbToken end")
    }

    /**
     * Sets veldeVexTapDateTime on one reservation. The read and the write happen in the same
     * transaction, so no other write can land between them.
     */
    suspend fun updateReservationTapDateTime(
        internalReservationId: Long,
        veldeVexTapDateTime: OffsetDateTime?,
    ) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("updateReservationVeldeVexTapDateTime start $internalReservationId $veldeVexTapDateTime")
        boxStore.runInTxAsync({
            val reservationBox = boxStore.boxFor(Reservation::class.java)
            // A null veldeVexTapDateTime clears the stored value. A missing reservation is only
            // logged: the transaction still succeeds and the caller resumes normally.
            reservationBox.get(internalReservationId)?.apply {
                Logger.debug("update before ${this.veldeVexTapDateTime}")
                this.veldeVexTapDateTime = veldeVexTapDateTime
                Logger.debug("update after ${this.veldeVexTapDateTime}")
                reservationBox.put(this)
            } ?: run {
                Logger.error("not found reservation $internalReservationId")
            }
            // Re-reads the row inside the same transaction, only to log the stored value after the
            // put.
            reservationBox.get(internalReservationId)?.apply {
                Logger.debug("update put after ${this.veldeVexTapDateTime}")
            }
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
        Logger.info("updateReservationVeldeVexTapDateTime end $internalReservationId $veldeVexTapDateTime")
    }

    /**
     * Stores reservation, keeping two fields from any stored row with the same id and replacing
     * that row's charge options.
     */
    suspend fun putReservation(reservation: Reservation) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("putReservation start $reservation")
        validateInput(reservation)
        boxStore.runInTxAsync({
            val reservationBox = boxStore.boxFor(Reservation::class.java)
            val reservationChargeOptionBox =
                boxStore.boxFor(ReservationChargeOption::class.java)
            // Carry over the stored tap date-time and SKB token, and drop the stored charge options.
            reservationBox.get(reservation.internalReservationId)
                ?.let { r ->
                    reservation.veldeVexTapDateTime = r.veldeVexTapDateTime
                    reservation.skbToken = r.skbToken
                    // The ids come from the stored row's charge options, mapped to their
                    // internalReservationId values. They are removed before the new reservation is
                    // put.
                    reservationChargeOptionBox.removeByIds(
                         r.charge.target.chargeOptionList
                              .map { it.internalReservationId }
                    )
                }
            // attach links the caller's object to this box so its relations can be accessed before
            // it has been put; the assignments below go through those relations.
            reservationBox.attach(reservation)
            // Each of the four related targets gets the reservation's internalReservationId. A
            // null target makes this throw inside the transaction, which is then rolled back, and
            // the error resumes the caller.
            reservation.departureStation.target.internalReservationId = reservation.internalReservationId
            reservation.arrivalStation.target.internalReservationId = reservation.internalReservationId
            reservation.vehicle.target.internalReservationId = reservation.internalReservationId
            reservation.charge.target.internalReservationId = reservation.internalReservationId
            Logger.debug("put $reservation")
            reservationBox.put(reservation)
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
        Logger.info("putReservation end")
    }

    /**
     * Validates on the caller's thread, then puts lendingLicence without clearing the box;
     * fetchLendingLicence later finds it by internalReservationId.
     */
    suspend fun putLendingLicence(lendingLicence: LendingLicence) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("putLendingLicence start $lendingLicence")
        validateInput(lendingLicence)
        boxStore.runInTxAsync({
            val lendingLicenceBox = boxStore.boxFor(LendingLicence::class.java)
            Logger.debug("put $lendingLicence")
            lendingLicenceBox.put(lendingLicence)
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
        Logger.info("putLendingLicence end")
    }

    /**
     * Returns the first LendingLicence whose internalReservationId matches, or null, using the
     * same deferred bridge and disposal as fetchReservation.
     */
    suspend fun fetchLendingLicence(internalReservationId: Long): LendingLicence? {
        Logger.info("fetchLendingLicence start")
        val query = boxStore.boxFor(LendingLicence::class.java).query()
            .equal(LendingLicenceInfo.internalReservationId, internalReservationId)
            .build()
        val deferred = CompletableDeferred<LendingLicence?>()
        val disposable = RxQuery.single(query)
            .subscribe(BiConsumer { rows, error ->
                if (error != null) {
                    deferred.completeExceptionally(error)
                } else {
                    deferred.complete(rows.firstOrNull())
                }
            })
        try {
            val lendingLicence = deferred.await()
            Logger.info("fetchReservation end")
            return lendingLicence
        } finally {
            Logger.debug("fetchReservation finally")
            disposable.dispose()
        }
    }

    /**
     * Observes the PreReservation with the given internalReservationId. eager loads the card
     * relation together with each query result, so reading card on an emitted object needs no
     * further lookup.
     */
    fun observePreReservation(internalReservationId: Long): Observable<Optional<PreReservation>> {
        Logger.info("observePreReservation start $internalReservationId")
        val query = boxStore.boxFor(PreReservation::class.java).query()
            .equal(PreReservationInfo.internalReservationId, internalReservationId)
            .eager(PreReservationInfo.cardRelation)
        Logger.info("observePreReservation end")
        return RxQuery.observable(query.build())
            .map { it.firstOrNull().toOptional() }
    }

    /**
     * Reads the first User row once, or null when the box is empty, through RxQuery.single and a
     * CompletableDeferred. The subscription is disposed on every exit, including cancellation.
     */
    suspend fun fetchUser(): User? {
        Logger.info("fetchUser start")
        val query = boxStore.boxFor(User::class.java).query()
            .build()
        val deferred = CompletableDeferred<User?>()
        val disposable = RxQuery.single(query)
            .subscribe(BiConsumer { rows, error ->
                if (error != null) {
                    deferred.completeExceptionally(error)
                } else {
                    deferred.complete(rows.firstOrNull())
                }
            })
        try {
            val user = deferred.await()
            Logger.info("fetchUser end")
            return user
        } finally {
            Logger.info("fetchUser finally")
            disposable.dispose()
        }
    }

    /**
     * Gives the same result as fetchUser through a DataSubscription with single(); the
     * cancellation handler cancels that subscription.
     */
    suspend fun fetchUserCancellable() = suspendCancellableCoroutine<User?> { continuation ->
        Logger.info("fetchUserWithCancelCheck start")
        val subscription = boxStore.boxFor(User::class.java).query()
             .build()
             .subscribe()
             .single()
             .transform { it.firstOrNull() }
             .onError {
                 continuation.resumeWithException(it)
             }
             .observer {
                 continuation.resume(it)
             }
        continuation.invokeOnCancellation {
            subscription.cancel()
        }
        // Written right after the subscription is set up, before the result has been delivered.
        Logger.info("fetchUserWithCancelCheck end")
    }

    /**
     * Stores user and rebuilds its denial descriptions from denialDescriptionListTmp, validating
     * the user on the caller's thread first.
     */
    suspend fun removeAndPutUser(user: User) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeAndPutUser start")
        validateInput(user)
        boxStore.runInTxAsync({
            boxStore.boxFor(User::class.java).run {
                // attach must come before any access to denialDescriptionList, the relation on a
                // user object that was not loaded from the box.
                attach(user)
                // Every DenialDescription row is removed, not only this user's, before the
                // temporary list is copied into the relation.
                boxStore.boxFor(DenialDescription::class.java).removeAll()
                user.denialDescriptionList.addAll(user.denialDescriptionListTmp)
                // The put stores the user and the relation contents in the same transaction as the
                // removal, so a failure restores the old descriptions.
                put(user)
            }
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
        Logger.info("removeAndPutUser end")
    }

    /**
     * Returns all SearchFiltering rows once, or an empty list if there are none; errors are
     * rethrown from await.
     */
    suspend fun fetchSearchFilteringList(): List<SearchFiltering> {
        Logger.debug("fetchSearchFilteringList start")
        val deferred = CompletableDeferred<List<SearchFiltering>>()
        val disposable = RxQuery.single(boxStore.boxFor(SearchFiltering::class.java).query().build())
            .subscribe(BiConsumer { searchFilteringList, error ->
                if (error != null) {
                    deferred.completeExceptionally(error)
                } else {
                    deferred.complete(searchFilteringList)
                }
            })
        try {
            val searchFilteringList = deferred.await()
            Logger.debug("fetchSearchFilteringList end")
            return searchFilteringList
        } finally {
            disposable.dispose()
        }
    }

    /**
     * Gives every filtering and each of its child objects a fresh id, then swaps the whole stored
     * set for the new list in one transaction.
     */
    suspend fun replaceAllSearchFiltering(searchFilteringList: List<SearchFiltering>) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.debug("replaceAllSearchFiltering $searchFilteringList")
        // Ids are renumbered from 1 because all rows are replaced.
        var searchFilteringId = 0L
        var departureStationId = 0L
        var vehicleClassId = 0L
        var vehicleOptionId = 0L
        var vehicleClassOptionId = 0L
        // Each child type has its own counter, shared across all filterings. For two filterings
        // where the first has a departure station and two vehicle classes and the second has one
        // vehicle class, the filterings get ids 1 and 2, the station gets id 1, and the classes
        // get ids 1, 2 and 3.
        searchFilteringList.forEach { filtering ->
            searchFilteringId += 1L
            filtering.id = searchFilteringId
            filtering.departureStation?.let { station ->
                departureStationId += 1L
                station.id = departureStationId
            }
            filtering.vehicleClassList.forEach { vehicleClass ->
                vehicleClassId += 1L
                vehicleClass.id = vehicleClassId
            }
            filtering.vehicleOptionList.forEach { option ->
                vehicleOptionId += 1L
                option.id = vehicleOptionId
            }
            filtering.vehicleClassOptionList.forEach { option ->
                vehicleClassOptionId += 1L
                option.id = vehicleClassOptionId
            }
        }
        // Ids are set on the caller's thread before the transaction is queued, so the caller's
        // objects already carry them when the puts run.
        boxStore.runInTxAsync({
            val searchFilteringBox = boxStore.boxFor(SearchFiltering::class.java)
            val departureStationBox = boxStore.boxFor(SearchFilteringDepartureStation::class.java)
            val vehicleClassBox = boxStore.boxFor(SearchFilteringVehicleClass::class.java)
            val vehicleOptionBox = boxStore.boxFor(SearchFilteringVehicleOption::class.java)
            val vehicleClassOptionBox = boxStore.boxFor(SearchFilteringVehicleClassOption::class.java)
            // All five boxes are cleared before any put, so rows from the previous set cannot
            // share ids with the new ones.
            searchFilteringBox.removeAll()
            departureStationBox.removeAll()
            vehicleClassBox.removeAll()
            vehicleOptionBox.removeAll()
            vehicleClassOptionBox.removeAll()
            // Departure stations are put on their own box before the filterings that reference
            // them.
            searchFilteringList.forEach { filtering ->
                filtering.departureStation?.let { station ->
                    departureStationBox.put(station)
                }
            }
            // A single batch put writes all filterings; an empty list leaves all five boxes empty.
            searchFilteringBox.put(searchFilteringList)
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Replaces the cached calendar vehicles with data.vehicleList. The conversion to
     * ReserveVehicleList runs on the caller's thread before the transaction, so the transaction
     * only removes and writes.
     */
    suspend fun removeAndPutSearchCalendarFetch(data: ResponseCalendarFetch) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeAndPutSearchCalendarFetch")
        val reserveVehicleList = data.vehicleList.map { vehicle ->
            ReserveVehicleList.fromVehicle(vehicle, vehicle.reserveImpInfo, vehicle.vehicleOptionConditionList)
        }
        boxStore.runInTxAsync({
            val reserveVehicleListBox = boxStore.boxFor(ReserveVehicleList::class.java)
            val reserveImpInfoBox = boxStore.boxFor(ReserveImpInfo::class.java)
            val vehicleOptionConditionBox = boxStore.boxFor(VehicleOptionCondition::class.java)
            // The ReserveImpInfo and VehicleOptionCondition boxes are cleared too, though only the
            // ReserveVehicleList objects are put directly.
            reserveVehicleListBox.removeAll()
            reserveImpInfoBox.removeAll()
            vehicleOptionConditionBox.removeAll()
            reserveVehicleListBox.put(reserveVehicleList)
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Delivers the whole ReserveVehicleList box once, as a list that is empty when nothing is
     * cached. Unlike the single-row reads, there is no first-row reduction.
     */
    suspend fun fetchSearchCalendarInfo() = suspendCancellableCoroutine<List<ReserveVehicleList>> { continuation ->
        Logger.info("getSearchCalendarInfoCache")
        val subscription = boxStore.boxFor(ReserveVehicleList::class.java)
             .query()
             .build()
             .subscribe()
             .single()
             .onError { continuation.resumeWithException(it) }
             .observer { continuation.resume(it) }
        continuation.invokeOnCancellation { subscription.cancel() }
    }

    /**
     * Builds the category tree from data on the caller's thread: each category gets its classes,
     * and each class gets its models, before anything is written.
     */
    suspend fun removeAndPutVehicleModelList(data: ResponseSearchCarModelList.Vehicle) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeAndPutVehicleModelList")
        val vehicleCategoryList = data.categories.map { category ->
            val vehicleCategory = VehicleCategory.fromCategory(category)
            vehicleCategory.classList.addAll(category.vehicleClassList.map { responseVehicleClass ->
                val vehicleClass = VehicleClass.fromResponse(responseVehicleClass)
                vehicleClass.modelList.addAll(responseVehicleClass.models.map { model ->
                    VehicleModel.fromModel(model)
                })
                vehicleClass
            })
            vehicleCategory
        }
        boxStore.runInTxAsync({
            val vehicleCategoryBox = boxStore.boxFor(VehicleCategory::class.java)
            val vehicleClassBox = boxStore.boxFor(VehicleClass::class.java)
            val vehicleModelBox = boxStore.boxFor(VehicleModel::class.java)
            // Models, then classes, then categories are emptied, leaves before roots, all in one
            // transaction.
            vehicleModelBox.removeAll()
            vehicleClassBox.removeAll()
            vehicleCategoryBox.removeAll()
            // Only the category list is put; the classes and models attached above are not put on
            // their own boxes here.
            vehicleCategoryBox.put(vehicleCategoryList)
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Delivers every VehicleCategory row once, or an empty list when there are none; cancellation
     * cancels the subscription.
     */
    suspend fun fetchVehicleCategoryList() = suspendCancellableCoroutine<List<VehicleCategory>> { continuation ->
        Logger.info("getVehicleCategoryList")
        val subscription = boxStore.boxFor(VehicleCategory::class.java)
             .query()
             .build()
             .subscribe()
             .single()
             .onError { continuation.resumeWithException(it) }
             .observer { continuation.resume(it) }
        continuation.invokeOnCancellation { subscription.cancel() }
    }

    /**
     * Keeps one VehicleClassOptionInfo row, clearing its condition-list box in the same
     * transaction before the put.
     */
    suspend fun removeAndPutVehicleClassOptionInfo(vehicleClassOptionInfo: VehicleClassOptionInfo) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeAndPutVehicleClassOptionInfo")
        boxStore.runInTxAsync({
            val vehicleClassOptionInfoBox = boxStore.boxFor(VehicleClassOptionInfo::class.java)
            val conditionListBox =
                boxStore.boxFor(VehicleClassOptionInfoVehicleClassOptionConditionList::class.java)
            vehicleClassOptionInfoBox.removeAll()
            conditionListBox.removeAll()
            vehicleClassOptionInfoBox.put(vehicleClassOptionInfo)
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Removes the same two boxes as removeAndPutVehicleClassOptionInfo without writing anything,
     * so fetchVehicleClassOptionInfo then resumes with null.
     */
    suspend fun removeVehicleClassOptionInfo() = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeVehicleClassOptionInfo")
        boxStore.runInTxAsync({
            val vehicleClassOptionInfoBox = boxStore.boxFor(VehicleClassOptionInfo::class.java)
            val conditionListBox =
                boxStore.boxFor(VehicleClassOptionInfoVehicleClassOptionConditionList::class.java)
            vehicleClassOptionInfoBox.removeAll()
            conditionListBox.removeAll()
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Delivers the first VehicleClassOptionInfo row, or null, once.
     */
    suspend fun fetchVehicleClassOptionInfo() = suspendCancellableCoroutine<VehicleClassOptionInfo?> { continuation ->
        Logger.info("getVehicleClassOptionInfo")
        val subscription = boxStore.boxFor(VehicleClassOptionInfo::class.java)
             .query()
             .build()
             .subscribe()
             .single()
             .transform { it.firstOrNull() }
             .onError { continuation.resumeWithException(it) }
             .observer { continuation.resume(it) }
        continuation.invokeOnCancellation { subscription.cancel() }
    }

    /**
     * Observes the VehicleListRefine row whose id column equals internalVehicleId. That box is
     * replaced by replaceVehicleReservableStationInfoRefine and cleared by
     * removeVehicleReservableStationInfoRefineCache, and each of those changes causes a new
     * emission.
     */
    fun observeVehicleInformation(internalVehicleId: Long): Observable<Optional<VehicleListRefine>> {
        Logger.info("observeVehicleInformation start $internalVehicleId")
        val query = boxStore.boxFor(VehicleListRefine::class.java).query()
            .equal(VehicleListRefineEntityInfo.idColumn, internalVehicleId)
            .build()
        Logger.info("observeStationInformation end")
        return RxQuery.observable(query)
            .map { it.firstOrNull().toOptional() }
    }

    /**
     * Emits the first VehicleReservableStationInfo row or None now and after each change to its
     * box.
     */
    fun observeVehicleReservableStationInfo(): Observable<Optional<VehicleReservableStationInfo>> {
        Logger.info("observeVehicleReservableStationInfoCache")
        return RxQuery.observable(boxStore.boxFor(VehicleReservableStationInfo::class.java).query()
             .build())
             .map { it.firstOrNull().toOptional() }
    }

    /**
     * One-shot read of the same row, or null when the box is empty.
     */
    suspend fun fetchVehicleReservableStationInfo() = suspendCancellableCoroutine<VehicleReservableStationInfo?> { continuation ->
        Logger.info("getVehicleReservableStationInfoCache")
        val subscription = boxStore.boxFor(VehicleReservableStationInfo::class.java)
             .query()
             .build()
             .subscribe()
             .single()
             .transform { it.firstOrNull() }
             .onError { continuation.resumeWithException(it) }
             .observer { continuation.resume(it) }
        continuation.invokeOnCancellation { subscription.cancel() }
    }

    /**
     * Validates on the caller's thread, then replaces the VehicleReservableStationInfo row. Four
     * related list boxes are emptied in the same transaction before the put.
     */
    suspend fun removeAndPutVehicleReservableStationInfo(vehicleReservableStationInfo: VehicleReservableStationInfo) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeAndPutVehicleReservableStationInfo")
        validateInput(vehicleReservableStationInfo)
        boxStore.runInTxAsync({
            val vehicleReservableStationInfoBox =
                boxStore.boxFor(VehicleReservableStationInfo::class.java)
            val stationListBox = boxStore.boxFor(StationList::class.java)
            val vehicleListBox = boxStore.boxFor(VehicleList::class.java)
            val vehicleOptionConditionListBox =
                boxStore.boxFor(VehicleOptionConditionList::class.java)
            val vehicleClassOptionConditionListBox =
                boxStore.boxFor(VehicleClassOptionConditionList::class.java)
            // Removing the list boxes along with the parent keeps rows from an earlier put from
            // remaining beside the new ones.
            vehicleReservableStationInfoBox.removeAll()
            stationListBox.removeAll()
            vehicleListBox.removeAll()
            vehicleOptionConditionListBox.removeAll()
            vehicleClassOptionConditionListBox.removeAll()
            vehicleReservableStationInfoBox.put(vehicleReservableStationInfo)
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Clears the same five boxes as removeAndPutVehicleReservableStationInfo without writing a
     * replacement.
     */
    suspend fun removeVehicleReservableStationInfoCache() = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeVehicleReservableStationInfoCache")
        boxStore.runInTxAsync({
            val vehicleReservableStationInfoBox =
                boxStore.boxFor(VehicleReservableStationInfo::class.java)
            val stationListBox = boxStore.boxFor(StationList::class.java)
            val vehicleListBox = boxStore.boxFor(VehicleList::class.java)
            val vehicleOptionConditionListBox =
                boxStore.boxFor(VehicleOptionConditionList::class.java)
            val vehicleClassOptionConditionListBox =
                boxStore.boxFor(VehicleClassOptionConditionList::class.java)
            vehicleReservableStationInfoBox.removeAll()
            stationListBox.removeAll()
            vehicleListBox.removeAll()
            vehicleOptionConditionListBox.removeAll()
            vehicleClassOptionConditionListBox.removeAll()
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Emits the first VehicleReservableStationInfoRefine row or None, and emits again after each
     * change to its box.
     */
    fun observeVehicleReservableStationInfoRefine(): Observable<Optional<VehicleReservableStationInfoRefine>> {
        Logger.info("observeVehicleReservableStationInfoRefineCache")
        return RxQuery.observable(boxStore.boxFor(VehicleReservableStationInfoRefine::class.java).query()
             .build())
             .map { it.firstOrNull().toOptional() }
    }

    /**
     * One-shot read of that row, or null when the box is empty.
     */
    suspend fun fetchVehicleReservableStationInfoRefine() = suspendCancellableCoroutine<VehicleReservableStationInfoRefine?> { continuation ->
        Logger.info("getVehicleReservableStationInfoRefineRefineCache")
        val subscription = boxStore.boxFor(VehicleReservableStationInfoRefine::class.java)
             .query()
             .build()
             .subscribe()
             .single()
             .transform { it.firstOrNull() }
             .onError { continuation.resumeWithException(it) }
             .observer { continuation.resume(it) }
        continuation.invokeOnCancellation { subscription.cancel() }
    }

    /**
     * Reads the first StationListRefine row once. That box is emptied whenever the Refine set is
     * replaced or removed, so after removeVehicleReservableStationInfoRefineCache this resumes
     * with null.
     */
    suspend fun fetchStationListRefine() = suspendCancellableCoroutine<StationListRefine?> { continuation ->
        Logger.info("getStationListRefineCache")
        val subscription = boxStore.boxFor(StationListRefine::class.java)
             .query()
             .build()
             .subscribe()
             .single()
             .transform { it.firstOrNull() }
             .onError { continuation.resumeWithException(it) }
             .observer { continuation.resume(it) }
        continuation.invokeOnCancellation { subscription.cancel() }
    }

    /**
     * Validates currentConditions, then clears the Refine parent box and its seven related boxes
     * before putting it, all in one transaction.
     */
    suspend fun replaceVehicleReservableStationInfoRefine(currentConditions: VehicleReservableStationInfoRefine) = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeAndPutVehicleReservableStationInfoRefine")
        validateInput(currentConditions)
        boxStore.runInTxAsync({
            val vehicleReservableStationInfoRefineBox =
                boxStore.boxFor(VehicleReservableStationInfoRefine::class.java)
            val stationListRefine = boxStore.boxFor(StationListRefine::class.java)
            val vehicleListRefine = boxStore.boxFor(VehicleListRefine::class.java)
            val vehicleOptionConditionListRefine =
                boxStore.boxFor(VehicleOptionConditionListRefine::class.java)
            val vehicleClassOptionConditionListRefine =
                boxStore.boxFor(VehicleClassOptionConditionListRefine::class.java)
            val reserveImpVehicleListRefine =
                boxStore.boxFor(ReserveImpVehicleListRefine::class.java)
            val reserveImpVehicleOptionConditionListRefine =
                boxStore.boxFor(ReserveImpVehicleOptionConditionListRefine::class.java)
            val reserveImpVehicleClassOptionConditionListRefine =
                boxStore.boxFor(ReserveImpVehicleClassOptionConditionListRefine::class.java)
            vehicleReservableStationInfoRefineBox.removeAll()
            stationListRefine.removeAll()
            vehicleListRefine.removeAll()
            vehicleOptionConditionListRefine.removeAll()
            vehicleClassOptionConditionListRefine.removeAll()
            reserveImpVehicleListRefine.removeAll()
            reserveImpVehicleOptionConditionListRefine.removeAll()
            reserveImpVehicleClassOptionConditionListRefine.removeAll()
            // The put comes last so the removals above cannot delete it. On any failure, all eight
            // boxes keep their previous contents.
            vehicleReservableStationInfoRefineBox.put(currentConditions)
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }

    /**
     * Clears the same eight boxes as replaceVehicleReservableStationInfoRefine without putting
     * anything, so observeVehicleReservableStationInfoRefine and observeVehicleInformation emit
     * None.
     */
    suspend fun removeVehicleReservableStationInfoRefineCache() = suspendCancellableCoroutine<Unit> { continuation ->
        Logger.info("removeVehicleReservableStationInfoRefineCache")
        boxStore.runInTxAsync({
            val vehicleReservableStationInfoRefineBox =
                boxStore.boxFor(VehicleReservableStationInfoRefine::class.java)
            val stationListRefineBox = boxStore.boxFor(StationListRefine::class.java)
            val vehicleListRefineBox = boxStore.boxFor(VehicleListRefine::class.java)
            val vehicleOptionConditionListRefineBox =
                boxStore.boxFor(VehicleOptionConditionListRefine::class.java)
            val vehicleClassOptionConditionListRefineBox =
                boxStore.boxFor(VehicleClassOptionConditionListRefine::class.java)
            val reserveImpVehicleListRefineBox =
                boxStore.boxFor(ReserveImpVehicleListRefine::class.java)
            val reserveImpVehicleOptionConditionListRefineBox =
                boxStore.boxFor(ReserveImpVehicleOptionConditionListRefine::class.java)
            val reserveImpVehicleClassOptionConditionListRefineBox =
                boxStore.boxFor(ReserveImpVehicleClassOptionConditionListRefine::class.java)
            vehicleReservableStationInfoRefineBox.removeAll()
            stationListRefineBox.removeAll()
            vehicleListRefineBox.removeAll()
            vehicleOptionConditionListRefineBox.removeAll()
            vehicleClassOptionConditionListRefineBox.removeAll()
            reserveImpVehicleListRefineBox.removeAll()
            reserveImpVehicleOptionConditionListRefineBox.removeAll()
            reserveImpVehicleClassOptionConditionListRefineBox.removeAll()
        }) { _, error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error) }
    }
}
