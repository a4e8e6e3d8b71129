/*
 * ViewModelProvider factory that gets the view model from a Koin scope by the stored class and
 * qualifier instead of constructing it. Caller parameters are passed along together with the
 * creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.parameter.AndroidParametersHolder
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Factory to use Koin injected ViewModels
 * @property kClass - kClass for the VM to inject
 */
class ViewModelFactory(
  private val kClass: KClass<out ViewModel>,
  private val scope: Scope,
  private val qualifier: Qualifier?,
  private val params: ParametersDefinition?
) : ViewModelProvider.Factory {

  /**
   * The modelClass argument is not used. The stored kClass decides what Koin returns, so it must
   * match T.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
    // Combines the optional parameter definition with the extras, so the Koin definition can read
    // both.
    val p = AndroidParametersHolder(params, extras)
    return scope.get(kClass, qualifier) { p }
  }

}
