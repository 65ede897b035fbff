/*
 * Resolves objects for a class through providers that subclasses supply, with single-value and set
 * variants. Separately, it builds a ViewModel by reflectively calling a class's no-argument
 * constructor.
 */
package app.otp

import androidx.lifecycle.ViewModel
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
abstract class ViewModelFactories {
  /**
   * Returns null when nothing is registered, in which case getOrNull returns null.
   */
  abstract fun findProvider(modelClass: Class<*>): O2.a_2?

  open fun getOrNull(modelClass: Class<*>): Any? {
    val provider = findProvider(modelClass)
    return provider?.get()
  }

  abstract fun findSetProvider(modelClass: Class<*>): O2.a_2

  open fun getAll(modelClass: Class<*>): Set<Any> {
    val provider = findSetProvider(modelClass)
    // A provider result that is not a Set fails here with ClassCastException; element types are
    // not checked.
    return provider.get() as Set<Any>
  }

  companion object {
    @JvmStatic
    fun createViewModel(modelClass: Class<*>): ViewModel {
      try {
        // getDeclaredConstructor also finds non-public constructors, but calling one without
        // access throws IllegalAccessException, which is wrapped below.
        val constructor: Constructor<*> = modelClass.getDeclaredConstructor()
        return constructor.newInstance() as ViewModel
      } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
      } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
      } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
      }
    }
  }
}
