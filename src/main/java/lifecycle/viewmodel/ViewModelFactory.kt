/*
 * Creates a ViewModel by passing the extras to the registered Initializer whose class equals the
 * requested class exactly; a subclass or superclass does not match.
 */
package lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public class ViewModelFactory(
  private vararg val initializers: Initializer<*>
) : ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(
    modelClass: Class<T>,
    extras: ViewModelExtras
  ): T {
    // The last matching initializer wins
    var viewModel: T? = null
    // Every matching initializer is invoked, so duplicate registrations each build an instance.
    initializers.forEach { initializer ->
      if (initializer.viewModelClass == modelClass) {
        viewModel = initializer.initializer.invoke(extras) as? T
      }
    }

    // Throws IllegalArgumentException when no initializer matched.
    require(viewModel != null) {
      "No initializer set for given class ${modelClass.name}"
    }

    return viewModel as T
  }
}
