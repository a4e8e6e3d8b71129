package lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

public class ViewModelFactoryBuilder {
  private val initializers = mutableListOf<Initializer<*>>()

  /**
   * Add an initializer to the [ViewModelFactory] which specifies the [ViewModel] to create with
   * a given [ViewModelExtras]
   *
   * @param clazz kotlin class of the [ViewModel] created by the [initializer]
   * @param initializer lambda to produce the [ViewModel] associated with [T] from
   * [ViewModelExtras]
   */
  public fun <T : ViewModel> addInitializer(
    clazz: KClass<T>,
    initializer: (extras: ViewModelExtras) -> T
  ) {
    // Order matters: if a class is added twice, the later initializer is the one create returns.
    initializers.add(Initializer(clazz.java, initializer))
  }

  /**
   * Creates the [ViewModelFactory] defined by this factory builder.
   */
  public fun build(): ViewModelProvider.Factory {
    // The list is copied into an array, so initializers added after build don't reach this
    // factory. An empty builder yields a factory that fails for every class.
    return ViewModelFactory(*initializers.toTypedArray())
  }
}
