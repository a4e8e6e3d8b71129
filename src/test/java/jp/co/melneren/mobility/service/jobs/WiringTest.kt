package jp.co.melneren.mobility.service.jobs

import app.api.central.CentralApiService
import app.data.StartupStep
import app.di.module as appModule
import jp.co.melneren.mobility.service.AppHarness
import jp.co.melneren.mobility.service.AppTestRunner
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.robolectric.annotation.experimental.LazyApplication

/** The app's Koin module and its central API client as MyApplication wires them. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WiringTest {
    private val app = AppHarness()

    @After fun tearDown() = app.stop()

    /** Every definition of app/di/AppModules.kt `module` builds, view models with the parameters their definitions read. */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyModuleDefinitionResolves() {
        app.start()
        runBlocking { app.repository.runStartup(StartupStep.Start, false) }
        val config = app.repository.getConfig().appConfig
        val samples = mapOf<KClass<*>, Any>(
            config.map::class to config.map,
            config.clusterConfig::class to config.clusterConfig,
        )
        val koin = GlobalContext.get()
        val failures = appModule.mappings.values.map { it.beanDefinition }.distinct().mapNotNull { def ->
            val params = object : ParametersHolder() {
                @Suppress("UNCHECKED_CAST")
                override fun <T> elementAt(i: Int, clazz: KClass<*>): T = (samples[clazz] ?: sample(clazz)) as T
            }
            runCatching { koin.get<Any>(def.primaryType, def.qualifier) { params } }
                .exceptionOrNull()?.let { "${def.primaryType.qualifiedName}: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /** A parameter value of a type a definition reads: a plain value, an enum's first constant, an object, a subclass, an interface proxy or a built instance. */
    private fun sample(clazz: KClass<*>): Any = when {
        clazz == Long::class -> 1L
        clazz == Int::class -> 1
        clazz == Double::class -> 1.0
        clazz == Boolean::class -> false
        clazz == String::class -> "1"
        clazz == ByteArray::class -> ByteArray(1)
        clazz.java.isEnum -> clazz.java.enumConstants!!.first()
        clazz.objectInstance != null -> clazz.objectInstance!!
        clazz.sealedSubclasses.isNotEmpty() -> clazz.sealedSubclasses.firstNotNullOf { runCatching { sample(it) }.getOrNull() }
        clazz.java.isInterface -> java.lang.reflect.Proxy.newProxyInstance(clazz.java.classLoader, arrayOf(clazz.java)) { _, _, _ -> null }
        else -> clazz.constructors.minBy { it.parameters.size }.let { c ->
            c.callBy(c.parameters.filterNot { it.isOptional }.associateWith { sample(it.type.classifier as KClass<*>) })
        }
    }

    /** A request through the Koin-built CentralApiService reaches the server stand-in and is read back by the app's Moshi adapters. */
    @Test
    fun centralApiServiceReadsConfigFromServer() {
        app.start()
        val config = runBlocking { app.get<CentralApiService>().getApplicationConfig() }.data.appConfig
        assertEquals("0120-000-000", config.other.callCenterPhoneNumber)
        assertEquals(35.6812, config.map.defaultLatitude, 1e-9)
        assertEquals(30000, config.skb.scanAdvertiseTimeout)
        assertEquals(app.server.baseUrl + "page/store", config.optionalUpdate.storeUrl)
    }
}
