package lifecycle.viewmodel

/**
 * Abstract storage for extra information for ViewModel to create instances
 *
 * @see ViewModelFactory
 */
public abstract class ViewModelExtras {

  /**
   * Extra information keys of [ViewModelExtras]
   */
  public interface Key<T>

  /**
   * Extra information values stored by [Key]
   */
  internal val map: MutableMap<Key<*>, Any?> = mutableMapOf()

  /**
   * Return value optionally for key as type [T]
   *
   * @see Key
   */
  public abstract operator fun <T> get(key: Key<T>): T?

  /**
   * Empty implementation of [ViewModelExtras]
   */
  public object Empty : ViewModelExtras() {
    /**
     * Always returns null for every key, and its map stays empty, so copying from it adds nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: Key<T>): T? = null
  }
}
