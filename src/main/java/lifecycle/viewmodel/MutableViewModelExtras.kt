package lifecycle.viewmodel

/**
 * An implementation of [ViewModelExtras] that allows you to specify keys explicitly.
 */
public class MutableViewModelExtras(
  initialExtras: ViewModelExtras = ViewModelExtras.Empty
) : ViewModelExtras() {
  init {
    // Copies the entries, so later set calls leave initialExtras unchanged; the values themselves
    // are shared.
    map.putAll(initialExtras.map)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> get(key: ViewModelExtras.Key<T>): T? {
    // set only stores a T under a Key<T>, so the cast holds; an absent key gives null.
    return map[key] as T?
  }

  /**
   * Takes value to set with [key]
   *
   * @see ViewModelExtras.Key
   */
  public operator fun <T> set(key: ViewModelExtras.Key<T>, value: T) {
    map[key] = value
  }
}
