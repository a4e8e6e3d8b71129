package app.connection2

import app.analytics.AnalyticsReporter
import app.connection2.SkbManager.ConnectionStateChange
import app.connection2.SkbManager.EnableEngineStartPermissionState
import app.connection2.SkbManager.EngineStartPermissionState
import app.connection2.SkbManager.Rssi
import app.connection2.SkbManager.ServerTime
import app.connection2.SkbManager.UploadLog
import app.data.DataRepository
import jp.co.melneren.mobility.service.service.enumeration.BluetoothStrength
import jp.co.melneren.mobility.service.service.enumeration.EngineStartPermission
import jp.co.melneren.skbsdk.ConnectionState
import kotlinx.coroutines.CompletableDeferred
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class ResolveAuthServiceLambda(
    private val koinAware: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parametersDefinition: ParametersDefinition? = null
) {
    operator fun invoke(): AnalyticsReporter {
        // Resolves from the component's own scope when it has one, otherwise from the Koin root
        // scope.
        val scope = (koinAware as? KoinScopeComponent)?.scope ?: koinAware.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier, parametersDefinition)
    }
}

class ResolveStatusServiceLambda(
    private val koinAware: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parametersDefinition: ParametersDefinition? = null
) {
    operator fun invoke(): DataRepository {
        // Resolves from the component's own scope when it has one, otherwise from the Koin root
        // scope.
        val scope = (koinAware as? KoinScopeComponent)?.scope ?: koinAware.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier, parametersDefinition)
    }
}

/**
 * Completes the shared deferred from at most one state change. The AtomicBoolean can be shared
 * across handlers so that only one of them wins.
 */
class ConnectionStateHandler(
    private val handled: AtomicBoolean,
    private val skbManager: SkbManager,
    private val deferred: CompletableDeferred<ConnectionStateChange>
) {
    operator fun invoke(source: ConnectionStateChange) {
        // Only the first received state is handled
        if (!handled.compareAndSet(false, true)) {
            return
        }

        when (source.state) {
            ConnectionState.INITIAL,
            ConnectionState.STAND_BY -> {
                // The reset values are emitted before the deferred completes, so anything awaiting
                // it runs after these emits.
                skbManager.bluetoothStrengthSubject.tryEmit(BluetoothStrength.Level4)
                skbManager._engineStartPermissionSubject.tryEmit(EngineStartPermission.InitialDisplay)
                Logger.tag("SkbManager").log("SKBConnectionState.${source.state}: ${source.errorCode}")
                deferred.complete(source)
            }

            ConnectionState.AUTH_COMPLETED -> {
                Logger.log("onChangedConnectionStateSubject")
                deferred.complete(source)
            }

            else -> {}
        }
    }
}

class SendCommandJob(
    private val skbManager: SkbManager,
    private val change: EnableEngineStartPermissionState
) {
    /**
     * Cancellation is logged at info and other failures at error; neither is rethrown to the
     * caller.
     */
    suspend operator fun invoke()  {
        try {
            skbManager.channel.send(change)
        } catch (e: CancellationException) {
            Logger.info(e)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}

class SendResponseJob(
    private val skbManager: SkbManager,
    private val change: UploadLog
) {
    suspend operator fun invoke() {
        try {
            skbManager.channel.send(change)
        } catch (e: CancellationException) {
            Logger.info(e)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}

class SendRequestJob(
    private val skbManager: SkbManager,
    private val change: ServerTime
) {
    suspend operator fun invoke() {
        try {
            skbManager.channel.send(change)
        } catch (e: CancellationException) {
            Logger.info(e)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}

class SendEventJob(
    private val skbManager: SkbManager,
    private val change: EngineStartPermissionState
) {
    suspend operator fun invoke() {
        try {
            skbManager.channel.send(change)
        } catch (e: CancellationException) {
            Logger.info(e)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}

class SendStateJob(
    private val skbManager: SkbManager,
    private val change: ConnectionStateChange
) {
    suspend operator fun invoke() {
        try {
            skbManager.channel.send(change)
        } catch (e: CancellationException) {
            Logger.info(e)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}

class SendRetryJob(
    private val skbManager: SkbManager,
    private val change: Rssi
) {
    suspend operator fun invoke() {
        try {
            skbManager.channel.send(change)
        } catch (e: CancellationException) {
            Logger.info(e)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}

/**
 * Accepts exactly the states on which ConnectionStateHandler completes its deferred.
 */
object StableStateFilter {
    operator fun invoke(change: ConnectionStateChange): Boolean = when (change.state) {
        ConnectionState.INITIAL,
        ConnectionState.STAND_BY,
        ConnectionState.AUTH_COMPLETED -> true

        else -> false
    }
}

object StateToConnectionStateMapper {
    /**
     * The error code passes through unchanged; only the state is mapped.
     */
    operator fun invoke(raw: Pair<ConnectionState, String>): Pair<app.connection2.ConnectionState, String> {
        val (state, errCode) = raw

        Logger.log("この値はなんですか $state, $errCode")
        return when (state) {
            ConnectionState.INITIAL,
            ConnectionState.STAND_BY -> Pair(app.connection2.ConnectionState.Disconnect, errCode)

            ConnectionState.AUTH_COMPLETED -> Pair(app.connection2.ConnectionState.Connected, errCode)

            ConnectionState.SCANNING -> Pair(app.connection2.ConnectionState.Scanning, errCode)

            else -> Pair(app.connection2.ConnectionState.Connecting, errCode)
        }
    }
}
