package lifecycle.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Pair of [ViewModel] class that is created by [initializer]
 *
 * @see ViewModelFactory
 */
public class Initializer<T : ViewModel>(
  public val viewModelClass: Class<T>,
  public val initializer: (ViewModelExtras) -> T,
)
