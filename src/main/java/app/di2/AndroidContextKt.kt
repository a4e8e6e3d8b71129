/*
 * Registers the given Android Context as a root-scoped singleton in the Koin container. When it is
 * an Application, it is declared under Application and also bound to Context, so both types
 * resolve to the same object. Any other context is declared only under Context. Each branch builds
 * a one-definition module and loads it at once, then returns the receiver so setup calls can be
 * chained.
 */
package app.di2

import android.app.Application
import android.content.Context
import koin.instance.SingleInstanceFactory
import app.logging.LogLevel
import gd.ScopeRegistry
import app.module.buildModule
import app.module.bindClass
import vc.KoinApplication
import yc.BeanDefinition
import yc.BindOptions
import yc.Kind

/**
 * Bind an Android Context instance to Koin container definition
 */
public fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
  if (koin.logger.isAt(LogLevel.INFO)) {
    koin.logger.info("[init] declare Android Context")
  }

  // This type check picks the primary key. An Activity passed here takes the else branch and can
  // be looked up only as Context, never as Application.
  if (androidContext is Application) {
    koin.loadModules(
        listOf(
            buildModule {
              // singleton definition of the Application, also bound as Context
              val definition = BeanDefinition<Application>(
                  ScopeRegistry.rootScopeQualifier,
                  Application::class,
                  null,
                  { androidContext },
                  Kind.Singleton,
                  emptyList(),
              )
              val factory = SingleInstanceFactory(definition)
              indexPrimaryType(factory)
              if (createdAtStart) {
                prepareForCreationAtStart(factory)
              }
              // Adds Context as a secondary type on the same factory, so asking for Context yields
              // this Application instance.
              BindOptions(this, factory).bindClass(Context::class)
            }
        )
    )
  } else {
    koin.loadModules(
        listOf(
            buildModule {
              // singleton definition of the plain Context
              val definition = BeanDefinition(
                  ScopeRegistry.rootScopeQualifier,
                  Context::class,
                  null,
                  { androidContext },
                  Kind.Singleton,
                  emptyList(),
              )
              val factory = SingleInstanceFactory(definition)
              indexPrimaryType(factory)
              if (createdAtStart) {
                prepareForCreationAtStart(factory)
              }
              BindOptions(this, factory)
            }
        )
    )
  }
  return this
}
